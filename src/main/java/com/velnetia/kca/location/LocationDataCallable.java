/*
 * Wraps an already known LocationData in a Callable; call returns that same object.
 */
package com.velnetia.kca.location;

import java.util.concurrent.Callable;

public final class LocationDataCallable implements Callable {
    public final LocationData locationData;

    public LocationDataCallable(LocationData locationData) {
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
