/*
 * Returns the activity's defaultViewModelCreationExtras on each call, reading it from the held
 * activity at call time.
 */
package com.velnetia.kca.view.attendance

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** `viewModels()` default creation-extras — the activity's own default extras. */
class AttendanceDetailsViewModelCreationExtras(activity: ComponentActivity) : () -> CreationExtras {
    private val activity: ComponentActivity

    init {
        this.activity = activity
    }

    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
