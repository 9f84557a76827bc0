/*
 * Listener-holder notifier that, when run for a LocationListener, marks the owning location client
 * as not started and unregisters its current listener registration.
 */
package location.internal;

import a5.ListenerHolder;
import u5.LocationListener;

public final class ClearStateNotifier implements ListenerHolder.Notifier {
    public final ClearStateTask clientHolder;

    public ClearStateNotifier(ClearStateTask clearStateTask) {
        this.clientHolder = clearStateTask;
    }

    @Override
    public final void onNotifyComplete() {
    }

    @Override
    public final void notifyListener(Object obj) {
        LocationListener listener = (LocationListener) obj;
        LocationProviderClient locationProviderClient = (LocationProviderClient) this.clientHolder.clientHolder;
        ListenerHolder.ListenerKey listenerKey;
        // The started flag and registration key are handled under the client's own lock so they
        // change together; a null key means nothing is registered, and no removal follows.
        synchronized (locationProviderClient) {
            locationProviderClient.started = false;
            listenerKey = locationProviderClient.registration.key;
        }
        // The listener is removed outside the lock.
        if (listenerKey != null) {
            locationProviderClient.listenerManager.removeListener(listenerKey, 2441);
        }
    }
}
