package com.velnetia.kca.view.attendance

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** `viewModels()` default store — hands back the activity's own [ViewModelStore]. */
class AttendanceDetailsViewModelStore(activity: ComponentActivity) : () -> ViewModelStore {
    private val activity: ComponentActivity

    init {
        this.activity = activity
    }

    /**
     * Returns the activity's store at call time, so ViewModels share the activity's lifetime.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
