/*
 * Base class for in-process PolygonDelegate implementations, registered under the IPolygonDelegate
 * descriptor. Its static factory turns an IBinder into a PolygonDelegate.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolygonDelegateStub extends BinderStub implements PolygonDelegate {
    protected PolygonDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }

    // Returns the local implementation when the binder lives in this process, otherwise a proxy.
    public static PolygonDelegate asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy that wraps nothing.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
        if (queryLocalInterface instanceof PolygonDelegate) {
            return (PolygonDelegate) queryLocalInterface;
        }
        return new PolygonDelegateProxy(iBinder);
    }
}
