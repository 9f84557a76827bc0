/*
 * Notifier that delivers one stored LocationResult to a LocationListener when the listener holder
 * runs it.
 */
package location.internal;

import a5.ListenerHolder;
import com.google.android.gms.location.LocationResult;
import u5.LocationListener;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
    public final LocationResult locationResult;

    public LocationResultNotifier(LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    @Override
    public final void onNotifyComplete() {}

    @Override
    public final void notifyListener(Object obj) {
        // The target must be a LocationListener; any other type makes the cast throw before
        // delivery.
        LocationListener listener = (LocationListener) obj;
        LocationResult result = this.locationResult;
        listener.onLocationResult(result);
    }
}
