/*
 * Injectable view model that adds nothing to BaseViewModel.
 */
package com.velnetia.kca.viewmodel.leave

import app.viewmodel.BaseViewModel
import javax.inject.Inject

class LeavesVM @Inject constructor() : BaseViewModel(){

}
