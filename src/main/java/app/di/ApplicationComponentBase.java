package app.di;

import javax.inject.Singleton;

import contextfix.ContextUtils;
import generated.ComponentMarker;

/**
 * Application-wide component contract.
 */
@Singleton
public abstract class ApplicationComponentBase implements Startable,
        ContextUtils.EntryPoint,
        dagger.hilt.android.internal.managers.c_2.a,
        ComponentMarker {
}
