/*
 * Checks camera permissions before the camera screen opens, and only moves on once access is
 * granted. If access is already granted, onCreate navigates straight to the camera destination.
 * Otherwise it asks for the CAMERA permission, and the launcher callback navigates when the user
 * grants it. hasPermissions is a static check that other code can also call.
 */
package com.velnetia.kca.camerax.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.velnetia.kca.utils.logger.AppLogger
import app.views.AppHelpers

class PermissionsFragment : Fragment() {

    private val tag = PermissionsFragment::class.java.simpleName

    private fun findNavController() = NavHostFragment.findNavController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.instance.logCamera(" "+tag+"  onCreate()")
        // hasPermissions checks every entry in AppHelpers.CAMERA_PERMS, but this request asks only
        // for CAMERA.
        if (!hasPermissions(requireContext())) {
            AppLogger.instance.logCamera(" "+tag+"  onCreate() hasPermissions false")
            // Request camera permission
            permissionLauncher.launch(Manifest.permission.CAMERA)

        } else {
            AppLogger.instance.logCamera(" "+tag+"  onCreate() hasPermissions true")
            // Permission already granted, open the camera
            findNavController().navigate(PermissionsFragmentDirections.actionPermissionsToCamera())
            AppLogger.instance.logCamera(" "+tag+"  onCreate() navigate PermissionsToCamera")
        }

    }

    /**
     * Registered in a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires. A denial leaves the user on this fragment without
     * navigating.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                findNavController().navigate(PermissionsFragmentDirections.actionPermissionsToCamera())
            }
        }

    private val multiplePermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.all { it }) {
                findNavController().navigate(PermissionsFragmentDirections.actionPermissionsToCamera())
            }
        }

    companion object {

        /**
         * True only if every permission in AppHelpers.CAMERA_PERMS is granted. An empty list
         * returns true.
         */
        fun hasPermissions(context: Context) = AppHelpers.CAMERA_PERMS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

}
