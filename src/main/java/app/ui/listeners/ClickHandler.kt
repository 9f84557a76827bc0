/*
 * Routes a click to one of seven actions chosen by the integer kind fixed at construction, casting
 * target to the class that kind expects. Kind 1 opens location settings through the activity's
 * launcher, 4 starts the plan-adding screen, 5 shows a document picker or asks for storage
 * permission, and 6 passes a tapped document to the adapter's listener. Kinds 2 and 3, and any
 * value outside 1 to 6, dismiss a filter fragment.
 */
package app.ui.listeners

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import app.leave.ui.DocumentAdapter
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import com.velnetia.kca.view.exceptions.ExceptionFilterFragment
import com.velnetia.kca.view.inbox.MyInboxExceptionFilterFragment
import com.velnetia.kca.view.journeyplans.AddPlanActivity
import com.velnetia.kca.view.journeyplans.AlvaRioActivity
import com.velnetia.kca.view.leave.ApplyLeaveActivity
import com.velnetia.kca.view.leave.DocumentPickerFragment
import com.velnetia.kca.view.team.MyTeamFilterFragment

// Shared click listener; [kind] selects the action performed on [target].
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // A target of the wrong type for its kind throws ClassCastException only when the click
        // happens, not when the handler is built.
        when (kind) {
            1 -> {
                val activity = target as AttendanceDetailsActivity
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.activityResultLauncher2.launch(intent)
            }

            2 -> {
                val fragment = target as ExceptionFilterFragment
                fragment.dismiss()
            }

            3 -> {
                val fragment = target as MyInboxExceptionFilterFragment
                fragment.dismiss()
            }

            4 -> {
                val activity = target as AlvaRioActivity
                activity.startActivity(
                    Intent(
                        activity,
                        AddPlanActivity::class.java
                    )
                )
            }

            5 -> {
                val activity = target as ApplyLeaveActivity
                // The picker opens only when permission is already granted; otherwise this click
                // only issues the request.
                if (Utils.isStoragePermission(activity)) {
                    DocumentPickerFragment().show(
                        activity.supportFragmentManager,
                        "DocumentPickerFragment"
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above, media access is requested through READ_MEDIA_IMAGES
                    // rather than the older external storage permissions.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        1
                    )
                } else {
                    // Both branches use request code 1, so the activity's permission result
                    // handler sees the same code whichever branch ran.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        1
                    )
                }
            }

            6 -> {
                val adapter = target as DocumentAdapter
                // The clicked row's position is stored in the view's tag
                val clickedPosition = v.tag as Int
                val document: UploadedDocumentUrl = adapter.documents[clickedPosition]
                // With no listener set, the safe call does nothing after the document lookup.
                adapter.listener?.onDocumentClicked(document)
            }

            else -> {
                // Any kind outside 1 to 6, such as 0 or 7, lands here.
                val fragment = target as MyTeamFilterFragment
                fragment.dismiss()
            }
        }
    }
}
