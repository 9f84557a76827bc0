package app.di.providers;

import android.content.Context;

import modules.ContextModule;

import java.util.Objects;

import javax.inject.Provider;

public final class ContextProvider implements Provider {

    /**
     * Throws NullPointerException with this message when the module holds no context, instead of
     * returning null.
     */
    public static Context provideContext(ContextModule module) {
        return Objects.requireNonNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
    }
}
