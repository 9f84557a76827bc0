// The host device's own parts that the app's background work meets: a connected network (switched off and on),
// location fixes and the location switch on the platform LocationManager (the fused location, geofence and activity
// stand-ins listen there), the job runner behind WorkManager (set up as the platform's startup provider would, with
// its work queued until the host runs what is due: "work" step), the services the app starts and stops, the
// manifest's content providers, the alarms the app set, and a reboot.
package stubs.host;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import android.os.Looper;
import com.google.android.gms.location.GeofencingClient;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

public final class Device {
    private static final Queue<Runnable> work = new ConcurrentLinkedQueue<>();
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    private Device() {}

    /** Wi-Fi connected and validated, automatic date/time and time zone on (a phone's defaults); WorkManager
     *  initialised with its work held for runDueWork. */
    public static void start(Application app) {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        network(app, true);
        work.clear();
        services.clear();
        Configuration config = new Configuration.Builder().setExecutor(work::add).setTaskExecutor(work::add).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    /** The manifest's content providers, created as Android creates them when the app's process starts. */
    @SuppressWarnings("unchecked")
    static void createProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) for (ProviderInfo info : providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(info.name));
        }
    }

    /** Network on: Wi-Fi connected and validated. Off: no network, and nothing the app sends leaves the device. */
    public static void network(Application app, boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
            shadowOf(cm).setActiveNetworkInfo(null);
            ProxySelector.setDefault(OFFLINE);
            return;
        }
        if (ProxySelector.getDefault() == OFFLINE) ProxySelector.setDefault(ONLINE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static final ProxySelector ONLINE = ProxySelector.getDefault();
    // With the network off, every connection goes to a proxy that is not there, so it fails as on a phone offline.
    private static final ProxySelector OFFLINE = new ProxySelector() {
        @Override public List<Proxy> select(URI uri) {
            return Collections.singletonList(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 1)));
        }

        @Override public void connectFailed(URI uri, SocketAddress address, IOException e) { }
    };

    /** The device's location switch: off, no provider gives fixes; on, GPS and network providers do. */
    public static void gps(Application app, boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(on);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** The next alarm the app set goes off. */
    static void fireAlarm(Application app) {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) throw new IllegalStateException("no alarm set");
        System.out.println("[host] alarm set for " + new java.util.Date(next.getTriggerAtMs()) + " goes off");
        // The earliest alarm fires at once, whatever its trigger time, where a phone waits for
        // that time to come.
        alarms.fireAlarm(next);
    }

    /** The device restarts: services, alarms, geofences and notifications are gone, then BOOT_COMPLETED is sent. The
     *  app's process memory stays (Robolectric runs one Application). */
    @SuppressWarnings("unchecked")
    static void reboot(Application app) {
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
        services.clear();
        AlarmManager am = app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (alarm.operation != null) am.cancel(alarm.operation); else am.cancel(alarm.onAlarmListener);
        }
        ((Map<String, ?>) ReflectionHelpers.getStaticField(GeofencingClient.class, "FENCES")).clear();
        app.getSystemService(NotificationManager.class).cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
    }

    /** A GPS fix at LAT LNG, handed to every listener of the platform LocationManager. */
    public static void location(double latitude, double longitude) {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // This turns the GPS provider on even after gps(app, false). So a fix given here still
        // arrives with the location switch off, which a phone would not allow.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Runs WorkManager's queued tasks (scheduling, due workers) until none is left, idling the main looper between. */
    public static void runDueWork() throws ClassNotFoundException {
        // The loop stops after 50 rounds even if tasks keep queueing more. WorkManager on a phone
        // has no such limit.
        for (int round = 0; round < 50 && !work.isEmpty(); round++) {
            for (Runnable task; (task = work.poll()) != null; ) task.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runServices();
        }
    }

    /** Services the app started or stopped since the last call are created and started, or destroyed, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        for (String name : services.keySet().toArray(new String[0])) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) services.remove(name).destroy();
        }
    }
}
