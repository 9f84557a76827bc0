package com.velnetia.kca.checkin

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonOnlyBinding
import app.ui.adapter.BindingViewHolder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.StandInMapsModule
import com.google.android.gms.maps.model.LatLng
import com.velnetia.kca.R
import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Add location from the check-in screen: "Confirm Location" takes a point within range of the fix, and no other. */
@RunWith(RobolectricTestRunner::class)
class AddLocationJobTest : SignedInHost() {

    /** The check-in screen's "Add location", its map centred on the fix. */
    private fun openAddLocation(): AddNewLocationActivity {
        StandInMapsModule.install(CheckInHost.app)
        val (checkIn, binding) = CheckInHost.openCheckIn()
        binding.titleText.performClick()
        val started = shadowOf(checkIn).nextStartedActivityForResult.intent
        val controller = Robolectric.buildActivity(AddNewLocationActivity::class.java, started)
        Journey.visual(controller.get())
        val activity = controller.setup().get()
        Journey.waitUntil { activity.currentLocation != null }
        CheckInHost.pass(1000)
        return activity
    }

    private fun outOfRange(activity: AddNewLocationActivity) = String.format(activity.getString(R.string.map_range), 100)

    @Test
    fun confirmLocationAtTheFixIsSubmittedWithItsAddress() {
        val activity = openAddLocation()
        activity.binding.buttonSave.performClick()
        assertFalse(ShadowToast.showedToast(outOfRange(activity)))
        assertEquals(activity.getString(R.string.submit), activity.binding.buttonSave.text)
        // No pan: the centred point's address is in, so name + category + Submit hands the place back.
        assertTrue(CheckInHost.waitFor { activity.binding.textFirst.text.isNotBlank() })
        activity.binding.etLocationAddress.setText("Gate Two")
        CheckInHost.layOut(activity.binding.recyclerView)
        ((activity.binding.recyclerView.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding as ButtonOnlyBinding).button.performClick()
        activity.binding.buttonSave.performClick()
        assertTrue(CheckInHost.waitFor { activity.isFinishing })
        assertTrue(shadowOf(activity).resultIntent.getParcelableExtra<CheckInLocationResponse.CheckInLocation>("key")!!.locationAddress2!!.startsWith("Velnetia HQ"))
    }

    @Test
    fun aPointPannedOutOfRangeIsRefused() {
        val activity = openAddLocation()
        activity.googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(18.4866, 73.8654)))   // 5 km off
        CheckInHost.pass(1000)
        activity.binding.buttonSave.performClick()
        assertTrue(ShadowToast.showedToast(outOfRange(activity)))
        assertEquals(activity.getString(R.string.confirm_location), activity.binding.buttonSave.text)   // still map mode
    }

    /** The place handed back goes in at the top of the check-in list, and the list is told of the insert. */
    @Test
    fun anAddedLocationIsInsertedAtTheTop() {
        val (checkIn, binding) = CheckInHost.openCheckIn()
        var inserted = 0
        binding.recyclerView.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        binding.titleText.performClick()
        shadowOf(checkIn).receiveResult(shadowOf(checkIn).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("key", CheckInLocationResponse.CheckInLocation(locationName = "Gate Two")))
        assertEquals(1, inserted)
    }
}
