/*
 * Immutable screen state; withMessage copies it and keeps the button flag.
 */
package app.liveness.presentation

data class LivenessViewState(
    val messageLiveness: String = "",
    val isButtonEnabled: Boolean = false
) {
    fun withMessage(message: String): LivenessViewState =
        copy(messageLiveness = message)
}
