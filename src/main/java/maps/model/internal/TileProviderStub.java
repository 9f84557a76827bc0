/*
 * Receiving side of TileProviderDelegate: asInterface turns an IBinder into a usable delegate for
 * callers, and dispatchTransaction decodes a tile request, calls the subclass's getTile and writes
 * back the tile or a null marker.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public abstract class TileProviderStub extends
        BinderStub implements TileProviderDelegate {
    public static TileProviderDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // In the same process the local object is returned as is; otherwise a TileProviderProxy
        // wraps the binder, and a null binder gives null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        if (queryLocalInterface instanceof TileProviderDelegate) {
            return (TileProviderDelegate) queryLocalInterface;
        }
        return new TileProviderProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case 1: {
                int x = data.readInt();
                int y = data.readInt();
                int zoom = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                Tile tileResult = getTile(x, y, zoom);
                reply.writeNoException();
                // A null tile becomes a single 0 after the no-exception header; otherwise 1 is
                // written and the Tile's own fields follow it.
                if (tileResult == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    tileResult.writeToParcel(reply, 1);
                }
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    public TileProviderStub() {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }
}
