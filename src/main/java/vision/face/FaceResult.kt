/*
 * Immutable data class holding one face's box and head angles; tracking id, smile, eye-open and
 * luminosity values may be null.
 */
package vision.face

import android.graphics.Rect

data class FaceResult(
  val trackingId: Int?,
  val bounds: Rect,
  val headEulerAngleX: Float,
  val headEulerAngleY: Float,
  val headEulerAngleZ: Float,
  val smilingProbability: Float?,
  val rightEyeOpenProbability: Float?,
  val leftEyeOpenProbability: Float?,
  val luminosity: Float?
)
