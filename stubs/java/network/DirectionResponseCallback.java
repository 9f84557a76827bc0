// Stand-in for a class of com.akexorcist:google-direction-library (not served by Maven Central here), under the name the app's code gives it: only the members the app calls.
package network;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.model.Direction;

import directions.DirectionListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a directions call's answer (or failure) to the listener on the main thread, where Retrofit delivers it on a
 * device (off a device it calls back on its own thread).
 */
public class DirectionResponseCallback implements Callback<Direction> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DirectionListener listener;

    public DirectionResponseCallback(DirectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Direction> call, Response<Direction> response) {
        Direction body = response.body();
        if (listener != null) MAIN.post(() -> listener.onDirections(body));
    }

    @Override
    public void onFailure(Call<Direction> call, Throwable t) {
        if (listener != null) MAIN.post(() -> listener.onError(t));
    }
}
