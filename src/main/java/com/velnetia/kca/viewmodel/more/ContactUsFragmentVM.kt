/*
 * Drives a contact screen with two setting rows, call and email, each built with this view model
 * and its own id, 1 or 2. When onClick receives one of those ids, it posts true to the matching
 * LiveData for an observer to act on. Both rows start unselected.
 */
package com.velnetia.kca.viewmodel.more

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.utils.Utils
import app.setting.ui.SettingItemState

class ContactUsFragmentVM(context: Application) : BaseViewModel(), OnViewClickListener {

    var callClick = MutableLiveData(false)
    var emailClick = MutableLiveData(false)

    @JvmField
    val callItem = SettingItemState(this, 1)
    @JvmField
    val emailItem = SettingItemState(this, 2)

    init {
        callItem.title.set(context.getString(R.string.call_us))
        callItem.isSelected.set(false)
        callItem.icon.set(Utils.getDrawableFromResource(context, R.drawable.ic_phone))

        emailItem.title.set(context.getString(R.string.email_us))
        emailItem.isSelected.set(false)
        emailItem.icon.set(Utils.getDrawableFromResource(context, R.drawable.ic_mail))
    }

    override fun onClick(view: View?, id: Int) {
        when (id) {
            1 -> {
                // postValue hands the value to the main thread later, so observers see the change
                // asynchronously and from any calling thread.
                callClick.postValue(true)
            }

            2 -> {
                emailClick.postValue(true)
            }
        }
    }

}
