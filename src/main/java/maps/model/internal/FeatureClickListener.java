/*
 * Declares one binder callback that receives a FeatureClickEventProxy and may throw
 * RemoteException.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface FeatureClickListener extends IInterface {
    void onFeatureClick(FeatureClickEventProxy featureClickEventProxy) throws RemoteException;
}
