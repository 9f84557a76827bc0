/*
 * Keeps an index from each marker object to the group that holds it, and removes markers from the
 * map view through that index and the groups. The constructor posts a task to the main looper.
 * That task registers this manager as the GoogleMap's info-window click, marker click, marker drag
 * and info-window adapter listener, so registration happens later, on the main thread, rather than
 * during construction. The code casts this to MapInfoWindowHandler and casts each O to Marker when
 * removing it.
 */
package maps.marker;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public abstract class MarkerManager<O, C extends MarkerManager<O, C>.MarkerGroup> {
    public final GoogleMap map;
    /**
     * Keyed by marker and valued by the group whose markers set holds it. removeMarker and
     * clearMarkers drop entries from both sides together.
     */
    public final HashMap<O, C> groups = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        new HashMap<>();
        this.map = map;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                MapInfoWindowHandler handler = (MapInfoWindowHandler) MarkerManager.this;
                GoogleMap googleMap = handler.map;
                // With a null map the task sets no listeners and does nothing else.
                if (googleMap != null) {
                    final MapInfoWindowHandler handler2 = handler;
                    googleMap.setOnInfoWindowClickListener(handler2);
                    handler.map.setOnMarkerClickListener(handler2);
                    handler.map.setOnMarkerDragListener(handler2);
                    handler.map.setInfoWindowAdapter(handler2);
                }
            }
        });
    }

    /**
     * Returns true only when the marker has a group and was still in that group's set. It is then
     * dropped from both structures and removed from the map. An unknown marker returns false and
     * changes nothing.
     */
    public final boolean removeMarker(O o) {
        MarkerGroup group = this.groups.get(o);
        boolean removed;
        boolean result = false;
        if (group != null && group.markers.remove(o)) {
            this.groups.remove(o);
            Objects.requireNonNull((MapInfoWindowHandler) this);
            ((Marker) o).remove();
            removed = true;
        } else {
            removed = false;
        }
        if (removed) {
            result = true;
        }
        return result;
    }

    public class MarkerGroup {
        public final HashSet<O> markers = new HashSet<>();

        /**
         * Removes each marker in this group from the map and from the manager's index, then
         * empties the set. The set is cleared after the loop, not through the iterator.
         */
        public final void clearMarkers() {
            Iterator<O> it = this.markers.iterator();
            while (it.hasNext()) {
                O marker = it.next();
                Objects.requireNonNull((MapInfoWindowHandler) MarkerManager.this);
                ((Marker) marker).remove();
                MarkerManager.this.groups.remove(marker);
            }
            this.markers.clear();
        }
    }
}
