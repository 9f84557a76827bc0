/*
 * Backs a shift-change screen by loading the available shifts from the API into shiftList and
 * weekOff, and by submitting a change request whose returned message is posted to responseMessage.
 * Both network calls run on the IO dispatcher in viewModelScope, between showProgress and
 * hideProgress. The init block installs viewHelper as the base clickHandler, and viewHelper routes
 * clicks back into onClick.
 */
package com.velnetia.kca.viewmodel.shift

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.shift.ShiftChangeRequest
import com.velnetia.kca.model.shift.ShiftDetail
import com.velnetia.kca.model.shift.ShiftDetailResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.logger.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.adapter.ViewClickAdapter

class ShiftRequestVM @Inject constructor(context: Application,private val caApiService: CAApiService): BaseViewModel(), OnViewClickListener {

    val viewHelper = ViewClickAdapter(this)

    val successResult = MutableLiveData<Boolean>()

    /**
     * Set by the binding when the shift field is tapped; the activity then shows the shift list.
     */
    val shiftSelectionEvent = MutableLiveData<Boolean>()

    val responseMessage =MutableLiveData<String>()

    /**
     * Replaced only when the server returns a non-empty list, so an empty or failed load keeps the
     * previous contents.
     */
    var shiftList : MutableList<ShiftDetail> = mutableListOf()
    var weekOff =false

    var shiftDetail: ShiftDetail? = null

    val selectedShiftText = ObservableField(context.getString(R.string.select_shift))

    val loadingVisibility = ObservableInt(View.INVISIBLE)

    val emptyVisibility = ObservableInt(View.INVISIBLE)

    /**
     * Sets the toolbar title and hides the center view.
     */
    init {
        clickHandler = viewHelper
        viewHelper.title.set(context.getString(R.string.shift_details))
        viewHelper.centerVisibility.set(View.GONE)
    }

    fun getShiftList(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                showProgress()
                val response = caApiService.getShiftList()
                if (response.isSuccessful){
                    val result=response.body()
                    // The status must equal "Success" exactly; a null body or any other status
                    // leaves shiftList and weekOff unchanged.
                    if (result?.status?.responseStatus=="Success"){
                        // If the response is not a ShiftDetailResponse, the cast throws, and the
                        // catch block below logs the exception.
                        val data=result?.response as ShiftDetailResponse?
                        data?.let {
                            val shiftList=data.shiftList
                            if (!shiftList.isNullOrEmpty()){
                                this@ShiftRequestVM.shiftList =shiftList as MutableList<ShiftDetail>
                                // A missing weekOff flag is stored as false.
                                this@ShiftRequestVM.weekOff =data.weekOff?:false
                            }
                        }
                    }
                }

            }catch (ex: Exception){
                AppLogger.logCrash(ex)
            }finally {
                // This runs in finally, so the progress indicator is cleared even after an
                // exception or a non-success response.
                hideProgress()
            }
        }
    }
    fun requestForShiftChange(shiftChangeRequest: ShiftChangeRequest){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                showProgress()
                val response = caApiService.requestForShiftChange(shiftChangeRequest)
                if (response.isSuccessful){
                    val result=response.body()
                    if (result?.status?.responseStatus=="Success"){
                        // postValue is used because this coroutine runs off the main thread, and
                        // the posted message may be null.
                        val message=result?.response as String?
                        responseMessage.postValue(message)
                    }
                }

            }catch (ex: Exception){
                AppLogger.logCrash(ex)
            }finally {
                hideProgress()
            }
        }
    }

    /**
     * Only requestCode 102 is handled, and it shows loading; any other code is ignored.
     */
    override fun onClick(view: View?, requestCode: Int) {
        when (requestCode) {
            102->{
                showLoading()
            }

        }
    }
}
