/*
 * Wraps an existing MapboxDataResponse in a typed Callable; call returns the stored object itself,
 * with no null check, so a null stored value is returned as null.
 */
package com.velnetia.kca.location;

import com.velnetia.kca.model.location.MapboxDataResponse;

import java.util.concurrent.Callable;

public final class MapboxDataResponseCallable implements Callable<MapboxDataResponse> {
    public final MapboxDataResponse mapboxDataResponse;

    public MapboxDataResponseCallable(MapboxDataResponse mapboxDataResponse) {
        this.mapboxDataResponse = mapboxDataResponse;
    }

    @Override
    public final MapboxDataResponse call() {
        return mapboxDataResponse;
    }
}
