/*
 * Returns the activity's defaultViewModelProviderFactory on each call, read at call time, so view
 * models are built by the activity's own factory.
 */
package com.velnetia.kca.view.attendance

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** `viewModels()` default factory — hands back the activity's own ViewModelProvider.Factory. */
class AttendanceDetailsViewModelFactory(activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    private val activity: ComponentActivity

    init {
        this.activity = activity
    }

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
