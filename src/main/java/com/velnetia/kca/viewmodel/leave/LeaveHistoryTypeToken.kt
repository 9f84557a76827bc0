/*
 * The TypeToken subclass keeps the generic ListResponseModel<LeaveHistory> type, which lets Gson
 * parse the history JSON.
 */
package com.velnetia.kca.viewmodel.leave

import com.google.gson.reflect.TypeToken
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.leave.LeaveHistory

class LeaveHistoryTypeToken : TypeToken<ListResponseModel<LeaveHistory>>()
