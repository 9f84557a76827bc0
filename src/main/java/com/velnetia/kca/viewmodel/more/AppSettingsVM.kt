/*
 * Holds the state of an app settings screen: a toolbar assigned to clickHandler, titled from a
 * string resource with its right-side view hidden, plus a time-format flag. Clicks reach onClick,
 * where only id 102 does anything.
 */
package com.velnetia.kca.viewmodel.more

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.utils.PreferenceUtils
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class AppSettingsVM @Inject constructor(
    @JvmField val app: Application
) : BaseViewModel(), OnViewClickListener {

    @JvmField
    val logTag = "AppSettingsVM"
    val toolbar = ViewClickAdapter(this)
    @JvmField
    val timeFormatEnabled = ObservableBoolean(false)


    init {
        clickHandler = toolbar
        toolbar.title.set(app.getString(R.string.app_settings))
        toolbar.rightVisibility.set(View.GONE)
        // The flag is read once, at construction, and nothing here reads the "time_format"
        // preference again.
        timeFormatEnabled.set(PreferenceUtils.getInstance(app).getBoolean("time_format"))

    }


    override fun onClick(view: View?, id: Int) {
        when (id) {
            102 -> showLoading()
        }
    }

}
