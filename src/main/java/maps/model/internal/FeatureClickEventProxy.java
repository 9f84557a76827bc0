/*
 * Binds an IBinder to the IFeatureClickEventDelegate descriptor through BinderProxy and adds no
 * calls of its own.
 */
package maps.model.internal;

import android.os.IBinder;

public final class FeatureClickEventProxy extends BinderProxy {
    public FeatureClickEventProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IFeatureClickEventDelegate");
    }
}
