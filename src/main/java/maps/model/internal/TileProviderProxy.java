/*
 * Calling-side TileProviderDelegate that requests one tile per Binder transaction and rebuilds the
 * Tile from the reply with Tile.CREATOR.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public final class TileProviderProxy extends BinderProxy implements TileProviderDelegate {

    public TileProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    @Override
    public final Tile getTile(int i, int i2, int i3) throws RemoteException {
        Parcel data = obtainRequest();
        // Written in the order TileProviderStub reads them back: x, y, then zoom.
        data.writeInt(i);
        data.writeInt(i2);
        data.writeInt(i3);
        Parcel reply = transactForReply(1, data);
        Tile tile = (Tile) ParcelHelper.createParcelable(reply, Tile.CREATOR);
        reply.recycle();
        return tile;
    }
}
