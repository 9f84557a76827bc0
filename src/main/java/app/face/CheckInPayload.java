/*
 * Copies five values out of a CheckInLocationViewModel into final typed fields by casting each of
 * its public fields. A view model holding other types, such as the observable holders set by its
 * record constructor, makes a cast throw ClassCastException.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzka;

public final class CheckInPayload {
    public final Boolean active;

    public final Boolean shared;

    public final Boolean verified;

    public final zzka location;

    public final Long timestamp;

    /**
     * Fields are mapped by position, not by name: typeText feeds timestamp, addressText feeds
     * active, hasType feeds verified and selected feeds shared.
     */
    public CheckInPayload(CheckInLocationViewModel checkInLocationViewModel) {
        this.timestamp = (Long) checkInLocationViewModel.typeText;
        this.location = (zzka) checkInLocationViewModel.location;
        this.active = (Boolean) checkInLocationViewModel.addressText;
        this.verified = (Boolean) checkInLocationViewModel.hasType;
        this.shared = (Boolean) checkInLocationViewModel.selected;
    }
}
