/*
 * Read-only view of a map feature reached over Binder; every getter can throw RemoteException if
 * the remote call fails.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface FeatureDelegate extends IInterface {
    String getFeatureId() throws RemoteException;
    String getDescription() throws RemoteException;
    int getType() throws RemoteException;
    String getStyleId() throws RemoteException;
    Map getProperties() throws RemoteException;
}
