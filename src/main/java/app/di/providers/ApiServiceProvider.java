package app.di.providers;

import com.velnetia.kca.network.api.CAApiService;

import network.CreateServiceOptions;

import java.util.Objects;

import javax.inject.Provider;

public final class ApiServiceProvider implements Provider {

    public static CAApiService provideApiService(CreateServiceOptions createServiceOptions) {
        // Null options throw NullPointerException; otherwise the companion's default service is
        // returned.
        Objects.requireNonNull(createServiceOptions);
        return CAApiService.Companion.getDefaultService();
    }
}
