/*
 * Calling-side GroundOverlayDelegate that forwards each method as one Binder transaction on the
 * wrapped IBinder, each under its own fixed code. Setters build a request with obtainRequest,
 * append their arguments in order (floats, 0 or 1 ints for booleans, Parcelables, or interface
 * references) and send it with transactVoid. Most getters send the request through
 * transactForReply, read a single value from the reply and recycle it. The class keeps no fields
 * of its own, so every getter is a full round trip.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import common.PreferenceIntReader;

public final class GroundOverlayProxy extends BinderProxy implements GroundOverlayDelegate {

    public GroundOverlayProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    }

    @Override
    public final void setTransparency(float f) throws RemoteException {
        Parcel data = obtainRequest();
        // Setters like this write a single float; the remote handler for the code must read the
        // same type in the same order.
        data.writeFloat(f);
        transactVoid(17, data);
    }

    @Override
    public final void setBearing(float f) throws RemoteException {
        Parcel data = obtainRequest();
        data.writeFloat(f);
        transactVoid(11, data);
    }

    @Override
    public final void setWidth(float f) throws RemoteException {
        Parcel data = obtainRequest();
        data.writeFloat(f);
        transactVoid(5, data);
    }

    @Override
    public final void setImage(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeStrongInterface(data, objectWrapper);
        transactVoid(21, data);
    }

    @Override
    public final boolean equalsDelegate(GroundOverlayDelegate groundOverlayDelegate) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeStrongInterface(data, groundOverlayDelegate);
        // The comparison happens remotely: the other delegate goes into the request, and the
        // remote side answers with a boolean under code 19.
        Parcel reply = transactForReply(19, data);
        boolean e = ParcelHelper.readBoolean(reply);
        // The boolean is copied into a local before recycle, so the returned value survives the
        // parcel going back to the pool.
        reply.recycle();
        return e;
    }

    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel data = obtainRequest();
        // getPosition rebuilds the value with LatLng.CREATOR, so writes and reads use the same
        // Parcelable form.
        ParcelHelper.writeParcelable(data, latLng);
        transactVoid(3, data);
    }

    @Override
    public final void setBounds(LatLngBounds latLngBounds) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeParcelable(data, latLngBounds);
        transactVoid(9, data);
    }

    @Override
    public final int getId() throws RemoteException {
        // Getters without arguments pass the request from obtainRequest straight to
        // transactForReply, adding nothing to it.
        Parcel reply = transactForReply(20, obtainRequest());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final float getBearing() throws RemoteException {
        Parcel reply = transactForReply(18, obtainRequest());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getWidth() throws RemoteException {
        Parcel reply = transactForReply(7, obtainRequest());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final LatLngBounds getBounds() throws RemoteException {
        Parcel reply = transactForReply(10, obtainRequest());
        // The cast is needed because createParcelable works for any creator; the CREATOR passed
        // decides what gets built, so it must match the type the remote side wrote.
        LatLngBounds latLngBounds = (LatLngBounds) ParcelHelper.createParcelable(reply, LatLngBounds.CREATOR);
        reply.recycle();
        return latLngBounds;
    }

    @Override
    public final LatLng getPosition() throws RemoteException {
        Parcel reply = transactForReply(4, obtainRequest());
        LatLng latLng = (LatLng) ParcelHelper.createParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override
    public final String getImageUrl() throws RemoteException {
        Parcel reply = transactForReply(2, obtainRequest());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void remove() throws RemoteException {
        // remove sends no arguments and reads nothing back.
        transactVoid(1, obtainRequest());
    }

    @Override
    public final void setDimensions(float f, float f2) throws RemoteException {
        Parcel data = obtainRequest();
        // The two floats are read back in the order written, so swapping these lines swaps the
        // dimensions.
        data.writeFloat(f);
        data.writeFloat(f2);
        transactVoid(6, data);
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        Parcel reply = transactForReply(23, obtainRequest());
        boolean e = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return e;
    }

    @Override
    public final void setVisible(boolean z) throws RemoteException {
        Parcel data = obtainRequest();
        ClassLoader loader = ParcelHelper.classLoader;
        // Booleans go out as an int: setVisible(true) writes 1 under code 22, and isVisible later
        // asks under code 23 and decodes the answer with ParcelHelper.readBoolean.
        data.writeInt(z ? 1 : 0);
        transactVoid(22, data);
    }

    @Override
    public final void setClickable(boolean z) throws RemoteException {
        Parcel data = obtainRequest();
        ClassLoader loader = ParcelHelper.classLoader;
        data.writeInt(z ? 1 : 0);
        transactVoid(15, data);
    }

    @Override
    public final boolean isClickable() throws RemoteException {
        Parcel reply = transactForReply(16, obtainRequest());
        boolean e = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return e;
    }

    @Override
    public final void setZIndex(float f) throws RemoteException {
        Parcel data = obtainRequest();
        data.writeFloat(f);
        transactVoid(13, data);
    }

    @Override
    public final void setTag(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeStrongInterface(data, objectWrapper);
        transactVoid(24, data);
    }

    @Override
    public final float getHeight() throws RemoteException {
        Parcel reply = transactForReply(12, obtainRequest());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getTransparency() throws RemoteException {
        Parcel reply = transactForReply(8, obtainRequest());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getAnchorU() throws RemoteException {
        Parcel reply = transactForReply(14, obtainRequest());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final IObjectWrapper getImage() throws RemoteException {
        // Unlike the other getters, the reply goes straight to
        // PreferenceIntReader.readObjectWrapper, which produces the wrapper; this method does no
        // reading or recycling of its own.
        return PreferenceIntReader.readObjectWrapper(transactForReply(25, obtainRequest()));
    }
}
