package app.di.providers;

import com.velnetia.kca.network.api.CAApiService;

import network.CreateServiceOptions;

import java.util.Objects;

import javax.inject.Provider;

public final class CAApiServiceProvider implements Provider {

    public static CAApiService provideApiServiceWithOptions(CreateServiceOptions createServiceOptions) {
        // Null options throw NullPointerException here, before any service is created.
        Objects.requireNonNull(createServiceOptions);
        int companion = CAApiService.COMPANION;
        return CAApiService.Companion.INSTANCE.createService(false, false);
    }
}
