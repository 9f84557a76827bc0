/*
 * Presents a map's values as a live collection: reads and clear go straight to the map, and
 * iteration wraps the map's entry-set iterator. Removal first tries the inherited
 * AbstractCollection route. Only when that throws UnsupportedOperationException does it fall back
 * to finding matching entries and removing them by key.
 */
package app.face;

import util.ObjectUtils;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapValuesCollection extends AbstractCollection {

    public final Map map;

    public MapValuesCollection(Map map) {
        // There is no null check here; a null map fails only when first used.
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.map.entrySet().iterator();
        return new IteratorWrapper(it);
    }

    @Override
    public final boolean remove(Object obj) {
        try {
            return super.remove(obj);
        } catch (UnsupportedOperationException e) {
            // Only the first entry whose value matches is removed. The method then returns at
            // once, so the entry set is never walked after the map has changed. Example: from
            // {a=1, c=1}, removing 1 drops just one of the two entries.
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (ObjectUtils.equal(obj, entry.getValue())) {
                    this.map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException e) {
            // Keys are gathered first and removed afterward through keySet, so the map is not
            // changed while its entries are being walked. Example: {a=1, b=2, c=1} with [1]
            // removes a and c, leaving {b=2}.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().removeAll(hashSet);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            // Keeps exactly the keys whose values appear in the collection. Example: {a=1, b=2,
            // c=1} with [1] keeps a and c and returns true because b was dropped.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
