/*
 * Marshals each PolylineDelegate call into a Parcel for the IPolylineDelegate binder through the
 * BinderProxy base. Requests go out through transactOneway with nothing read back. Queries go
 * through transactWithResult, followed by one typed read and a recycle of the reply. The codes 1
 * to 30 are each used once and assigned per method, not in set/get pairs: the start cap is written
 * under 21 and read under 20, while the end cap is written under 19 and read under 22. Tags go out
 * as IObjectWrapper but come back as b_2 through WrapperReader.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import wrappers.WrapperReader;

public final class PolylineDelegateProxy extends BinderProxy implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder iBinder) {
        // Must match the descriptor PolylineDelegateStub queries in asInterface.
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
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
    public final void setHoles(List list) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Writes the list typed: its size, then each element through its own writeToParcel, or -1
        // for null. A two-element list goes out as 2 and then the two elements.
        obtainParcel.writeTypedList(list);
        transactOneway(3, obtainParcel);
    }

    @Override
    public final List getPatterns() throws RemoteException {
        Parcel transactWithResult = transactWithResult(4, obtainParcel());
        // Patterns come back under code 4 as PatternItem objects; setPatterns sends them under 29.
        List createTypedArrayList = transactWithResult.createTypedArrayList(PatternItem.CREATOR);
        transactWithResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setWidth(float f) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Width is a 4-byte float; getWidth reads it back with readFloat under code 6.
        obtainParcel.writeFloat(f);
        transactOneway(5, obtainParcel);
    }

    @Override
    public final float getWidth() throws RemoteException {
        Parcel transactWithResult = transactWithResult(6, obtainParcel());
        float readFloat = transactWithResult.readFloat();
        transactWithResult.recycle();
        return readFloat;
    }

    @Override
    public final void setJointType(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The joint type is a plain int with no range check here; getJointType reads it back under
        // code 16.
        obtainParcel.writeInt(i);
        transactOneway(7, obtainParcel);
    }

    @Override
    public final int getColor() throws RemoteException {
        // Color is read as one int under code 8, while setColor writes it under 23.
        Parcel transactWithResult = transactWithResult(8, obtainParcel());
        int readInt = transactWithResult.readInt();
        transactWithResult.recycle();
        return readInt;
    }

    @Override
    public final void setZIndex(float f) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeFloat(f);
        transactOneway(9, obtainParcel);
    }

    @Override
    public final float getAlpha() throws RemoteException {
        // Alpha arrives as one float under code 10, and no setter for it appears in this class.
        Parcel transactWithResult = transactWithResult(10, obtainParcel());
        float readFloat = transactWithResult.readFloat();
        transactWithResult.recycle();
        return readFloat;
    }

    @Override
    public final void setGeodesic(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The boolean goes out as int 1 or 0, and isGeodesic decodes the reply with
        // ParcelHelper.readBoolean.
        obtainParcel.writeInt(z ? 1 : 0);
        transactOneway(11, obtainParcel);
    }

    @Override
    public final boolean isGeodesic() throws RemoteException {
        Parcel transactWithResult = transactWithResult(12, obtainParcel());
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final void setVisible(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        obtainParcel.writeInt(z ? 1 : 0);
        transactOneway(13, obtainParcel);
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        Parcel transactWithResult = transactWithResult(14, obtainParcel());
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final boolean equalsDelegate(PolylineDelegate polylineDelegate) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The other delegate is written as an interface object, so the remote side compares the
        // two and answers with one boolean.
        ParcelHelper.writeInterface(obtainParcel, polylineDelegate);
        Parcel transactWithResult = transactWithResult(15, obtainParcel);
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final int getJointType() throws RemoteException {
        Parcel transactWithResult = transactWithResult(16, obtainParcel());
        int readInt = transactWithResult.readInt();
        transactWithResult.recycle();
        return readInt;
    }

    @Override
    public final void setClickable(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        obtainParcel.writeInt(z ? 1 : 0);
        transactOneway(17, obtainParcel);
    }

    @Override
    public final boolean isClickable() throws RemoteException {
        Parcel transactWithResult = transactWithResult(18, obtainParcel());
        boolean readBoolean = ParcelHelper.readBoolean(transactWithResult);
        transactWithResult.recycle();
        return readBoolean;
    }

    @Override
    public final void setStartCap(Cap cap) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The cap goes through ParcelHelper.writeParcelable so that getStartCap can decode it with
        // Cap.CREATOR under code 20.
        ParcelHelper.writeParcelable(obtainParcel, cap);
        transactOneway(21, obtainParcel);
    }

    @Override
    public final Cap getStartCap() throws RemoteException {
        Parcel transactWithResult = transactWithResult(20, obtainParcel());
        // The cast narrows the value from ParcelHelper.readParcelable to Cap, matching the CREATOR
        // passed in.
        Cap cap = (Cap) ParcelHelper.readParcelable(transactWithResult, Cap.CREATOR);
        transactWithResult.recycle();
        return cap;
    }

    @Override
    public final void setEndCap(Cap cap) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The end cap is written under 19 and read back by getEndCap under 22, with the same
        // Parcelable layout as the start cap.
        ParcelHelper.writeParcelable(obtainParcel, cap);
        transactOneway(19, obtainParcel);
    }

    @Override
    public final Cap getEndCap() throws RemoteException {
        Parcel transactWithResult = transactWithResult(22, obtainParcel());
        Cap cap = (Cap) ParcelHelper.readParcelable(transactWithResult, Cap.CREATOR);
        transactWithResult.recycle();
        return cap;
    }

    @Override
    public final void setColor(int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The color int passes through unchanged, so 0xFF000000 is written as the signed int
        // -16777216.
        obtainParcel.writeInt(i);
        transactOneway(23, obtainParcel);
    }

    @Override
    public final int getZIndex() throws RemoteException {
        // Code 24, although setZIndex uses 9.
        Parcel transactWithResult = transactWithResult(24, obtainParcel());
        int readInt = transactWithResult.readInt();
        transactWithResult.recycle();
        return readInt;
    }

    @Override
    public final void setPoints(List list) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Points go out as a typed list (size, then each LatLng, or -1 for null), and getPoints
        // decodes them with LatLng.CREATOR under code 26.
        obtainParcel.writeTypedList(list);
        transactOneway(25, obtainParcel);
    }

    @Override
    public final List getPoints() throws RemoteException {
        Parcel transactWithResult = transactWithResult(26, obtainParcel());
        List createTypedArrayList = transactWithResult.createTypedArrayList(LatLng.CREATOR);
        transactWithResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setTag(IObjectWrapper tag) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The tag is written as an interface object, not copied by value. It is typed
        // IObjectWrapper here, while getTag returns b_2.
        ParcelHelper.writeInterface(obtainParcel, tag);
        transactOneway(27, obtainParcel);
    }

    @Override
    public final b_2 getTag() throws RemoteException {
        // This getter does not recycle the reply itself; the Parcel goes straight to
        // WrapperReader.fromParcel.
        return WrapperReader.fromParcel(transactWithResult(28, obtainParcel()));
    }

    @Override
    public final void setPatterns(List list) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Uses the same typed-list layout that getPatterns reads with PatternItem.CREATOR under
        // code 4.
        obtainParcel.writeTypedList(list);
        transactOneway(29, obtainParcel);
    }

    @Override
    public final List getHoles() throws RemoteException {
        Parcel transactWithResult = transactWithResult(30, obtainParcel());
        // LatLng.CREATOR fixes the element type; the remote reply for code 30 must hold that
        // type.
        List createTypedArrayList = transactWithResult.createTypedArrayList(LatLng.CREATOR);
        transactWithResult.recycle();
        return createTypedArrayList;
    }
}
