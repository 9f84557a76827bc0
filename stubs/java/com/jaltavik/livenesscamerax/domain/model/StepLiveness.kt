// Stand-in for the liveness-camera library's step list (com.jaltavik.livenesscamerax, not reachable here). Order as
// the app's mapping to StepLivenessDomain reads it (app/support/AppUtils.toStepLivenessDomain).
package com.jaltavik.livenesscamerax.domain.model

enum class StepLiveness {
    STEP_LUMINOSITY,
    STEP_HEAD_FRONTAL,
    STEP_HEAD_LEFT,
    STEP_HEAD_RIGHT,
    STEP_SMILE,
    STEP_BLINK
}
