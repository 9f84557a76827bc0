package app.dispatch;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.x0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b6.k_2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.firebase.encoders.EncodingException;
import com.velnetia.kca.background.location.LocationUpdateServiceStartWorkManager;
import com.velnetia.kca.location.LocationHelper;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.base.BaseFragment;
import com.velnetia.kca.view.exceptions.ExceptionsActivity;
import com.velnetia.kca.view.inbox.MyInboxActivity;
import com.velnetia.kca.view.profile.MyLocationsFragment;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;
import com.velnetia.kca.viewmodel.profile.MyLocationsVM;

import h4.f_2;

import h8.f0_2;

import j4.j_2;

import j9.r_2;
import j9.s_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import timers.MyLocationsTimerTask;

// Shared callback; kind selects which handler body runs for the given target.
public final class SwitchListener implements b6.c_2, f_2, b6.f_2, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 6: {
                BaseFragment fragment = (BaseFragment) this.target;
                ActivityResult result = (ActivityResult) obj;
                int requestAutoFillCode = BaseFragment.REQUEST_AUTO_FILL_CODE;
                fragment.handleActivityResult(result.o, fragment.requestCode, result.n);
                return;
            }
            default: {
                MyInboxActivity activity = (MyInboxActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                int initialPage = MyInboxActivity.INITIAL_PAGE;
                // Only a value of -1 triggers a refresh; every other outcome is ignored.
                if (result.n == -1) {
                    MyInboxVM.refreshShiftRequests$default(activity.getViewModel(), false, 3);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    c_2 cctTransportBackend = (c_2) this.target;
                    c_2.a backendRequest = (c_2.a) obj;
                    o4.a.e("Making request to: %s", backendRequest.a);
                    HttpURLConnection connection = (HttpURLConnection) backendRequest.a.openConnection();
                    connection.setConnectTimeout(30000);
                    // The read timeout comes from the backend instance, while the connect timeout
                    // is fixed at 30 s.
                    connection.setReadTimeout(cctTransportBackend.g);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = backendRequest.c;
                    // The key header is sent only when a key is present.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        cctTransportBackend.a_4.b(backendRequest.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        o4.a.c("CctTransportBackend");
                        return new c_2.b_2(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        o4.a.c("CctTransportBackend");
                        return new c_2.b_2(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    o4.a.e("Status Code: %d", Integer.valueOf(responseCode));
                    o4.a.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    o4.a.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Redirects are not followed here; the Location header is returned as a URL so
                    // the caller can decide whether to retry there. A missing header makes new URL
                    // throw, which is rethrown unchanged.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // Any other non-redirect status is passed back with no body parsing and a
                        // zero next-request time.
                        if (responseCode != 200) {
                            return new c_2.b_2(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long nextRequestMillis = ((j4.f_2) j_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                            return new c_2.b_2(responseCode, null, nextRequestMillis);
                        }
                    }
                    String headerField = connection.getHeaderField("Location");
                    return new c_2.b_2(responseCode, new URL(headerField), 0L);
                }
                default: {
                    j9.j_2 sessionEventEncoder = (j9.j_2) this.target;
                    r_2 value = (r_2) obj;
                    s_2 sessionEvents = s_2.a_4;
                    String encode = s_2.b.a(value);
                    byte[] bytes = encode.getBytes(wg.a.b);
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves apply with its own type rather than wrapped,
            // so callers can catch the exact exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onRefresh() {
        int kind = this.kind;
        int handlesExceptions = 1;
        if (kind != 7) {
            handlesExceptions = 0;
        }
        if (handlesExceptions != 0) {
            ExceptionsActivity activity = (ExceptionsActivity) this.target;
            int defaultValue = ExceptionsActivity.DEFAULT_VALUE2;
            activity.getViewModel().loadExceptions(true);
            return;
        }
        MyLocationsFragment fragment = (MyLocationsFragment) this.target;
        int defaultValue = MyLocationsFragment.DEFAULT_VALUE;
        MyLocationsVM viewModel = fragment.getViewModel();
        // The reload runs 500 ms later on a new Timer thread, not on the caller's thread.
        new Timer("getMyLocationsList").schedule(new MyLocationsTimerTask(viewModel), 500L);
    }

    @Override
    public final void g(Exception exception) {
        switch (this.kind) {
            case 3: {
                Context context = (Context) this.target;
                LocationUpdateServiceStartWorkManager.WorkStopper workStopper = LocationUpdateServiceStartWorkManager.workStopper;
                AppLogger appLogger = AppLogger.instance;
                exception.getMessage();
                return;
            }
            case 4: {
                LocationHelper locationHelper = (LocationHelper) this.target;
                int unset = LocationHelper.unset;
                AppLogger appLogger = AppLogger.instance;
                x0_2.c("a", " checkLocationSetting() addOnFailureListener", appLogger);
                // Only resolvable failures are acted on; any other exception is logged above and
                // otherwise dropped.
                if (exception instanceof ResolvableApiException) {
                    try {
                        StringBuilder sb2 = new StringBuilder("a");
                        sb2.append(" requestDirectLocationOnLocationSettingsError()");
                        appLogger.logAttendance(sb2.toString());
                        locationHelper.beginUpdates2();
                        Context context = locationHelper.context;
                        if (context instanceof Activity) {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                            PendingIntent pendingIntent = resolvableApiException.n.p;
                            if (pendingIntent != null) {
                                b5.j_2.j(pendingIntent);
                                ((Activity) context).startIntentSenderForResult(pendingIntent.getIntentSender(), 5, null, 0, 0, 0);
                            }
                        }
                        return;
                    } catch (IntentSender.SendIntentException sendException) {
                        sendException.printStackTrace();
                        return;
                    }
                }
                return;
            }
            default: {
                MapFragment fragment = (MapFragment) this.target;
                int defaultValue = MapFragment.DEFAULT_VALUE;
                if (exception instanceof ApiException) {
                    AppLogger.instance.logInfo("Place not found: " + exception.getMessage());
                }
                // Navigation happens for every failure; an ApiException only adds a log line
                // first.
                fragment.navigateToLocationDetails();
                return;
            }
        }
    }

    @Override
    public final Object then(b6.j_2 task) {
        k_2 completionSource = (k_2) this.target;
        ExecutorService executor = f0_2.a;
        if (task.q()) {
            completionSource.d(task.m());
        } else if (task.l() != null) {
            completionSource.c(task.l());
        }
        return null;
    }

    public SwitchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens and the original throwable is
        // thrown as is.
        throw (T) thrown;
    }
}
