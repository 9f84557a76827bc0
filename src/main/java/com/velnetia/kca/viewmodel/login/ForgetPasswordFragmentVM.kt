/*
 * Holds the forgot-password screen's state: submission and login-mode flags, success and error
 * LiveData, and bound country-code and email fields, with the country code taken from
 * Utils.getCountryCode on creation.
 */
package com.velnetia.kca.viewmodel.login

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.utils.Utils
import javax.inject.Inject

class ForgetPasswordFragmentVM  @Inject constructor(@JvmField val context: Application): BaseViewModel() {
     var isSubmitted: Boolean = false
     /** Set by the user-name watcher: a name of digits only is a phone number. */
     @JvmField
     var isMobileLogin: Boolean = false
     /**
      * Both LiveData start at false, not null, so an observer attached before any result first
      * sees false.
      */
     @JvmField
     var successLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
     @JvmField
     var errorLiveData:  MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)

     @JvmField
     val countryCode = ObservableField<String>("")
     @JvmField
     val email = ObservableField<String>("")

    init {
        countryCode.set(Utils.getCountryCode(context))
    }
}
