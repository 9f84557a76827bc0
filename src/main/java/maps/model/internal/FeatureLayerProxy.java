/*
 * Calling-side FeatureLayerDelegate that turns each method into one Binder transaction on the
 * wrapped IBinder, under a code fixed per method. Getters take a request from obtainRequest, send
 * it with transactForReply, read one value from the reply and then recycle the reply. The listener
 * and factory calls write their single interface argument and use transactVoid, reading nothing
 * back. These codes must match the ones the remote FeatureLayerDelegate dispatches on, or calls
 * reach the wrong method.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FeatureLayerProxy extends
        BinderProxy implements FeatureLayerDelegate {

    public FeatureLayerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IFeatureLayerDelegate");
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        Parcel parcelA = this.obtainRequest();
        Parcel parcelB = transactForReply(2,parcelA);
        boolean boolResult = ParcelHelper.readBoolean(parcelB);
        // The value is read before recycle, because a recycled parcel goes back to the pool and
        // must not be read again.
        parcelB.recycle();
        return boolResult;
    }

    @Override
    public final void addFeature(FeatureClickListener featureClickListener) throws RemoteException {
        Parcel parcelA = this.obtainRequest();
        ParcelHelper.writeStrongInterface(parcelA, featureClickListener);
        this.transactVoid(4,parcelA);
    }

    @Override
    public final void setStyleFactory(StyleFactory styleFactory) throws RemoteException {
        Parcel parcelA = this.obtainRequest();
        ParcelHelper.writeStrongInterface(parcelA, styleFactory);
        this.transactVoid(3,parcelA);
    }

    @Override
    public final void removeFeature(FeatureClickListener featureClickListener) throws RemoteException {
        Parcel parcelA = this.obtainRequest();
        ParcelHelper.writeStrongInterface(parcelA, featureClickListener);
        this.transactVoid(5, parcelA);
    }

    @Override
    public final String getLayerId() throws RemoteException {
        Parcel parcelA = this.obtainRequest();
        Parcel parcelB = this.transactForReply(6,parcelA);
        // readString can return null if the remote side wrote a null string.
        String result = parcelB.readString();
        parcelB.recycle();
        return result;
    }

    @Override
    public final String getName() throws RemoteException {
        Parcel parcelA = this.obtainRequest();
        Parcel parcelB = this.transactForReply(1,parcelA);
        String result = parcelB.readString();
        parcelB.recycle();
        return result;
    }
}
