/*
 * Pairs one photo's createdAt text with its fileBase64 content string.
 */
package app.liveness

data class PhotoResult(
    val createdAt: String,
    val fileBase64: String
)
