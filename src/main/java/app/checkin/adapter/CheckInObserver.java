/*
 * Shared LiveData observer that casts each emitted value to RequestConfig and takes no further
 * action.
 */
package app.checkin.adapter;

import androidx.lifecycle.Observer;


import net.ellazo.RequestConfig;

public final class CheckInObserver implements Observer {
    public static final CheckInObserver INSTANCE = new CheckInObserver();

    @Override
    public final void onChanged(Object obj) {
        RequestConfig it = (RequestConfig) obj;
    }
}
