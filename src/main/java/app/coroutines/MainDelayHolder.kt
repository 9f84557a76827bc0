package app.coroutines

import dispatchloader.MainDispatcherFactory
import kotlinx.coroutines.c_2
import kotlinx.coroutines.d_2
import sysprops.FeatureFlags

/**
 * Delay is chosen once, when this object is first accessed, so later changes to the property have
 * no effect.
 */
object MainDelayHolder {
    // Uses the main dispatcher as delay only when the system property enables it and it supports delays
    @JvmField
    val Delay: d_2 = if (!FeatureFlags.booleanProperty("kotlinx.coroutines.main.delay", false)) {
        c_2.w
    } else {
        // Referencing the registry object forces its initialization before the main dispatcher is
        // read.
        DispatcherRegistry
        val main = MainDispatcherFactory.dispatcher
        main.immediate
        if (main !is d_2) c_2.w else main
    }
}
