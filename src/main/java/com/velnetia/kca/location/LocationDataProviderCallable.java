/*
 * Wraps an already known LocationData in a Callable; call hands back that same object.
 */
package com.velnetia.kca.location;

import java.util.concurrent.Callable;

public final class LocationDataProviderCallable implements Callable {
    public final LocationData locationData;

    public LocationDataProviderCallable(LocationData locationData) {
        this.locationData = locationData;
    }

    @Override
    public final Object call() {
        LocationData locationData = this.locationData;
        // Throws instead of returning when the stored value is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationData, "$locationData");
        return locationData;
    }
}
