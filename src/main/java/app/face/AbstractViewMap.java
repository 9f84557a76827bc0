/*
 * Lazily builds and caches the entry-set and values views: each accessor creates its view on the
 * first call, keeps it in a transient field and returns that same object on later calls. entrySet
 * casts this to c_2 before wrapping it in an a, so a subclass that is not a c_2 fails with
 * ClassCastException.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.a;
import com.google.android.gms.internal.mlkit_vision_face.c_2;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractViewMap extends AbstractMap {
    public transient a entrySetView;
    public transient MapValuesCollection valuesView;

    @Override
    public final Set entrySet() {
        a entries = this.entrySetView;
        if (entries != null) {
            return entries;
        }
        c_2 map = (c_2) this;
        a newEntries = new a(map);
        this.entrySetView = newEntries;
        return newEntries;
    }

    @Override
    public final Collection values() {
        MapValuesCollection values = this.valuesView;
        if (values != null) {
            return values;
        }
        MapValuesCollection newValues = new MapValuesCollection(this);
        this.valuesView = newValues;
        return newValues;
    }
}
