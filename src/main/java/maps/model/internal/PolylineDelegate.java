/*
 * Contract for one polyline reached over Binder: setters and getters for its points, holes, stroke
 * patterns, color, width, alpha, start and end caps, joint type, z-index, geodesic flag,
 * visibility, clickability and an opaque tag, plus removal and an identity check against another
 * delegate. The lists are raw List types, so only the implementations fix what element type they
 * hold, and a mismatch shows up only when an implementation reads them.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.Cap;

import java.util.List;

public interface PolylineDelegate extends IInterface {
    void setTag(IObjectWrapper objectWrapper) throws RemoteException;
    void setColor(int i) throws RemoteException;
    void setStartCap(Cap cap) throws RemoteException;
    void setWidth(float f) throws RemoteException;
    void setPoints(List list) throws RemoteException;
    IObjectWrapper getTag() throws RemoteException;
    void setGeodesic(boolean z) throws RemoteException;
    int getColor() throws RemoteException;
    int getZIndex() throws RemoteException;
    void setEndCap(Cap cap) throws RemoteException;
    String getId() throws RemoteException;
    Cap getStartCap() throws RemoteException;
    List getPoints() throws RemoteException;
    List getPatterns() throws RemoteException;
    List getHoles() throws RemoteException;
    /**
     * Every method here throws RemoteException, so any call, removal included, can fail when its
     * Binder call does.
     */
    void remove() throws RemoteException;
    boolean isVisible() throws RemoteException;
    boolean equalsDelegate(PolylineDelegate polylineDelegate) throws RemoteException;
    boolean isGeodesic() throws RemoteException;
    void setJointType(int i) throws RemoteException;
    boolean isClickable() throws RemoteException;
    void setVisible(boolean z) throws RemoteException;
    void setZIndex(float f) throws RemoteException;
    void setPatterns(List list) throws RemoteException;
    void setClickable(boolean z) throws RemoteException;
    void setHoles(List list) throws RemoteException;
    float getWidth() throws RemoteException;
    float getAlpha() throws RemoteException;
    int getJointType() throws RemoteException;
    Cap getEndCap() throws RemoteException;
}
