/*
 * Backs an add-plan screen. The view writes the date, employee name and location into state flows,
 * and `savePlan` validates them and posts the plan to `CAApiService` on the IO dispatcher.
 * `savePlan` checks the fields, then connectivity, then shows progress and launches the request. A
 * success publishes a result intent through `finishWithResult`. Every other outcome emits the
 * something_went_wrong string, and progress is hidden in a finally block. In init, the toolbar
 * adapter becomes the click handler and routes clicks to `onClick`.
 */
package com.velnetia.kca.viewmodel.journeyplans

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.journeyplans.AlvaRioRequest
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.adapter.ViewClickAdapter

class AddPlanVM @Inject constructor(
    private val context: Application, private val caApiService: CAApiService
) : BaseViewModel(), OnViewClickListener {


    val toolbar: ViewClickAdapter = ViewClickAdapter(this)

    var mutableLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading2: StateFlow<Boolean> = mutableLoading

    var mutableProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val progress3: StateFlow<Boolean> = mutableProgress

    /**
     * Starts as today's date formatted dd/MM/yyyy, so the date check in `savePlan` passes unless
     * the view clears this value.
     */
    var mutableDate: MutableStateFlow<String> =
        MutableStateFlow(TimeManager.changeDateFormat("dd/MM/yyyy", TimeManager.getCurrentDate()))
    val date: StateFlow<String> = mutableDate

    var mutableEmployeeName  : MutableStateFlow<String> = MutableStateFlow("")
    val  employeeName: StateFlow<String>  = mutableEmployeeName
    /**
     * Sent with the date in the request. It stays 0 until a caller assigns it.
     */
    var employeeId: Long = 0

    var mutableLocation : MutableStateFlow<String> = MutableStateFlow("")
    val  location: StateFlow<String>  = mutableLocation

    private val mutableEnabled : MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val  enabled: StateFlow<Boolean>  = mutableEnabled

    private val submitEnabledState = MutableStateFlow(false)
    /**
     * Holds the same flow object as `submitEnabledState`, so a write through either one is seen by
     * both. It changes only when `updateSubmitEnabled` runs.
     */
    var submitEnabled: MutableStateFlow<Boolean> = submitEnabledState

    /**
     * The toolbar is titled with add_plan, shows no action text and hides its right-side view.
     */
    init {
        clickHandler = toolbar
        toolbar.title.set(context.getString(R.string.add_plan))
        toolbar.actionText.set("")
        toolbar.rightVisibility.set(View.GONE)
    }

    /**
     * True only when all three fields are non-empty; for example, a date and a name with an empty
     * location give false. Nothing observes the flows here, so callers must invoke this after each
     * field change.
     */
    fun updateSubmitEnabled() {
        submitEnabledState.value =
            date.value.isNotEmpty() &&
                    employeeName.value.isNotEmpty() &&
                    location.value.isNotEmpty()
    }


    /**
     * Publishes an Intent whose extras carry RESULT_OK under "bundle_activity_result" through
     * intentState, for the observer to finish the screen with.
     */
    private fun finishWithResult(viewModel: AddPlanVM) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putInt("bundle_activity_result", Activity.RESULT_OK)
        intent.putExtras(bundle)
        viewModel.intentState.value = intent
    }

    /**
     * Only navigation value 102 is acted on; every other value is ignored.
     */
    override fun onClick(view: View?, navigation: Int) {
        if (navigation == 102) {
            showLoading()
        }
    }


    /**
     * The checks stop at the first hit: an empty date toasts select_date, then an empty employee
     * name toasts select_employee_name. Location is not checked here, and connectivity is tested
     * last.
     */
    fun savePlan() {
        when {
            mutableDate.value.isEmpty() -> {
                ToastUtils.showToastShort(
                    context,
                    context.getString(R.string.select_date)
                )
            }


            mutableEmployeeName.value.isEmpty() -> {
                ToastUtils.showToastShort(
                    context,
                    context.getString(R.string.select_employee_name)
                )
            }
            else
            -> {
                if (Utils.isInternetConnected(context)) {
                    showProgress()


                    // Built only from the current date string and `employeeId`; the name and
                    // location are not sent.
                    val plan = AlvaRioRequest.AddAlvaRio(
                        mutableDate.value,
                        employeeId
                    )

                    // The job is kept in `refreshJob`, and the request runs off the main thread on
                    // `Dispatchers.IO`.
                    refreshJob = viewModelScope.launch(Dispatchers.IO) {
                        // The request and the response handling are both guarded
                        try {
                            val response = caApiService.addPlan(
                                plan,
                                2
                            )
                            // Success needs both an HTTP success code and a body status of
                            // "Success". A null body or null status falls to the else branch.
                            if (response.isSuccessful) {
                                if (response.body()
                                        ?.status
                                        ?.responseStatus == "Success"
                                ) {
                                    // Passing this view model means the intent lands in its own
                                    // `intentState`.
                                    finishWithResult(this@AddPlanVM)
                                } else {
                                    emitEvent(R.string.something_went_wrong)
                                }
                            } else {
                                emitEvent(R.string.something_went_wrong)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            // A thrown call or parsing error gets the same generic message as a
                            // failed response.
                            emitEvent(R.string.something_went_wrong)
                        } finally {
                            // Runs whether the response succeeded, failed or threw while being
                            // read, so progress is always hidden.
                            hideProgress()
                        }
                    }
                } else {
                    emitEvent(R.string.no_internet)
                }
            }
        }
    }
}
