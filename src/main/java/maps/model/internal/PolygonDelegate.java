/*
 * Declares the binder interface for one polygon: getter and setter pairs for points, holes, fill
 * and stroke color, stroke width, stroke joint type, pattern, geodesic, z-index, visibility,
 * clickability and a b_2 tag, plus getId, isSameAs and remove. getId and getStrokeCapType are the
 * only getters with no setter, and every call may throw RemoteException.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;

import java.util.List;

public interface PolygonDelegate extends IInterface {
    int getFillColor() throws RemoteException;

    /**
     * Raw List; PolygonDelegateProxy sends and reads holes as an untyped list resolved with
     * ParcelHelper.classLoader, so elements must be classes that loader can rebuild.
     */
    List getHoles() throws RemoteException;

    String getId() throws RemoteException;

    List getPattern() throws RemoteException;

    List getPoints() throws RemoteException;

    int getStrokeCapType() throws RemoteException;

    int getStrokeColor() throws RemoteException;

    int getStrokeJointType() throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    b_2 getTag() throws RemoteException;

    float getZIndex() throws RemoteException;

    boolean isClickable() throws RemoteException;

    boolean isGeodesic() throws RemoteException;

    boolean isSameAs(PolygonDelegate polygonDelegate) throws RemoteException;

    boolean isVisible() throws RemoteException;

    void remove() throws RemoteException;

    void setClickable(boolean z) throws RemoteException;

    void setFillColor(int i) throws RemoteException;

    void setGeodesic(boolean z) throws RemoteException;

    void setHoles(List list) throws RemoteException;

    void setPattern(List list) throws RemoteException;

    void setPoints(List list) throws RemoteException;

    void setStrokeColor(int i) throws RemoteException;

    void setStrokeJointType(int i) throws RemoteException;

    void setStrokeWidth(float f) throws RemoteException;

    void setTag(b_2 tag) throws RemoteException;

    void setVisible(boolean z) throws RemoteException;

    void setZIndex(float f) throws RemoteException;
}
