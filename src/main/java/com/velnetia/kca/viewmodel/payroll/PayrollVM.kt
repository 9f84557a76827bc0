/*
 * View model for the payroll screen. It loads one year's salary entries into LiveData with a
 * coroutine, and it fetches a payslip link through an Rx call. It then downloads that payslip as a
 * PDF into a local folder and posts the saved path. The payslip path runs requestPaySlip, then
 * handlePayslipResponse, which uses buildPaySlipFileName, getPaySlipDir and saveResponseToFile.
 * The list path and the payslip path both show and hide the same progress indicator.
 */
package com.velnetia.kca.viewmodel.payroll

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.viewmodel.BaseViewModel

import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.payroll.Payroll
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import io.reactivex.android.schedulers.AndroidSchedulers

import payroll.HeaderState

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import javax.inject.Inject

class PayrollVM @Inject constructor(val context: Application) : BaseViewModel(),
    OnViewClickListener {

    /**
     * Built with this view model; init makes it the click handler, sets its title and hides its
     * action.
     */
    val uiState = HeaderState(this)
    val downloadedPath: MutableLiveData<String> = MutableLiveData()
    private var payrollList: MutableLiveData<List<Payroll>?> = MutableLiveData()

    /**
     * Points at the same LiveData instance as payrollList, so values posted to payrollList reach
     * observers of this property. Assigning a new instance here would cut that link.
     */
    var payrollListLive: MutableLiveData<List<Payroll>?> = payrollList

    init {
        clickHandler = uiState
        uiState.title.set(context.getString(R.string.payroll))
        uiState.actionVisibility.set(View.GONE)
    }

    /**
     * The financial year last asked for, reloaded by refreshPayrollList.
     */
    var year = 0

    /**
     * Reloads with the loader shown for the last requested year, which stays 0 until
     * loadPayrollList has run.
     */
    fun refreshPayrollList() {
        loadPayrollList(year, true)
    }

    /**
     * pagePosition is stored as year and sent to the API as the year. When offline, it hides
     * progress, sends a message and leaves the list as it was.
     */
    fun loadPayrollList(pagePosition: Int, isShowLoader: Boolean) {
        year = pagePosition
        if (isShowLoader) showProgress()

        if (!Utils.isInternetConnected(context)) {
            hideProgress()
            sendCommand(context.getString(R.string.no_internet))
            return
        }

        val employeeId =
            PreferenceUtils.getInstance(context).getInt("emp_id").toLong()
        // postValue is used because this block runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiService = CAApiService.ServiceFactory.getProdV1Service()
                val response = apiService.getPayrollSalary(employeeId, pagePosition)

                if (response.isSuccessful) {
                    val payrollResponse = response.body()

                    // An empty body, a missing body and an unsuccessful response all post null, so
                    // observers treat null as having no entries. An exception is only logged and
                    // posts nothing.
                    if (!payrollResponse.isNullOrEmpty()) {
                        payrollList.postValue(payrollResponse)
                    } else {
                        payrollList.postValue(null)
                    }
                } else {
                    payrollList.postValue(null)
                }
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            } finally {
                // Runs on every path, even when isShowLoader was false.
                hideProgress()
            }
        }
    }

    /**
     * Errors only hide progress and log. Success is handled on the main thread. The subscription
     * is passed to addDisposable with the view model's other subscriptions.
     */
    fun requestPaySlip(selectedPayroll: Payroll) {
        if (!Utils.isInternetConnected(context)) {
            sendCommand(context.getString(R.string.no_internet))
            return
        }
        showProgress()
        val apiService = CAApiService.ServiceFactory.getProdV1Service()
        addDisposable(
            apiService.getEmployeePaySlip(
                selectedPayroll.eid,
                selectedPayroll.companyId,
                selectedPayroll.month,
                selectedPayroll.year
            )
                .subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { responseModel -> handlePayslipResponse(selectedPayroll, responseModel) },
                    { error ->
                        hideProgress()
                        AppLogger.instance.logCrash(error)
                    }
                )
        )
    }


    /**
     * Hides the progress from requestPaySlip. A null response returns with nothing shown.
     * Otherwise the response text is used as the download link, and progress is shown again for
     * the download.
     */
    fun handlePayslipResponse(payroll: Payroll, responseModel: ResponseModel<String>) {
        hideProgress()
        try {
            val responseModelBody = responseModel.response ?: return
            val fileDownloadUrl = responseModelBody.toString()
            showProgress()
            viewModelScope.launch(Dispatchers.IO) {
                val rootParent = getPaySlipDir()
                val apiService = CAApiService.ServiceFactory.getProdV1Service()
                try {
                    val response = apiService.downloadEmployeePaySlip(fileDownloadUrl, false, "pdf")
                    if (response.isSuccessful) {
                        val path = if (rootParent != null) {
                            saveResponseToFile(
                                response.body(),
                                rootParent.absolutePath + "/" + buildPaySlipFileName(payroll)
                            )
                        } else {
                            ""
                        }
                        // A blank path means no body or a failed write, so no toast is shown and
                        // no path is posted.
                        if (path.isNotBlank()) {
                            ToastUtils.showToast(
                                context,
                                "Salary Slip downloaded successfully"
                            )
                            downloadedPath.postValue(path)
                        }
                    } else {
                        // Switches to Main to show the failure toast.
                        viewModelScope.launch(Dispatchers.Main) {
                            ToastUtils.showToastShort(
                                context,
                                context.getString(R.string.something_went_wrong)
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.instance.logCrash(e)
                } finally {
                    hideProgress()
                }
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
    }

    /**
     * With a cached or stored profile the name is "name (id)_monthName_year.pdf", and a null month
     * is looked up as 0. Without a profile it falls back to "month_year.pdf", for example month 4,
     * year 9 gives "4_9.pdf", and a null month prints as "null".
     */
    fun buildPaySlipFileName(payroll: Payroll): String {
        // Load the profile from preferences when it is not cached yet
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(context).getProfileData()
        }

        val profile = UserSession.profile
        val fileName = profile?.let {
            "${profile.name} (${profile.id})_${
                TimeManager.getMonthNameFromNumber(
                    payroll.month ?: 0
                )
            }_${payroll.year}.pdf"
        }

        return fileName ?: "${payroll.month}_${payroll.year}.pdf"
    }

    /**
     * Returns the path on success. It returns "" for a null body or any exception, and callers
     * treat that as failure.
     */
    private fun saveResponseToFile(body: ResponseBody?, path: String): String {
        body ?: return ""
        var inputStream: InputStream? = null
        return try {
            inputStream = body.byteStream()
            FileOutputStream(File(path)).use { fileOutputStream ->
                val sourceBytes = ByteArray(1024 * 4)
                var sourceLength: Int
                // read returns -1 at end of stream, and also stores the count so only the bytes
                // actually read are written.
                while (inputStream.read(sourceBytes).also { sourceLength = it } != -1) {
                    fileOutputStream.write(sourceBytes, 0, sourceLength)
                }
                fileOutputStream.flush()
            }
            path
        } catch (ex: Exception) {
            "$ex"
            ""
        } finally {
            // The output stream is closed by use, and the input stream is closed here.
            inputStream?.close()
        }
    }

    /**
     * Uses a pay_slip subfolder of the first external media directory, created if needed. It falls
     * back to internal filesDir when there is no media directory or the folder still does not
     * exist.
     */
    fun getPaySlipDir(): File {
        val rootParent: File? =
            context.externalMediaDirs?.firstOrNull()?.let {
                File(it, context.getString(R.string.pay_slip)).apply {
                    mkdirs()
                }
            }
        return rootParent?.takeIf { it.exists() }
            ?: context.filesDir
    }

    override fun onClick(view: View?, mid: Int) {
        // Only id 102 shows loading, and other ids are ignored.
        if (mid == 102) {
            showLoading()
        }
    }
}
