/*
 * Hosts the camera screen, remembers which action it was opened for, and finds the folder where
 * captures for that action are stored. On creation it reads the action type from the intent extras
 * and makes sure the user profile is loaded. If the profile does not allow offline attendance, it
 * clears that action's capture folder on a background coroutine. A volume-down press is not
 * handled by the system; it is rebroadcast locally as a capture event. getOutputDirectory works
 * out the storage folder for both the clearing step and any other caller.
 */
package com.velnetia.kca.camerax

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.views.AppHelpers

class CameraActivity : AppCompatActivity() {
    private lateinit var container: FrameLayout
    private var mActionType = "CheckIn"

    override fun onBackPressed() {
        // On API 29 only, back finishes the activity through its exit transition; every other
        // level uses the default back handling.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.instance.logCamera("CameraActivity onCreate()")
        setContentView(R.layout.activity_camerax)

        container = findViewById(R.id.fragment_camera_container)

        val bundle = intent.extras

        if (bundle != null) {
            // If the "action_type" extra is missing or null, the activity keeps "CheckIn".
            mActionType = bundle.getString("action_type") ?: "CheckIn"
        }

        // When the session holds no profile, the stored profile is loaded from preferences before
        // the offline check reads it.
        if (UserSession.getProfile() == null) {
            UserSession.setProfile(
                PreferenceUtils.getInstance(this).getProfileData()
            )
        }

        val profileData = UserSession.getProfile()
        var isOfflineAttendanceAllowed = false
        if(profileData != null) {
            // Elvis binds tighter than ||, so each null flag counts as false, and either the
            // profile flag or the check-in policy flag alone enables offline attendance.
            isOfflineAttendanceAllowed = profileData.isOfflineAttendanceAllowed?:false || profileData.mobileCheckInPolicy?.isOfflineAttendanceAllowed?:false
        }
        AppLogger.instance.logCamera("CameraActivity onCreate() isOfflineAttendanceAllowed " + isOfflineAttendanceAllowed + " :: mActionType " + mActionType)
        if (!isOfflineAttendanceAllowed) {
            // Without offline attendance, stored captures are not kept
            lifecycleScope.launch(Dispatchers.IO) {
                // Runs on IO so file deletion does not block the main thread. It clears the same
                // folder that getOutputDirectory returns for mActionType.
                AppHelpers.deleteRecursively(getOutputDirectory(applicationContext, mActionType))
            }
        }
    }

    override fun onKeyDown(keyCode : Int,  event : KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AppLogger.instance.logCamera(" CameraActivity  onKeyDown() KEYCODE_VOLUME_DOWN")
            // The activity consumes volume-down by returning true. It forwards the key code over
            // LocalBroadcastManager, so a receiver registered for "key_event_action" in this
            // process can react to it.
            val intent = Intent("key_event_action");
            intent.putExtra("key_event_extra", keyCode)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        AppLogger.instance.logCamera(" CameraActivity  onResume()")

        container.postDelayed({
        }, 500L)
    }

    companion object {
        fun getOutputDirectory(context: Context, actionType: String): File {
            val appContext = context.applicationContext
            val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
                // "CheckIn" maps to the check-in folder and any other action type maps to the
                // leave folder. Both sit under the first external media directory, and mkdirs
                // creates them if they are missing.
                File(it, if(actionType == "CheckIn") context.getString(R.string.check_in_file_directory) else appContext.resources.getString(R.string.leave_file_directory)).apply { mkdirs() } }

            // If there is no external media directory, or the folder could not be created,
            // captures fall back to the app's internal filesDir.
            val fileDirectory =
                if(mediaDir != null && mediaDir.exists()) mediaDir
                else appContext.filesDir
            AppLogger.instance.logCamera("CameraActivity getOutputDirectory "+fileDirectory.absolutePath)
            return fileDirectory
        }
    }
}
