/*
 * Source of map tiles over Binder: getTile returns the Tile for three integer coordinates.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface TileProviderDelegate extends IInterface {
    Tile getTile(int i, int i2, int i3) throws RemoteException;
}
