/*
 * Calling-side TileOverlayDelegate that maps each method to one Binder transaction on the wrapped
 * IBinder, under its own code. Setters write at most one value and send it with transactVoid;
 * getters send the request through transactForReply, read one value and recycle the reply. Nothing
 * is cached here, so every getter is a round trip.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TileOverlayProxy extends BinderProxy implements TileOverlayDelegate {

    public TileOverlayProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
    }

    @Override
    public final void setFadeIn(boolean z) throws RemoteException {
        Parcel data = obtainRequest();
        ClassLoader loader = ParcelHelper.classLoader;
        // Booleans are sent as int 1 or 0: setFadeIn(false) writes 0 under code 6, and isFadeIn
        // asks for it back under code 11.
        data.writeInt(z ? 1 : 0);
        transactVoid(6, data);
    }

    @Override
    public final void setVisible(boolean z) throws RemoteException {
        Parcel data = obtainRequest();
        ClassLoader loader = ParcelHelper.classLoader;
        data.writeInt(z ? 1 : 0);
        transactVoid(10, data);
    }

    @Override
    public final void setTransparency(float f) throws RemoteException {
        Parcel data = obtainRequest();
        data.writeFloat(f);
        transactVoid(12, data);
    }

    @Override
    public final void setZIndex(float f) throws RemoteException {
        Parcel data = obtainRequest();
        data.writeFloat(f);
        transactVoid(4, data);
    }

    @Override
    public final void remove() throws RemoteException {
        // remove and clearTileCache send nothing beyond the request and read no reply.
        transactVoid(1, obtainRequest());
    }

    @Override
    public final int getMaxZoom() throws RemoteException {
        Parcel reply = transactForReply(9, obtainRequest());
        int readInt = reply.readInt();
        // The int is copied out before recycle, and the parcel must not be touched after it.
        reply.recycle();
        return readInt;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactForReply(3, obtainRequest());
        // readString can return null if the remote side wrote a null id.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean isSameOverlay(TileOverlayDelegate tileOverlayDelegate) throws RemoteException {
        Parcel data = obtainRequest();
        // The other overlay is sent as an interface so the remote side decides whether both refer
        // to the same overlay; the boolean answer comes back under code 8.
        ParcelHelper.writeStrongInterface(data, tileOverlayDelegate);
        Parcel reply = transactForReply(8, data);
        boolean e = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return e;
    }

    @Override
    public final boolean isFadeIn() throws RemoteException {
        Parcel reply = transactForReply(11, obtainRequest());
        boolean e = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return e;
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        Parcel reply = transactForReply(7, obtainRequest());
        boolean e = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return e;
    }

    @Override
    public final float getZIndex() throws RemoteException {
        Parcel reply = transactForReply(13, obtainRequest());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getTransparency() throws RemoteException {
        Parcel reply = transactForReply(5, obtainRequest());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final void clearTileCache() throws RemoteException {
        transactVoid(2, obtainRequest());
    }
}
