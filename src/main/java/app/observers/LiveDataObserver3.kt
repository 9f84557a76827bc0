/*
 * Routes each LiveData emission to one of sixteen screen handlers, chosen by the caseIndex fixed
 * when the observer is built, with indexes 0 to 15. Each handler casts target to the activity or
 * fragment it serves and casts the emitted value to the type it expects. It then updates views,
 * finishes the screen, opens another screen or writes back into that screen's view model. The
 * handlers share no state with one another apart from the InAppUpdate.updateManager field written
 * in case 12. An index outside 0 to 15 does nothing, and a target or value of the wrong type makes
 * its cast throw.
 */
package app.observers

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.view.isInvisible
import androidx.lifecycle.Observer
import com.velnetia.kca.R
import com.velnetia.kca.common.InAppUpdate
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.form.FeedbackForm
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.model.more.OrganisationEmployee as Hierarchy
import com.velnetia.kca.model.payroll.Payroll
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.utils.ActionClickListener
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.addlocation.LocationIDetailsFragment
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import com.velnetia.kca.view.exceptions.ExceptionsActivity
import com.velnetia.kca.view.exceptions.RegulariseActivity
import com.velnetia.kca.view.form.FeedbackFormActivity
import com.velnetia.kca.view.form.ViewFeedbackFormActivity
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity
import com.velnetia.kca.view.journeyplans.AddVisitActivity
import com.velnetia.kca.view.journeyplans.SearchLocationActivity
import com.velnetia.kca.view.leave.ImageViewActivity
import com.velnetia.kca.view.leave.LeaveDetailsActivity
import com.velnetia.kca.view.login.ForgetPasswordFragment
import com.velnetia.kca.view.login.ResentPasswordLinkFragment
import com.velnetia.kca.view.login.SignInActivity
import com.velnetia.kca.view.more.OrganisationFragment
import com.velnetia.kca.view.payroll.PayrollActivity
import com.velnetia.kca.view.profile.ProfileActivity
import java.util.ArrayList
import java.util.Calendar
import kotlin.Pair
import androidx.databinding.DataBindingUtil
import app.binding.BaseCardBinding
import app.binding.InputFieldBinding2
import app.binding.PlanListEmptyBinding
import app.binding.RecyclerViewBinding
import app.binding.RecyclerViewBinding2
import app.binding.TextInputBinding
import app.binding.TextInputBinding3
import app.binding.TextInputBindingBase
import app.binding.TwoButtonBinding
import app.binding.TwoTextBinding
import androidx.navigation.fragment.NavHostFragment
import org.greenrobot.eventbus.EventBus
import feedbackform.CheckboxOptionAdapter
import feedbackform.CheckboxTagBinder
import feedbackform.DynamicFormSpinnerClickListener
import feedbackform.EditTextHintWatcher
import feedbackform.FormFieldHintWatcher
import feedbackform.InputHintWatcher
import feedbackform.RadioOptionAdapter
import feedbackform.SpinnerTagBinder
import feedbackform.TextInputHintWatcher
import feedbackform.UploadFileClickListener
import app.leave.ui.DocumentAdapter
import app.ui.adapter2.AddVisitStartTimeListener
import app.model.IdLabel
import net.ellazo.RequestConfig
import inappupdate.UpdateStateListener
import inappupdate.FlexibleUpdateListener

/**
 * Shared LiveData observer: [caseIndex] selects which screen's update is applied to [target].
 */
class LiveDataObserver3(val target: Any, val caseIndex: Int) : Observer<Any?> {
    /**
     * LiveData calls this on the main thread with the latest value, and again on re-subscription,
     * so each branch must tolerate seeing the same value twice; branches that react only to a
     * specific value (true, 1, 0, IMMEDIATE) ignore everything else.
     */
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0 shows a saved or not-saved dialog and goes back. Value 1 is success, 0 is
                // failure; -1, null or any other number does nothing.
                val fragment = target as LocationIDetailsFragment
                val value = t as Int?
                val defaultValue = -1
                if (value == 1) {
                    // Resetting to -1 before navigating stops a re-delivered 1 from showing the
                    // dialog again when the observer re-attaches; the reset itself re-enters this
                    // branch with -1, which matches neither test and is ignored.
                    fragment.viewModel.locationAdded.value = defaultValue
                    fragment.showLocationSavedDialog(fragment.requireContext().getString(R.string.home_location_has_been_added))
                    NavHostFragment.findNavController(fragment).navigateUp()
                } else if (value == 0) {
                    fragment.viewModel.locationAdded.value = defaultValue
                    fragment.showLocationSavedDialog(fragment.requireContext().getString(R.string.home_location_has_not_been_added))
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
            1 -> {
                // Case 1 closes the attendance details screen on any emitted value, including
                // null, since the value is never read.
                val activity = target as AttendanceDetailsActivity
                activity.finish()
            }
            2 -> {
                val activity = target as ExceptionsActivity
                // The value must be a non-null RequestConfig; only its isError flag is read here.
                val requestConfig = t as RequestConfig
                // Work happens only when isError is true. Otherwise the refresh indicator is
                // left as it is.
                if (requestConfig.isError) {
                    // The empty state is updated before stopping the spinner, so the empty view is
                    // already correct when the refresh indicator disappears.
                    activity.updateEmptyState()
                    activity.binding.swipeRefresh.isRefreshing = false
                }
            }
            3 -> {
                val activity = target as RegulariseActivity
                // The exceptions list reloads when the request was sent (ExceptionsActivity reads
                // is_ex_submitted).
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("is_ex_submitted", true))
                // setResult must run before the screen closes, or the caller receives the result
                // without the is_ex_submitted extra.
                activity.onBackPressed()
            }
            4 -> {
                val activity = target as FeedbackFormActivity
                // Case 4 rebuilds the whole dynamic form from the Pair: first is an instance flag
                // checked at the end, second the form definition, which may be null.
                val pair = t as Pair<Int, FeedbackForm?>
                val feedbackForm = pair.second
                if (feedbackForm != null) {
                    val formName = feedbackForm.formName ?: ""
                    activity.viewModel.uiState.title.set(formName)
                    // The app-specific metadata is preferred; formMetaData is used only when
                    // formMetaDataApp is null or empty, so an empty list in the first falls back
                    // to the second.
                    var formTitle = feedbackForm.formMetaDataApp
                    if (formTitle.isNullOrEmpty()) {
                        formTitle = feedbackForm.formMetaData
                    }
                    // The container and every field list are emptied before rebuilding, so a
                    // second emission of the same form replaces the fields instead of appending
                    // duplicate views and duplicate pairs that later reads of these lists would
                    // see twice.
                    activity.binding.container.removeAllViews()
                    activity.textFields.clear()
                    activity.textInputFields.clear()
                    activity.textFieldPairs.clear()
                    activity.textAreaPairs.clear()
                    activity.radioGroupPairs.clear()
                    activity.checkBoxPairs.clear()
                    activity.autoCompletePairs.clear()
                    activity.switchPairs.clear()
                    activity.documentPairs.clear()
                    if (formTitle != null) {
                        // Each item becomes one inflated row tagged with its label, added to the
                        // container in list order and recorded in a type-specific list; an item
                        // whose type matches none of the branches below is skipped without a row.
                        formTitle.forEach { item ->
                            when (item.type) {
                                "number" -> {
                                    val numberBinding = DataBindingUtil.inflate<TextInputBinding>(activity.layoutInflater, R.layout.inflate_feedback_form_edittex_number, null, false)
                                    numberBinding.root.tag = item.label
                                    numberBinding.inputError.text = item.label
                                    numberBinding.inputProfile.hint = item.placeholder
                                    // The watcher is attached before setText, so the prefilled
                                    // userInputCam value passes through it just like typed text.
                                    numberBinding.inputProfile.addTextChangedListener(
                                        TextInputHintWatcher(
                                            numberBinding,
                                            item
                                        )
                                    )
                                    numberBinding.inputProfile.setText(item.userInputCam)
                                    activity.binding.container.addView(numberBinding.root)
                                    // Number fields go into textFieldPairs, not textFields, which
                                    // holds only "textfield" items.
                                    activity.textFieldPairs.add(Pair(item, numberBinding))
                                }
                                "textfield" -> {
                                    val inflateFeedbackFormEdittextBinding = DataBindingUtil.inflate<TextInputBindingBase>(activity.layoutInflater, R.layout.inflate_feedback_form_edittext, null, false)
                                    inflateFeedbackFormEdittextBinding.root.tag = item.label

                                    inflateFeedbackFormEdittextBinding.label.text = item.label
                                    inflateFeedbackFormEdittextBinding.inputField.hint = item.placeholder
                                    inflateFeedbackFormEdittextBinding.inputField.addTextChangedListener(
                                        EditTextHintWatcher(
                                            inflateFeedbackFormEdittextBinding,
                                            item
                                        )
                                    )
                                    inflateFeedbackFormEdittextBinding.inputField.setText(item.userInputCam)
                                    activity.binding.container.addView(inflateFeedbackFormEdittextBinding.root)
                                    // Plain text fields are tracked in textFields.
                                    activity.textFields.add(Pair(item, inflateFeedbackFormEdittextBinding))
                                }
                                "textarea" -> {
                                    val textareaBinding = DataBindingUtil.inflate<TextInputBinding3>(activity.layoutInflater, R.layout.inflate_feedback_form_edittextarea, null, false)
                                    textareaBinding.root.tag = item.label
                                    textareaBinding.helperText.text = item.label
                                    textareaBinding.inputField.hint = item.placeholder
                                    textareaBinding.inputField.addTextChangedListener(
                                        InputHintWatcher(
                                            textareaBinding,
                                            item
                                        )
                                    )
                                    textareaBinding.inputField.setText(item.userInputCam)
                                    activity.binding.container.addView(textareaBinding.root)
                                    // Text areas are tracked in textInputFields.
                                    activity.textInputFields.add(Pair(item, textareaBinding))
                                }
                                "select" -> {
                                    val dropdownBinding = DataBindingUtil.inflate<TwoTextBinding>(activity.layoutInflater, R.layout.inflate_feedback_form_spinner, null, false)
                                    dropdownBinding.root.tag = item.label

                                    dropdownBinding.titleView.text = item.label
                                    // The title is hidden but keeps its space when label and
                                    // placeholder are equal; for label "City" and placeholder
                                    // "City" only the subtitle shows the text.
                                    dropdownBinding.titleView.isInvisible = item.label == item.placeholder
                                    dropdownBinding.subtitleView.text = item.placeholder

                                    // The whole row is clickable and opens the choices through
                                    // DynamicFormSpinnerClickListener; no value is preset here.
                                    dropdownBinding.root.setOnClickListener(
                                        DynamicFormSpinnerClickListener(
                                            activity,
                                            item,
                                            dropdownBinding
                                        )
                                    )
                                    activity.binding.container.addView(dropdownBinding.root)
                                    // Select fields are tracked in autoCompletePairs.
                                    activity.autoCompletePairs.add(Pair(item, dropdownBinding))
                                }
                                "radio" -> {
                                    val inflateFeedbackFormRadiogroupBinding = DataBindingUtil.inflate<RecyclerViewBinding>(activity.layoutInflater, R.layout.inflate_feedback_form_radiogroup, null, false)
                                    val radioAdapter = RadioOptionAdapter(
                                         SpinnerTagBinder(
                                             item,
                                             inflateFeedbackFormRadiogroupBinding
                                         )
                                    )
                                    val values = item.values
                                    // Options are replaced, not appended; null or empty values
                                    // leave the adapter empty, and notifyDataSetChanged redraws
                                    // either way.
                                    radioAdapter.items.clear()
                                    if (!values.isNullOrEmpty()) {
                                        radioAdapter.items.addAll(values)
                                    }
                                    radioAdapter.notifyDataSetChanged()
                                    inflateFeedbackFormRadiogroupBinding.root.tag = item.label

                                    inflateFeedbackFormRadiogroupBinding.emptyText.text = item.label
                                    inflateFeedbackFormRadiogroupBinding.recyclerView.adapter = radioAdapter
                                    inflateFeedbackFormRadiogroupBinding.recyclerView.setHasFixedSize(true)
                                    activity.binding.container.addView(inflateFeedbackFormRadiogroupBinding.root)
                                    // Radio groups are tracked in radioGroupPairs.
                                    activity.radioGroupPairs.add(Pair(item, inflateFeedbackFormRadiogroupBinding))
                                }
                                "checkbox" -> {
                                    val inflateFeedbackFormCheckboxBinding = DataBindingUtil.inflate<BaseCardBinding>(activity.layoutInflater, R.layout.inflate_feedback_form_checkbox, null, false)
                                    inflateFeedbackFormCheckboxBinding.root.tag = item.label

                                    inflateFeedbackFormCheckboxBinding.titleView.text = item.label
                                    // The image button gets ActionClickListener with the checkbox
                                    // binding and the fixed argument 3.
                                    inflateFeedbackFormCheckboxBinding.imageButton.setOnClickListener(
                                        ActionClickListener(inflateFeedbackFormCheckboxBinding, 3)
                                    )
                                    activity.binding.container.addView(inflateFeedbackFormCheckboxBinding.root)
                                    // Checkbox fields are tracked in switchPairs.
                                    activity.switchPairs.add(
                                        Pair(
                                            item,
                                            inflateFeedbackFormCheckboxBinding
                                        )
                                    )
                                }
                                "selectboxes" -> {
                                    val inflateFeedbackFormSelectBoxBinding = DataBindingUtil.inflate<PlanListEmptyBinding>(activity.layoutInflater, R.layout.inflate_feedback_form_select_box, null, false)
                                    val selectBoxAdapter = CheckboxOptionAdapter(
                                        CheckboxTagBinder(
                                            item,
                                            inflateFeedbackFormSelectBoxBinding
                                        )
                                    )
                                    val values = item.values
                                    // Same replace-then-notify pattern as the radio options, so
                                    // null or empty values give an empty option list.
                                    selectBoxAdapter.items.clear()
                                    if (!values.isNullOrEmpty()) {
                                        selectBoxAdapter.items.addAll(values)
                                    }
                                    selectBoxAdapter.notifyDataSetChanged()
                                    inflateFeedbackFormSelectBoxBinding.root.tag = item.label
                                    inflateFeedbackFormSelectBoxBinding.emptyView.text = item.label
                                    inflateFeedbackFormSelectBoxBinding.recyclerView.adapter = selectBoxAdapter
                                    inflateFeedbackFormSelectBoxBinding.recyclerView.setHasFixedSize(true)
                                    activity.binding.container.addView(inflateFeedbackFormSelectBoxBinding.root)
                                    // Multi-select fields are tracked in checkBoxPairs.
                                    activity.checkBoxPairs.add(Pair(item, inflateFeedbackFormSelectBoxBinding))
                                }
                                "password" -> {
                                    val inflateFeedbackFormSelectBoxBinding = DataBindingUtil.inflate<InputFieldBinding2>(activity.layoutInflater, R.layout.inflate_feedback_form_password, null, false)
                                    inflateFeedbackFormSelectBoxBinding.root.tag = item.label
                                    inflateFeedbackFormSelectBoxBinding.labelText.text = item.label
                                    inflateFeedbackFormSelectBoxBinding.inputField.hint = item.placeholder
                                    // The password transformation masks the text on screen; the
                                    // watcher below still receives the real characters.
                                    inflateFeedbackFormSelectBoxBinding.inputField.transformationMethod =
                                        PasswordTransformationMethod.getInstance()
                                    inflateFeedbackFormSelectBoxBinding.inputField.addTextChangedListener(
                                        FormFieldHintWatcher(
                                            inflateFeedbackFormSelectBoxBinding,
                                            item
                                        )
                                    )
                                    inflateFeedbackFormSelectBoxBinding.inputField.setText(item.userInputCam)
                                    activity.binding.container.addView(inflateFeedbackFormSelectBoxBinding.root)
                                    // Password fields are tracked in textAreaPairs, not in
                                    // textInputFields where the text areas go.
                                    activity.textAreaPairs.add(Pair(item, inflateFeedbackFormSelectBoxBinding))
                                }
                                // File and HTML element fields both get the upload widget.
                                "file", "htmlelement" -> {
                                    val binding = DataBindingUtil.inflate<RecyclerViewBinding2>(activity.layoutInflater, R.layout.inflate_feedback_form_upload_files, null, false)
                                    binding.root.tag = item.label
                                    binding.emptyText.text = item.label
                                    // Each upload row gets its own DocumentAdapter; the close
                                    // button listener holds the same adapter so it can change this
                                    // row's list.
                                    val documentAdapter = DocumentAdapter(activity)
                                    binding.closeButton.setOnClickListener(
                                        UploadFileClickListener(
                                            activity,
                                            documentAdapter,
                                            binding,
                                            item
                                        )
                                    )
                                    binding.recyclerView.adapter = documentAdapter
                                    // Documents already stored on the item in userInputFileCam are
                                    // shown before the user adds more.
                                    documentAdapter.setDocuments(item.userInputFileCam)
                                    activity.binding.container.addView(binding.root)
                                    // File and HTML element rows are tracked in documentPairs.
                                    activity.documentPairs.add(Pair(item, binding))
                                }
                            }
                        }

                        // The button row is added after the loop, so it is always the last child
                        // of the container, and only when the form has metadata.
                        val binding = DataBindingUtil.inflate<TwoButtonBinding>(activity.layoutInflater, R.layout.inflate_feedback_form_button, null, false)
                        // The activity handles both button clicks itself.
                        binding.secondButton.setOnClickListener(activity)
                        binding.firstButton.setOnClickListener(activity)
                        // The first button is hidden only when formResultAlias holds a form marked
                        // mandatory; a missing value or missing form counts as not mandatory and
                        // leaves it visible.
                        val isMandatory = activity.viewModel.formResultAlias.value?.second?.isMandatory ?: false
                        if (isMandatory) {
                            binding.firstButton.visibility = View.GONE
                        }
                        activity.binding.container.addView(binding.root)
                    }
                }
                val instanceId = pair.first
                // With no form, flag 1 closes the screen with an empty result; Pair(0, null)
                // changes nothing and leaves the current views in place.
                if (feedbackForm == null && instanceId == 1) {
                    FeedbackFormActivity.finishWithEmptyResult(activity)
                }
            }
            5 -> {
                val activity = target as ViewFeedbackFormActivity
                // Case 5 opens an attachment from a Pair of address (first, may be null) and file
                // name (second); a null pair does nothing.
                val pair = t as Pair<String?, String>?
                pair?.apply {
                    // The match ignores case, so "Report.PDF" and "report.pdf" both go to the
                    // browser and anything else goes to the image viewer.
                    if (second.endsWith(".pdf", true)) {
                        Utils.openInBrowser(activity, first)
                    } else {
                        val intent = Intent(activity, ImageViewActivity::class.java)
                        first?.let {
                            // The address is passed under the key bundle_selected_date; when it is
                            // null the viewer starts without that extra.
                            intent.putExtra("bundle_selected_date", it)
                        }
                        activity.startActivity(intent)
                    }
                }
            }
            6 -> {
                val activity = target as MyInboxActivity
                // Case 6 refreshes the leave inbox from a list; a null list leaves the adapter and
                // counters unchanged.
                val receivedData = t as List<MyInboxLeave>?
                activity.apply {
                    receivedData?.also {
                        leaveAdapter.clearItems()
                        if (it.isNotEmpty()) {
                            leaveAdapter.addItems(it)
                        }
                        // The total is taken from the adapter after the refill and paging restarts
                        // at 0; for 7 leaves, leaveTotal becomes 7.
                        leaveTotal = leaveAdapter.itemCount
                        leavePage = 0
                    }
                    // The offline check runs even for a null list, so a screen without
                    // connectivity always gets updateEmptyState(0).
                    if (!Utils.isInternetConnected(this)) {
                        updateEmptyState(0)
                    }
                }
            }
            7 -> {
                val activity = target as MyInboxLeaveDetailsActivity
                // Case 7 runs only on true; false leaves the leave details screen open.
                val received = t as Boolean
                activity.apply {
                    if (received) {
                        leave?.let {
                            // The leave's id and status are posted on the default EventBus before
                            // the screen closes, so subscribers learn of the change; with no leave
                            // loaded nothing is posted but the screen still finishes.
                            EventBus.getDefault().post(IdLabel(it.id, it.status))
                        }
                        try {
                            finish()
                        } catch (e: Exception) {
                            // An exception from finish is logged as a crash and not rethrown, so
                            // the observer returns normally.
                            AppLogger.instance.logCrash(e)
                        }
                    }
                }
            }
            8 -> {
                val activity = target as AddVisitActivity
                val received = t as Boolean
                activity.apply {
                    if (received) {
                        // Case 8 opens the start-time picker on true. It starts at the current
                        // hour and minute in 24-hour mode, and the listener receives the same
                        // Calendar instance the picker was seeded from.
                        val calendar = Calendar.getInstance()
                        var hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
                        var minute: Int = calendar.get(Calendar.MINUTE)
                        TimePickerDialog(
                            activity,
                            R.style.TimePickerTheme,
                            AddVisitStartTimeListener(calendar, activity),
                            hour,
                            minute,
                            true
                        ).show()
                    }
                }
            }
            9 -> {
                val activity = target as SearchLocationActivity
                val received = t as Boolean
                activity.apply {
                    if (received) {

                        // Case 9 opens the add-location screen with the categories the user may
                        // add, after filtering the view model's categories.
                        val userLocationsCategories = viewModel.categories.value
                        val filterAddedUserLocationsCategories: List<CheckInLocationResponse.CheckInLocation.CheckInLocationType>? = userLocationsCategories?.filter {
                            // A category qualifies when addLocation is true and its type ends in
                            // neither user-location suffix; a null type passes because the
                            // null-safe checks yield null, which is not true.
                            it.addLocation &&
                                    it.type?.endsWith("Mobile_User_Home_Location") != true &&
                                    it.type?.endsWith("Mobile_User_Other_Location") != true
                        }
                        // One entry is kept per type, the first in list order; all categories with
                        // a null type collapse into a single entry.
                        val filterDuplicateUserLocationsCategories: List<CheckInLocationResponse.CheckInLocation.CheckInLocationType>? = filterAddedUserLocationsCategories?.distinctBy { it.type }

                        if (filterDuplicateUserLocationsCategories.isNullOrEmpty()) {
                            // A null category list, or one emptied by filtering, shows a toast
                            // instead of opening the screen.
                            showShortToast(getString(R.string.checkin_location_category_not_available_to_add_new_location))
                        } else {
                            val intent = Intent(this, AddNewLocationActivity::class.java)
                            val bundle = Bundle()
                            bundle.putParcelableArrayList(
                                "bundle_location_category",
                                filterDuplicateUserLocationsCategories as ArrayList<out Parcelable>
                            )
                            // The new screen is told this is not a home location and not to
                            // validate location range.
                            intent.putExtra("is_for_home_location", false)
                            intent.putExtra("bundle_validate_location_range", false)
                            intent.putExtras(bundle)
                            // resultCode is set to 1006 on the activity before the launch.
                            resultCode = 1006
                            activityResultLauncher.launch(intent)
                        }
                    }
                }
            }
            10 -> {
                val activity = target as LeaveDetailsActivity
                // Case 10 closes the leave details screen after a withdrawal, and only on true.
                val withDrawn = t as Boolean
                activity.apply {
                    if (withDrawn) {
                        ToastUtils.showToastShort(this, getString(R.string.leave_withdraw_mag))
                        val resultIntent = Intent()
                        // The withdrawn leave's id is returned under leave_id; if no request is
                        // loaded the extra is null. setResult precedes finish so the caller
                        // receives it.
                        resultIntent.putExtra("leave_id", viewModel.currentLeaveRequest.value?.id)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }
            11 -> {
                val fragment = target as ForgetPasswordFragment
                // Case 11 reacts only to true; on false the dialog and its progress stay as they
                // are.
                val success = t as Boolean
                fragment.apply {
                    if (success) {
                        // Progress is hidden and this dialog dismissed before the follow-up dialog
                        // is shown on the same parent manager, so the two are never on screen
                        // together.
                        viewModel.hideProgress()
                        dismiss()
                        ResentPasswordLinkFragment().show(
                            parentFragmentManager,
                            "ResentPasswordLinkFragment"
                        )
                    }
                }
            }
            12 -> {
                val activity = target as SignInActivity
                // Case 12 starts an in-app update of the emitted kind; null or any other kind does
                // nothing.
                val appUpdate = t as InAppUpdate.AppUpdate?
                if (appUpdate == InAppUpdate.AppUpdate.IMMEDIATE) {
                    val updateManager = activity.appUpdateManager
                    AppLogger.instance.logInfo("InAppUpdate setImmediateUpdate()")
                    // For an immediate update, the listener runs only once appUpdateInfo completes
                    // successfully; a failed lookup starts nothing.
                    updateManager.appUpdateInfo.addOnSuccessListener(inappupdate.ImmediateUpdateListener(updateManager, activity))
                } else if (appUpdate == InAppUpdate.AppUpdate.FLEXIBLE) {
                    val updateManager = activity.appUpdateManager
                    val logger = AppLogger.instance
                    logger.logInfo("InAppUpdate setFlexibleUpdate()")
                    // The flexible-update state listener is kept in the shared
                    // InAppUpdate.updateManager field, so other code can later reach the same
                    // instance registered below.
                    InAppUpdate.updateManager = UpdateStateListener(activity, updateManager)
                    updateManager.appUpdateInfo.addOnSuccessListener(FlexibleUpdateListener(updateManager, activity))
                    // The listener is read back from the shared field and null-checked before
                    // registration, so only a non-null value is registered.
                    val listener = InAppUpdate.updateManager
                    if (listener != null) {
                        logger.logInfo("InAppUpdate setFlexibleUpdate() registerListener")
                        updateManager.registerListener(listener)
                    }
                }
            }
            13 -> {
                val fragment = target as OrganisationFragment
                // Case 13 shows the organisation hierarchy. A null or empty list shows the title
                // text.
                val hierar = t as MutableList<Hierarchy>?
                if (hierar.isNullOrEmpty()) {
                    fragment.mBinding.titleText.visibility = View.VISIBLE
                } else if (fragment.employee == null) {
                    fragment.mBinding.titleText.visibility = View.GONE
                    fragment.addHierarchyRows(hierar)
                }
            }
            14 -> {
                val activity = target as PayrollActivity
                // Case 14 fills the payroll list; a null list is handled like an empty one.
                val receivedData = t as List<Payroll>?
                activity.apply {
                    // The refresh spinner stops first, whatever the data, so a failed or empty
                    // load never leaves it spinning.
                    mBinding.refreshLayout.isRefreshing = false
                    val adapter = payrollAdapter
                    // Items are replaced, not appended, so repeated emissions never duplicate
                    // rows; notifyDataSetChanged redraws after the swap.
                    adapter.items.clear()
                    if (receivedData != null) {
                        adapter.items.addAll(receivedData)
                    }
                    adapter.notifyDataSetChanged()
                    // The empty message shows exactly when the list is null or empty, e.g. zero
                    // payroll entries show it and three hide it.
                    mBinding.emptyText.visibility = if (receivedData.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            15 -> {
                val activity = target as ProfileActivity
                // A null value is ignored.
                (t as Int?)?.let { ProfileActivity.updateTabStyles(activity, it) }
            }
        }
    }
}
