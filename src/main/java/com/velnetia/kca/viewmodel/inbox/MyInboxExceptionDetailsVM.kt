/*
 * Shows the details of one inbox exception request by reading a cached copy from the local
 * settings DAO and refreshing it from the network. loadExceptionDetail starts a collector that
 * parses stored JSON into exceptionDetail, then calls the API after half a second.
 * ResponseConsumer writes a successful result back to the DAO instead of to the UI fields.
 * bindEmployeeInfo fills the name and id fields, and loadImage fetches an attachment URL into
 * imageResult. Both network paths show and hide progress through the base class, and a failed
 * detail request ends in a toast plus showErrorEvent.
 */
package com.velnetia.kca.viewmodel.inbox

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.db.daos.SettingDaoHolder
import app.inbox2.ExceptionDetailsEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer
import ui.adapter.ViewClickAdapter
import app.viewmodel.BaseViewModel
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.schedule

/**
 * Implements OnViewClickListener so the toolbar adapter created below can route clicks back here;
 * application is a public field because the nested consumer classes use it for strings and toasts.
 */
class MyInboxExceptionDetailsVM @Inject constructor(@JvmField val application: Application, private val apiService: CAApiService): BaseViewModel(), OnViewClickListener {
    override fun onClick(view: View?) {
        super.onClick(view)
    }

    private val tag = "MyInboxExceptionDetailsVM"
    @JvmField val statusCode = MutableLiveData<Int>()
    @JvmField var isLoadingFlag = ObservableField<Boolean>(false)
    @JvmField val toolbar = ViewClickAdapter(this)
    @JvmField val subject = ObservableField<String>("")
    @JvmField val description = ObservableField<String>("")
    @JvmField val remarks = ObservableField<String>("")
    @JvmField var requestDate = ObservableField<String>("")
    @JvmField var requestStatus = ObservableField<String>("")
    @JvmField var reason = ObservableField<String>("")
    @JvmField var approver = ObservableField<String>("")
    @JvmField val requestId = ObservableField<String>("")
    @JvmField val isContentVisible = ObservableBoolean(true)
    @JvmField var showErrorEvent = MutableLiveData<Boolean>(false)

    @JvmField var isLoadingFlagField = ObservableField<Boolean>(false)

    @JvmField var isSelected = ObservableField<Boolean>(false)

    @JvmField var exceptionDetail = MutableLiveData<MyInboxException?>()
    @JvmField var progressVisibility = ObservableInt(View.GONE)
    @JvmField var attachmentName = ObservableField<String>("")

    @JvmField var entryId = ObservableLong(0L)
    @JvmField var listPosition = ObservableInt(0)
    @JvmField var searchText = ""
    @JvmField var startTime: Long = 0L
    @JvmField var endTime: Long = 0L
    @JvmField var employeeId = ObservableField<String>("")
    @JvmField var imageVisibility = ObservableInt(View.GONE)

    @JvmField var isRefreshing = ObservableField<Boolean>(false)
    @JvmField val isRefreshRequired = MutableLiveData<Boolean>(false)
    @JvmField var employeeName = ObservableField<String>("")
    @JvmField val showToastEvent = MutableLiveData<Boolean>()
    @JvmField val regulariseEvent = MutableLiveData<Boolean>()
    @JvmField val navigateBackEvent = MutableLiveData<Boolean>()
    @JvmField val isBackEnabled = ObservableBoolean(true)


    // Loads the cached profile from preferences when the session has none yet
    @JvmField var superAdminApproveException =
        ObservableField<Boolean>(
            if (UserSession.profile != null) {
                UserSession.profile?.superAdminApproveException == true
            } else {
                // The loaded profile is also stored in UserSession, so building this field changes
                // the shared session as a side effect.
                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
                UserSession.profile?.superAdminApproveException == true
            }
        )
    @JvmField val imageResult = MutableLiveData<Pair<String?, String>>()
    /**
     * This is the same LiveData object as imageResult, not a copy, so an observer of either name
     * sees every posted pair.
     */
    @JvmField val imageEvent: MutableLiveData<Pair<String?, String>> = imageResult

    init {
        // Registers the toolbar adapter as the click handler, then sets the title and hides the
        // right-side control.
        setClickHandler(toolbar)
        toolbar.title.set(application.getString(R.string.exception_request))
        toolbar.rightVisibility.set(View.GONE)
    }


    fun loadExceptionDetail(request: MyInboxException?) {
        // Read once so the DAO query and the delayed API call use the same id and sort key; a null
        // request makes the DAO query use an empty key and id 0.
        val csEntryId = request?.eId
        val key =request?.sortKey
        viewModelScope.launch(Dispatchers.IO) {

            // The collector lives as long as viewModelScope, so each row the DAO emits for this
            // key pair posts exceptionDetail again; errors in the flow are only logged.
            SettingDaoHolder.getSettingDao().observe(key ?: "", request?.eId?.toInt() ?: 0)
                .catch { e -> AppLogger.logCrash(e) }
                .collect { apiResponse ->
                    AppLogger.log(tag, apiResponse.toString())
                    val response = apiResponse?.apiResponse
                    // A missing or empty stored response is skipped and leaves any earlier detail
                    // in place; JSON that fails to parse posts null instead.
                    if (!response.isNullOrEmpty()) {
                        val exceptionResponse = try {
                            Gson().fromJson(response, MyInboxException::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        exceptionDetail.postValue(exceptionResponse)
                    }
                }
        }

        // Call Api

        val timer = Timer("getExceptionItemDetails")
        // Runs on the Timer's background thread after 500 ms; if a cached detail is already in
        // exceptionDetail by then, the API call goes ahead without showing progress.
        timer.schedule(500L) {
            if (!Utils.isInternetConnected(application)) {
                sendCommand(application.getString(R.string.no_internet))
            } else {
                if (exceptionDetail.value == null) {
                    showProgress()
                }
                // The result arrives on the main thread at ResponseConsumer or ErrorConsumer, and
                // the disposable is handed to the base class.
                val disposable = apiService.getMyInboxExceptionDetails(csEntryId, key ?: "", 2)
                    .subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ResponseConsumer(this@MyInboxExceptionDetailsVM), ErrorConsumer(this@MyInboxExceptionDetailsVM)
                    )
                addDisposable(disposable)
            }
        }

    }

    fun bindEmployeeInfo(request: MyInboxException?) {
        // A null request leaves both fields unchanged.
        if (request != null) {
            // employee name
            employeeName.set(
                if (request.empName.isNullOrEmpty()) {
                    if (request.firstName.isNullOrEmpty()) application.getString(R.string.na)
                    else "${request.firstName} ${request.lastName}"
                } else {
                    request.empName
                }
            )
            // employee id
            employeeId.set(
                if (request.employeeId.isNullOrEmpty()) application.getString(R.string.na)
                else request.employeeId
            )
        }
    }

    override fun onClick(v: View?, type: Int) {
        // Every click reported with a type only raises showErrorEvent, whatever the view or type.
        showErrorEvent.value = true
    }


    fun loadImage(attachmentId: String, fileName: String) {
        if (!Utils.isInternetConnected(application)) {
            sendCommand(application.getString(R.string.no_internet))
            return
        }

        // The finally block below hides this progress on every outcome, including responses that
        // post nothing.
        showProgress()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.getDocumentUrlFromCloud(attachmentId, 1)
                // Needs both an HTTP success and a body status of "Success"; otherwise imageResult
                // is left untouched and observers get no event.
                if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                    val imageUrl = response.body()?.response as String?
                    imageResult.postValue(Pair(imageUrl, fileName))
                }
            } catch (e: Exception) {
                AppLogger.logCrash(e)
            } finally {
                hideProgress()
            }
        }
    }

    /**
     * Handles the detail response on the main thread. On "Success" it stores the detail as JSON in
     * an ExceptionDetailsEntity keyed by sortKey and eId, the same pair loadExceptionDetail
     * observes; it never sets exceptionDetail itself.
     */
    class ResponseConsumer(private val viewModel: MyInboxExceptionDetailsVM) : Consumer<ResponseModel<MyInboxException>> {
        override fun accept(responseModel: ResponseModel<MyInboxException>) {
            try {
                viewModel.hideProgress()
                // progressVisibility becomes VISIBLE whatever the response status is.
                viewModel.progressVisibility.set(View.VISIBLE)
                if (responseModel.status.responseStatus == "Success") {
                    // Any exception in this block, including a failing cast, falls to the catch
                    // below, which shows the same toast and error event as a non-success status.
                    val detailResp = responseModel.response as MyInboxException?
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        if (detailResp != null) {
                            val cs = ExceptionDetailsEntity(sortKey = detailResp.sortKey.toString(), empId = detailResp.eId.toInt(), apiResponse = Gson().toJson(
                                detailResp))
                            // The save runs on IO inside viewModelScope, so it does not happen if
                            // the scope is cancelled before the coroutine runs.
                            SettingDaoHolder.getSettingDao().save(cs)
                        }
                    }
                } else {
                    ToastUtils.showToastShort(viewModel.application, viewModel.application.getString(R.string.something_went_wrong))
                    viewModel.showErrorEvent.postValue(true)
                }
            } catch (e: Exception) {
                AppLogger.logCrash(e)
                ToastUtils.showToastShort(viewModel.application, viewModel.application.getString(R.string.something_went_wrong))
                viewModel.showErrorEvent.postValue(true)
            }
        }
    }


    /**
     * Errors from the detail request stream end here: progress is hidden, a short toast is shown
     * and showErrorEvent is posted, while the throwable itself is not logged.
     */
    class ErrorConsumer(private val viewModel: MyInboxExceptionDetailsVM) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            viewModel.hideProgress()
            ToastUtils.showToastShort(viewModel.application, viewModel.application.getString(R.string.something_went_wrong))
            viewModel.showErrorEvent.postValue(true)
        }
    }
}
