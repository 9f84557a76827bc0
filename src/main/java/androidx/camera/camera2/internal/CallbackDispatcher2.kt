/*
 * Routes many unrelated asynchronous callbacks through one class, which implements six listener
 * interfaces: a Play services success listener and failure listener, an activity result callback,
 * a pull-to-refresh listener, a scroll listener and an RxJava consumer. Only accept branches on
 * the integer type fixed at construction. The other five callbacks ignore it and always take their
 * single path. Each branch casts target, and usually the incoming value, to the class it expects,
 * so the caller must pair each type with a matching target and stream value or a
 * ClassCastException follows. Most branches hide progress first, then update LiveData, lists or
 * toasts, or post EventBus events.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageCapture
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.geofencing.GeofencingTracker
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.model.more.ticket.TicketResponse
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.addlocation.MapFragment
import com.velnetia.kca.view.checkIn.CheckOutConfirmationFragment
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.view.leave.LeavesFragment
import com.velnetia.kca.viewmodel.addlocation.LocationDetailsFragmentVM
import com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM
import com.velnetia.kca.viewmodel.inbox.MyInboxShiftDetailsVM
import com.velnetia.kca.viewmodel.inbox.MyInboxVM
import com.velnetia.kca.viewmodel.leave.ApplyLeaveVM
import com.velnetia.kca.viewmodel.leave.LeaveDetailsVM
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM
import com.velnetia.kca.viewmodel.login.ForgetPasswordFragmentVM
import com.velnetia.kca.viewmodel.more.ReportProblemVM
import com.velnetia.kca.viewmodel.request.MyRequestsFragmentVM
import com.velnetia.kca.viewmodel.setting.NotificationSettingsVM
import app.model.DataRefreshEvent
import app.model.StringPair
import app.callbacks2.ExceptionDetailViewModel
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * Shared callback whose behaviour is selected by [type]; [target] is the object the callback acts on.
 */
class CallbackDispatcher2(val target: Any, val type: Int) : OnFailureListener, OnSuccessListener<Any?>,
        ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener,
        NestedScrollView.OnScrollChangeListener, Consumer<Any?> {

    /**
     * Types 1, 2, 5, 7, 8 and 10 read t as a response object, while 3, 4, 6, 9, 11 and every other
     * value read it as a Throwable. Most of these casts sit outside any try block, so a mismatched
     * value throws straight out of accept.
     */
    override fun accept(t: Any?) {
        when (type) {
                // Type 1 sets selectedIndex to 1 only when responseStatus equals exactly
                // "Success", case included, and to 0 for any other status. If an exception is
                // thrown it is logged and selectedIndex keeps its previous value.
                1 -> {
                    val vm = (target as LocationDetailsFragmentVM)
                    t as ResponseModel<*>
                    try {
                        vm.hideProgress()
                        if (t.status.responseStatus == "Success") {
                            vm.selectedIndex.value = 1
                        } else
                            vm.selectedIndex.value = 0

                    } catch (ex: Exception) {
                        AppLogger.instance.logCrash(ex)
                    }
                }
                // Type 2 shows the approval toast without reading anything from the response after
                // the cast.
                2 -> {
                    val vm = (target as ExceptionDetailViewModel)
                    t as ResponseModel<*>
                    vm.hideProgress()
                    try {
                        ToastUtils.showToastShort(
                                vm.context,
                                vm.context.getString(R.string.regularise_approved)
                        )
                        val eventBus = EventBus.getDefault()
                        val sortKey = vm.exception.sortKey
                        vm.exception.eId.toString()
                        vm.exception.id
                        // The clear approves the request: the row takes that status.
                        vm.exception.status = ExceptionsResponse.ExceptionStatus.Approved.name
                        val status = vm.exception.status
                        // Subscribers receive the sortKey paired with the new status and can match
                        // the row to update by that key. The status is assigned first, so the pair
                        // always carries the Approved name.
                        eventBus.post(
                                StringPair(
                                        sortKey,
                                        status
                                )
                        )
                        // A second, general refresh event follows the row update, so listeners get
                        // the pair before the refresh.
                        EventBus.getDefault().post(DataRefreshEvent())
                    } catch (ex: Exception) {
                        AppLogger.instance.logCrash(ex)
                    }
                }
                // Types 3 and 4 only hide progress and show the user nothing.
                3 -> {
                    val vm = (target as MyInboxApproveRejectExceptionVM)
                    t as Throwable
                    vm.hideProgress()
                    t.localizedMessage
                }
                4 -> {
                    val vm = (target as MyInboxExceptionDetailsVM)
                    t as Throwable
                    vm.hideProgress()
                    t.localizedMessage
                }
                // Type 5 accepts a null t. A null t or a null status fails the Success check and
                // falls to the else branch, whose toast message may itself be null.
                5 -> {
                    val vm = (target as MyInboxShiftDetailsVM)
                    t as ResponseModel<*>?
                    try {
                        if (t?.status?.responseStatus == "Success") {
                            (t.response as String?)?.let {
                                ToastUtils.showToastShort(vm.application, it)
                            }
                            vm.finishEvent.value = true
                        } else
                            ToastUtils.showToastShort(vm.application, t?.error?.message)
                    } catch (ex: Exception) {
                        AppLogger.instance.logCrash(ex)
                        ToastUtils.showToastShort(
                                vm.application,
                                vm.application.getString(R.string.something_went_wrong)
                        )
                    } finally {
                        // Placing this in finally hides progress on success, on failure and after
                        // a caught exception alike.
                        vm.hideProgress()
                    }
                }
                6 -> {
                    val vm = (target as MyInboxVM)
                    t as Throwable
                    vm.hideProgress()
                    ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.something_went_wrong))
                }
                // Type 7 refills leaveBalances in place by clearing it and adding all items,
                // rather than assigning a new list. On failure it is emptied so balances from an
                // earlier call are not left showing.
                7 -> {
                    val vm = (target as ApplyLeaveVM)
                    t as ResponseModel<*>
                    try {
                        vm.hideProgress()
                        if (t.status.responseStatus == "Success")
                        {
                            // The unchecked cast does not check the element type. A list of
                            // another type fails only later, when an element is read as
                            // LeaveBalanceResponse.
                            @Suppress("UNCHECKED_CAST")
                            val data = t.response as MutableList<LeaveBalanceResponse>
                            vm.leaveBalances.apply {
                                clear()
                                addAll(data)
                            }
                        }
                        else
                        {
                            vm.leaveBalances.apply {
                                clear()
                            }
                            ToastUtils.showToastShort(vm.context,t.error?.message)
                        }
                    } catch (ex: java.lang.Exception)
                    {
                        AppLogger.instance.logCrash(ex)
                        ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.something_went_wrong))
                    }
                }
                // Type 8 passes the whole response, progress handling included, to the view
                // model's own handler.
                8 -> {
                    (target as LeaveDetailsVM).handleWithdrawResponse(t as ResponseModel<*>)
                }
                9 -> {
                    val vm = (target as ForgetPasswordFragmentVM)
                    t as Throwable
                    vm.hideProgress()
                    vm.sendCommand(vm.context.getString(R.string.something_went_wrong))
                }
                // On success type 10 clears the description, restores the upload-image label and
                // calls resetForm. If an exception is thrown it is only logged, with no toast
                // shown.
                10 -> {
                    val vm = (target as ReportProblemVM)
                    t as TicketResponse
                    try {
                        vm.hideProgress()
                        if (t.status.responseStatus == "Success")
                        {
                            ToastUtils.showToastShort(vm.context,R.string.report_success)
                            vm.problemDescription.value = ""
                            vm.imageLabel.value = vm.context.getString(R.string.upload_image)
                            vm.resetForm()
                        }
                        else
                        {
                            ToastUtils.showToastShort(vm.context,R.string.something_went_wrong)
                            vm.hideProgress()
                        }

                    } catch (e:Exception)
                    {
                        AppLogger.instance.logCrash(e)
                    }
                }
                // Type 11 and the else branch only hide progress. The else branch catches every
                // type outside 1 to 11, including 0 and negative values.
                11 -> {
                    val vm = (target as MyRequestsFragmentVM)
                    t as Throwable
                    vm.hideProgress()
                }
                else -> {
                    val vm = (target as NotificationSettingsVM)
                    t as Throwable
                    vm.hideProgress()
                }
            }

    }

    /**
     * The result must be a FetchPlaceResponse. It is handed, together with the fragment, to
     * MapFragment's fetchPlaceAddress.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            else -> {
               MapFragment.fetchPlaceAddress((target as MapFragment),result as FetchPlaceResponse)
            }
        }
    }

    /**
     * The failure is only logged. A null exception message is concatenated into the text as
     * "null".
     */
    override fun onFailure(exception: Exception) {
       when(type)
        {
            else -> {
                (target as GeofencingTracker)
                // Once the statement before it has cast target, tag can be read without another
                // cast.
                AppLogger.instance.logAttendance(target.tag + " addGeofencing() add geofence check-out registration failed " + exception.message)
            }
        }
    }

    override fun onRefresh() {
        when (type) {
            else -> {
                val activity = target as MyInboxActivity
                // shiftPage is reset to 0 before the refresh, so paging restarts from the first
                // page.
                activity.shiftPage = 0
                MyInboxVM.refreshShiftRequests(activity.viewModel, true)
            }
        }


    }

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            else -> {
                result.let {
                    // Any result code other than RESULT_OK does nothing. When the intent or its
                    // "bundle_feedback_form" extra is missing, the feedback falls back to an empty
                    // string.
                    if (it.resultCode == Activity.RESULT_OK) {
                        (target as CheckOutConfirmationFragment).feedbackForm =
                                it.data?.getStringExtra("bundle_feedback_form") ?: ""
                        // The feedback is copied to visit only when visit is non-null, but
                        // performCheckOut runs in either case.
                        target.visit?.feedbackForm = target.feedbackForm
                        target.performCheckOut()
                    }
                }

            }
        }
    }

    /**
     * The threshold is the combined measured height of the two lists minus the scroll view's
     * height. For example, with lists of 800 and 1200 px and a 600 px viewport, any scrollY of
     * 1400 or more qualifies.
     */
    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when(type)
        {
            else -> {
                target as LeavesFragment
                // Load the next page once the list has been scrolled to its end
                if(scrollY >=  (target.mBinding.rvLeavesEncashmentRequest.measuredHeight + target.mBinding.rvLeavesRequest.measuredHeight) - view.measuredHeight )
                {
                    // Only downward movement loads more data, so scrolling back up at the bottom
                    // triggers nothing.
                    if (scrollY > oldScrollY) {
                        // firstLoad is set to true before the load starts, so further scroll
                        // events do not load again until it is cleared. The next page is requested
                        // at selectedPosition plus one.
                        if (!target.firstLoad) {
                            target.firstLoad = true
                            target.viewModel.loadLeaveRequests(
                                false,
                                position=target.selectedPosition+1
                            )
                        }

                    }

                }
            }
        }
    }
}
