/*
 * Robolectric builds real screens, and the tests compare, by identity, the Hilt components those
 * screens were injected from with the application's component. The tests walk up the component
 * chain from fragment to activity to application.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.view.more.MenuActivity
import com.velnetia.kca.view.setting.HolidayListActivity
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.view.team.MyTeamListFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Each component kind hands a screen what it needs from the application's own component: an
 * activity, a fragment, and a view model built through Hilt's factory with its repository.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenInjectionTest {

    /**
     * Declared as a getter, so each read fetches the application's component anew rather than a
     * value captured when the test class was constructed.
     */
    private val appComponent get() = CAttendanceApplication.appComponent

    @Test
    fun activityGetsItsAdapterFromItsActivityComponent() {
        // create() takes the activity through onCreate before the injected adapter is checked.
        val activity = Robolectric.buildActivity(MenuActivity::class.java).create().get()
        assertNotNull(activity.mMenuListAdapter)
        val component = activity.generatedComponent() as ActivityComponentImpl
        assertSame(appComponent, component.appComponent)
    }

    @Test
    fun fragmentGetsItsAdapterFromItsFragmentComponent() {
        // setup() runs create, start, resume and visible. Idling the main looper then lets pending
        // fragment transactions finish before the fragments are read.
        val activity = Robolectric.buildActivity(MyTeamActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // first() throws NoSuchElementException if no list fragment was attached.
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<MyTeamListFragment>().first()
        assertNotNull(fragment.myTeamListAdapter)
        val component = fragment.generatedComponent() as FragmentComponentImpl
        assertSame(appComponent, component.activityComponent.appComponent)
    }

    @Test
    fun viewModelGetsTheApplicationsRepository() {
        val activity = Robolectric.buildActivity(HolidayListActivity::class.java).create().get()
        // Read only after create(), so the activity exists when the view model is resolved.
        val viewModel = activity.viewModelLazy
        // The repository is a singleton of the application component: the view model holds that one.
        assertSame(appComponent.employeeDaoProvider.get(), viewModel.holidayCalendarRepository)
    }
}
