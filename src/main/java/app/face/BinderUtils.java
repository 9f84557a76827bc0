/*
 * Writes the Binder behind an IInterface into a Parcel as a strong binder reference.
 */
package app.face;

import android.os.IInterface;
import android.os.Parcel;

public final class BinderUtils {
    static {
        BinderUtils.class.getClassLoader();
    }

    public static void writeBinder(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface.asBinder());
    }
}
