/*
 * Receiving-side base for GroundOverlayDelegate, with asInterface to obtain a delegate from an
 * IBinder.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GroundOverlayStub extends
        BinderStub implements GroundOverlayDelegate {
    public static GroundOverlayDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local object registered under this descriptor is returned directly; any other binder
        // gets a GroundOverlayProxy, and a null binder gives null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        if (queryLocalInterface instanceof GroundOverlayDelegate) {
            return (GroundOverlayDelegate) queryLocalInterface;
        }
        return new GroundOverlayProxy(iBinder);
    }

    protected GroundOverlayStub() {
        super("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    }
}
