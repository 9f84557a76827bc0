/*
 * Holds five values cast out of a CheckInLocationViewModel and gives snapshots value equality.
 * equals and hashCode cover the same fields in the same order, and both have a constant null in
 * the third position.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzka;

import common.ModelComparator;

import java.util.Arrays;

public final class CheckInSnapshot {
    public final FaceOptionsSnapshot status;

    public final Integer total;

    public final Integer count;

    public final zzka location;

    public final Boolean active;

    /**
     * Each cast throws ClassCastException unless the view model field holds that exact type.
     * typeText feeds status, hasType feeds count and selected feeds total.
     */
    public CheckInSnapshot(CheckInLocationViewModel checkInLocationViewModel) {
        this.location = (zzka) checkInLocationViewModel.location;
        this.active = (Boolean) checkInLocationViewModel.addressText;
        this.status = (FaceOptionsSnapshot) checkInLocationViewModel.typeText;
        this.count = (Integer) checkInLocationViewModel.hasType;
        this.total = (Integer) checkInLocationViewModel.selected;
    }

    @Override
    public final boolean equals(Object snapshot) {
        if (snapshot == this) {
            return true;
        }
        if (!(snapshot instanceof CheckInSnapshot)) {
            return false;
        }
        CheckInSnapshot checkInSnapshot = (CheckInSnapshot) snapshot;
        // Any field added here must also go into hashCode at the same position, or equal snapshots
        // could hash differently.
        return ModelComparator.equal(this.location, checkInSnapshot.location) && ModelComparator.equal(this.active, checkInSnapshot.active) && ModelComparator.equal(null, null) && ModelComparator.equal(this.status, checkInSnapshot.status) && ModelComparator.equal(this.count, checkInSnapshot.count) && ModelComparator.equal(this.total, checkInSnapshot.total);
    }

    @Override
    public final int hashCode() {
        // The null entry matches the constant comparison in equals and keeps this array in the
        // same order as that comparison.
        return Arrays.hashCode(new Object[]{this.location, this.active, null, this.status, this.count, this.total});
    }
}
