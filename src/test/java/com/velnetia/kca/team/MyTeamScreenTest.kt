package com.velnetia.kca.team

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.StandInMapsModule
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.PicassoProvider
import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.model.team.EmployeeIdRequest
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.model.team.MyTeamLocationRequest
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.view.team.MyTeamDayViewDetailActivity
import com.velnetia.kca.view.team.MyTeamDayViewFragment
import com.velnetia.kca.view.team.MyTeamFilterFragment
import com.velnetia.kca.view.team.MyTeamListFragment
import com.velnetia.kca.view.team.MyTeamMapFragment
import com.velnetia.kca.view.team.MyTeamPlanFragment
import com.velnetia.kca.view.team.MyTeamProfileActivity
import com.velnetia.kca.model.team.MyTeamMapResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.util.Calendar

/**
 * My Team, one test a job, signed in as the manager (Maya, 100) whose team is Eli (101) and Pia (102),
 * against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class MyTeamScreenTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        StandInMapsModule.install(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Journey.signIn(Journey.MANAGER)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    private fun openTeam(): MyTeamActivity {
        val controller = Robolectric.buildActivity(MyTeamActivity::class.java, Intent(app, MyTeamActivity::class.java))
        Journey.visual(controller.get())
        return controller.setup().get()
    }

    private inline fun <reified F : Fragment> page(activity: MyTeamActivity): F {
        Journey.waitUntil { activity.supportFragmentManager.fragments.any { it is F && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is F } as F
    }

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The team list from the dashboard's My Team, search, and a member opens their profile. */
    @Test
    fun theTeamListIsSearchedAndAMemberOpensTheirProfile() {
        val activity = openTeam()
        val list = page<MyTeamListFragment>(activity)
        Journey.waitUntil { list.myTeamListAdapter.itemCount == 2 }
        assertEquals(setOf("Eli Employee", "Pia Phone"), list.myTeamListAdapter.visibleItems.map { it.name }.toSet())

        activity.mBinding.headerBinding.inputField.setText("pia")
        Journey.waitUntil { list.myTeamListAdapter.itemCount == 1 }
        assertEquals("Pia Phone", list.myTeamListAdapter.visibleItems.single().name)

        list.myTeamListAdapter.listener.onProfileSelected(list.myTeamListAdapter.visibleItems.single())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MyTeamProfileActivity::class.java.name, next.component!!.className)
        assertEquals(102L, next.getParcelableExtra<EmployeeResponse>("team_emp_profile_data")!!.employeeId)
    }

    /** The status filter sheet stores pref my_team_filter and the list keeps only those statuses. */
    @Test
    fun theStatusFilterNarrowsTheList() {
        val activity = openTeam()
        val list = page<MyTeamListFragment>(activity)
        Journey.waitUntil { list.myTeamListAdapter.itemCount == 2 }

        activity.mBinding.headerBinding.attachButton.performClick()
        Journey.waitUntil { activity.supportFragmentManager.fragments.any { it is MyTeamFilterFragment && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.first { it is MyTeamFilterFragment } as MyTeamFilterFragment
        // Nobody is checked in yet: keep "Checked In" (1) only.
        sheet.mAdapterTeamFilter.items.forEach { it.isSelected = it.value == 1 }
        androidx.databinding.DataBindingUtil.getBinding<app.binding.MyTeamFilterBinding>(sheet.requireView())!!
            .filterButton.performClick()
        Journey.waitUntil { list.myTeamListAdapter.itemCount == 0 }
        assertEquals("1", PreferenceUtils.getInstance(app).getString("my_team_filter"))
    }

    /** The day view lists each member's attendance for the day; a member opens their day. */
    @Test
    fun theDayViewListsTheMembersAndOneOpensTheirDay() {
        val activity = openTeam()
        activity.mBinding.titleText.performClick()   // the day view tab
        val day = page<MyTeamDayViewFragment>(activity)
        Journey.waitUntil { day.myTeamDayViewAdapter.itemCount == 2 }
        val rows = day.mBinding.recyclerView
        androidx.databinding.DataBindingUtil.getBinding<app.binding.ProfileItemBinding>(rows.row(0))!!.rootLayout.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MyTeamDayViewDetailActivity::class.java.name, next.component!!.className)
        assertTrue(next.getParcelableExtra<MyTeamMapResponse.Employee>("team_emp_profile_data")!!.fullName in setOf("Eli Employee", "Pia Phone"))
    }

    /** A member's day — header, in/out from advance-report/employee-calendardetails/v2, a map with the trips' cluster manager. */
    @Test
    fun aMembersDayShowsTheDayAndItsMap() {
        val employee = MyTeamMapResponse.Employee(empCode = 101L, employeeId = "101", fullName = "Eli Employee")
        val intent = Intent(app, MyTeamDayViewDetailActivity::class.java)
            .putExtra("team_emp_profile_data", employee)
        val controller = Robolectric.buildActivity(MyTeamDayViewDetailActivity::class.java, intent)
        Journey.visual(controller.get())
        val activity = controller.setup().get()
        Journey.waitUntil { activity.mapReady }
        assertTrue(activity.clusterManager != null)
        assertEquals("Eli Employee (101)", activity.viewModel.header.subtitle.get())
        // The map's load runs loadTrackingData: the header shows the day asked for (today).
        assertEquals(com.velnetia.kca.utils.TimeManager.getDisplayDate(System.currentTimeMillis(), "dd MMM yyyy"),
            activity.viewModel.header.actionText.get())
        assertEquals("Day View", activity.mBinding.toolbar.titleText.text.toString())
    }

    /** the day's requests fail (backend unreachable): the progress is hidden. */
    @Test
    fun aMembersDayHidesItsProgressWhenTheRequestsFail() {
        backend.stop()
        val intent = Intent(app, MyTeamDayViewDetailActivity::class.java)
            .putExtra("team_emp_profile_data", MyTeamMapResponse.Employee(empCode = 101L, employeeId = "101", fullName = "Eli Employee"))
        val controller = Robolectric.buildActivity(MyTeamDayViewDetailActivity::class.java, intent)
        Journey.visual(controller.get())
        val activity = controller.setup().get()
        Journey.waitUntil { !activity.viewModel.header.actionText.get().isNullOrEmpty() }
        Journey.waitUntil { activity.viewModel.progress.visibility.get() == View.GONE }
    }

    /** The team map shows each member with a known position; a pin opens the member's card with the address. */
    @Test
    fun theTeamMapPinsTheMembersAndAPinShowsTheAddress() {
        val api = CAApiService.create(false, false)
        api.updateCurrentLocation(MyTeamLocationRequest(EmployeeIdRequest(101), 18.5304, 73.847)).blockingFirst()
        val activity = openTeam()
        activity.mBinding.countText.performClick()   // the map tab
        val map = page<MyTeamMapFragment>(activity)
        val drawn = StandInMapsModule.lastMap()!!
        Journey.waitUntil { drawn.shown(drawn.markers).isNotEmpty() }
        assertEquals(LatLng(18.5304, 73.847), drawn.shown(drawn.markers).single().position)
        assertEquals(1, map.allResponses.size)
        map.fetchLocationAddress(map, map.allResponses.single(), null)
        Journey.waitUntil { !map.allResponses.single().employee?.showEmployeeAddress.isNullOrEmpty() }
    }

    /** The map fragment set through the generic variable setter (id 1) wires the retry and locate buttons. */
    @Test
    fun theMapFragmentSetByItsVariableIdWiresItsButtons() {
        val activity = openTeam()
        activity.mBinding.countText.performClick()   // the map tab
        val map = page<MyTeamMapFragment>(activity)
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.binding.MyTeamMapFragmentBinding>(map.requireView())!!
        binding.setFragment(null)
        binding.setVariable(1, map)
        binding.executePendingBindings()
        assertTrue(binding.firstButton.hasOnClickListeners() && binding.secondButton.hasOnClickListeners())
    }

    /** The team's plans for a day (plan tab, planId 16 with plans allowed); a plan opens its map. */
    @Test
    fun theTeamPlansForADayOpenTheirMap() {
        val activity = openTeam()
        Journey.waitUntil { activity.mBinding.statusText.visibility == View.VISIBLE }

        activity.mBinding.statusText.performClick()  // the plans tab
        val plans = page<MyTeamPlanFragment>(activity)
        Journey.waitUntil { plans.alvaRioAdapter.itemCount > 0 }
        plans.openVisitsMap(plans.alvaRioAdapter.plans.first())
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MapPlanVisitsActivity::class.java.name, next.component!!.className)
        // "+" (shown on the plans tab) opens the add-visit screen in plan mode.
        Journey.waitUntil { activity.mBinding.headerBinding.backButton.visibility == View.VISIBLE }
        activity.mBinding.headerBinding.backButton.performClick()
        val add = shadowOf(app).nextStartedActivity
        assertEquals(com.velnetia.kca.view.journeyplans.AddVisitActivity::class.java.name, add.component!!.className)
        assertEquals(1013, activity.resultCode)
        val yesterday = plans.mCurrentCalendar.clone() as Calendar

        plans.mBinding.headerBinding.firstButton.performClick()
        yesterday.add(Calendar.DAY_OF_MONTH, -1)
        assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), plans.mCurrentCalendar.get(Calendar.DAY_OF_YEAR))
    }

    /** A member's profile from the list's parcel. */
    @Test
    fun aMembersProfileShowsTheParcel() {
        val member = EmployeeResponse(empCode = "102", employeeId = 102, name = "Pia Phone").apply {
            email = "pia.phone@velnetia.example"; phoneNumber = "+919876500102"; designationName = "Engineer"
        }
        val intent = Intent(app, MyTeamProfileActivity::class.java).putExtra("team_emp_profile_data", member)
        val activity = Robolectric.buildActivity(MyTeamProfileActivity::class.java, intent).setup().get()
        assertEquals("Pia Phone", activity.mViewModel.managerEmail.get())
        assertEquals("Engineer", activity.mViewModel.managerPhone.get())
        assertEquals("pia.phone@velnetia.example", activity.mViewModel.location.get())
        assertEquals(2, activity.mViewModel.managers.value!!.size)
    }

    /** The view model handed over through the generic variable setter under its id (21) is bound. */
    @Test
    fun theProfileViewModelIsSetThroughItsVariableId() {
        val activity = Robolectric.buildActivity(MyTeamProfileActivity::class.java).setup().get()
        assertTrue(activity.mDataBinding.setVariable(21, activity.mViewModel))
        assertEquals(activity.mViewModel, activity.mDataBinding.viewModel)
    }
}
