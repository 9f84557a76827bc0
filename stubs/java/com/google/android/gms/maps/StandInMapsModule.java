// Stand-in for the Google Maps module that Google Play services loads at run time (not on this machine): the real
// play-services-maps 18.0.2 classes (SupportMapFragment, MapView, GoogleMap, Marker, CameraUpdateFactory,
// BitmapDescriptorFactory...) run unchanged and talk to this module instead of the remote one. It draws nothing; it
// records what the app draws (markers, circles, polylines, camera moves) and answers the map callbacks (map ready,
// map loaded, camera idle). install(context) must run before a map is created (the host and the tests call it).
// For the host's steps: print(roots) writes what each shown map holds, marker(roots, title) taps a marker as a finger
// would (its click listener, else the map centres on it and shows its info window; a tap on a marker whose info window
// is shown taps the info window), pan(roots, lat, lng, zoom) drags (and pinches) the camera (move started, move, idle).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.clustering.Cluster;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInMapsModule {
    private StandInMapsModule() { }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<MapRecord> MAPS = new ArrayList<>();

    /** One camera update as the app built it. */
    public static final class CameraMove {
        public final String kind;
        public final LatLng target;
        public final float zoom;
        public final LatLngBounds bounds;
        int padding;

        CameraMove(String kind, LatLng target, float zoom, LatLngBounds bounds) {
            this.kind = kind; this.target = target; this.zoom = zoom; this.bounds = bounds;
        }

        @Override public String toString() { return kind + "(" + (bounds != null ? bounds : target) + ", " + zoom + ")"; }
    }

    /** One marker, circle or polyline the app added. */
    public static final class Drawn {
        public final Object options;
        public LatLng position;
        public List<LatLng> points;
        public boolean removed;
        /**
         * Every drawing starts visible here, even when its options were built with visible(false);
         * the real map hides such a marker, circle or polyline from the start, whereas this one
         * prints it and lets it be tapped until setVisible(false) is called.
         */
        public boolean visible = true;
        Object tag;
        String title, snippet;
        Object delegate;
        MapRecord map;

        Drawn(Object options, LatLng position, List<LatLng> points) {
            this.options = options; this.position = position; this.points = points;
            if (options instanceof MarkerOptions) { title = ((MarkerOptions) options).getTitle(); snippet = ((MarkerOptions) options).getSnippet(); }
        }
    }

    /** What one map was asked to show. */
    public static final class MapRecord {
        public final List<Drawn> markers = new ArrayList<>();
        public final List<Drawn> circles = new ArrayList<>();
        public final List<Drawn> polylines = new ArrayList<>();
        public final List<CameraMove> cameraMoves = new ArrayList<>();
        public final Map<String, Object> settings = new HashMap<>();
        public int clears;
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        final Map<String, Object> callbacks = new HashMap<>();
        IGoogleMapDelegate delegate;
        View view;
        Drawn infoWindow;
        View infoView;

        /** The markers, circles and polylines still on the map. */
        public List<Drawn> shown(List<Drawn> all) {
            List<Drawn> out = new ArrayList<>();
            for (Drawn d : all) if (!d.removed) out.add(d);
            return out;
        }
    }

    /** The most recently created map, or null. */
    public static MapRecord lastMap() {
        return MAPS.isEmpty() ? null : MAPS.get(MAPS.size() - 1);
    }

    /** Makes the real Maps SDK use this module: the module loader's cached creator, then MapsInitializer. */
    public static void install(Context context) {
        try {
            Class<?> loader = Class.forName("com.google.android.gms.maps.internal.zzca");
            Class<?> creatorType = Class.forName("com.google.android.gms.maps.internal.zzf");
            Field cached = loader.getDeclaredField("zzc");
            cached.setAccessible(true);
            cached.set(null, proxy(creatorType, StandInMapsModule::creator));
            MapsInitializer.initialize(context.getApplicationContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("play-services-maps internals changed", e);
        }
    }

    // ---- the remote objects, as dynamic proxies of the SDK's interfaces ----

    private interface Handled { Object call(Object self, Method m, Object[] a) throws Exception; }

    private static Object proxy(Class<?> type, Handled h) {
        InvocationHandler handler = (self, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return self == a[0];
                    case "hashCode": return System.identityHashCode(self);
                    default: return type.getSimpleName() + "@stand-in";
                }
            }
            if (m.getName().equals("asBinder")) return null;
            Object out = h.call(self, m, a == null ? new Object[0] : a);
            // A call the handler leaves unanswered returns false, zero, null or a binder that does
            // nothing, where the real module would return real values.
            return out != null ? out : zero(m.getReturnType());
        };
        return Proxy.newProxyInstance(StandInMapsModule.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private static Object zero(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (IInterface.class.isAssignableFrom(t) && t.isInterface()) return proxy(t, (s, m, a) -> null);
        return null;
    }

    private static void later(Runnable r) { MAIN.post(r); }

    /** Calls the one method of a callback binder (map ready, map loaded, camera idle...); returns its answer. */
    private static Object fire(Object callback, Object... args) {
        return call(null, callback, args);
    }

    /** Calls the binder's method of that name (any name if null) that takes args. */
    private static Object call(String name, Object callback, Object... args) {
        if (callback == null) return null;
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> type : c.getInterfaces()) {
                if (type == IInterface.class || !IInterface.class.isAssignableFrom(type)) continue;
                for (Method m : type.getDeclaredMethods()) {
                    if (m.getName().equals("asBinder") || m.getParameterCount() != args.length) continue;
                    if (name != null && !m.getName().equals(name)) continue;
                    try {
                        return m.invoke(callback, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    private static Object creator(Object self, Method m, Object[] a) {
        switch (m.getName()) {
            case "zze": return proxy(ICameraUpdateFactoryDelegate.class, StandInMapsModule::camera);
            case "zzf": return proxy(m.getReturnType(), mapHolder(null));          // map fragment
            case "zzg": return proxy(m.getReturnType(), mapHolder(ObjectWrapper.unwrap((IObjectWrapper) a[0]))); // map view
            case "zzj": return proxy(m.getReturnType(), (s, mm, aa) -> ObjectWrapper.wrap(aa.length > 0 ? aa[0] : "default"));
            default: return null;
        }
    }

    private static Object camera(Object self, Method m, Object[] a) {
        String kind = m.getName();
        CameraMove move;
        if (a.length > 0 && a[0] instanceof LatLng) {
            move = new CameraMove(kind, (LatLng) a[0], a.length > 1 ? (Float) a[1] : -1f, null);
        } else if (a.length > 0 && a[0] instanceof LatLngBounds) {
            LatLngBounds b = (LatLngBounds) a[0];
            move = new CameraMove(kind, b.getCenter(), -1f, b);
            move.padding = (Integer) a[a.length - 1];
        } else if (a.length > 0 && a[0] instanceof CameraPosition) {
            CameraPosition p = (CameraPosition) a[0];
            move = new CameraMove(kind, p.target, p.zoom, null);
        } else {
            move = new CameraMove(kind, null, a.length > 0 && a[0] instanceof Float ? (Float) a[0] : -1f, null);
        }
        return ObjectWrapper.wrap(move);
    }

    /** The map fragment / map view delegate: its view and its one map. */
    private static Handled mapHolder(Object viewContext) {
        MapRecord record = new MapRecord();
        record.delegate = (IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, (s, m, a) -> map(record, m, a));
        MAPS.add(record);
        View[] view = new View[1];
        return (self, m, a) -> {
            switch (m.getName()) {
                case "onCreateView": {
                    LayoutInflater inflater = (LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return ObjectWrapper.wrap(record.view = view(view, inflater.getContext()));
                }
                case "getView": return ObjectWrapper.wrap(record.view = view(view, (Context) viewContext));
                case "getMap": return record.delegate;
                case "isReady": return true;
                case "getMapAsync": {
                    Object callback = a[0];
                    later(() -> fire(callback, record.delegate));
                    return null;
                }
                default: return null;
            }
        };
    }

    /** A blank map view; like the real one it holds the my-location (id 1) and compass (id 2) buttons. */
    private static View view(View[] holder, Context context) {
        if (holder[0] == null) {
            RelativeLayout layout = new RelativeLayout(context);
            for (int id = 1; id <= 2; id++) {
                View button = new View(context);
                button.setId(id);
                layout.addView(button, new RelativeLayout.LayoutParams(48, 48));
            }
            holder[0] = layout;
        }
        return holder[0];
    }

    private static Object map(MapRecord r, Method m, Object[] a) {
        String name = m.getName();
        switch (name) {
            case "addMarker": {
                MarkerOptions o = (MarkerOptions) a[0];
                return drawn(r, r.markers, m.getReturnType(), new Drawn(o, o.getPosition(), null), "zzn", "zzz", "zzG");
            }
            case "addCircle": {
                CircleOptions o = (CircleOptions) a[0];
                return drawn(r, r.circles, m.getReturnType(), new Drawn(o, o.getCenter(), null), "zzn", "zzw", "zzA");
            }
            case "addPolyline": {
                PolylineOptions o = (PolylineOptions) a[0];
                return drawn(r, r.polylines, m.getReturnType(), new Drawn(o, null, new ArrayList<>(o.getPoints())), "zzo", "zzy", "zzE");
            }
            case "clear":
                r.clears++;
                for (Drawn d : r.markers) d.removed = true;
                for (Drawn d : r.circles) d.removed = true;
                for (Drawn d : r.polylines) d.removed = true;
                r.infoWindow = null;
                return null;
            case "moveCamera": case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback": {
                CameraMove move = (CameraMove) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                r.cameraMoves.add(move);
                float zoom = move.zoom >= 0 ? move.zoom : move.bounds != null ? fitZoom(r, move) : r.camera.zoom;
                // Only updates with a target move the recorded camera, always with tilt and
                // bearing of zero; zoom in, zoom out, zoom by and scroll by leave it where it was,
                // and a new camera position loses its tilt and bearing, unlike the real map.
                if (move.target != null) r.camera = new CameraPosition(move.target, zoom, 0f, 0f);
                // Only the idle listener is called, later on the main looper; the real map also
                // reports the start of the move and the move itself, and calls an animation's
                // callback when it finishes, which never happens here.
                later(() -> fire(r.callbacks.get("setOnCameraIdleListener")));
                return null;
            }
            case "getCameraPosition": return r.camera;
            case "setOnMapLoadedCallback": {
                Object callback = a[0];
                later(() -> fire(callback));
                return null;
            }
            default:
                if (name.startsWith("setOn") && a.length == 1) {
                    r.callbacks.put(name, a[0]);
                } else if (name.startsWith("set") && a.length == 1) {
                    r.settings.put(name.substring(3), a[0]);
                } else if (name.startsWith("is") && a.length == 0) {
                    return r.settings.get(name.substring(2));
                } else if (name.equals("setPadding")) {
                    r.settings.put("Padding", a);
                } else if (name.equals("getUiSettings") || name.equals("getProjection")) {
                    return proxy(m.getReturnType(), (s, mm, aa) -> {
                        if (mm.getName().startsWith("set") && aa.length == 1) r.settings.put(mm.getName().substring(3), aa[0]);
                        return mm.getName().startsWith("is") ? r.settings.get(mm.getName().substring(2)) : null;
                    });
                }
                return null;
        }
    }

    /** The zoom at which the bounds fill the map view less the padding (256 dp tiles, Mercator; 2..21); the old zoom before layout. */
    private static float fitZoom(MapRecord r, CameraMove move) {
        // Before the map view has a size the old zoom is kept and the camera still moves; the real
        // map throws IllegalStateException for newLatLngBounds(bounds, padding) before layout.
        if (r.view == null || r.view.getWidth() == 0 || r.view.getHeight() == 0) return r.camera.zoom;
        float tile = 256 * r.view.getResources().getDisplayMetrics().density;
        LatLngBounds b = move.bounds;
        double lng = b.northeast.longitude - b.southwest.longitude;
        double x = (lng < 0 ? lng + 360 : lng) / 360;
        double y = (mercator(b.northeast.latitude) - mercator(b.southwest.latitude)) / (2 * Math.PI);
        double fit = Math.min((r.view.getWidth() - 2 * move.padding) / (x * tile), (r.view.getHeight() - 2 * move.padding) / (y * tile));
        double zoom = Math.log(fit) / Math.log(2);
        return (float) (zoom > 21 ? 21 : zoom > 2 ? zoom : 2);
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    /** A marker/circle/polyline: the SDK object's calls read or change the record (method names of 18.0.2). */
    private static Object drawn(MapRecord r, List<Drawn> list, Class<?> type, Drawn d, String remove, String setVisible, String isVisible) {
        list.add(d);
        d.map = r;
        return d.delegate = proxy(type, (s, m, a) -> {
            String n = m.getName();
            Class<?> ret = m.getReturnType();
            if (n.equals(remove) && a.length == 0 && ret == void.class) { d.removed = true; return null; }
            if (d.options instanceof MarkerOptions) {  // title, snippet and info window of a marker
                switch (n) {
                    case "zzl": return d.title;
                    case "zzk": return d.snippet;
                    case "zzy": d.title = (String) a[0]; return null;
                    case "zzw": d.snippet = (String) a[0]; return null;
                    case "zzB": showInfoWindow(d); return null;
                    case "zzm": if (r.infoWindow == d) r.infoWindow = null; return null;
                    case "zzF": return r.infoWindow == d;
                    case "zzs": return null;  // setIcon
                    default: break;
                }
            }
            if (n.equals(setVisible)) { d.visible = (Boolean) a[0]; return null; }
            if (n.equals(isVisible)) return d.visible;
            if (a.length == 1 && a[0] instanceof LatLng) { d.position = (LatLng) a[0]; return null; }
            if (ret == LatLng.class) return d.position;
            if (a.length == 1 && a[0] instanceof List) { d.points = new ArrayList<>((List<LatLng>) a[0]); return null; }
            if (ret == List.class) return d.points;
            if (a.length == 1 && a[0] instanceof IObjectWrapper) { d.tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null; }
            if (ret == IObjectWrapper.class && a.length == 0) return ObjectWrapper.wrap(d.tag);
            if (ret == String.class) return "stand-in-" + System.identityHashCode(d);
            if (ret == int.class && a.length == 0) return System.identityHashCode(d);
            if (ret == boolean.class && a.length == 1) return s == a[0];
            // Other properties, such as alpha, rotation, anchor, z-index, radius, colour or width,
            // are not kept: setting one does nothing and reading it gives null or zero, while the
            // real objects return what was set, so a circle's printed radius is always the one it
            // was added with.
            return null;
        });
    }

    // ---- the host's steps: what the shown maps hold, a tap on a marker, a drag of the camera ----

    /** The maps shown in these windows (top window last). */
    private static List<MapRecord> shownMaps(List<View> roots) {
        List<MapRecord> out = new ArrayList<>();
        for (View root : roots) {
            for (MapRecord r : MAPS) {
                if (r.view != null && r.view.getRootView() == root && r.view.isShown() && r.view.getGlobalVisibleRect(new android.graphics.Rect())) out.add(r);
            }
        }
        return out;
    }

    /** The markers a finger can tap: on the map and visible. */
    private static List<Drawn> tappable(MapRecord r) {
        List<Drawn> out = new ArrayList<>();
        for (Drawn d : r.shown(r.markers)) if (d.visible) out.add(d);
        return out;
    }

    private static String at(LatLng p) {
        return p == null ? "?" : String.format(Locale.US, "%.5f,%.5f", p.latitude, p.longitude);
    }

    /** Prints, for each shown map, its camera, markers (numbered, for the marker step), routes, circles and open info window. */
    public static void print(List<View> roots) {
        List<MapRecord> maps = shownMaps(roots);
        for (int i = 0; i < maps.size(); i++) {
            MapRecord r = maps.get(i);
            String tag = maps.size() > 1 ? "  [map " + (i + 1) + "] " : "  [map] ";
            float zoom = r.camera.zoom;
            System.out.println(tag + "camera " + at(r.camera.target) + " z" + (zoom == (int) zoom ? String.valueOf((int) zoom) : String.format(Locale.US, "%.1f", zoom)));
            int n = 0;
            for (Drawn d : tappable(r)) {
                StringBuilder line = new StringBuilder(tag).append("marker #").append(++n);
                if (d.title != null) line.append(" \"").append(d.title).append('"');
                if (d.snippet != null) line.append(" (").append(d.snippet).append(')');
                if (d.tag instanceof Cluster) line.append(" (cluster of ").append(((Cluster<?>) d.tag).getSize()).append(')');
                System.out.println(line.append(' ').append(at(d.position)));
            }
            for (Drawn d : r.shown(r.polylines)) {
                if (!d.visible || d.points == null) continue;
                System.out.println(tag + "route " + d.points.size() + " points" + (d.points.isEmpty() ? ""
                        : " " + at(d.points.get(0)) + " -> " + at(d.points.get(d.points.size() - 1))));
            }
            for (Drawn d : r.shown(r.circles)) {
                if (d.visible) System.out.println(tag + "circle " + at(d.position) + " radius " + Math.round(((CircleOptions) d.options).getRadius()) + " m");
            }
            Drawn info = r.infoWindow;
            if (info != null && !info.removed && info.visible) {
                StringBuilder line = new StringBuilder(tag).append("info window:");
                if (r.infoView != null) texts(r.infoView, line);
                else line.append(' ').append(info.title).append(info.snippet != null ? " | " + info.snippet : "");
                System.out.println(line);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(' ').append(((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    /** Opens a marker's info window: the adapter's window, else its contents, else the title and snippet; none without a title or adapter. */
    private static void showInfoWindow(Drawn d) {
        MapRecord r = d.map;
        Object adapter = r.settings.get("InfoWindowAdapter");
        if (adapter == null && d.title == null) return;
        Object window = call("zzc", adapter, d.delegate);
        if (window == null || ObjectWrapper.unwrap((IObjectWrapper) window) == null) window = call("zzb", adapter, d.delegate);
        r.infoView = window == null ? null : (View) ObjectWrapper.unwrap((IObjectWrapper) window);
        r.infoWindow = d;
    }

    /** A finger tap on the marker titled TITLE (TITLE#N: the N-th so titled; #N: the N-th printed) of the shown maps. */
    public static void marker(List<View> roots, String title) {
        int hash = title.matches(".*#\\d+") ? title.lastIndexOf('#') : -1;
        String name = hash >= 0 ? title.substring(0, hash) : title;
        int nth = hash >= 0 ? Integer.parseInt(title.substring(hash + 1)) : 1;
        Drawn found = null;
        for (MapRecord r : shownMaps(roots)) {
            int n = 0;
            for (Drawn d : tappable(r)) {
                if (hash >= 0 && name.isEmpty() ? ++n == nth : name.equals(d.title) && ++n == nth) { found = d; break; }
            }
            if (found != null) break;
        }
        if (found == null) throw new IllegalStateException("no marker " + title + " on a shown map");
        MapRecord r = found.map;
        if (r.infoWindow == found) {  // the info window shown above the marker takes the tap
            fire(r.callbacks.get("setOnInfoWindowClickListener"), found.delegate);
            return;
        }
        if (Boolean.TRUE.equals(fire(r.callbacks.get("setOnMarkerClickListener"), found.delegate))) return;
        showInfoWindow(found);
        move(r, found.position, r.camera.zoom, 2);  // REASON_API_ANIMATION: the map centres on the marker
    }

    /** A finger drag of the top shown map's camera to LAT,LNG (and a pinch to zoom, if not negative). */
    public static void pan(List<View> roots, double lat, double lng, float zoom) {
        List<MapRecord> maps = shownMaps(roots);
        if (maps.isEmpty()) throw new IllegalStateException("no map shown");
        MapRecord r = maps.get(maps.size() - 1);
        move(r, new LatLng(lat, lng), zoom < 0 ? r.camera.zoom : zoom, 1);  // REASON_GESTURE
    }

    private static void move(MapRecord r, LatLng target, float zoom, int reason) {
        fire(r.callbacks.get("setOnCameraMoveStartedListener"), reason);
        r.camera = new CameraPosition(target, zoom, 0f, 0f);
        fire(r.callbacks.get("setOnCameraMoveListener"));
        fire(r.callbacks.get("setOnCameraIdleListener"));
    }

    /** For tests: the bitmap a BitmapDescriptor was made from (fromBitmap), else null. */
    public static Bitmap bitmapOf(com.google.android.gms.maps.model.BitmapDescriptor descriptor) {
        Object o = ObjectWrapper.unwrap(descriptor.zza());
        return o instanceof Bitmap ? (Bitmap) o : null;
    }

    /** For tests: the options a marker was added with. */
    public static MarkerOptions options(Drawn marker) {
        return (MarkerOptions) marker.options;
    }

}
