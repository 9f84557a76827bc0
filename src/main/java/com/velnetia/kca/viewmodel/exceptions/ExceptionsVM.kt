/*
 * View model for the exceptions screen. loadExceptions starts two IO coroutines. One posts cached
 * rows for the stored emp_id, and the other waits 500 ms, then requests the server list from a
 * start date to now. The server result goes to ApiResponseHandler and ApiErrorHandler with tag 0,
 * which update exceptionsList, listState and the local table. The screen observes exceptionsList,
 * listState and deleteEvent, and toolbar events come back through onClick.
 */
package com.velnetia.kca.viewmodel.exceptions

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import database.ChainStep
import errors.ApiErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ellazo.RequestConfig
import app.exceptions.ExceptionsViewModel

class ExceptionsVM @Inject constructor(
    val context: Application,
    val caApiServiceWithoutHeaders: CAApiService
) : BaseViewModel(), OnViewClickListener {
    private val TAG: String = ExceptionsVM::class.java.simpleName
    @JvmField val toolbar = ExceptionsViewModel(this)
    var exceptionsList: MutableLiveData<List<ExceptionsResponse>> = MutableLiveData()
    private val initialFlag = MutableLiveData(false)
    /**
     * Carries the "ExceptionList" result flags, such as isError or isNoInternet, for the screen to
     * show.
     */
    val listState = MutableLiveData<RequestConfig>()
    var deleteEvent = MutableLiveData<Boolean>()
    @JvmField var isLoading = ObservableField(false)

    /**
     * Registers the toolbar for click handling and gives it a fixed title with no subtitle.
     */
    init {
        setClickHandler(toolbar)
        toolbar.title.set(context.getString(R.string.exceptions))
        toolbar.subtitleVisibility.set(View.GONE)
    }

    /**
     * When isRefresh is true, no progress is shown here, but the handlers still call hideProgress.
     */
    fun loadExceptions(isRefresh: Boolean) {
        if (!isRefresh) {
            showProgress()
        }
        // show locally stored exceptions first
        viewModelScope.launch(Dispatchers.IO) {
            val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
            val localEntities = ChainStep.dao.getExceptions(empId)
            // Cached rows are posted only when some exist. Otherwise the progress stays until the
            // network path ends.
            if (localEntities.isNotEmpty()) {
                val models = ExceptionsResponse.getAllModelsFromEntities(localEntities)
                exceptionsList.postValue(models)
                // Switches to Main so that hideProgress runs on the main thread.
                launch(Dispatchers.Main) {
                    hideProgress()
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The delay gives the cache read a head start. Nothing else orders the two coroutines.
            delay(500)
            if (Utils.isInternetConnected(context)) {
                val token = PreferenceUtils.getInstance(context)
                    .getString("custom:empuserId")

                val calendar = Calendar.getInstance()
                // The month goes back by exception_month_count, with the day set to 1. In March, a
                // count of 2 gives January 1, and a count of 3 gives month -1, which lenient
                // Calendar rolls to December of the previous year.
                calendar.set(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) - PreferenceUtils.getInstance(context)
                        .getInt("exception_month_count"),
                    1
                )

                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))

                val sdf = TimeManager.SDF_MMM_DD_YYYY

                // Calendar.getInstance keeps the current time of day. The date text with a
                // midnight suffix is parsed back so that fromDate is the millis for that text.
                val dateString = sdf.format(calendar.time) + " " + "12:00 AM"
                val fromDate = sdf.parse(dateString)!!.time


                AppLogger.logInfo(sdf.format(calendar.time) + " " + "12:00 AM")
                AppLogger.logInfo(" - " + fromDate)

                // Results are observed on the main thread, so the handlers may set LiveData values
                // directly.
                addDisposable(
                    caApiServiceWithoutHeaders.getExceptionsList(
                        token, fromDate,
                        System.currentTimeMillis()
                    )
                        .subscribeOn(Utils.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ApiResponseHandler(this@ExceptionsVM, 0),
                            ApiErrorHandler(this@ExceptionsVM, 0)
                        )
                )
            } else {
                ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
                // When offline, no request is made. The screen gets the no-internet state, and any
                // cached rows posted earlier stay.
                listState.postValue(RequestConfig("ExceptionList", isNoInternet = true))
                hideProgress()
            }
        }
    }


    override fun onClick(view: View?) {
        super<OnViewClickListener>.onClick(view)
    }

    /**
     * Only event 102 raises deleteEvent, and every other id is ignored.
     */
    override fun onClick(view: View?, eventId: Int) {
        if (eventId == 102) {
            deleteEvent.value = true
        }
    }
}
