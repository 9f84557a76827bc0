/*
 * Empty view model for the add-location screen; it only injects BaseViewModel.
 */
package com.velnetia.kca.viewmodel.addlocation

import app.viewmodel.BaseViewModel
import javax.inject.Inject

class AddLocationVM @Inject constructor() : BaseViewModel()
