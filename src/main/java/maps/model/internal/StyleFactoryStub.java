/*
 * Receiving side of StyleFactory: subclasses implement getFeatureStyle, and dispatchTransaction
 * unpacks each incoming call, invokes it and writes the result back.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.FeatureStyle;

public abstract class StyleFactoryStub extends
        BinderStub implements StyleFactory {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case 1: {
                IBinder binder = data.readStrongBinder();
                FeatureDelegate featureDelegate;
                // A null binder stands for a null feature and is passed on as null rather than
                // rejected.
                if (binder == null) {
                    featureDelegate = null;
                } else {
                    // queryLocalInterface yields the object itself only when it lives in this
                    // process; otherwise the binder is wrapped in a FeatureDelegateProxy.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IFeatureDelegate");
                    featureDelegate = localInterface instanceof FeatureDelegate
                            ? (FeatureDelegate) localInterface
                            : new FeatureDelegateProxy(binder);
                }
                ParcelHelper.enforceNoDataAvail(data);
                FeatureStyle featureStyleResult = getFeatureStyle(featureDelegate);
                // writeNoException goes before the payload, so the caller's exception check comes
                // first in the reply.
                reply.writeNoException();
                // A leading 1 or 0 tells the reader whether a FeatureStyle follows; a null style
                // leaves only the header and 0.
                if (featureStyleResult == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    featureStyleResult.writeToParcel(reply,1);
                }
                break;
            }
            default: {
                // Returning false reports the code as unhandled.
                return false;
            }
        }
        return true;
    }

    public StyleFactoryStub() {
        super("com.google.android.gms.maps.model.internal.IStyleFactory");
    }
}
