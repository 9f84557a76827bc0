/*
 * Opens CameraActivity for a check-in and waits until the CameraFragment inside the nav host has a
 * ready ImageCapture. It then presses capture and checks the file the activity returns. NATIVE
 * graphics mode makes BitmapFactory decode real image sizes, and the portrait check relies on
 * that. The result is checked twice: the EXIF orientation must read normal or undefined, and the
 * decoded height must exceed the width.
 */
package com.velnetia.kca.checkin

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.velnetia.kca.R
import com.velnetia.kca.camerax.CameraActivity
import com.velnetia.kca.camerax.fragments.CameraFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job 3, the attendance photo: with CAMERA granted the permissions fragment opens the camera; a tap on capture saves
 * the picture (the camera stand-in writes a landscape JPEG tagged "rotate 90"), the app turns it upright and returns
 * it as RESULT_OK with its Uri in "data".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraJobTest : SignedInHost() {

    @Test
    fun theCapturedPhotoComesBackUpright() {
        val intent = Intent(CheckInHost.app, CameraActivity::class.java).putExtra("action_type", "CheckIn")
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // The camera fragment sits under a NavHostFragment, so it is reached through that host's
        // primary navigation fragment.
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_camera_container) as NavHostFragment
        var camera: CameraFragment? = null
        assertTrue(CheckInHost.waitFor {
            // Reassigned on every poll, because the fragment may not exist yet when the wait
            // starts.
            camera = host.childFragmentManager.primaryNavigationFragment as? CameraFragment
            camera?.imageCapture != null
        })

        CheckInHost.pass(5100) // the capture button ignores taps within 5 s (of the device's uptime here)
        // The click goes through the fragment's binding, as a tap on the button would.
        camera!!.fragmentCameraBinding.btnCapture.performClick()

        assertTrue(CheckInHost.waitFor { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The "data" extra holds the file Uri as a string, and its path leads to the file on disk.
        val file = File(Uri.parse(shadowOf(activity).resultIntent.getStringExtra("data")).path!!)
        assertTrue(file.exists())
        val exif = ExifInterface(file.path)
        // Rewritten upright: no rotate/mirror tag is left.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // UNDEFINED also passes, since a rewritten file may carry no orientation tag at all.
        assertTrue("orientation $orientation", orientation == ExifInterface.ORIENTATION_NORMAL || orientation == ExifInterface.ORIENTATION_UNDEFINED)
        // inJustDecodeBounds reads only the width and height, without building the bitmap.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        // The landscape capture, turned by 90 degrees, must end up taller than it is wide.
        assertTrue("portrait after the turn", bounds.outHeight > bounds.outWidth)
    }
}
