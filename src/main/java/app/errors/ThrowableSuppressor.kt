/*
 * Records one throwable as suppressed by another: on a plain JVM, where no SDK level is found, or
 * on Android API 19 and above it calls addSuppressed, and below that it defers to the superclass.
 */
package app.errors

import java.lang.reflect.Field

open class ThrowableSuppressor : jg.a() {
    final override fun a(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    // Android SDK level read by reflection; null when not running on Android
    private object SdkVersion {
        val sdkInt: Int? = run {
            try {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField: Field = buildClass.getField("SDK_INT")
                // A non-Int value becomes null.
                sdkIntField.get(null) as? Int
            } catch (e: Throwable) {
                null
            }.takeIf { it != null && it > 0 }
        }
    }
}
