/*
 * Marshals each PolygonDelegate call into a Parcel and sends it through the BinderProxy base under
 * the IPolygonDelegate descriptor, with a transaction code fixed per method. Setters and remove
 * write their arguments and call transactOneway. Getters call transactWithResult, read one value,
 * recycle the reply and return that value. Codes are not assigned in set/get pairs throughout
 * (setStrokeColor sends 23 while getStrokeColor sends 12), so any change must be checked against
 * the remote side one code at a time.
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

public final class PolygonDelegateProxy extends BinderProxy implements PolygonDelegate {
    public PolygonDelegateProxy(IBinder iBinder) {
        // Must match the descriptor PolygonDelegateStub queries in asInterface.
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        // Sends code 1 with an empty request; nothing is read back.
        transactOneway(1, obtainParcel());
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel transactWithResult = transactWithResult(2, obtainParcel());
        String readString = transactWithResult.readString();
        transactWithResult.recycle();
        return readString;
    }

    @Override
    public final void setPoints(List list) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Points go out typed: the list size, then each LatLng, or -1 for a null list. getPoints
        // rebuilds them with LatLng.CREATOR under code 4.
        obtainParcel.writeTypedList(list);
        transactOneway(3, obtainParcel);
    }

    @Override
    public final List getPoints() throws RemoteException {
        Parcel transactWithResult = transactWithResult(4, obtainParcel());
        List createTypedArrayList = transactWithResult.createTypedArrayList(LatLng.CREATOR);
        transactWithResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setHoles(List list) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // writeList, unlike the writeTypedList used for points, writes each element through
        // writeValue with its own type tag. Elements therefore need not share one Parcelable type
        // and may themselves be lists. getHoles must read with readArrayList to match.
        obtainParcel.writeList(list);
        transactOneway(5, obtainParcel);
    }

    @Override
    public final List getHoles() throws RemoteException {
        Parcel transactWithResult = transactWithResult(6, obtainParcel());
        // Passing ParcelHelper.classLoader lets readArrayList load any Parcelable element classes
        // it meets while decoding the tagged values.
        List readArrayList = transactWithResult.readArrayList(ParcelHelper.classLoader);
        transactWithResult.recycle();
        return readArrayList;
    }

    @Override
    public final void setStrokeWidth(float f) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Stroke width is a 4-byte float; getStrokeWidth reads it back with readFloat under code
        // 8.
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
    public final void setFillColor(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        transactOneway(9, obtainParcel);
    }

    @Override
    public final int getFillColor() throws RemoteException {
        Parcel transactWithResult = transactWithResult(20, obtainParcel());
        int readInt = transactWithResult.readInt();
        transactWithResult.recycle();
        return readInt;
    }

    @Override
    public final int getStrokeColor() throws RemoteException {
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
    public final void setStrokeJointType(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The joint type is sent as a plain int with no range check here, so any int value reaches
        // the remote side.
        obtainParcel.writeInt(i);
        transactOneway(11, obtainParcel);
    }

    @Override
    public final void setPattern(List list) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Pattern uses codes 25 and 26 and the same typed-list layout as the circle stroke
        // pattern: size, then each PatternItem.
        obtainParcel.writeTypedList(list);
        transactOneway(25, obtainParcel);
    }

    @Override
    public final List getPattern() throws RemoteException {
        Parcel transactWithResult = transactWithResult(26, obtainParcel());
        List createTypedArrayList = transactWithResult.createTypedArrayList(PatternItem.CREATOR);
        transactWithResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final int getStrokeCapType() throws RemoteException {
        // The cap type arrives as a plain int under code 24, and this interface offers no setter
        // for it.
        Parcel transactWithResult = transactWithResult(24, obtainParcel());
        int readInt = transactWithResult.readInt();
        transactWithResult.recycle();
        return readInt;
    }

    @Override
    public final void setGeodesic(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The boolean goes out as int 1 or 0, and isGeodesic decodes the reply with
        // ParcelHelper.readBoolean.
        obtainParcel.writeInt(z ? 1 : 0);
        transactOneway(17, obtainParcel);
    }

    @Override
    public final boolean isGeodesic() throws RemoteException {
        Parcel transactWithResult = transactWithResult(18, obtainParcel());
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final boolean isSameAs(PolygonDelegate polygonDelegate) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The other delegate is written as an interface object, so the remote side does the
        // comparison and answers with one boolean.
        ParcelHelper.writeInterface(obtainParcel, polygonDelegate);
        Parcel transactWithResult = transactWithResult(19, obtainParcel);
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final boolean isClickable() throws RemoteException {
        Parcel transactWithResult = transactWithResult(22, obtainParcel());
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final void setClickable(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        obtainParcel.writeInt(z ? 1 : 0);
        transactOneway(21, obtainParcel);
    }

    @Override
    public final void setStrokeColor(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        transactOneway(23, obtainParcel);
    }

    @Override
    public final void setVisible(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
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
    public final void setTag(b_2 tag) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The tag is written as an interface object rather than by value; getTag reads one back
        // under code 28.
        ParcelHelper.writeInterface(obtainParcel, tag);
        transactOneway(27, obtainParcel);
    }

    @Override
    public final b_2 getTag() throws RemoteException {
        // This getter does not recycle the reply itself; the Parcel goes straight to
        // WrapperReader.fromParcel.
        return WrapperReader.fromParcel(transactWithResult(28, obtainParcel()));
    }
}
