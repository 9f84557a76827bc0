/*
 * Binds one inbox exception item view to an ExceptionDetailViewModel and handles its reject and
 * approve buttons. Setters and field-change callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under a lock and refreshes only the
 * text views whose masks match. It also registers each observable text field, so a later change to
 * that field comes back through onFieldChange. Clicks arrive as numbered sources at onClick, which
 * checks device time, permission and connectivity before calling the API service or opening the
 * action dialog.
 */
package app.binding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.callbacks2.ExceptionDetailViewModel
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.generated.callback.OnClickListener
import com.velnetia.kca.model.myInbox.ClearExceptionRequest
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.neumorphism.NeumorphButton
import com.velnetia.kca.neumorphism.NeumorphCardView
import com.velnetia.kca.neumorphism.NeumorphImageButton
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import de.hdodenhof.circleimageview.CircleImageView
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.view.inbox.MyInboxExceptionActionFragment
import java.util.Calendar
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.camera.camera2.internal.CallbackDispatcher2

/**
 * The primary constructor receives the views collected by mapBindings and passes those at
 * positions 1 to 7, 9 and 11 to the superclass as its typed view fields; position 0 is the root
 * card view handled in init.
 */
class ExceptionItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ProfileBinding2(component, view, os[11] as NeumorphButton, os[5] as NeumorphImageButton, os[6] as NeumorphImageButton, os[9] as CircleImageView, os[7] as LinearLayout, os[2] as TextView, os[1] as TextView, os[3] as TextView, os[4] as TextView), OnClickListener.ClickHandler {
    // bits 0-3: observed text fields, bit 4: view model, bit 5: click listeners
    private var dirtyFlags: Long = -1
    /**
     * Listener numbered 2: onClick treats source 2 as approve, and executeBindings attaches it to
     * rightButton.
     */
    private val approveListener: OnClickListener
    /**
     * Listener numbered 1: onClick treats source 1 as reject, and executeBindings attaches it to
     * leftButton.
     */
    private val rejectListener: OnClickListener

    init {
        leftButton.tag = null
        rightButton.tag = null
        (os[0] as NeumorphCardView).tag = null
        nameText.tag = null
        emailText.tag = null
        phoneText.tag = null
        addressText.tag = null
        // Storing this instance under R.id.dataBinding on the root lets data binding find the
        // binding again from its view.
        view.setTag(R.id.dataBinding, this)
        approveListener = OnClickListener(this, 2)
        rejectListener = OnClickListener(this, 1)
        // Schedules the first bind; invalidateAll replaces the initial -1 flags with bit 5, which
        // every mask in executeBindings includes.
        invalidateAll()
    }

    /**
     * mapBindings walks the view tree and fills an array of 12 views, using viewIndexMap to place
     * views that have ids.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, viewIndexMap))

    override fun setViewModel(viewModel: ExceptionDetailViewModel?) {
        this@ExceptionItemBinding.viewModel = viewModel
        // Bit 4 (0x10) is part of every text mask in executeBindings, so a new view model
        // refreshes all four text views but does not reattach click listeners.
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
        // Notifies observers of variable id 21, the same id setVariable accepts.
        notifyPropertyChanged(21)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Other ids return false so the caller knows the variable is not part of this layout; a
        // non-null value of another type fails the cast.
        if (variableId != 21) return false
        setViewModel(variable as ExceptionDetailViewModel?)
        return true
    }

    protected override fun executeBindings() {
        val dirtyFlags: Long
        // Flags are copied and zeroed in one locked step, so a change that arrives during the bind
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this@ExceptionItemBinding.dirtyFlags
            this@ExceptionItemBinding.dirtyFlags = 0
        }
        var viewModelDateText: ObservableField<String>?
        var viewModelExceptionTypeText: ObservableField<String>?
        var viewModelEmployeeIdText: ObservableField<String>?
        var viewModelEmployeeNameText: ObservableField<String>?
        var viewModelDateTextValue: String? = null
        var viewModelExceptionTypeTextValue: String? = null
        var viewModelEmployeeIdTextValue: String? = null
        var viewModelEmployeeNameTextValue: String? = null
        // Reading the view model once keeps all four fields from the same instance, even if
        // setViewModel runs during the bind.
        val viewModel = viewModel
        // 63 covers bits 0 to 5, so nothing below runs when no flag is set.
        if (dirtyFlags and 63L != 0L) {
            // 49 is bit 0 (date field) plus bits 4 and 5. For example, a date change alone leaves
            // flags at 0x1, which matches 49 but not 50, 52 or 56, so only phoneText is rewritten.
            if (dirtyFlags and 49L != 0L) {
                viewModelDateText = viewModel?.dateText
                // Registering under local id 0 makes a later change to this field reach
                // onFieldChange as 0; with no view model, null is registered and the text stays
                // null.
                updateRegistration(0, viewModelDateText)
                if (viewModelDateText != null) {
                    viewModelDateTextValue = viewModelDateText.get()
                }
            }
            // 50 is bit 1 (exception type field) plus bits 4 and 5.
            if (dirtyFlags and 50L != 0L) {
                viewModelExceptionTypeText = viewModel?.exceptionTypeText
                updateRegistration(1, viewModelExceptionTypeText)
                if (viewModelExceptionTypeText != null) {
                    viewModelExceptionTypeTextValue = viewModelExceptionTypeText.get()
                }
            }
            // 52 is bit 2 (employee id field) plus bits 4 and 5.
            if (dirtyFlags and 52L != 0L) {
                viewModelEmployeeIdText = viewModel?.employeeIdText
                updateRegistration(2, viewModelEmployeeIdText)
                if (viewModelEmployeeIdText != null) {
                    viewModelEmployeeIdTextValue = viewModelEmployeeIdText.get()
                }
            }
            // 56 is bit 3 (employee name field) plus bits 4 and 5.
            if (dirtyFlags and 56L != 0L) {
                viewModelEmployeeNameText = viewModel?.employeeNameText
                updateRegistration(3, viewModelEmployeeNameText)
                if (viewModelEmployeeNameText != null) {
                    viewModelEmployeeNameTextValue = viewModelEmployeeNameText.get()
                }
            }
        }
        // Only bit 5 from invalidateAll reattaches listeners; they look up the view model at click
        // time, so a new view model does not need new listeners.
        if (dirtyFlags and 32L != 0L) {
            leftButton.setOnClickListener(rejectListener)
            rightButton.setOnClickListener(approveListener)
        }
        // Each view uses the same mask as the read above it: nameText shows employeeIdText,
        // emailText shows employeeNameText, phoneText shows dateText and addressText shows
        // exceptionTypeText.
        if (dirtyFlags and 52L != 0L) {
            TextViewBindingAdapter.setText(nameText, viewModelEmployeeIdTextValue)
        }
        if (dirtyFlags and 56L != 0L) {
            TextViewBindingAdapter.setText(emailText, viewModelEmployeeNameTextValue)
        }
        if (dirtyFlags and 49L != 0L) {
            TextViewBindingAdapter.setText(phoneText, viewModelDateTextValue)
        }
        if (dirtyFlags and 50L != 0L) {
            TextViewBindingAdapter.setText(addressText, viewModelExceptionTypeTextValue)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return if (dirtyFlags != 0L) true else false }
    }

    /**
     * Assigns rather than ORs bit 5, and since every mask includes it, the next bind rereads all
     * fields and reattaches both listeners.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x20L }
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateRegistration: 0 date, 1 exception type, 2 employee id,
     * 3 employee name; true means a rebind is wanted.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelDateText(`object` as ObservableField<*>, fieldId)
            1 -> return onChangeViewModelExceptionTypeText(`object` as ObservableField<*>, fieldId)
            2 -> return onChangeViewModelEmployeeIdText(`object` as ObservableField<*>, fieldId)
            3 -> return onChangeViewModelEmployeeNameText(`object` as ObservableField<*>, fieldId)
        }
        return false
    }

    private fun onChangeViewModelDateText(ViewModelDateText: ObservableField<*>?, fieldId: Int): Boolean {
        // Field id 0 is the whole-object change an ObservableField reports when its value is set;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            return true
        }
        return false
    }

    private fun onChangeViewModelExceptionTypeText(ViewModelExceptionTypeText: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            return true
        }
        return false
    }

    private fun onChangeViewModelEmployeeIdText(ViewModelEmployeeIdText: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
            return true
        }
        return false
    }

    private fun onChangeViewModelEmployeeNameText(ViewModelEmployeeNameText: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
            return true
        }
        return false
    }

    /**
     * Source ids come from the two listeners; with no view model set, a click does nothing.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = this@ExceptionItemBinding.viewModel
                if (viewModel != null) {
                    // The device and server date check comes first; on mismatch the alert is shown
                    // and no request is made.
                    if (!TimeManager.validateServerAndCurrentDate(viewModel.context)) {
                        viewModel.showTimeMismatchAlert()
                    } else if (viewModel.canApprove.get() == false) {
                        ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.you_dont_have_permission_to_reject_exception))
                    } else {
                        val exception = viewModel.exception
                        val statusId = MyInboxException.AttendanceStatus.REJECTED.id
                        if (!Utils.isInternetConnected(viewModel.context)) {
                            ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.no_internet))
                        } else {
                            // Progress is shown before the request is issued. The call runs on
                            // Utils.getScheduler() and its result reaches onExceptionRejected or
                            // onRejectExceptionFailed on the main thread. The subscription is
                            // handed to the view model through addDisposable.
                            viewModel.showProgress()
                            viewModel.addDisposable(
                                CAApiService.getInstance().rejectExceptionRequest(exception.id, statusId)
                                    .subscribeOn(Utils.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ viewModel.onExceptionRejected(exception, it) }, { viewModel.onRejectExceptionFailed(it) })
                            )
                        }
                    }
                }
            }
            // Approve repeats the time and permission checks, then applies the cut-off rule and
            // the allowed-days limit before choosing between the dialog and a direct clear.
            2 -> {
                val viewModel = this@ExceptionItemBinding.viewModel
                if (viewModel != null) {
                    if (!TimeManager.validateServerAndCurrentDate(viewModel.context)) {
                        viewModel.showTimeMismatchAlert()
                    } else if (viewModel.canApprove.get() == false) {
                        ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.you_dont_have_permission_to_approve_exception))
                    } else if (TimeManager.isRestrictedForExceptionAction(viewModel.exception, true)) {
                        ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string._regularisation_cut_off_date_validation_supervisor))
                    } else {
                        // A missing session profile is restored from saved preferences before its
                        // day limit is read.
                        if (UserSession.profile == null) {
                            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
                        }
                        val profile = UserSession.profile
                        // allowedDays stays 0 when there is no profile or no value, and any value
                        // of 0 or less turns the day limit off.
                        var allowedDays = 0
                        if (profile != null) {
                            val exceptionAllowedDays = profile.exceptionAllowedDays
                            if (exceptionAllowedDays != null) {
                                allowedDays = exceptionAllowedDays
                            }
                        }
                        if (allowedDays > 0) {
                            try {
                                val sortKey = viewModel.exception.sortKey
                                // The sort key is passed as milliseconds, with null read as 0. For
                                // example, with allowedDays 3 a difference of 5 shows the toast,
                                // while a difference of exactly 3 passes because the test is
                                // strictly greater.
                                if (TimeManager.getDaysDifferenceInBetweenMills((sortKey ?: "0").toLong(), Calendar.getInstance().timeInMillis) > allowedDays) {
                                    ToastUtils.showToastShort(viewModel.context, "You can't regularise this exception after $allowedDays day(s)")
                                    // Returning leaves onClick entirely, so neither the dialog nor
                                    // the clear request runs.
                                    return
                                }
                            } catch (e: Exception) {
                                // an unparsable sort key skips the day limit check
                                e.message
                            }
                        }
                        // Any relation level other than -2 opens the action dialog; -2 clears the
                        // exception directly, but only when canClearException allows it.
                        val relationLevelWithLoginUser = viewModel.exception.relationLevelWithLoginUser
                        if (relationLevelWithLoginUser != -2) {
                            val fragment = MyInboxExceptionActionFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("exception", viewModel.exception)
                            fragment.arguments = bundle
                            // The view model's context must be a MyInboxActivity for this cast to
                            // succeed.
                            fragment.show((viewModel.context as MyInboxActivity).supportFragmentManager, "MyInboxExceptionActionFragment")
                        } else if (viewModel.canClearException()) {
                            if (!Utils.isInternetConnected(viewModel.context)) {
                                ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.no_internet))
                            } else {
                                // Builds one entry from the exception's sort key, the MARK_P
                                // status id, the eId, the constant 1, an empty string and the
                                // relation level.
                                val clearException = ClearExceptionRequest.ClearException(
                                    viewModel.exception.sortKey,
                                    MyInboxException.AttendanceStatus.MARK_P.id,
                                    viewModel.exception.eId,
                                    1,
                                    "",
                                    viewModel.exception.relationLevelWithLoginUser
                                )
                                val list = ArrayList<ClearExceptionRequest.ClearException>()
                                list.add(clearException)
                                val request = ClearExceptionRequest(list)
                                viewModel.showProgress()
                                // Success is handled by a CallbackDispatcher2 built from the view
                                // model and 2; failure goes to onClearExceptionFailed.
                                viewModel.addDisposable(
                                    CAApiService.getInstance().clearExceptionRequest(request)
                                        .subscribeOn(Utils.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(CallbackDispatcher2(viewModel, 2), { viewModel.onClearExceptionFailed(it) })
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Only positions 7 to 11 of the view array are keyed by view id here.
         */
        private val viewIndexMap: SparseIntArray

        init {
            viewIndexMap = SparseIntArray()
            viewIndexMap.put(R.id.list_item, 7)
            viewIndexMap.put(R.id.cl_user_details, 8)
            viewIndexMap.put(R.id.ivProfileIcon, 9)
            viewIndexMap.put(R.id.divider1, 10)
            viewIndexMap.put(R.id.btn_request_status, 11)
        }
    }
}
