package com.velnetia.kca.journeyplans

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddPlanBindingImpl
import app.binding.EmployeeInfoBinding
import app.ui.adapter.BindingViewHolder
import com.squareup.picasso.PicassoProvider
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.journeyplans.AddPlanActivity
import com.velnetia.kca.view.journeyplans.AlvaRioActivity
import com.velnetia.kca.view.journeyplans.SearchEmployeeActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.util.Calendar

/** The supervisor's "+" on the plan calendar, a date from today on, a team member picked by text, the plan saved. */
@RunWith(RobolectricTestRunner::class)
class AddPlanScreenTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        // The platform starts the app's content providers (Picasso's among them); Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Journey.signIn(Journey.MANAGER)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    // The team of employee-management/supervisor/{id}, filtered by the typed text; a row is the result.
    @Test
    fun aTeamMemberIsPickedByText() {
        val activity = Robolectric.buildActivity(SearchEmployeeActivity::class.java).setup().get()
        Journey.waitUntil { activity.adapter.itemCount == 2 }

        activity.binding.searchInput.setText("pia")
        assertEquals(listOf(102L), activity.adapter.employees.map { it.employeeId })
        val list = activity.binding.employeeList as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        ((list.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding as EmployeeInfoBinding).rootLayout.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(102L, shadowOf(activity).resultIntent.extras!!.getParcelable<EmployeeResponse>("bundle_employee")!!.employeeId)
    }

    // "+" opens the add-plan screen; tomorrow and Pia are chosen; the plan is made and the screen closes.
    @Test
    fun aSupervisorPlansADayForATeamMember() {
        val calendar = Robolectric.buildActivity(AlvaRioActivity::class.java,
            Intent(app, AlvaRioActivity::class.java).putExtra("action_by", true))
        Journey.visual(calendar.get())
        val plans = calendar.setup().get()
        assertEquals(View.VISIBLE, plans.mBinding.tabsIncluded.confirmButton.visibility)
        plans.mBinding.tabsIncluded.confirmButton.performClick()
        Journey.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AddPlanActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(AddPlanActivity::class.java, opened).setup().get()
        (activity.mBinding as AddPlanBindingImpl).mboundView3.performClick()
        Journey.waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        assertTrue(picker.datePicker.minDate <= System.currentTimeMillis())
        picker.updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val day = TimeManager.changeDateFormat("dd/MM/yyyy", tomorrow.time)
        Journey.waitUntil { activity.viewModel.date.value == day }

        (activity.mBinding as AddPlanBindingImpl).mboundView4.performClick()
        Journey.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val search = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SearchEmployeeActivity::class.java.name, search.component!!.className)
        val pia = EmployeeResponse().apply { employeeId = 102; name = "Pia Phone"; empCode = "KCA-102" }
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, Intent().putExtras(Bundle().apply { putParcelable("bundle_employee", pia) }))
        assertEquals("Pia Phone", activity.viewModel.employeeName.value)

        activity.mBinding.saveButton.performClick()
        Journey.waitUntil { activity.isFinishing }
        val api = CAApiService.create(false, false)
        val made = runBlocking { api.getPlanByEmpIdAndDate(102, false, day, day) }.body()!!.response!!
        assertEquals(listOf(day), made.map { it.date })
    }

    // The view model handed over through the generic variable setter under its id (21) is bound.
    @Test
    fun theViewModelIsSetThroughItsVariableId() {
        val activity = Robolectric.buildActivity(AddPlanActivity::class.java).setup().get()
        assertTrue(activity.mBinding.setVariable(21, activity.viewModel))
        assertEquals(activity.viewModel, activity.mBinding.viewModel)
    }
}
