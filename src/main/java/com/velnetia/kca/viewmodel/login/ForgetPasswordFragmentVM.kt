package com.velnetia.kca.viewmodel.login

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.utils.Utils
import javax.inject.Inject

class ForgetPasswordFragmentVM  @Inject constructor(private val context: Application): BaseViewModel() {
     var isSubmitted: Boolean = false
     var successLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
     var errorLiveData:  MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)

     val countryCode = ObservableField<String>("")
     val email = ObservableField<String>("")

    init {
        countryCode.set(Utils.getCountryCode(context))
    }
}
