/*
 * An injectable view model that adds no state or behaviour to BaseViewModel.
 */
package com.velnetia.kca.viewmodel.more

import app.viewmodel.BaseViewModel
import javax.inject.Inject

class LogoutConfirmationFragmentVM @Inject constructor() : BaseViewModel()
