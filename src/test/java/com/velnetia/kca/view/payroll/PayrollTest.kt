package com.velnetia.kca.view.payroll

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.checkin.CheckInHost
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.databinding.LayoutHeaderPayrollBindingImpl
import com.velnetia.kca.view.request.RequestsTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** Job 3: the salary list of the financial year chosen in the header's year picker (employeesalary/salarybyid). */
@RunWith(RobolectricTestRunner::class)
class PayrollTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = RequestsTestHost.start()
        Journey.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = RequestsTestHost.stop(backend)

    @Test
    fun theChosenYearsSalariesAreListed() {
        val activity = Robolectric.buildActivity(PayrollActivity::class.java).setup().get()
        assertTrue(CheckInHost.waitFor { activity.payrollAdapter.items.isNotEmpty() })

        // The year in the header opens the picker (years from 2020); 2024 is picked.
        (activity.mBinding.progressLayout as LayoutHeaderPayrollBindingImpl).clickableLayout.performClick()
        CheckInHost.waitFor { activity.supportFragmentManager.findFragmentByTag("MonthYearPickerDialogFragment") != null }
        val picker = (activity.supportFragmentManager.findFragmentByTag("MonthYearPickerDialogFragment") as MonthYearPickerDialogFragment).pickerDialog
        val years = recyclerIn(picker.window!!.decorView)
        years.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        years.layout(0, 0, 1080, years.measuredHeight)
        years.findViewHolderForAdapterPosition(2024 - 2020)!!.itemView.performClick()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(CheckInHost.waitFor { activity.payrollAdapter.items.size == 12 && activity.payrollAdapter.items[0].year == 2024 })
        assertEquals("2024-2025", activity.viewModel.uiState.financialYear.get())
        assertEquals(View.GONE, activity.mBinding.emptyText.visibility)
    }

    @Test
    fun aRotationWhileThePickerShowsLeavesOneWorkingPicker() {
        val screen = Robolectric.buildActivity(PayrollActivity::class.java).setup()
        assertTrue(CheckInHost.waitFor { !screen.get().viewModel.uiState.financialYear.get().isNullOrEmpty() })
        (screen.get().mBinding.progressLayout as LayoutHeaderPayrollBindingImpl).clickableLayout.performClick()
        assertTrue(CheckInHost.waitFor { screen.get().supportFragmentManager.findFragmentByTag("MonthYearPickerDialogFragment") != null })

        // The screen is recreated (a rotation) while the picker shows; the screen shows its picker again.
        val activity = screen.recreate().get()
        CheckInHost.waitFor(2) { false }
        val pickers = activity.supportFragmentManager.fragments.filterIsInstance<MonthYearPickerDialogFragment>()
        assertEquals(1, pickers.size)
        val picker = pickers[0].pickerDialog
        assertTrue(picker.isShowing)

        val years = recyclerIn(picker.window!!.decorView)
        years.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        years.layout(0, 0, 1080, years.measuredHeight)
        years.findViewHolderForAdapterPosition(2024 - 2020)!!.itemView.performClick()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(CheckInHost.waitFor { activity.viewModel.uiState.financialYear.get() == "2024-2025" })
    }

    private fun recyclerIn(view: View): RecyclerView {
        if (view is RecyclerView) return view
        val group = view as android.view.ViewGroup
        return (0 until group.childCount).mapNotNull { runCatching { recyclerIn(group.getChildAt(it)) }.getOrNull() }.first()
    }
}
