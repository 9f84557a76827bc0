/*
 * Presents a map's keys as a live view, forwarding contains, isEmpty and size straight to the map,
 * so results track later changes to it.
 */
package app.face;

import java.util.Map;
import java.util.Objects;

public class MapKeySet extends AbstractMapView {
    public final Map map;

    public MapKeySet(Map map) {
        // A null map fails here with NullPointerException rather than on first use.
        Objects.requireNonNull(map);
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final int size() {
        return map.size();
    }
}
