/*
 * Injectable view model that declares no members of its own.
 */
package com.velnetia.kca.viewmodel.request

import app.viewmodel.BaseViewModel

import javax.inject.Inject

class MyRequestsVM @Inject constructor() : BaseViewModel() {

}
