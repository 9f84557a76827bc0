package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdb;

public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int t = SafeParcelReader.t(parcel);
        PendingIntent pendingIntent = null;
        IBinder iBinder = null;
        String tag = null;
        String packageName = null;
        IBinder iBinder2 = null;
        int i = 0;
        while (parcel.dataPosition() < t) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.o(parcel, readInt);
                    break;
                case 2:
                    iBinder = SafeParcelReader.n(parcel, readInt);
                    break;
                case 3:
                    iBinder2 = SafeParcelReader.n(parcel, readInt);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.c(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 5:
                    tag = SafeParcelReader.d(parcel, readInt);
                    break;
                case '\u0006':
                    packageName = SafeParcelReader.d(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.s(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.h(parcel, t);
        return new zzdb(i, iBinder, iBinder2, pendingIntent, tag, packageName);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdb[i];
    }
}
