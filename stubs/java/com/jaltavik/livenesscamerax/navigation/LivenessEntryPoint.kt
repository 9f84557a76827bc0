// Stand-in for the liveness-camera library's entry point (com.jaltavik.livenesscamerax, not published anywhere
// reachable; only pieces of it are in the tree). The check-in screen only touches the object; its photo comes from
// CameraActivity, so the stand-in holds nothing.
package com.jaltavik.livenesscamerax.navigation

object LivenessEntryPoint
