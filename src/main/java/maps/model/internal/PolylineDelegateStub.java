/*
 * Base class for in-process PolylineDelegate implementations, registered under the
 * IPolylineDelegate descriptor. Its static factory turns an IBinder into a PolylineDelegate.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineDelegateStub extends BinderStub implements PolylineDelegate {
    protected PolylineDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    // Returns the local implementation when the binder lives in this process, otherwise a proxy.
    public static PolylineDelegate asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy that wraps nothing.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
        if (queryLocalInterface instanceof PolylineDelegate) {
            return (PolylineDelegate) queryLocalInterface;
        }
        return new PolylineDelegateProxy(iBinder);
    }
}
