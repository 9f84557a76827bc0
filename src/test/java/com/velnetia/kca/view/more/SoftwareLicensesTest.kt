/*
 * Checks under Robolectric that the licences screen fills its list: the activity is set up and
 * made visible, and once a row exists, the first row's title must equal the first entry of the
 * library-names array.
 */
package com.velnetia.kca.view.more

import android.widget.TextView
import com.velnetia.kca.R
import com.velnetia.kca.journeyplans.Journey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The licences screen draws one row a library (its list takes the layout's manager), each row with the library's name. */
@RunWith(RobolectricTestRunner::class)
class SoftwareLicensesTest {
    @Test
    fun theLicencesListDrawsItsRows() {
        val activity = Robolectric.buildActivity(SoftwareLicensesActivity::class.java).setup().visible().get()
        val list = activity.mBinding.recyclerView
        // Rows exist only after the list lays out, so the first child is read after this wait.
        Journey.waitUntil { list.childCount > 0 }
        val first = list.getChildAt(0).findViewById<TextView>(R.id.tvTitle)
        assertEquals(activity.resources.getStringArray(R.array.lib_names)[0], first.text.toString())
    }
}
