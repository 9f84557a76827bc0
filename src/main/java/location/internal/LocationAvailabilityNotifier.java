/*
 * Listener-holder notifier built from a LocationAvailability; its notify step only casts the
 * target to LocationListener, which throws for any other listener type.
 */
package location.internal;

import a5.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import u5.LocationListener;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {

    public LocationAvailabilityNotifier(LocationAvailability obj) {
    }

    @Override
    public final void onNotifyComplete() {
    }

    @Override
    public final void notifyListener(Object obj) {
        LocationListener listener = (LocationListener) obj;
    }
}
