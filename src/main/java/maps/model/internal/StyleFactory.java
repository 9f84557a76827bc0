/*
 * Callback that maps a feature, given as a FeatureDelegate, to the FeatureStyle for it.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.FeatureStyle;

public interface StyleFactory extends IInterface {
    FeatureStyle getFeatureStyle(FeatureDelegate featureDelegate) throws RemoteException;
}
