/*
 * Checks under Robolectric that the application's start puts its Hilt component into the static
 * appComponent. It also checks that Hilt's fragment-context flag is resolved through that
 * component.
 */
package com.velnetia.kca

import org.robolectric.RuntimeEnvironment
import dagger.hilt.android.flags.FragmentGetContextFix
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CAttendanceApplicationTest {

    @Test
    fun startInjectsTheApplicationComponent() {
        // The cast fails unless Robolectric runs the app's own application class.
        val app = RuntimeEnvironment.getApplication() as CAttendanceApplication
        assertSame(app.generatedComponent(), CAttendanceApplication.appComponent)
        // Hilt's own entry points resolve through the application's component, which binds no
        // @DisableFragmentGetContextFix flag: Hilt then keeps the fix disabled.
        assertTrue(FragmentGetContextFix.isFragmentGetContextFixDisabled(app))
    }
}
