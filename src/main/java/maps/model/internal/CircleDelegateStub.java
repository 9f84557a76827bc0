/*
 * Base class for in-process CircleDelegate implementations, registered under the ICircleDelegate
 * descriptor. Its static factory turns an IBinder into a CircleDelegate.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CircleDelegateStub extends BinderStub implements CircleDelegate {
    protected CircleDelegateStub() {
        super("com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    // Returns the local implementation when the binder lives in this process, otherwise a proxy.
    public static CircleDelegate asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy that wraps nothing.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        if (queryLocalInterface instanceof CircleDelegate) {
            return (CircleDelegate) queryLocalInterface;
        }
        return new CircleDelegateProxy(iBinder);
    }
}
