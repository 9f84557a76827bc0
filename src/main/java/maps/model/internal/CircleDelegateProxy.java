/*
 * Marshals each CircleDelegate call into a Parcel from obtainParcel and sends it through the
 * BinderProxy base under the ICircleDelegate descriptor. Setters and remove write their arguments
 * and hand the Parcel to transactOneway without reading anything back. Getters call
 * transactWithResult, make one typed read from the returned Parcel and recycle it before
 * returning. Arguments must be written in the order and types the remote side reads them, because
 * a Parcel carries no field names.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import wrappers.WrapperReader;

/**
 * Client side of ICircleDelegate; every call uses a fixed transaction code that the remote side
 * must share.
 */
public final class CircleDelegateProxy extends BinderProxy implements CircleDelegate {
    /**
     * The descriptor must equal the string CircleDelegateStub passes to queryLocalInterface, so
     * both ends name the same interface.
     */
    public CircleDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        // Sends only the empty request Parcel under code 1, and nothing is read back.
        transactOneway(1, obtainParcel());
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel transactWithResult = transactWithResult(2, obtainParcel());
        String readString = transactWithResult.readString();
        // The reply is recycled only after the value is read; the String stays valid, but the
        // Parcel must not be touched again.
        transactWithResult.recycle();
        return readString;
    }

    @Override
    public final void setCenter(LatLng latLng) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The LatLng goes through ParcelHelper.writeParcelable so that getCenter's
        // ParcelHelper.readParcelable with LatLng.CREATOR decodes the same layout.
        ParcelHelper.writeParcelable(obtainParcel, latLng);
        transactOneway(3, obtainParcel);
    }

    @Override
    public final LatLng getCenter() throws RemoteException {
        Parcel transactWithResult = transactWithResult(4, obtainParcel());
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(transactWithResult, LatLng.CREATOR);
        transactWithResult.recycle();
        return latLng;
    }

    @Override
    public final void setRadius(double d) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The radius travels as a double (8 bytes), unlike stroke width and z-index, which are
        // floats; getRadius must read it with readDouble to stay aligned.
        obtainParcel.writeDouble(d);
        transactOneway(5, obtainParcel);
    }

    @Override
    public final double getRadius() throws RemoteException {
        Parcel transactWithResult = transactWithResult(6, obtainParcel());
        double readDouble = transactWithResult.readDouble();
        transactWithResult.recycle();
        return readDouble;
    }

    @Override
    public final void setStrokeWidth(float f) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeFloat(f);
        transactOneway(7, obtainParcel);
    }

    @Override
    public final float getStrokeWidth() throws RemoteException {
        Parcel transactWithResult = transactWithResult(8, obtainParcel());
        float readFloat = transactWithResult.readFloat();
        transactWithResult.recycle();
        return readFloat;
    }

    @Override
    public final void setStrokeColor(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The color int passes through unchanged, so 0xFFFF0000 is written as the signed int
        // -65536 and read back as the same bits.
        obtainParcel.writeInt(i);
        transactOneway(9, obtainParcel);
    }

    @Override
    public final int getStrokeColor() throws RemoteException {
        Parcel transactWithResult = transactWithResult(10, obtainParcel());
        int readInt = transactWithResult.readInt();
        transactWithResult.recycle();
        return readInt;
    }

    @Override
    public final void setFillColor(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        transactOneway(11, obtainParcel);
    }

    @Override
    public final int getFillColor() throws RemoteException {
        Parcel transactWithResult = transactWithResult(12, obtainParcel());
        int readInt = transactWithResult.readInt();
        transactWithResult.recycle();
        return readInt;
    }

    @Override
    public final int getStrokeJointType() throws RemoteException {
        Parcel transactWithResult = transactWithResult(10, obtainParcel());
        int readInt = transactWithResult.readInt();
        transactWithResult.recycle();
        return readInt;
    }

    @Override
    public final void setStrokePattern(List list) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // writeTypedList writes the size and then each PatternItem, or -1 for a null list. A
        // two-item pattern goes out as 2 followed by the two items. getStrokePattern rebuilds it
        // with createTypedArrayList, which gives null back for the -1 case.
        obtainParcel.writeTypedList(list);
        transactOneway(21, obtainParcel);
    }

    @Override
    public final List getStrokePattern() throws RemoteException {
        Parcel transactWithResult = transactWithResult(22, obtainParcel());
        List createTypedArrayList = transactWithResult.createTypedArrayList(PatternItem.CREATOR);
        transactWithResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setZIndex(float f) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeFloat(f);
        transactOneway(13, obtainParcel);
    }

    @Override
    public final float getZIndex() throws RemoteException {
        Parcel transactWithResult = transactWithResult(14, obtainParcel());
        float readFloat = transactWithResult.readFloat();
        transactWithResult.recycle();
        return readFloat;
    }

    @Override
    public final void setVisible(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The boolean goes out as int 1 or 0; isVisible decodes the reply side with
        // ParcelHelper.readBoolean.
        obtainParcel.writeInt(z ? 1 : 0);
        transactOneway(15, obtainParcel);
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        Parcel transactWithResult = transactWithResult(16, obtainParcel());
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final boolean isSameAs(CircleDelegate circleDelegate) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The other delegate is written as an interface object rather than by its fields, so the
        // comparison happens on the remote side; the reply holds one boolean.
        ParcelHelper.writeInterface(obtainParcel, circleDelegate);
        Parcel transactWithResult = transactWithResult(17, obtainParcel);
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final void setClickable(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        obtainParcel.writeInt(z ? 1 : 0);
        transactOneway(19, obtainParcel);
    }

    @Override
    public final boolean isClickable() throws RemoteException {
        Parcel transactWithResult = transactWithResult(20, obtainParcel());
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final void setTag(b_2 tag) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The tag is written as an interface object, not copied by value; getTag receives one back
        // through WrapperReader.
        ParcelHelper.writeInterface(obtainParcel, tag);
        transactOneway(23, obtainParcel);
    }

    @Override
    public final b_2 getTag() throws RemoteException {
        // Unlike the other getters, this one does not recycle the reply itself; it passes the
        // Parcel straight to WrapperReader.fromParcel.
        return WrapperReader.fromParcel(transactWithResult(24, obtainParcel()));
    }
}
