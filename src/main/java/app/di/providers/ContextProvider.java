/*
 * Supplies the Context from Hilt's application context module. Because the value is declared
 * non-nullable, a null result fails with NullPointerException and the given message.
 */
package app.di.providers;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Objects;


public final class ContextProvider {

    public static Context provideContext(ApplicationContextModule module) {
        return Objects.requireNonNull(ApplicationContextModule_ProvideContextFactory.provideContext(module), "Cannot return null from a non-@Nullable @Provides method");
    }
}
