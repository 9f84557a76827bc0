/*
 * Shows one visit's details and lets the user check in or out of it with two slide buttons.
 * onCreate binds the layout to ViewVisitVM and calls init, which reads the intent extras, wires
 * both slide buttons, starts the view model collectors and hands the initial visit to the view
 * model. Changes come back through visitStateFlow, which replaces the local visit and refills the
 * toolbar, the header colour and the view model's display fields. EventBus events and a 1012
 * activity result reload the visit by its id. The visit field is shared by the slide handlers, the
 * event handlers and the map click.
 */
package com.velnetia.kca.view.journeyplans

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.viewmodel.BaseViewModel
import app.binding.ViewVisitBinding
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.model.journeyplans.VisitTrackingStatus
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.view.checkIn.CheckInActivity
import com.velnetia.kca.view.checkIn.CheckOutConfirmationFragment
import com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM
import app.model.AttendanceResult
import app.model.LoadFlags
import app.model.VisitReloadEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import camera.ui.ObserverDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.adapter2.CheckInButtonRunnable
import app.ui.adapter2.CheckOutButtonRunnable
import app.ui.adapter2.ViewVisitHiltActivity
import app.ui.adapter2.VisitItOutAdapter

class ViewVisitActivity : ViewVisitHiltActivity() {

    /**
     * [mBinding] this is data binding instance to bind data between layout XML and view model
     */
    lateinit var mBinding: ViewVisitBinding

    /**
     * Extra Variable
     */
    private var plan: AlvaRio? = null
    /**
     * Set from the intent extras in init, replaced by every non-null visitStateFlow emission and
     * changed in place by onEvent(LoadFlags). Its visitId is the key for every reload request.
     */
    var visit: Visit? = null
    /**
     * Read from "action_by" and false when that extra is absent. When true, a non-completed visit
     * always shows toolbar progress, and the edit intent carries an employee built from plan with
     * type "Plan".
     */
    private var actionBy: Boolean = false
    /**
     * [viewModel] this is view model scope
     * injection using viewModels<T>() building function which return view model instance
     */
    val viewModel: ViewVisitVM by viewModels()

    /**
     * Created lazily on first access, which happens at the end of init when it is attached to the
     * RecyclerView.
     */
    val visitTransactionsAdapter: VisitItOutAdapter by lazy {VisitItOutAdapter(this@ViewVisitActivity)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_visit)
        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = this
        init()
    }

    /**
     * Only request code 1012 is handled, the code set before AddVisitActivity is launched from
     * selectedFlow. A RESULT_OK return reloads this visit and posts VisitReloadEvent; any other
     * result is ignored.
     */
    override fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {
        when (requestCode) {
            1012 -> {
                if (resultCode == RESULT_OK) {
                    viewModel.requestViewVisit(visit?.visitId)
                    EventBus.getDefault().post(VisitReloadEvent())
                }
            }
        }
    }

    /**
     * The extras must be read before setDefaultObservable and onVisitLoaded run, because both use
     * visit and plan. If "bundle_visit" is missing or is not a Visit, the safe cast leaves visit
     * null.
     */
    fun init() {
        if (intent != null){
            intent?.extras?.let {
                actionBy = it.getBoolean("action_by")
                plan = it.getParcelable("bundle_plan")
                visit = it.getParcelable<Parcelable>("bundle_visit") as? Visit
            }
        }

        // The first slide button branches on viewModel.visitIndex. Below 2 it opens
        // CheckInActivity; at 3 it marks the visit completed unless it already is, in which case
        // it reloads; at 2 or above 3 it only reloads. When offline it shows a toast and still
        // reloads.
        mBinding.slideButtonFirst.setOnStateChangeListener { onOff ->
            if (onOff){
                if (Utils.isInternetConnected(this@ViewVisitActivity)){
                    if (viewModel.visitIndex < 2){
                        val currentVisit = viewModel.getVisit()
                        val intent = Intent(this@ViewVisitActivity, CheckInActivity::class.java)
                        val bundle = Bundle()
                        // If the view model has no visit, CheckInActivity still starts, but with
                        // an empty bundle.
                        if (currentVisit != null)
                            bundle.putParcelable("bundle_visit", currentVisit)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }else if (viewModel.visitIndex == 3) {
                        if (visit?.taskStatus != VisitStatus.COMPLETED.name)
                            CheckInOutUtils.updateVisitStatusAndTrackingStatus(this@ViewVisitActivity, visit, VisitStatus.COMPLETED.name, VisitTrackingStatus.COMPLETED.name)
                        else {
                            viewModel.requestViewVisit(visit?.visitId)
                        }
                    }else
                        viewModel.requestViewVisit(visit?.visitId)
                }else {
                    showShortToast(getString(R.string.no_internet))
                    viewModel.requestViewVisit(visit?.visitId)
                }
                // Posted one second later after every "on" slide, whichever branch ran, including
                // the offline branch.
                Handler(Looper.getMainLooper()).postDelayed(CheckInButtonRunnable(this@ViewVisitActivity), 1000)
            }
        }

        // The second slide button completes the visit at index 3, in the same way as the first
        // button. At index 2 it opens the check-out confirmation with the view model's visit and
        // remark. At any other index it shows a toast and reloads.
        mBinding.slideButtonSecond.setOnStateChangeListener { onOff ->
            if (onOff) {
                if (Utils.isInternetConnected(this@ViewVisitActivity)){
                    if (viewModel.visitIndex == 3) {
                        if (visit?.taskStatus != VisitStatus.COMPLETED.name)
                            CheckInOutUtils.updateVisitStatusAndTrackingStatus(this@ViewVisitActivity, visit, VisitStatus.COMPLETED.name, VisitTrackingStatus.COMPLETED.name)
                        else {
                            showShortToast("Fetching latest attendance status for this visit")
                            viewModel.requestViewVisit(visit?.visitId)
                        }
                    }else if (viewModel.visitIndex == 2) {
                        CheckOutConfirmationFragment.newInstance(
                            viewModel.getVisit(),
                            viewModel.remark
                        ).show(supportFragmentManager, CheckOutConfirmationFragment::class.java.simpleName)
                    } else{
                        showShortToast("Fetching latest attendance status for this visit")
                        viewModel.requestViewVisit(visit?.visitId)
                    }
                }else {
                    showShortToast(getString(R.string.no_internet))
                    viewModel.requestViewVisit(visit?.visitId)
                }
                Handler(Looper.getMainLooper()).postDelayed(CheckOutButtonRunnable(this@ViewVisitActivity), 1000)
            }
        }

        // The collectors are launched first. Then the view model gets the plan and the initial
        // visit, which may be null.
        setDefaultObservable(viewModel)
        // The view model's alvaRio is left unchanged when no plan was passed in.
        plan?.let { viewModel.alvaRio = it }
        viewModel.onVisitLoaded(visit)
        mBinding.recyclerView.recycledViewPool.clear()
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = visitTransactionsAdapter
    }

    /**
     * Delivered on the main thread, so the reload request starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VisitReloadEvent) {
        viewModel.requestViewVisit(visit?.visitId)
    }

    /**
     * Changes only the local visit copy and the header; the next non-null visitStateFlow emission
     * replaces visit. onVisitLoaded receives visit before these changes are made. When loading is
     * true, the visit becomes ACTIVE/INPROGRESS and editable with the absent colour. When it is
     * false, the visit becomes COMPLETED/COMPLETED, progress and content are hidden and the colour
     * is approved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loaded: LoadFlags) {
        viewModel.onVisitLoaded(visit)
        if (loaded.loading) {
            viewModel.setEditable(loaded.loading)

            visit?.taskStatus = VisitStatus.ACTIVE.name
            visit?.taskTrackingStatus = VisitTrackingStatus.INPROGRESS.name
            viewModel.toolbar.setStatus(visit?.taskStatus)
            mBinding.headerBinding.statusView.setBackgroundColor(
                ContextCompat.getColor(this, R.color.absent)
            )
        } else {
            visit?.taskStatus = VisitStatus.COMPLETED.name
            visit?.taskTrackingStatus = VisitTrackingStatus.COMPLETED.name
            viewModel.toolbar.setStatus(visit?.taskStatus)
            viewModel.toolbar.setProgress(View.GONE)
            viewModel.setContentVisibility(View.GONE)
            mBinding.headerBinding.statusView.setBackgroundColor(
                ContextCompat.getColor(this, R.color.approved)
            )
        }


    }

    /**
     * Any attendance result triggers a reload of the current visit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AttendanceResult) {
        viewModel.requestViewVisit(visit?.visitId)
    }

    /**
     * Each collector is launched in lifecycleScope, so it is cancelled when the activity's
     * lifecycle ends. Click flows act only on true values.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel.callClick
            .onEach {
                if (it) Utils.openCallUs(this, getString(R.string.support_contact_phone))
            }
            .launchIn(lifecycleScope)

        this.viewModel.mapClick
            .onEach {
                // Directions open to the visit's location.
                if (it) Utils.openMapDirections(this, visit?.checkInLocation?.latitude, visit?.checkInLocation?.longitude)
            }
            .launchIn(lifecycleScope)

        this.viewModel.toolbar.expandedFlow
            .onEach {
                if (it) {
                    val fragment = VisitActionDialogFragment()
                    val bundle = Bundle()
                    // 0L is sent when the view model holds no visit.
                    bundle.putLong("bundle_visit", this.viewModel.getVisit()?.visitId ?: 0L)
                    fragment.arguments = bundle
                    fragment.show(supportFragmentManager, "VisitActionsLinkFragment")
                }
            }
            .launchIn(lifecycleScope)

        this.viewModel.toolbar.selectedFlow
            .onEach {
                if (it) {
                    val intent = AddVisitActivity.createIntent(
                        this,
                        actionBy,
                        if (actionBy) EmployeeResponse(plan?.employeeCode, plan?.employeeId, plan?.empName) else null,
                        alvaRio = plan,
                        visit = this.viewModel.getVisit(),
                        type = if (actionBy) "Plan" else "Visit"
                    )
                    // 1012 matches the only branch handled in onResultReceived.
                    resultCode = 1012
                    activityResultLauncher.launch(intent)
                }
            }
            .launchIn(lifecycleScope)

        // visit status
        this.viewModel.visitStateFlow
            .onEach {
                // Null emissions are ignored and leave the previous visit in place.
                if (null != it){
                    visit = it
                    val currentVisit = this.viewModel.getVisit()
                    if (currentVisit != null) {
                        val toolbar = this.viewModel.toolbar
                        toolbar.setStatus(currentVisit.taskStatus)
                        // content is hidden for future and completed visits
                        if (TimeManager.getVisitDate(currentVisit).timeInMillis > TimeManager.getCurrentDate().time) {
                            this.viewModel.setContentVisibility(View.GONE)
                        } else if (currentVisit.taskStatus == VisitStatus.COMPLETED.name) {
                            this.viewModel.setContentVisibility(View.GONE)
                        } else {
                            this.viewModel.setContentVisibility(View.VISIBLE)
                        }
                        // Reformats the date from the numeric day/month/year form into the short
                        // month-name form.
                        toolbar.subtitle.set(TimeManager.changeDateFormat("dd/MM/yyyy", "dd MMM yyyy", currentVisit.date))
                        toolbar.subtitleVisibility.set(View.VISIBLE)
                        this.viewModel.locationName.set(currentVisit.checkInLocation?.locationName ?: "")
                        // The two known mobile location types map to the home and other strings, a
                        // null or empty type maps to office, and any other value is shown as it
                        // is.
                        var locationType = currentVisit.checkInLocation?.type?.type
                        if (locationType == "Mobile_User_Home_Location") {
                            locationType = this.viewModel.context.getString(R.string.home)
                        } else if (locationType == "Mobile_User_Other_Location") {
                            locationType = this.viewModel.context.getString(R.string.other)
                        } else if (locationType.isNullOrEmpty()) {
                            locationType = this.viewModel.context.getString(R.string.office)
                        }
                        this.viewModel.locationType.set(locationType)
                        this.viewModel.startTime.set(TimeManager.convertHHMMToHHMMAA(currentVisit.startTime))
                        this.viewModel.endTime.set(TimeManager.convertHHMMToHHMMAA(currentVisit.endTime))
                        // The hour difference from getTimeDifferenceInBetweenHHMM, followed by "
                        // Hr(s)".
                        this.viewModel.duration.set("${TimeManager.getTimeDifferenceInBetweenHHMM(currentVisit.startTime, currentVisit.endTime)} Hr(s)")
                        this.viewModel.locationAddress.set(CheckInLocationResponse.CheckInLocation.getFullLocationAddress(currentVisit.checkInLocation))
                        this.viewModel.visitRemark.set(currentVisit.remark ?: "")
                        // Completed visits always hide progress. With actionBy set, progress
                        // always shows; without it, the assigner check below decides.
                        if (currentVisit.taskStatus == VisitStatus.COMPLETED.name) {
                            toolbar.setProgress(View.GONE)
                        } else if (!actionBy) {
                            // only the employee who assigned the visit may act on it
                            var assignedBySelf = false
                            val assignByEmployee = currentVisit.assignBy?.assignByEmployee
                            if (assignByEmployee != null) {
                                val id = assignByEmployee.id
                                // Compared with the stored "emp_id". For example, assigner id 42
                                // and emp_id 42 show progress. A missing assignBy, a missing
                                // employee or a null id leaves assignedBySelf false, so progress
                                // is hidden.
                                val employeeId = PreferenceUtils.getInstance(this.viewModel.context).getInt("emp_id")
                                assignedBySelf = id != null && id == employeeId
                            }
                            toolbar.setProgress(if (assignedBySelf) View.VISIBLE else View.GONE)
                        } else {
                            toolbar.setProgress(View.VISIBLE)
                        }
                    }

                    // Uses the emitted visit's status. COMPLETED gets the approved colour; every
                    // other status, ACTIVE included, gets the rejected colour, unlike the absent
                    // colour used in onEvent(LoadFlags).
                    when (it.taskStatus) {
                        VisitStatus.COMPLETED.name -> mBinding.headerBinding.statusView.setBackgroundColor(
                            ContextCompat.getColor(this, R.color.approved)
                        )
                        else -> mBinding.headerBinding.statusView.setBackgroundColor(
                            ContextCompat.getColor(this, R.color.rejected)
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)

        // attendance detail
        this.viewModel.attendanceResult.observe(this, ObserverDispatcher(this, 9))
    }
}
