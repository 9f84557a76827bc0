package app.random

import app.errors.ThrowableSuppressor
import app.random2.ThreadLocalRandomSource
import kotlin.random.Random
import random.StoredRandom

/**
 * Determines the [Random] implementation based on the platform's API level.
 *
 * Below API level 34 a [StoredRandom] is used; on 34 and above, or when the level
 * cannot be read, a [ThreadLocalRandomSource] is used.
 */
open class PlatformRandom : ThrowableSuppressor() {

    /**
     * Provides the [Random] instance specific to the platform's API level.
     *
     * @return A [StoredRandom] below API level 34, otherwise a [ThreadLocalRandomSource].
     */
    override fun platformRandom(): Random {
        // An unknown API level is treated as 34 or above
        return if ((BuildVersion.sdkInt ?: 34) < 34)
            // Used only for API levels 1 to 33.
            StoredRandom()
        else
            ThreadLocalRandomSource()
    }

    /**
     * Internal object providing access to the Android system's API level via reflection.
     */
    object BuildVersion {
        /**
         * Represents the current SDK version as an integer. If the SDK version cannot be
         * retrieved or is not positive, null is returned.
         */
        @JvmField
        val sdkInt: Int? = try {
            // Reflection lets this load where the Android class is absent, as on a plain JVM; a
            // non-Int field gives null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            // Any failure to read the level gives null, which selects ThreadLocalRandomSource.
            null
        }?.takeIf { it > 0 }
    }

}
