package app.di;

import android.app.Application;

import com.velnetia.kca.CAttendanceApplication;

public abstract class HiltApplication extends Application implements df.b_2 {
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(
                    new dagger.hilt.android.internal.managers.ComponentSupplier() {
                        @Override
                        public Object get() {
                            return null;
                        }

                    });

    @Override
    public final Object f() {
        return componentManager.f();
    }

    public boolean injected = false;
    @Override
    public void onCreate() {
        // The flag limits injection to once per instance, and injection happens before
        // super.onCreate().
        if (!injected) {
            injected = true;
            ApplicationComponent component = (ApplicationComponent) componentManager.f();
            // This cast requires this object to be a CAttendanceApplication; any other subclass
            // fails with ClassCastException.
            CAttendanceApplication application = (CAttendanceApplication) this;
            component.inject();
        }
        super.onCreate();
    }
}
