package app.liveness

/**
 * Contains the following fields:
 * - A photo created by the user
 * - List of photos created by the steps
 * - Error (Optional)
 */
data class LivenessCameraXResult(
    val createdByUser: PhotoResult?,
    val createdBySteps: List<PhotoResult>?,
    val error: LivenessCameraXError?
) {
    /**
     * The no-argument form carries no photos and no error.
     */
    constructor() : this(null, null, null)
}
