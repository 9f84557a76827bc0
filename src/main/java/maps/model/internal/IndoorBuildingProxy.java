/*
 * Calling-side IndoorBuildingDelegate that reads an indoor building's state over Binder: whether
 * it is active, its level count, its default and active level indexes, and its levels. Each method
 * sends one transaction under its own code through transactForReply, reads one value from the
 * reply and recycles the reply before returning.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class IndoorBuildingProxy extends BinderProxy implements IndoorBuildingDelegate {

    public IndoorBuildingProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
    }

    @Override
    public final boolean equalsDelegate(IndoorBuildingDelegate indoorBuildingDelegate) throws RemoteException {
        Parcel data = obtainRequest();
        // The other delegate is written as an interface so that the remote side decides equality;
        // code 5 carries the comparison.
        ParcelHelper.writeStrongInterface(data, indoorBuildingDelegate);
        Parcel reply = transactForReply(5, data);
        boolean z = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return z;
    }

    @Override
    public final boolean isActive() throws RemoteException {
        Parcel reply = transactForReply(4, obtainRequest());
        boolean z = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return z;
    }

    @Override
    public final int getActiveLevelIndex() throws RemoteException {
        Parcel reply = transactForReply(6, obtainRequest());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final List getLevels() throws RemoteException {
        Parcel reply = transactForReply(3, obtainRequest());
        // Levels come back as raw IBinder objects, not typed delegates. createBinderArrayList
        // builds a new list, so it stays usable after the reply is recycled.
        ArrayList<IBinder> createBinderArrayList = reply.createBinderArrayList();
        reply.recycle();
        return createBinderArrayList;
    }

    @Override
    public final int getDefaultLevelIndex() throws RemoteException {
        Parcel reply = transactForReply(1, obtainRequest());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final int getLevelCount() throws RemoteException {
        Parcel reply = transactForReply(2, obtainRequest());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
