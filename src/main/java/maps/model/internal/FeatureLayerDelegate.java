/*
 * Operations on one feature layer reached over Binder: reading its enabled state, id and name,
 * registering and unregistering FeatureClickListener callbacks, and installing the StyleFactory
 * that maps features to styles.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface FeatureLayerDelegate extends IInterface {
    boolean isEnabled() throws RemoteException;

    void addFeature(FeatureClickListener featureClickListener) throws RemoteException;

    void setStyleFactory(StyleFactory styleFactory) throws RemoteException;

    void removeFeature(FeatureClickListener featureClickListener) throws RemoteException;

    String getLayerId() throws RemoteException;

    String getName() throws RemoteException;
}
