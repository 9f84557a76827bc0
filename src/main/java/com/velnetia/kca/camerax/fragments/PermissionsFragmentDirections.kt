/*
 * Provides the navigation action from the permissions screen to the camera screen as NavDirections
 * without arguments. The private constructor leaves the companion function as the only entry
 * point.
 */
package com.velnetia.kca.camerax.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velnetia.kca.R

/**
 * Safe Args directions of the permissions destination in nav_graph_camera.
 */
class PermissionsFragmentDirections private constructor() {
    companion object {
        fun actionPermissionsToCamera(): NavDirections = ActionOnlyNavDirections(R.id.action_permissions_to_camera)
    }
}
