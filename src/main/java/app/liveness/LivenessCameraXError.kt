package app.liveness

/**
 * Contains the following fields:
 *  - message: A summary message for this error
 *  - cause: The cause of the error
 *  - exception: The exception behind the error
 */
data class LivenessCameraXError(
    val message: String,
    val cause: String,
    val exception: Exception
)
