/*
 * Supplies an API service built by the service factory with both flags false, after requiring a
 * non-null options argument.
 */
package app.di.providers;

import com.velnetia.kca.network.api.CAApiService;

import app.support.AppUtils;

import java.util.Objects;


public final class CAApiServiceProvider {

    public static CAApiService provideApiServiceWithOptions(AppUtils createServiceOptions) {
        Objects.requireNonNull(createServiceOptions);
        return CAApiService.ServiceFactory.createService(false, false);
    }
}
