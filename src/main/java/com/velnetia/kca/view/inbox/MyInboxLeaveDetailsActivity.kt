/*
 * Shows one inbox leave request and pushes its fields into MyInboxLeaveDetailVM's observable
 * fields, which the data-bound layout reads. onCreate and onNewIntent both end in init. init reads
 * a parcelled MyInboxLeave and an id from the intent extras, attaches the adapter and calls
 * populate. When the id is positive, it then requests the details through the view model's API
 * service with Rx, subscribing on Utils.getScheduler() and observing on the Android main thread.
 * populate maps the status to a colour event, a label and action flags, turns the comma-separated
 * document URLs into adapter items, and loads the first S3 image into the avatar. Document taps
 * come back through FileUploadListener and go to the view model's loadImage.
 */
package com.velnetia.kca.view.inbox

import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.viewmodel.BaseViewModel
import app.binding.MyInboxLeaveDetailBinding
import app.callbacks.ViewModelCallbackHandler
import app.callbacks.ViewModelResponseHandler
import com.velnetia.kca.R
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.inbox.MyInboxLeaveDetailVM
import com.squareup.picasso.Picasso
import image.ImageUtils
import inbox.LeaveDetailsBaseActivity
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.LiveDataObserver3
import app.observers.ObserverDispatcher
import app.observers.SwitchingObserver
import app.observers.ViewChangeObserver
import app.leave.ui.DocumentAdapter

/**
 * Implements DocumentAdapter.FileUploadListener so the document list can report taps back through
 * onDocumentClicked.
 */
class MyInboxLeaveDetailsActivity : LeaveDetailsBaseActivity(),
    DocumentAdapter.FileUploadListener {

    /**
     * Provided by the androidx viewModels() delegate, so it is created on first access, scoped to
     * this activity and kept across configuration changes.
     */
    val viewModel: MyInboxLeaveDetailVM by viewModels()
    /**
     * Assigned in onCreate before init runs; setDefaultObservable and populate both read views
     * through it, so calling either earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: MyInboxLeaveDetailBinding

    var mAlertDialog: AlertDialog? = null
    /**
     * Stays null until an intent carries "leave_item". While it is null, populate skips every item
     * field and only recolours the withdraw button.
     */
    var leave: MyInboxLeave? = null
    /**
     * -1 means no id was passed; init only fetches details when this is above zero.
     */
    private var leaveId = -1

    companion object

    /**
     * Built lazily on its first use in init and then kept, so each rerun of init attaches this
     * same instance to itemsList.
     */
    private val mDocumentPreviewAdapter by lazy {
        DocumentAdapter(this, this, true)
    }

    /**
     * Runs the base setup first, then observes the view model's LiveData with this activity as
     * lifecycle owner, so delivery follows the activity's lifecycle. init calls it only while
     * baseViewModel is null.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel.toastEvent.observe(this, SwitchingObserver(this, 5))
        this.viewModel.snackbarEvent.observe(this, SwitchingObserver(this, 5))
        this.viewModel.closeEvent.observe(this, LiveDataObserver3(this, 7))
        this.viewModel.approveEvent.observe(this, LiveDataObserver2(this, 6))
        this.viewModel.rejectEvent.observe(this, ViewChangeObserver(this, 5))
        this.viewModel.imageLoadResult.observe(this, LiveDataObserver(this, 6))
        this.viewModel.leaveResult.observe(this, ObserverDispatcher(this, 8))

        mBinding.remarksInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // INVISIBLE rather than GONE keeps toText's space, so the layout does not shift as
                // the first character is typed or the last one deleted.
                if (s.isNullOrEmpty()) {
                    mBinding.toText.visibility = View.INVISIBLE
                } else {
                    mBinding.toText.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * Must run on the main thread, because it assigns LiveData values with .value (setValue).
     * Every field is rewritten from the current item on each call. The withdraw button colour at
     * the end is set even when leave is null.
     */
    fun populate() {
        leave?.let { item ->
            viewModel.isDialogVisible.set(true)
            viewModel.leave = item

            // Subtitle examples: 0 or any negative value gives "Today", 1 gives "1 Day ago", 3
            // gives "3 Days ago".
            val daysBefore = item.daysBefore

            viewModel.toolbarState.centerVisibility.set(View.VISIBLE)
            viewModel.toolbarState.subtitle.set(
                if (daysBefore < 1)
                    "Today"
                else
                    "$daysBefore Day${if (daysBefore > 1) "s" else ""} ago"
            )
            viewModel.title.set("${item.firstName} ${item.lastName}")
            viewModel.subtitle.set(item.empDisplayId)
            // A missing leave type gives an empty name rather than null.
            val leaveName = item.leaveType?.leaveName ?: ""
            viewModel.employeeName.set(leaveName)

            // daysCount is a nullable Float. Its string form loses a trailing ".0", so 2.0 shows
            // "2 Days", 1.0 shows "1 Day" and 0.5 shows "0.5 Day". A null count is treated as 0
            // and so stays singular.
            val daysCount = item.daysCount.toString().removeSuffix(".0")
            viewModel.leaveUnitLabel.set("$daysCount Day${if ((item.daysCount
                    ?: 0f) > 1f
            ) "s" else ""}")
            // The start and end leave units are both formatted by the view model's
            // formatLeaveUnit; only the fields they land in differ.
            viewModel.leaveType.set(viewModel.formatLeaveUnit(item.startLeaveUnit))
            viewModel.leaveReason.set(viewModel.formatLeaveUnit(item.endLeaveUnit))

            val start = item.startDate ?: ""
            val end = item.endDate ?: ""
            // Converts the API's "yyyy-MM-dd" text into "EEE, d MMM yy". A missing start date is
            // passed on as an empty string.
            val startDate = TimeManager.changeDateFormat(
                "yyyy-MM-dd",
                "EEE, d MMM yy",
                start
            )
            // Equal start and end mean a single day: one date is shown and imageVisibility is
            // GONE. endDate is not written in this branch, so it keeps whatever an earlier
            // populate left in it.
            if (start == end) {
                viewModel.errorMessage.set(startDate)
                viewModel.startDate.set(startDate)
                viewModel.imageVisibility.set(View.GONE)
            } else {
                val endDate = TimeManager.changeDateFormat(
                    "yyyy-MM-dd",
                    "EEE, d MMM yy",
                    end
                )
                viewModel.errorMessage.set("$startDate - $endDate")
                viewModel.startDate.set(startDate)
                viewModel.endDate.set(endDate)
                viewModel.imageVisibility.set(View.VISIBLE)
            }

            // Employee remarks fill statusText; null or empty remarks fall back to R.string.na.
            val status = item.remarks
            if (!status.isNullOrEmpty()) {
                viewModel.statusText.set(status)
            } else {
                viewModel.statusText.set(viewModel.application.getString(R.string.na))
            }

            // Each LeaveStatus exposes three forms (type, typeName, typeStatus), and the item
            // matches a status when it equals any one of them. Branches are tried from top to
            // bottom and the first match wins. A status matching none changes no flags, colours or
            // labels, so values from a previous populate stay.
            val itemStatus = item.status
            when {
                itemStatus == LeaveStatus.SUBMITTED.type ||
                        itemStatus == LeaveStatus.SUBMITTED.typeName ||
                        itemStatus == LeaveStatus.SUBMITTED.typeStatus -> {
                    // Comparing with == true treats a null flag as false. When the flag is true,
                    // actions are enabled and comments disabled, but no colour or status label is
                    // set.
                    if (viewModel.isSuperAdminApproval.get() == true) { // action enabled
                        viewModel.isCommentEnabled.set(false)
                        viewModel.isActionEnabled.set(true)
                    } else {
                        // tell user leave has been "Submitted"
                        viewModel.isCommentEnabled.set(true)
                        viewModel.isActionEnabled.set(false)
                        // toastEvent carries a resolved colour int from ContextCompat.getColor,
                        // not a resource id.
                        viewModel.toastEvent.value =
                            ContextCompat.getColor(
                                viewModel.application,
                                R.color.submit_bg_color
                            )
                        viewModel.durationText.set(
                            viewModel.application.getString(R.string.submitted)
                        )
                    }
                }
                // From here on, every branch disables actions, posts a colour, sets its own status
                // label, shows adminRemarks (or R.string.na when null or empty) and sets isLoading
                // to true.
                itemStatus == LeaveStatus.PROCESSING.type ||
                        itemStatus == LeaveStatus.PROCESSING.typeName ||
                        itemStatus == LeaveStatus.PROCESSING.typeStatus -> {
                    viewModel.toastEvent.value =
                        ContextCompat.getColor(
                            viewModel.application,
                            R.color.submit_bg_color
                        )
                    viewModel.isActionEnabled.set(false)
                    viewModel.durationText.set(
                        viewModel.application.getString(R.string.processing)
                    )

                    val remarks = item.adminRemarks
                    if (remarks.isNullOrEmpty()) {
                        viewModel.remarksText.set(viewModel.application.getString(R.string.na))
                    } else {
                        viewModel.remarksText.set(remarks)
                    }
                    viewModel.isLoading.set(true)
                }
                itemStatus == LeaveStatus.APPROVED.type ||
                        itemStatus == LeaveStatus.APPROVED.typeName ||
                        itemStatus == LeaveStatus.APPROVED.typeStatus -> {
                    viewModel.toastEvent.value =
                        ContextCompat.getColor(
                            viewModel.application,
                            R.color.approved
                        )
                    viewModel.isActionEnabled.set(false)
                    viewModel.durationText.set(
                        viewModel.application.getString(R.string.approved)
                    )

                    val remarks = item.adminRemarks
                    if (remarks.isNullOrEmpty()) {
                        viewModel.remarksText.set(viewModel.application.getString(R.string.na))
                    } else {
                        viewModel.remarksText.set(remarks)
                    }
                    viewModel.isLoading.set(true)
                }
                itemStatus == LeaveStatus.PARTIALLY_APPROVED.type ||
                        itemStatus == LeaveStatus.PARTIALLY_APPROVED.typeName ||
                        itemStatus == LeaveStatus.PARTIALLY_APPROVED.typeStatus -> {
                    viewModel.toastEvent.value =
                        ContextCompat.getColor(
                            viewModel.application,
                            R.color.approved
                        )
                    viewModel.isActionEnabled.set(false)
                    viewModel.durationText.set(
                        viewModel.application.getString(R.string.partially_approved)
                    )

                    val remarks = item.adminRemarks
                    if (remarks.isNullOrEmpty()) {
                        viewModel.remarksText.set(viewModel.application.getString(R.string.na))
                    } else {
                        viewModel.remarksText.set(remarks)
                    }
                    viewModel.isLoading.set(true)
                }
                itemStatus == LeaveStatus.CLOSED.type ||
                        itemStatus == LeaveStatus.CLOSED.typeName ||
                        itemStatus == LeaveStatus.CLOSED.typeStatus -> {
                    // Closed is the one case that sets toastEvent to -1 instead of a colour. Its
                    // gray colour is sent through snackbarEvent instead.
                    viewModel.toastEvent.value = -1
                    viewModel.snackbarEvent.value =
                        ContextCompat.getColor(
                            viewModel.application,
                            R.color.gray_text
                        )
                    viewModel.isActionEnabled.set(false)
                    viewModel.durationText.set(
                        viewModel.application.getString(R.string.closed)
                    )

                    val remarks = item.adminRemarks
                    if (remarks.isNullOrEmpty()) {
                        viewModel.remarksText.set(viewModel.application.getString(R.string.na))
                    } else {
                        viewModel.remarksText.set(remarks)
                    }
                    viewModel.isLoading.set(true)
                }
                itemStatus == LeaveStatus.REJECTED.type ||
                        itemStatus == LeaveStatus.REJECTED.typeName ||
                        itemStatus == LeaveStatus.REJECTED.typeStatus -> {
                    viewModel.toastEvent.value =
                        ContextCompat.getColor(
                            viewModel.application,
                            R.color.rejected
                        )
                    viewModel.isActionEnabled.set(false)
                    viewModel.durationText.set(
                        viewModel.application.getString(R.string.ex_rejected)
                    )

                    val remarks = item.adminRemarks
                    if (remarks.isNullOrEmpty()) {
                        viewModel.remarksText.set(viewModel.application.getString(R.string.na))
                    } else {
                        viewModel.remarksText.set(remarks)
                    }
                    viewModel.isLoading.set(true)
                }
                itemStatus == LeaveStatus.REVERTED.type ||
                        itemStatus == LeaveStatus.REVERTED.typeName ||
                        itemStatus == LeaveStatus.REVERTED.typeStatus -> {
                    viewModel.toastEvent.value =
                        ContextCompat.getColor(
                            viewModel.application,
                            R.color.rejected
                        )
                    viewModel.isActionEnabled.set(false)
                    viewModel.durationText.set(
                        viewModel.application.getString(R.string.reverted)
                    )

                    val remarks = item.adminRemarks
                    if (remarks.isNullOrEmpty()) {
                        viewModel.remarksText.set(viewModel.application.getString(R.string.na))
                    } else {
                        viewModel.remarksText.set(remarks)
                    }
                    viewModel.isLoading.set(true)
                }
                itemStatus == LeaveStatus.WITHDRAWN.type ||
                        itemStatus == LeaveStatus.WITHDRAWN.typeName ||
                        itemStatus == LeaveStatus.WITHDRAWN.typeStatus -> {
                    viewModel.toastEvent.value =
                        ContextCompat.getColor(
                            viewModel.application,
                            R.color.submit_bg_color
                        )
                    viewModel.isActionEnabled.set(false)
                    viewModel.durationText.set(
                        viewModel.application.getString(R.string.withdrawn)
                    )

                    val remarks = item.adminRemarks
                    if (remarks.isNullOrEmpty()) {
                        viewModel.remarksText.set(viewModel.application.getString(R.string.na))
                    } else {
                        viewModel.remarksText.set(remarks)
                    }
                    viewModel.isLoading.set(true)
                }
                else -> {
                    // do nothing
                }
            }

            // Only one or two transactions have their times written, each formatted with "HH:mm
            // a". With one, the first goes to imageUrl. With two, the second also goes to
            // attachmentName and remarksVisibility is set to VISIBLE. With three or more, the
            // section is made visible but no times are written.
            val dateList = item.transactions
            if (!dateList.isNullOrEmpty()) {
                viewModel.transactionVisibility.set(View.VISIBLE)
                if (dateList.size == 1) {
                    val firstDate = TimeManager.getDisplayDate(dateList[0], "HH:mm a")
                    viewModel.imageUrl.set(firstDate)
                }
                if (dateList.size == 2) {
                    viewModel.remarksVisibility.set(View.VISIBLE)
                    val firstDate = TimeManager.getDisplayDate(dateList[0], "HH:mm a")
                    viewModel.imageUrl.set(firstDate)

                    val lastDate = TimeManager.getDisplayDate(dateList[1], "HH:mm a")
                    viewModel.attachmentName.set(lastDate)
                }
            } else {
                viewModel.transactionVisibility.set(View.GONE)
            }

            // leaveDocumentUrl is split on commas with no trimming. Each piece keeps its full text
            // as relativeFilePath, and the text after its last '/' becomes both type and fileName:
            // "a/b/c.pdf,d/e.jpg" gives c.pdf and e.jpg. A piece with no '/' uses its whole text,
            // and a trailing comma adds an entry with an empty name.
            val documents = arrayListOf<UploadedDocumentUrl>()
            val leaveDocUrl = item.leaveDocumentUrl
            if (!leaveDocUrl.isNullOrEmpty()) {
                val splitUrls = leaveDocUrl.split(",")
                for (url in splitUrls) {
                    val name = url.substringAfterLast('/')
                    val documentUrl = UploadedDocumentUrl(
                        relativeFilePath = url,
                        type = name,
                        fileName = name
                    )

                    documents.add(documentUrl)
                }
            }

            // totalText is hidden exactly when no document entries were built, which covers a null
            // or empty URL string.
            if (documents.isEmpty()) {
                mBinding.totalText.visibility = View.GONE
            } else {
                mBinding.totalText.visibility = View.VISIBLE
            }
            // Called with the list even when it is empty, so the adapter is handed this item's
            // documents on every populate.
            mDocumentPreviewAdapter.setItems(documents)

            // Only the first S3 image is used. A null or empty list, a null URL or a blank URL
            // leaves the avatar untouched. Picasso shows the placeholder while loading and again
            // if the load fails.
            val s3BucketImageUrls = item.s3BucketImageUrls
            if ((s3BucketImageUrls?.size ?: 0) > 0) {
                val profileUrl =
                    item.s3BucketImageUrls?.get(0)?.imageUrl
                profileUrl?.let { url ->
                    if (!url.isBlank())
                        Picasso.get()
                            .load(url)
                            .placeholder(R.drawable.ic_profile_placeholder)
                            .error(R.drawable.ic_profile_placeholder)
                            .into(mBinding.avatarImage, null)
                }
            }
        }

        mBinding.withdrawButton.setBackgroundColor(ContextCompat.getColor(this, R.color.approved))
    }

    /**
     * Keys missing from the bundle leave leave and leaveId at their earlier values, so a later
     * intent that omits one keeps the previous value.
     */
    fun init() {
        intent?.extras?.let { bundle ->
            if (bundle.containsKey("leave_item"))
                leave = bundle.getParcelable<MyInboxLeave>("leave_item")

            if (bundle.containsKey("leave_id")) {
                leaveId = bundle.getInt("leave_id")
            }
        }

        // Observers and the remark watcher are attached before populate(), which writes toastEvent
        // and snackbarEvent and reads the bound views. onNewIntent reruns init; they are attached on
        // the first run only, so each event is handled once.
        if (baseViewModel == null) setDefaultObservable(viewModel)
        // The adapter is attached before populate so the items it receives are shown in itemsList.
        mBinding.itemsList.adapter = mDocumentPreviewAdapter

        // binds item
        populate()

        // With no connection, the view model's sendCommand gets the no_internet string and no
        // request is made. Otherwise the progress indicator is shown first, the response and error
        // go to the two view model handlers, and the Disposable is handed to the view model
        // through addDisposable.
        if (leaveId > 0) {
            if (!Utils.isInternetConnected(viewModel.application)) {
                viewModel.sendCommand(viewModel.application.getString(R.string.no_internet))
            } else {
                viewModel.showProgress()
                val inboxDispose = viewModel.apiService.getMyInboxLeaveRequestDetails(
                    leaveId.toString(), 2
                ).subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ViewModelResponseHandler(viewModel, 4),
                        ViewModelCallbackHandler(viewModel, 2)
                    )
                viewModel.addDisposable(inboxDispose)
            }
        }
    }

    /**
     * The binding has to exist, and have its view model set, before init, because init's observer
     * setup and populate write through mBinding and the view model's fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_inbox_leave_detail)
        mBinding.setVm(viewModel)

        init()
    }

    /**
     * setIntent must come before init, because init reads extras from getIntent(). Without it, the
     * original launch intent would still be returned.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        init()
    }

    /**
     * Entries with a null relativeFilePath are ignored. The type passed along is the file name
     * that populate derived from the URL.
     */
    override fun onDocumentClicked(clickedItem: UploadedDocumentUrl) {
        clickedItem.relativeFilePath?.let { url ->
            viewModel.loadImage(url, clickedItem.type)
        }
    }

    override fun onItemRemoved() {
    }
}
