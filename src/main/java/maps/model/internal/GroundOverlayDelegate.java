/*
 * Contract for one ground overlay reached over Binder: its position or bounds, bearing, width and
 * height, anchor, transparency, z-index, visibility, clickability, image and an opaque tag, plus
 * removal and an identity check against another delegate. Every method can throw RemoteException,
 * so each call, getter or setter, may fail when the Binder transaction does.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GroundOverlayDelegate extends IInterface {
    boolean equalsDelegate(GroundOverlayDelegate groundOverlayDelegate) throws RemoteException;

    float getAnchorU() throws RemoteException;

    float getBearing() throws RemoteException;

    LatLngBounds getBounds() throws RemoteException;

    IObjectWrapper getImage() throws RemoteException;

    String getImageUrl() throws RemoteException;

    int getId() throws RemoteException;

    float getHeight() throws RemoteException;

    LatLng getPosition() throws RemoteException;

    float getTransparency() throws RemoteException;

    float getWidth() throws RemoteException;

    boolean isClickable() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void remove() throws RemoteException;

    /**
     * Setters return nothing; a failed remote call surfaces only as RemoteException.
     */
    void setBearing(float f) throws RemoteException;

    void setBounds(LatLngBounds latLngBounds) throws RemoteException;

    void setClickable(boolean z) throws RemoteException;

    void setDimensions(float f, float f2) throws RemoteException;

    void setImage(IObjectWrapper objectWrapper) throws RemoteException;

    void setPosition(LatLng latLng) throws RemoteException;

    /**
     * The tag is carried as an IObjectWrapper rather than a plain Object, since it has to cross
     * this Binder interface.
     */
    void setTag(IObjectWrapper objectWrapper) throws RemoteException;

    void setTransparency(float f) throws RemoteException;

    void setVisible(boolean z) throws RemoteException;

    void setWidth(float f) throws RemoteException;

    void setZIndex(float f) throws RemoteException;
}
