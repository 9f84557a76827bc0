/*
 * Routes LiveData emissions to screen-specific UI updates, with one branch per screen chosen by
 * caseIndex. Each instance is built with a host screen and an index, and is registered as an
 * Observer. On every emission, onChanged casts host to the screen type that branch expects and
 * casts the value to that branch's payload type. It then writes to that screen's views, adapters,
 * view model or preferences, or starts an activity. The observer keeps no state of its own beyond
 * the pair. If a host is paired with the wrong index, the first cast throws ClassCastException.
 */
package app.observers

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.camera.camera2.internal.CallbackDispatcher2
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attendance.ui.PlaceholderClickListener
import app.binding.CustomAlertLeaveDayBinding
import app.callback.ResultConsumer
import app.leave.ui.LeaveDaysAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.leave.LeaveBalanceResponse.LeaveType.LeaveTypesDay
import com.velnetia.kca.model.more.ticket.TicketRequest
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.exceptions.RegulariseActivity
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.view.inbox.MyInboxApproveRejectExceptionActivity
import com.velnetia.kca.view.inbox.MyInboxExceptionDetailsActivity
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity
import com.velnetia.kca.view.leave.ApplyLeaveActivity
import com.velnetia.kca.view.leave.ImageViewActivity
import com.velnetia.kca.view.leave.LeaveDetailsActivity
import com.velnetia.kca.view.leave.LeavesFragment
import com.velnetia.kca.view.login.ResentPasswordLinkFragment
import com.velnetia.kca.view.more.ContactUsFragment
import com.velnetia.kca.view.more.ReportProblemActivity
import com.velnetia.kca.view.profile.ProfileActivity
import com.velnetia.kca.view.profile.ProfileFragment
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM
import com.velnetia.kca.viewmodel.more.ReportProblemVM

/**
 * Both properties are fixed at construction, so one instance always serves the same branch for the
 * same host; to react for another screen, a new instance is needed.
 */
class ViewChangeObserver(
    val host: Any,
    val caseIndex: Int
) : Observer<Any?> {

    /**
     * Indexes 0 through 12 are handled. Since the when has no else branch, any other index makes
     * every emission a no-op.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // AddNewLocationActivity
                val a = host as AddNewLocationActivity
                // The null check comes before the cast because `null as Int` would throw.
                if (value == null) return

                // Only 1 (success) and 0 (failure) show a dialog. Any other code, such as the -1
                // written below, falls through both branches and does nothing.
                val responseCode = value as Int
                val NO_VALUE = -1
                val RESPONSE_CODE_SUCCESS = 1
                val RESPONSE_CODE_FAILED = 0

                if (responseCode == RESPONSE_CODE_SUCCESS) {
                    // The code is reset to -1 before the dialog is shown, so anything that reads
                    // responseCode afterwards sees a value that matches neither branch here.
                    a.viewModel.responseCode.value = NO_VALUE
                    val message = a.getString(R.string.home_location_has_been_added)
                    a.showLocationSavedDialog(message)
                } else if (responseCode == RESPONSE_CODE_FAILED) {
                    a.viewModel.responseCode.value = NO_VALUE
                    val errorMessage = a.getString(R.string.home_location_has_not_been_added)
                    a.showLocationSavedDialog(errorMessage)
                }
            }

            1 -> {
                // RegulariseActivity
                val a = host as RegulariseActivity
                // A null payload adds nothing, but the title below is still recomputed from the
                // adapter's current count.
                val response = value as UploadedDocumentUrl?

                if (response != null) {
                    a.documentPreviewAdapter.addDocument(response)
                }

                val count = a.documentPreviewAdapter.itemCount
                val binding = a.mDataBinding
                // Example: after the first upload the count is 1, so the title switches to
                // attach_more. With zero documents it reads attach_file.
                if (count > 0) {
                    binding.titleText.setText(a.getString(R.string.attach_more))
                } else {
                    binding.titleText.setText(a.getString(R.string.attach_file))
                }
            }

            2 -> {
                // MyInboxActivity
                val a = host as MyInboxActivity
                // A null list leaves the adapter and the paging fields untouched, but the
                // connectivity check below still runs.
                val exceptionsList = value as List<*>?

                if (exceptionsList != null) {
                    // The adapter is cleared even for an empty list. An empty emission therefore
                    // ends with exceptionTotal 0 and exceptionPage 0.
                    a.exceptionAdapter.clearItems()
                    if (exceptionsList.isNotEmpty()) {
                        // The cast is unchecked, so the element types are not verified here. A
                        // wrong element type only fails later, where an item is read as
                        // MyInboxException.
                        @Suppress("UNCHECKED_CAST")
                        a.exceptionAdapter.setItems(exceptionsList as List<MyInboxException>)
                    }
                    a.exceptionTotal = a.exceptionAdapter.itemCount
                    a.exceptionPage = 0
                }

                // This runs whatever the payload was, so an offline device always gets empty state
                // 1, even after a list was just set.
                if (!Utils.isInternetConnected(a)) {
                    val NO_INTERNET_CONNECTION = 1
                    a.updateEmptyState(NO_INTERNET_CONNECTION)
                }
            }

            3 -> {
                // MyInboxApproveRejectExceptionActivity
                val a = host as MyInboxApproveRejectExceptionActivity

                // The emitted value is ignored. Any emission, including null, starts
                // MyInboxActivity from this screen.
                a.startActivity(Intent(a, MyInboxActivity::class.java))
            }

            4 -> {
                // MyInboxExceptionDetailsActivity
                val a = host as MyInboxExceptionDetailsActivity
                // A null payload returns before anything is touched. Otherwise the exception is
                // stored on the activity first, so updateDocumentList and the checkInOut read on
                // the next line both go through a.exception.
                val exception = value as MyInboxException? ?: return

                a.exception = exception
                a.updateDocumentList()

                val checkInOut = a.exception?.checkInOut

                // The adapter is attached again on every emission, and its list is emptied before
                // it is refilled. A null or empty checkInOut therefore leaves an empty list,
                // redrawn by notifyDataSetChanged.
                a.mBinding.recyclerViewFirst.setHasFixedSize(true)
                a.mBinding.recyclerViewFirst.adapter = a.inOutDetailsAdapter.value

                a.inOutDetailsAdapter.value.checkInOuts.clear()
                if (checkInOut != null && checkInOut.isNotEmpty()) {
                    a.inOutDetailsAdapter.value.checkInOuts.addAll(checkInOut)
                }
                a.inOutDetailsAdapter.value.notifyDataSetChanged()

                // The image is visible only when at least one check-in/out row exists, matching
                // the refilled adapter.
                if (checkInOut != null && checkInOut.isNotEmpty()) {
                    a.viewModel.imageVisibility.set(View.VISIBLE)
                } else {
                    a.viewModel.imageVisibility.set(View.GONE)
                }

                // The fields below are set after bindEmployeeInfo, so they take the last word over
                // any of the same fields that call may set.
                a.viewModel.bindEmployeeInfo(exception)

                val vm: MyInboxExceptionDetailsVM = a.viewModel
                vm.progressVisibility.set(0)
                vm.startTime = exception.id
                vm.endTime = exception.eId
                exception.employeeId
                // If sortKey can be null, Kotlin's toString turns it into the literal text null,
                // not an empty string.
                vm.searchText = exception.sortKey.toString()
                vm.reason.set(exception.inTime)
                vm.approver.set(exception.outTime)
                // A null or empty employee remark is shown as R.string.na.
                vm.remarks.set(
                    if (exception.empRemark.isNullOrEmpty()) vm.application.getString(R.string.na)
                    else exception.empRemark
                )
                // A missing duration is shown as R.string.blank_time instead of an empty field.
                if (exception.duration.isNullOrEmpty()) {
                    vm.requestId.set(vm.application.getString(R.string.blank_time))
                } else {
                    vm.requestId.set(exception.duration)
                }

                // Working hours depend on whether the shift is flexible or fixed
                val hoursCheckInOut = exception.checkInOut
                // Only the first row's shiftType decides which hour count is shown. Example: a
                // fixed shift with "08:30:00" becomes "08:30". If the chosen value is null or
                // empty, requestStatus keeps whatever it held before.
                if (hoursCheckInOut != null && hoursCheckInOut.isNotEmpty()) {
                    if (hoursCheckInOut[0].shiftType) {
                        val flexibleNoOfHours = hoursCheckInOut[0].flexibleNoOfHours
                        if (!flexibleNoOfHours.isNullOrEmpty()) {
                            vm.requestStatus.set(TimeManager.changeDateFormat("HH:mm:ss", "HH:mm", flexibleNoOfHours))
                        }
                    } else {
                        val fixedNoOfHours = hoursCheckInOut[0].fixedNoOfHours
                        if (!fixedNoOfHours.isNullOrEmpty()) {
                            vm.requestStatus.set(TimeManager.changeDateFormat("HH:mm:ss", "HH:mm", fixedNoOfHours))
                        }
                    }
                }

                // The raw date is the fallback. A null date is passed as an empty string, and if
                // the conversion throws, the crash is logged and the unconverted value, possibly
                // null, is shown. Example: "Mon, 3, Jun 24" becomes "Mon, 3 Jun 24".
                var date = exception.date
                try {
                    date = TimeManager.changeDateFormat("EEE, d, MMM yy", "EEE, d MMM yy", exception.date ?: "")
                } catch (e: Exception) {
                    AppLogger.logCrash(e)
                }
                vm.requestDate.set(date)
                exception.sortKey

                // set() notifies only on a change of value.
                vm.entryId.set(exception.eId)

                val relationLevelWithLoginUser = exception.relationLevelWithLoginUser
                // A null relation level leaves listPosition at its previous value.
                if (relationLevelWithLoginUser != null) {
                    vm.listPosition.set(relationLevelWithLoginUser)
                }

                val status = exception.status
                // isSelected is set again in the status when below for all four listed statuses,
                // so this value stands only when the status is some other string. A null
                // superAdminApproveException counts as false.
                if (status == ExceptionsResponse.ExceptionStatus.PartiallyApproved.name &&
                    exception.relationLevelWithLoginUser == -2
                ) {
                    vm.isSelected.set(true)
                } else {
                    vm.isSelected.set(vm.superAdminApproveException.get() == true)
                }

                // The description is built from four combinations of type and exceptionName.
                // Example: type null with name "X" gives "NA - X", and a type with no name gives
                // "<type> - NA". When both are present, the pair shown comes from the exceptionMap
                // entry for the type, not from exceptionName itself.
                if (exception.type == null && exception.exceptionName.isNullOrEmpty()) {
                    // With neither type nor name, the attendance status text is used if one
                    // exists.
                    if (exception.attStatus != null) {
                        vm.description.set(ExceptionsResponse.getAttStatus(exception.attStatus))
                    } else {
                        vm.description.set(vm.application.getString(R.string.na))
                    }
                } else if (exception.type == null && !exception.exceptionName.isNullOrEmpty()) {
                    vm.description.set("NA - " + exception.exceptionName)
                } else if (exception.type != null && exception.exceptionName.isNullOrEmpty()) {
                    vm.description.set("${exception.type} - NA")
                } else {
                    val types = ExceptionsResponse.exceptionMap[exception.type.toString()]
                    vm.description.set("${types?.exceptionTypeValue} - ${types?.exceptionName}")
                }

                // The status is matched against enum names as strings. A status outside these four
                // leaves statusCode and subject unchanged.
                when (exception.status) {
                    ExceptionsResponse.ExceptionStatus.Applied.name -> {
                        // For a super-admin approval, back navigation is disabled and the item is
                        // selected, and no status colour or subject is written.
                        if (vm.superAdminApproveException.get() == true) {
                            vm.isBackEnabled.set(false)
                            vm.isSelected.set(true)
                        } else {
                            vm.isBackEnabled.set(true)
                            vm.isSelected.set(false)
                            vm.statusCode.setValue(ContextCompat.getColor(vm.application, R.color.submit_bg_color))
                            vm.subject.set(vm.application.getString(R.string.submitted))
                        }
                    }
                    ExceptionsResponse.ExceptionStatus.Approved.name -> {
                        vm.statusCode.setValue(ContextCompat.getColor(vm.application, R.color.approved))
                        vm.isSelected.set(false)
                        vm.subject.set(vm.application.getString(R.string.approved))
                    }
                    ExceptionsResponse.ExceptionStatus.PartiallyApproved.name -> {
                        vm.statusCode.setValue(ContextCompat.getColor(vm.application, R.color.approved))
                        vm.isSelected.set(false)
                        vm.subject.set(vm.application.getString(R.string.partially_approved))
                    }
                    ExceptionsResponse.ExceptionStatus.Rejected.name -> {
                        vm.statusCode.setValue(ContextCompat.getColor(vm.application, R.color.rejected))
                        vm.isSelected.set(false)
                        vm.subject.set(vm.application.getString(R.string.ex_rejected))
                    }
                }

                // A null checkInOut leaves all the flags below untouched. An empty list takes the
                // fixed-shift path, which turns isLoadingFlag on and isLoadingFlagField off.
                val shiftCheckInOut = exception.checkInOut
                if (shiftCheckInOut != null) {
                    // Flexible first row: both loading flags are cleared and isRefreshing mirrors
                    // flexibleCoreHours.
                    if (shiftCheckInOut.isNotEmpty() && shiftCheckInOut[0].shiftType) {
                        vm.isLoadingFlag.set(false)
                        vm.isLoadingFlagField.set(false)
                        if (shiftCheckInOut[0].flexibleCoreHours) {
                            vm.isRefreshing.set(true)
                        } else {
                            vm.isRefreshing.set(false)
                        }
                    } else {
                        vm.isLoadingFlag.set(true)
                        if (shiftCheckInOut.isNotEmpty() && shiftCheckInOut[0].tolerance) {
                            vm.isLoadingFlagField.set(true)
                        } else {
                            vm.isLoadingFlagField.set(false)
                        }
                        // The type is compared with both exceptionTypeValue and exceptionType, so
                        // either form of MIS or IAD matches. MIS turns isLoadingFlag back off
                        // after the line above set it.
                        val type = exception.type
                        val mis = ExceptionsResponse.ExceptionTypes.MIS
                        if (type == mis.exceptionTypeValue || type == mis.exceptionType) {
                            vm.isLoadingFlag.set(false)
                        } else {
                            val iad = ExceptionsResponse.ExceptionTypes.IAD
                            if ((type == iad.exceptionTypeValue || type == iad.exceptionType) &&
                                shiftCheckInOut.isNotEmpty()
                            ) {
                                // For IAD, the first row's time sum is shortened from HH:mm:ss to
                                // HH:mm, for example "09:15:00" to "09:15". A missing sum leaves
                                // attachmentName unchanged.
                                val checkInOutTimeSum = shiftCheckInOut[0].checkInOutTimeSum
                                if (!checkInOutTimeSum.isNullOrEmpty()) {
                                    vm.attachmentName.set(
                                        TimeManager.changeDateFormat("HH:mm:ss", "HH:mm", checkInOutTimeSum)
                                    )
                                }
                            }
                        }
                    }
                }
            }

            5 -> {
                // MyInboxLeaveDetailsActivity
                val a = host as MyInboxLeaveDetailsActivity

                // The emitted value is ignored. Any previous alert is dismissed before the new one
                // replaces the reference, so at most one server-time-mismatch alert is held in
                // mAlertDialog.
                a.mAlertDialog?.dismiss()

                val message = a.getString(R.string.alert_server_time_mismatch)
                a.mAlertDialog = AlertUtils.showAlertMessageWithDialog(a, message, PlaceholderClickListener.inboxInstance)
            }

            6 -> {
                // ApplyLeaveActivity
                val a = host as ApplyLeaveActivity
                // The value must be a non-null Boolean, since the cast throws on null. Only true
                // opens the picker, and false does nothing.
                val aBoolean = value as Boolean

                if (aBoolean) {
                    // Without a loaded leave balance no dialog is built; the user is only asked by
                    // toast to select a leave type.
                    if (a.viewModel.leaveBalance.value != null) {
                        val dialogBinding = CustomAlertLeaveDayBinding.inflate(LayoutInflater.from(a))

                        val unit = a.viewModel.leaveBalance.value?.leaveType?.unit

                        // The leave type's unit picks the choices. FULLDAY gives two rows,
                        // [FULLDAY, EMPTY]. HALFDAY, and any other or null unit, gives four rows,
                        // [FULLDAY, FIRSTHALF, SECONDHALF, EMPTY].
                        val days = if (unit == LeaveTypesDay.FULLDAY.typeValue) {
                            mutableListOf<LeaveTypesDay>().apply {
                                add(LeaveTypesDay.FULLDAY)
                                add(LeaveTypesDay.EMPTY)
                            }
                        } else if (unit == LeaveTypesDay.HALFDAY.typeValue) {
                            mutableListOf<LeaveTypesDay>().apply {
                                add(LeaveTypesDay.FULLDAY)
                                add(LeaveTypesDay.FIRSTHALF)
                                add(LeaveTypesDay.SECONDHALF)
                                add(LeaveTypesDay.EMPTY)
                            }
                        } else {
                            mutableListOf<LeaveTypesDay>().apply {
                                add(LeaveTypesDay.FULLDAY)
                                add(LeaveTypesDay.FIRSTHALF)
                                add(LeaveTypesDay.SECONDHALF)
                                add(LeaveTypesDay.EMPTY)
                            }
                        }

                        val daysAdapter = LeaveDaysAdapter(days.toTypedArray())

                        // The activity is the adapter's listener, so row selections go back to
                        // ApplyLeaveActivity rather than to this observer.
                        daysAdapter.listener = a

                        dialogBinding.lifecycleOwner = a
                        dialogBinding.list.adapter = daysAdapter
                        dialogBinding.list.setHasFixedSize(true)
                        dialogBinding.list.layoutManager = LinearLayoutManager(a, RecyclerView.VERTICAL, false)

                        val alertBuilder = AlertDialog.Builder(a, R.style.AlertDialogTheme)
                        alertBuilder.setView(dialogBinding.root)
                        val dialog = alertBuilder.create()
                        // The dialog is stored on the activity before it is shown, so the activity
                        // holds the reference it needs to dismiss it later.
                        a.sheetDialog = dialog

                        // Background and margins are applied after create but before show, while
                        // the dialog is built but not yet visible.
                        AlertUtils.setBackgroundAndMarginToDialog(a, dialog)

                        a.sheetDialog?.show()

                    } else {
                        val context = a
                        ToastUtils.showToastShort(context, context.getString(R.string.select_leave_type))
                    }
                }
            }

            7 -> {
                // LeaveDetailsActivity
                val a = host as LeaveDetailsActivity
                // A null pair returns early. The pair's first item is the file address and may be
                // null, and the second is the file name or type used for the extension test.
                val file = value as Pair<*, *>? ?: return
                val fileAddress = file.first as String?
                val fileType = file.second as String

                // The extension test ignores case. Example: "report.PDF" opens in the browser,
                // while "photo.jpg" goes to ImageViewActivity.
                if (fileType.endsWith(".pdf", true)) {
                    Utils.openInBrowser(a, fileAddress)
                } else {
                    val intent = Intent(a, ImageViewActivity::class.java)

                    // With a null address the image screen is still started, but without the
                    // "bundle_selected_date" extra.
                    if (fileAddress != null) {
                        intent.putExtra("bundle_selected_date", fileAddress)
                    }

                    a.startActivity(intent)
                }
            }

            8 -> {
                // LeavesFragment
                val a = host as LeavesFragment
                // The cast throws on a null value. Only true triggers the reload, history-tab and
                // empty-message updates.
                val DVGoto = value as Boolean

                if (DVGoto) {
                    // Pending loads are cancelled before the history tab and empty message are updated.
                    a.viewModel.prepareLoad()

                    // Tab 3 is the leaves-history tab whose text appearance is refreshed, and -1
                    // is the value passed to updateEmptyMessage.
                    val TAB_LAYOUT_INDEX_LEAVES_HISTORY = 3
                    a.updateTabTextAppearance(TAB_LAYOUT_INDEX_LEAVES_HISTORY)

                    a.updateEmptyMessage(-1)
                }
            }

            9 -> {
                // ResentPasswordLinkFragment
                val a = host as ResentPasswordLinkFragment
                val bool = value as Boolean

                // On true, loading8 is cleared before the dialog is dismissed, so the loading flag
                // is false when the fragment goes away.
                if (bool) {
                    a.mViewModel.loading8.value = false
                    a.dismiss()
                }
            }

            10 -> {
                // ContactUsFragment
                val a = host as ContactUsFragment
                val DVGoto = value as Boolean

                if (DVGoto) {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when true arrives.
                    val activity = a.requireActivity()

                    // The support address comes from resources, while the subject and body are
                    // fixed literal texts handed to the email helper.
                    val email = a.getString(R.string.support_contact_email)
                    val subject = "Subject"
                    val body = "Body"
                    Utils.openEmailUs(activity, email, subject, body)
                }
            }

            11 -> {
                // ReportProblemActivity
                val a = host as ReportProblemActivity
                val dvGoto = value as Boolean

                if (dvGoto) {
                    // Blank means null, empty or whitespace-only. Example: "   " is rejected with
                    // the blank_message toast.
                    if (
                        a.viewModel.problemDescription.value == null ||
                        (a.viewModel.problemDescription.value as String).isBlank()
                    ) {
                        ToastUtils.showToastShort(a, R.string.blank_message)
                    } else {
                        val vm: ReportProblemVM = a.viewModel
                        val issueDescription = a.viewModel.problemDescription.value as String
                        // Connectivity is checked before showProgress, so the loader never appears
                        // when no request goes out.
                        if (!Utils.isInternetConnected(vm.context)) {
                            val context = vm.context
                            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
                        } else {
                            vm.showProgress()
                            // Only the description is filled in; the other request fields are
                            // empty strings and an empty list.
                            val request = TicketRequest("", emptyList(), issueDescription, "")
                            // The call runs on Utils.getScheduler() and delivers on the main
                            // thread. The first handler receives the result and the second
                            // receives the error, both built with the view model and 10. The
                            // returned Disposable is handed to vm through addDisposable.
                            vm.addDisposable(
                                CAApiService.getInstance().ticket(request)
                                    .subscribeOn(Utils.getScheduler())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(CallbackDispatcher2(vm, 10), ResultConsumer(vm, 10))
                            )
                        }
                    }
                }
            }

            12 -> {
                // ProfileActivity
                val a = host as ProfileActivity
                // The cast sits outside the try, so a wrong payload type throws instead of being
                // logged.
                val location = value as CheckInLocationResponse.HomeCheckInLocation?

                try {
                    val sharedPreferenceUtils = PreferenceUtils.getInstance(a)

                    // A null location clears the home-address flag but keeps the previous
                    // locationId (the home location id). The fragment is still told about the null.
                    if (location == null) {
                        sharedPreferenceUtils.setBoolean("is_home_address_added", false)
                    } else {
                        // Only a non-null location updates locationId, and the preference flag
                        // records whether a home address exists.
                        a.locationId = location.id
                        sharedPreferenceUtils.setBoolean("is_home_address_added", true)
                    }

                    // Only the fragment at page 0 is updated, and only when it is a
                    // ProfileFragment. Any exception from preferences or the pager adapter is
                    // logged and not rethrown.
                    val fragment = a.mViewPageStateAdapter.getFragmentAt(0)
                    if (fragment is ProfileFragment) {
                        fragment.showHomeLocation(location)
                    }
                } catch (e: Exception) {
                    AppLogger.logCrash(e)
                }
            }

        }
    }
}
