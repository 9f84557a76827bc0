/*
 * Lets Android animators move a LatLng value between two coordinates by computing each
 * intermediate point.
 */
package map.animation

import android.animation.TypeEvaluator
import com.google.android.gms.maps.model.LatLng

/**
 * Linearly interpolates between two map positions.
 */
class LatLngEvaluator : TypeEvaluator<LatLng> {
  override fun evaluate(
    fraction: Float,
    startPoint: LatLng,
    endPoint: LatLng
  ): LatLng {
    // Example: latitude 10 to 20 at fraction 0.25 gives 10 + 10 × 0.25 = 12.5; fraction 0 returns
    // the start, 1 the end.
    val latitude = (
      startPoint.latitude + (
        (endPoint.latitude - startPoint.latitude) * fraction.toDouble()
        )
      )
    val longitude = (
      startPoint.longitude + (
        (endPoint.longitude - startPoint.longitude) * fraction.toDouble()
        )
      )

    return LatLng(latitude, longitude)
  }
}
