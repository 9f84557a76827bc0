/*
 * Holds a change-password form: three MutableLiveData strings for the old, new and confirmation
 * entries, all null until something sets them. A toolbar assigned to clickHandler shows a resource
 * title with its right-side view hidden, and onClick reacts only to id 102 by showing loading.
 */
package com.velnetia.kca.viewmodel.more

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.network.api.CAApiService
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class ChangePasswordVM @Inject constructor(
    @JvmField val context: Application, @JvmField val repository: CAApiService
) : BaseViewModel(), OnViewClickListener {

    @JvmField
    val toolbar = ViewClickAdapter(this)
    @JvmField
    val oldPassword = MutableLiveData<String>()
    @JvmField
    val newPassword = MutableLiveData<String>()
    @JvmField
    val confirmPassword = MutableLiveData<String>()

    init {
        clickHandler = toolbar
        toolbar.title.set(context.getString(R.string.change_password))
        toolbar.rightVisibility.set(View.GONE)
    }

    override fun onClick(view: View?, id: Int) {
        when (id) {
            // Any other id falls through the when and is ignored.
            102 -> {
                showLoading()
            }
        }
    }
}
