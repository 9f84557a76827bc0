/*
 * Contract for one tile overlay reached over Binder: visibility, fade-in, transparency and
 * z-index, each with a getter, plus its id, maximum zoom, cache clearing, removal and a
 * same-overlay check against another delegate. Every call may throw RemoteException.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface TileOverlayDelegate extends IInterface {
    void clearTileCache() throws RemoteException;

    int getMaxZoom() throws RemoteException;

    String getId() throws RemoteException;

    float getTransparency() throws RemoteException;

    float getZIndex() throws RemoteException;

    boolean isFadeIn() throws RemoteException;

    boolean isSameOverlay(TileOverlayDelegate tileOverlayDelegate) throws RemoteException;

    boolean isVisible() throws RemoteException;

    void remove() throws RemoteException;

    void setFadeIn(boolean z) throws RemoteException;

    void setTransparency(float f) throws RemoteException;

    void setVisible(boolean z) throws RemoteException;

    void setZIndex(float f) throws RemoteException;
}
