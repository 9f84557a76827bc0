/*
 * Checks screens reached from the menu and the settings. Setup signs in, builds the dashboard so
 * it stores the profile, waits for "emp_id" to become non-zero and then empties the queue of
 * started activities. Each test therefore sees only the intents it causes itself. The tests open
 * MenuActivity with a "bundle_navigate" value and tap rows by their label. They also drive the
 * change password, report, organisation and settings screens directly, waiting on toasts or views
 * for server answers.
 */
package com.velnetia.kca.view.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.kyleduo.switchbutton.SwitchButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageLayoutBinding
import app.binding.ProfileHeaderBinding3
import com.velnetia.kca.R
import com.velnetia.kca.model.more.OrganisationEmployee
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.SignedIn
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.login.SignInActivity
import com.velnetia.kca.viewmodel.more.OrganisationFragmentVM
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        // The menu is reached from the dashboard, which loads and stores the signed-in profile (emp_id ...).
        Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.signIn()).setup()
        // A non-zero emp_id marks that the dashboard has stored the profile.
        SignedIn.waitFor { PreferenceUtils.getInstance(app).getInt("emp_id") != 0 }
        // Each call takes one queued intent, so the loop ends with the queue empty.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    private fun open(navigate: Int): MenuActivity =
        Robolectric.buildActivity(MenuActivity::class.java, Intent().putExtra("bundle_navigate", navigate)).setup().get()

    /** Taps the menu row labelled [label]. */
    private fun tap(activity: MenuActivity, label: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_menu_list)
        // A screen tall enough for every row (the default one shows five).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Rows are matched by their text. first throws NoSuchElementException if no row has that
        // label.
        val row = (0 until list.childCount).map { DataBindingUtil.getBinding<ImageLayoutBinding>(list.getChildAt(it))!! }
            .first { it.tvImageText.text == app.getString(label) }
        row.clImageContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the intent off the queue. The non-null return type makes a missing intent throw here,
     * not later.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun termsOpenInTheWebView() {
        tap(open(2), R.string.terms_and_conditions)

        val web = nextStarted()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The URL extra must equal the string resource exactly.
        assertEquals(app.getString(R.string.api_warranty_terms_conditions), web.getStringExtra("url"))
    }

    @Test
    fun rateUsOpensTheStorePage() {
        tap(open(2), R.string.rate_us)

        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + app.packageName, nextStarted().data.toString())
    }

    @Test
    fun contactUsDialsTheSupportNumber() {
        val activity = open(2)
        tap(activity, R.string.contact_us)
        val sheet = activity.supportFragmentManager.findFragmentByTag("ContactUs") as ContactUsFragment
        sheet.binding.phoneItem.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent's data is "tel:" followed by the support number resource.
        assertEquals("tel:" + app.getString(R.string.support_contact_phone), dial.data.toString())
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToSignIn() {
        val activity = open(1)
        tap(activity, R.string.logout)
        val sheet = activity.supportFragmentManager.findFragmentByTag("LogoutConfirmationFragment") as LogoutConfirmationFragment
        sheet.binding.logoutButton.performClick()
        // Idling lets the logout finish before its effects are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SignInActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(PreferenceUtils.getInstance(app).getBoolean("is_user_logged_in"))
        // The preference is cleared, SignInActivity is next and the menu is finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewPasswordNeedsEightMatchingCharacters() {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = activity.binding
        binding.edtOldPassword.setText("Employee@123")
        // Five characters fail the eight-character rule before any call is made.
        binding.edtNewPassword.setText("short")
        binding.edtConfirmPassword.setText("short")
        binding.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.password_length_message), ShadowToast.getTextOfLatestToast())

        binding.edtNewPassword.setText("Employee@789")
        // The two new passwords differ only in their last character, which trips the matching
        // check.
        binding.edtConfirmPassword.setText("Employee@780")
        binding.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.enter_password_not_match), ShadowToast.getTextOfLatestToast())

        // With matching eight-plus passwords the request goes to the server, and the success toast
        // comes from its answer.
        binding.edtConfirmPassword.setText("Employee@789")
        binding.btnSubmit.performClick()
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() == "Password changed successfully" }
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReportedProblemBecomesATicket() {
        val activity = Robolectric.buildActivity(ReportProblemActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.mBinding.problemText.setText("The check-in button does not answer")
        activity.mBinding.submitButton.performClick()
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.report_success) }

        assertEquals(app.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anImageWithNoFilePathLeavesTheReportOpen() {
        val activity = Robolectric.buildActivity(ReportProblemActivity::class.java).setup().get()
        // Passes a content URI, with 1002 and RESULT_OK as given. The test checks that
        // problemTitle stays null and that the screen remains open.
        activity.onResultReceived(Intent().setData(Uri.parse("content://photos.example/image/7")), 1002, Activity.RESULT_OK)
        assertNull(activity.viewModel.problemTitle.value)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theServersAnswerStillShowsAfterTheScreenIsRecreated() {
        // The screen is recreated before any input, so the answer has to reach the new instance.
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().recreate().get()
        activity.binding.edtOldPassword.setText("Wrong@1234")
        activity.binding.edtNewPassword.setText("NewPass@111")
        activity.binding.edtConfirmPassword.setText("NewPass@111")
        // Moves the main looper's clock forward three seconds before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.binding.btnSubmit.performClick()
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Incorrect old password.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOrganisationShowsTheHierarchyFromTheTop() {
        val activity = Robolectric.buildActivity(OrganisationActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostOrganisationFragment) as OrganisationFragment
        // Rows are added to the container once the organisation loads.
        SignedIn.waitFor { fragment.mBinding.container.childCount > 0 }

        val top = DataBindingUtil.getBinding<ProfileHeaderBinding3>(fragment.mBinding.container.getChildAt(0))!!
        // The first row is the top of the hierarchy, employee 100.
        assertEquals("Maya Manager", top.subtitleText.text.toString())
    }

    @Test
    fun aPersonsPageListsOnlyTheirReports() {
        val activity = Robolectric.buildActivity(OrganisationActivity::class.java).setup().get()
        val top = activity.supportFragmentManager.findFragmentById(R.id.navHostOrganisationFragment) as OrganisationFragment
        SignedIn.waitFor { top.mBinding.container.childCount > 0 }
        // The whole organisation with a third level (the seed has two): Zed reports to Eli, Quinn to Pia.
        fun emp(id: Int, name: String, sup: Int, level: Int) = OrganisationEmployee(empId = id, name = name, supervisorId = sup, hierarchyLevel = level)
        // Replaces the employees list on the activity-scoped view model with five entries on three
        // levels.
        ViewModelProvider(activity)[OrganisationFragmentVM::class.java].employees.value = listOf(emp(100, "Maya Manager", 0, 3),
            emp(101, "Eli Employee", 100, 2), emp(102, "Pia Phone", 100, 2), emp(103, "Zed Field", 101, 1), emp(104, "Quinn Store", 102, 1))
        fun rows(f: OrganisationFragment) = (0 until f.mBinding.container.childCount).map { DataBindingUtil.getBinding<ProfileHeaderBinding3>(f.mBinding.container.getChildAt(it))!! }
        // last picks the matching row nearest the end of the container, and its action button
        // opens that person's page.
        rows(top).last { it.subtitleText.text == "Eli Employee" }.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The page that was opened is the last fragment in the activity's manager.
        val page = activity.supportFragmentManager.fragments.last() as OrganisationFragment
        // Employee 101's page lists 101 and 103, whose supervisor is 101. Employee 104 reports to
        // 102 and is left out.
        assertEquals(listOf("Eli Employee", "Zed Field"), rows(page).map { it.subtitleText.text.toString() })
    }

    @Test
    fun theTwelveHourClockIsStored() {
        val activity = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun switchIn(view: View): SwitchButton? = view as? SwitchButton
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { switchIn(group.getChildAt(it)) } }
        // Setting isChecked in code is enough to make the screen store the "time_format"
        // preference.
        switchIn(activity.window.decorView)!!.isChecked = true

        assertTrue(PreferenceUtils.getInstance(app).getBoolean("time_format"))
    }

    /** The change password screen stays open until the server answers, and shows a refusal. */
    @Test
    fun aWrongOldPasswordIsRefusedOnTheOpenScreen() {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.binding.edtOldPassword.setText("Wrong@1234")
        activity.binding.edtNewPassword.setText("NewPass@111")
        activity.binding.edtConfirmPassword.setText("NewPass@111")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.binding.btnSubmit.performClick()
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Incorrect old password.", ShadowToast.getTextOfLatestToast())
        // After the refusal the screen is not finishing, so the user can try again.
        assertFalse(activity.isFinishing)
    }
}
