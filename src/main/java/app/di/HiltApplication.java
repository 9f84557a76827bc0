/*
 * Builds the app-wide dependency component lazily through Hilt's ApplicationComponentManager and
 * runs injection once at startup. The supplier makes an ApplicationComponentImpl from the
 * application context module, a face detector registry and an app utility object. onCreate asks
 * the manager for that component, casts it to ActivityInjector and calls inject before the
 * platform's own onCreate runs.
 */
package app.di;

import android.app.Application;

import com.velnetia.kca.CAttendanceApplication;

import app.face.FaceDetectorRegistry;
import app.support.AppUtils;
import app.ui.inject.ActivityInjector;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplication extends Application implements GeneratedComponentManager<Object> {
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(
                    new dagger.hilt.android.internal.managers.ComponentSupplier() {
                        @Override
                        public Object get() {
                            return new ApplicationComponentImpl(
                                    new ApplicationContextModule(HiltApplication.this),
                                    new FaceDetectorRegistry(),
                                    new AppUtils());
                        }

                    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public boolean injected = false;
    @Override
    public void onCreate() {
        // The flag makes injection happen at most once per instance, even if onCreate is called
        // again.
        if (!injected) {
            injected = true;
            ActivityInjector component = (ActivityInjector) componentManager.generatedComponent();
            CAttendanceApplication application = (CAttendanceApplication) this;
            component.inject();
        }
        super.onCreate();
    }
}
