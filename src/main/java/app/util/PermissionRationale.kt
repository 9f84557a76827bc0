package app.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.jaltavik.domain.model.PermissionsType

/**
 * Utility object for determining whether to show rationale for a permission request.
 */
object PermissionRationale {

    /**
     * Checks if a rationale for requesting a permission should be shown.
     *
     * @param activity The activity context.
     * @param permission The permission to check.
     * @return True if the rationale should be shown, false otherwise.
     */
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        when {
            // For Android M and above, use the native method
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
                activity.shouldShowRequestPermissionRationale(permission)

            // For pre-M devices, check permission status manually
            else -> when (getPermissionStatus(activity, permission)) {
                // Below Android M the status is never DENIED, so any permission not granted
                // returns true.
                PermissionsType.GRANTED -> false
                PermissionsType.BLOCKED_OR_NEVER_ASKED, PermissionsType.DENIED -> true
            }
        }

    /**
     * Retrieves the permission status for a given permission.
     *
     * @param activity The activity context.
     * @param permission The permission to check.
     * @return The [PermissionsType] indicating the current permission state.
     */
    private fun getPermissionStatus(activity: Activity, permission: String): PermissionsType {
        // ContextCompat performs the permission check on every API level, including before M.
        val isGranted = ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED

        // Granted is tested first, so a granted permission is never reported as blocked.
        return when {
            isGranted -> PermissionsType.GRANTED
            // Below M this check is always true, so a refused permission maps to
            // BLOCKED_OR_NEVER_ASKED.
            isDeniedWithCheck(activity, permission) -> PermissionsType.BLOCKED_OR_NEVER_ASKED
            else -> PermissionsType.DENIED
        }
    }

    /**
     * Checks if no rationale can be shown for a permission.
     *
     * @param activity The activity context.
     * @param permission The permission to check.
     * @return True below Android M or when no rationale should be shown, false otherwise.
     */
    private fun isDeniedWithCheck(activity: Activity, permission: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                !activity.shouldShowRequestPermissionRationale(permission)
}
