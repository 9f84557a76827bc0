// Stand-in for Google Play services' geofencing client (Play services is absent on this host). It keeps the
// registered circles for the process and watches the platform LocationManager (GPS, else network provider), as
// the fused location stand-in does: each fix that crosses a circle sends the registered PendingIntent the
// extras GeofencingEvent.fromIntent reads (enter, then dwell after the loitering delay, exit). The initial
// trigger is applied to the device's last fix at registration. Only the members the app calls are here.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("MissingPermission")
public class GeofencingClient {
    // The circle is read from the geofence's own description: Geofence[CIRCLE id:.. transitions:.. lat, lng Rm, resp=..s, dwell=..ms, @..]
    private static final Pattern CIRCLE = Pattern.compile("transitions:(\\d+) (-?[\\d.]+), (-?[\\d.]+) (\\d+)m, resp=\\d+s, dwell=(\\d+)ms");
    private static final Map<String, Fence> FENCES = new LinkedHashMap<>();
    private static LocationListener listener;

    private final Context context;
    private final LocationManager locationManager;

    private static final class Fence {
        Geofence geofence;
        PendingIntent intent;
        int transitions, dwellMs;
        double latitude, longitude, radius;
        Boolean inside;
    }

    public GeofencingClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public GeofencingClient(Activity activity) {
        this((Context) activity);
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        for (Geofence geofence : request.getGeofences()) {
            Matcher m = CIRCLE.matcher(geofence.toString());
            // A geofence whose description does not match is skipped silently and the task still
            // succeeds, while the real client would register it.
            if (!m.find()) continue;
            Fence fence = new Fence();
            fence.geofence = geofence;
            fence.intent = pendingIntent;
            fence.transitions = Integer.parseInt(m.group(1));
            fence.latitude = Double.parseDouble(m.group(2));
            fence.longitude = Double.parseDouble(m.group(3));
            fence.radius = Double.parseDouble(m.group(4));
            fence.dwellMs = Integer.parseInt(m.group(5));
            // No expiry or count limit applies here, so a fence stays until removed; the real
            // client drops a fence when its expiration duration runs out and refuses more than 100
            // per app.
            FENCES.put(geofence.getRequestId(), fence);
            if (last != null) {
                boolean inside = contains(fence, last);
                fence.inside = inside;
                int initial = request.getInitialTrigger();
                if (inside && (initial & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) send(fence, Geofence.GEOFENCE_TRANSITION_ENTER, last);
                if (inside && (initial & GeofencingRequest.INITIAL_TRIGGER_DWELL) != 0) dwell(fence, last);
                if (!inside && (initial & GeofencingRequest.INITIAL_TRIGGER_EXIT) != 0) send(fence, Geofence.GEOFENCE_TRANSITION_EXIT, last);
            }
        }
        watch();
        // The task is complete on return, unlike the real client's, which completes once Play
        // services has registered the fences.
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        for (Iterator<Fence> it = FENCES.values().iterator(); it.hasNext(); ) {
            if (it.next().intent.equals(pendingIntent)) it.remove();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> requestIds) {
        for (String id : requestIds) FENCES.remove(id);
        return Tasks.forResult(null);
    }

    private void watch() {
        if (listener != null) return;
        listener = this::onFix;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
        }
    }

    private void onFix(Location location) {
        for (Fence fence : new ArrayList<>(FENCES.values())) {
            boolean inside = contains(fence, location);
            if (fence.inside != null && fence.inside == inside) continue;
            boolean wasKnown = fence.inside != null;
            fence.inside = inside;
            if (inside) {
                send(fence, Geofence.GEOFENCE_TRANSITION_ENTER, location);
                dwell(fence, location);
            } else if (wasKnown) {
                send(fence, Geofence.GEOFENCE_TRANSITION_EXIT, location);
            }
        }
    }

    private void dwell(Fence fence, Location location) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (FENCES.get(fence.geofence.getRequestId()) == fence && Boolean.TRUE.equals(fence.inside)) {
                send(fence, Geofence.GEOFENCE_TRANSITION_DWELL, location);
            }
        }, fence.dwellMs);
    }

    private static boolean contains(Fence fence, Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(fence.latitude, fence.longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0] <= fence.radius;
    }

    private void send(Fence fence, int transition, Location location) {
        if ((fence.transitions & transition) == 0) return;
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence.geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        Intent extras = new Intent()
                .putExtra("gms_error_code", -1)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location);
        try {
            fence.intent.send(context, 0, extras);
        } catch (PendingIntent.CanceledException ignored) {
            FENCES.remove(fence.geofence.getRequestId());
        }
    }
}
