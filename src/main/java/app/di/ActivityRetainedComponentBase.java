package app.di;

import components.RetainedComponent;
import generated.ComponentMarker;

/**
 * Activity-retained component contract.
 */
public abstract class ActivityRetainedComponentBase implements
        RetainedComponent,
        dagger.hilt.android.internal.managers.a.a_2,
        dagger.hilt.android.internal.managers.c_2.c_3,
        ComponentMarker {
}
