/*
 * Snapshots a mutable Settings holder's size and scale into read-only fields at construction.
 */
package metrics

class Measurement(settings: Settings) {

    @JvmField
    val size: Int = settings.size
    @JvmField
    val scale: Float = settings.scale

    class Settings {
        @JvmField
        var size = 0
        @JvmField
        var scale = 0f
    }

}
