/*
 * Holds a progress overlay's observable state: hidden by default, with its loader visible and
 * clickable/focusable set true.
 */
package com.velnetia.kca.viewmodel.common

import android.view.View
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

@Keep
class LayoutProgressVM {
    var visibility = ObservableInt(View.GONE)
    var loaderVisibility = ObservableInt(View.VISIBLE)
    val clickableFocusable = ObservableBoolean(true)
}
