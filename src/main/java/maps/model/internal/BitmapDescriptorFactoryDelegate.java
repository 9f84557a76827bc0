/*
 * Declares a binder interface of eight calls: seven each take one input (a float, a String, a
 * Bitmap, a PinConfig or an int) and getHelperWrapper takes none. Every call returns a b_2 handle
 * or throws RemoteException.
 */
package maps.model.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.model.PinConfig;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
    b_2 defaultMarker(float f) throws RemoteException;

    b_2 fromAsset(String str) throws RemoteException;

    b_2 fromBitmap(Bitmap bitmap) throws RemoteException;

    b_2 fromFile(String str) throws RemoteException;

    b_2 fromPath(String str) throws RemoteException;

    b_2 fromPinConfig(PinConfig pinConfig) throws RemoteException;

    b_2 fromResource(int i) throws RemoteException;

    b_2 getHelperWrapper() throws RemoteException;
}
