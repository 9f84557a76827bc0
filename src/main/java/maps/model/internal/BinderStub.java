/*
 * Local, receiving end of a Binder interface: the constructor registers this object under a
 * descriptor, and onTransact checks each call before passing it to dispatchTransaction, which
 * subclasses override to decode arguments and write the reply.
 */
package maps.model.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    public BinderStub(String label) {
        this.attachInterface(this, label);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to the system first
        if (code > 16777215) {
            // Codes that the base Binder does not handle still reach dispatchTransaction, and they
            // skip the interface check below.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
