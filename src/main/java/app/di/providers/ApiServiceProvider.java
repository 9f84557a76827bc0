/*
 * Supplies the default API service from the service factory after requiring a non-null options
 * argument.
 */
package app.di.providers;

import com.velnetia.kca.network.api.CAApiService;

import app.support.AppUtils;

import java.util.Objects;


public final class ApiServiceProvider {

    public static CAApiService provideApiService(AppUtils createServiceOptions) {
        Objects.requireNonNull(createServiceOptions);
        return CAApiService.ServiceFactory.getDefaultService();
    }
}
