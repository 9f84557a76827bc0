package com.velnetia.kca.view.payroll

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.checkin.CheckInHost
import android.content.Intent
import android.view.View
import app.binding.PayrollItemBinding
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.view.request.RequestsTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import java.io.File

/**
 * Job 4: a payroll row's icon downloads the month's pay slip into the app's media folder and opens it
 * through the app's FileProvider; the row itself opens the payroll details.
 */
@RunWith(RobolectricTestRunner::class)
class PaySlipTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = RequestsTestHost.start()
        Journey.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = RequestsTestHost.stop(backend)

    @Test
    fun thePaySlipIsSavedAndOpened() {
        val activity = Robolectric.buildActivity(PayrollActivity::class.java).setup().get()
        val list = activity.mBinding.recyclerView
        assertTrue(CheckInHost.waitFor { activity.payrollAdapter.items.isNotEmpty() })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val payroll = activity.payrollAdapter.items[0]

        (androidx.databinding.DataBindingUtil.getBinding<PayrollItemBinding>(row))!!.icon.performClick()

        val name = activity.viewModel.buildPaySlipFileName(payroll)
        val file = File(activity.viewModel.getPaySlipDir(), name)
        assertTrue(CheckInHost.waitFor { activity.viewModel.downloadedPath.value == file.absolutePath })
        assertTrue(file.readText().contains("Net pay"))
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("com.velnetia.kca.provider", viewer.data!!.authority)
        assertEquals("application/pdf", viewer.type)

        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PayrollDetailsActivity::class.java.name, opened.component!!.className)
        // The details show the tapped month.
        val details = Robolectric.buildActivity(PayrollDetailsActivity::class.java, opened).setup().get()
        details.mBinding.executePendingBindings()
        assertEquals("${payroll.imonth} ${payroll.year}: ${payroll.netPay}", details.mBinding.includedLayout.textSubtitle.text.toString())

        // A download that cannot reach the server still hides the loader.
        backend.stop()
        activity.viewModel.handlePayslipResponse(payroll, ResponseModel(ResponseModel.Status("Success"), name, null))
        assertTrue(CheckInHost.waitFor { activity.viewModel.progress.visibility.get() == View.GONE })
    }
}
