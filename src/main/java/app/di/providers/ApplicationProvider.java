/*
 * Supplies the Application from Hilt's application context module. Because the value is declared
 * non-nullable, a null result from the factory fails with NullPointerException and the given
 * message.
 */
package app.di.providers;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.Objects;


public final class ApplicationProvider {

    public static Application provideApplication(ApplicationContextModule module) {
        return Objects.requireNonNull(ApplicationContextModule_ProvideApplicationFactory.provideApplication(module), "Cannot return null from a non-@Nullable @Provides method");
    }
}
