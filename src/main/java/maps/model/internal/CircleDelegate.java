/*
 * Declares the binder interface for one circle: getter and setter pairs for center, radius, fill
 * and stroke color, stroke width, stroke pattern, z-index, visibility, clickability and a b_2 tag,
 * plus getId, isSameAs and remove. getId and getStrokeJointType are the only getters with no
 * setter, and every call may throw RemoteException.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface CircleDelegate extends IInterface {
    int getFillColor() throws RemoteException;

    LatLng getCenter() throws RemoteException;

    String getId() throws RemoteException;

    double getRadius() throws RemoteException;

    int getStrokeColor() throws RemoteException;

    /**
     * Raw List with no element type; CircleDelegateProxy decodes the reply with
     * PatternItem.CREATOR, so on that path the elements are PatternItem objects.
     */
    List getStrokePattern() throws RemoteException;

    int getStrokeJointType() throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    b_2 getTag() throws RemoteException;

    float getZIndex() throws RemoteException;

    boolean isClickable() throws RemoteException;

    boolean isSameAs(CircleDelegate circleDelegate) throws RemoteException;

    boolean isVisible() throws RemoteException;

    void remove() throws RemoteException;

    void setCenter(LatLng latLng) throws RemoteException;

    void setClickable(boolean z) throws RemoteException;

    void setFillColor(int i) throws RemoteException;

    void setRadius(double d) throws RemoteException;

    void setStrokeColor(int i) throws RemoteException;

    void setStrokePattern(List list) throws RemoteException;

    void setStrokeWidth(float f) throws RemoteException;

    void setTag(b_2 tag) throws RemoteException;

    void setVisible(boolean z) throws RemoteException;

    void setZIndex(float f) throws RemoteException;
}
