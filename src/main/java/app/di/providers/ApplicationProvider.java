package app.di.providers;

import android.app.Application;

import androidx.camera.camera2.internal.d_2;

import modules.ContextModule;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider {

    public static Application provideApplication(ContextModule module) {
        // Throws NullPointerException with this message when the value derived from the module's
        // context is null.
        return Objects.requireNonNull(d_2.e(module.context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
