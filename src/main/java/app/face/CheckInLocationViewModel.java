/*
 * Turns one check-in location record into bindable display state: a one-line address, a type
 * label, a flag for whether a type name is present, and the selected flag. The record-taking
 * constructor does all the work. It reads the record through repeated casts of location and writes
 * the results into observable holders kept in loosely typed fields. The no-argument constructor
 * leaves every field null. CheckInPayload and CheckInSnapshot read these same public fields with
 * their own casts, so the stored types must suit whichever reader receives the object.
 */
package app.face;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velnetia.kca.model.checkin.CheckInLocationResponse;

import java.io.Serializable;

public final class CheckInLocationViewModel {
    /**
     * Holds the source record; it is declared as Object, so every read in the constructor casts it
     * back to CheckInLocation.
     */
    public Object location;
    /**
     * Holds an ObservableBoolean mirroring the record's isSelected value when built from a record.
     */
    public Serializable selected;

    /**
     * Holds an ObservableField with the composed one-line address.
     */
    public Serializable addressText;

    /**
     * Holds an ObservableField with the display label for the location type.
     */
    public Object typeText;

    /**
     * Holds an ObservableBoolean that is true only when the record's type name is non-null and
     * non-empty.
     */
    public Serializable hasType;

    /**
     * Leaves every field null for callers to assign directly. CheckInPayload and CheckInSnapshot
     * cast these fields to Long, Boolean, Integer and other types, so assigned values must match
     * or the cast throws ClassCastException.
     */
    public CheckInLocationViewModel() {
    }

    public CheckInLocationViewModel(CheckInLocationResponse.CheckInLocation checkInLocation) {
        this.location = checkInLocation;
        // Fallback label for the type; it stays empty unless the record carries a type name that
        // matches neither known constant.
        String typeLabel = "";
        // The holders are created before any record value is read, so each has a default even when
        // a part is skipped.
        this.addressText = new ObservableField("");
        this.typeText = new ObservableField("");
        this.hasType = new ObservableBoolean(false);
        this.selected = new ObservableBoolean(false);
        StringBuilder sb = new StringBuilder();
        String locationAddress = ((CheckInLocationResponse.CheckInLocation) this.location).getLocationAddress();
        // Line one is added with a trailing separator only when it is non-blank, so the separator
        // can be cut below if line two turns out to be absent.
        if (locationAddress != null && !kotlin.text.StringsKt.isBlank(locationAddress)) {
            sb.append(((CheckInLocationResponse.CheckInLocation) this.location).getLocationAddress());
            sb.append(", ");
        }
        String locationAddress2 = ((CheckInLocationResponse.CheckInLocation) this.location).getLocationAddress2();
        if (locationAddress2 != null && !kotlin.text.StringsKt.isBlank(locationAddress2)) {
            sb.append(((CheckInLocationResponse.CheckInLocation) this.location).getLocationAddress2());
            kotlin.text.StringsKt.trim(sb);
        } else if (sb.length() > 0) {
            // Line two is missing or blank, so the trailing ", " after line one is dropped. When
            // line one was also blank the builder is empty and nothing is cut.
            sb.setLength(sb.length() - 2);
        }
        // City, state, country and pincode are appended only when not already part of the second address line.
        String address2 = ((CheckInLocationResponse.CheckInLocation) this.location).getLocationAddress2();
        if (address2 == null) {
            address2 = "";
        }
        String city = ((CheckInLocationResponse.CheckInLocation) this.location).getCity();
        if (city == null) {
            city = "";
        }
        // The check is case-sensitive. A null city becomes an empty string, which every string
        // contains, so nothing is appended in that case. Example: line two "Near Park, Pune" with
        // city "Pune" skips the city.
        if (!kotlin.text.StringsKt.contains(address2, city, false)) {
            String cityValue = ((CheckInLocationResponse.CheckInLocation) this.location).getCity();
            if (cityValue != null && !kotlin.text.StringsKt.isBlank(cityValue)) {
                // When both address lines were blank the builder is still empty here, so the
                // result begins with ", ".
                sb.append(", ");
                sb.append(((CheckInLocationResponse.CheckInLocation) this.location).getCity());
            }
        }
        address2 = ((CheckInLocationResponse.CheckInLocation) this.location).getLocationAddress2();
        if (address2 == null) {
            address2 = "";
        }
        String state = ((CheckInLocationResponse.CheckInLocation) this.location).getState();
        if (state == null) {
            state = "";
        }
        if (!kotlin.text.StringsKt.contains(address2, state, false)) {
            String stateValue = ((CheckInLocationResponse.CheckInLocation) this.location).getState();
            if (stateValue != null && !kotlin.text.StringsKt.isBlank(stateValue)) {
                sb.append(", ");
                sb.append(((CheckInLocationResponse.CheckInLocation) this.location).getState());
            }
        }
        address2 = ((CheckInLocationResponse.CheckInLocation) this.location).getLocationAddress2();
        if (address2 == null) {
            address2 = "";
        }
        String country = ((CheckInLocationResponse.CheckInLocation) this.location).getCountry();
        if (country == null) {
            country = "";
        }
        if (!kotlin.text.StringsKt.contains(address2, country, false)) {
            String countryValue = ((CheckInLocationResponse.CheckInLocation) this.location).getCountry();
            if (countryValue != null && !kotlin.text.StringsKt.isBlank(countryValue)) {
                sb.append(", ");
                sb.append(((CheckInLocationResponse.CheckInLocation) this.location).getCountry());
            }
        }
        address2 = ((CheckInLocationResponse.CheckInLocation) this.location).getLocationAddress2();
        if (address2 == null) {
            address2 = "";
        }
        String pincode = ((CheckInLocationResponse.CheckInLocation) this.location).getPincode();
        if (pincode == null) {
            pincode = "";
        }
        // Same containment rule as city, state and country; a null pincode becomes "" and is
        // therefore skipped.
        if (!kotlin.text.StringsKt.contains(address2, pincode, false)) {
            String pincodeValue = ((CheckInLocationResponse.CheckInLocation) this.location).getPincode();
            if (pincodeValue != null && !kotlin.text.StringsKt.isBlank(pincodeValue)) {
                // The pincode is joined with " - " rather than a comma. Example: lines "12 Main
                // St" and "Near Park, Pune", city "Pune", state "MH", country "India" and pincode
                // "411001" give "12 Main St, Near Park, Pune, MH, India - 411001".
                sb.append(" - ");
                sb.append(((CheckInLocationResponse.CheckInLocation) this.location).getPincode());
            }
        }
        ((ObservableField) this.addressText).set(sb.toString());
        ((ObservableBoolean) this.selected).set(((CheckInLocationResponse.CheckInLocation) this.location).isSelected());
        CheckInLocationResponse.CheckInLocation.CheckInLocationType locationType = ((CheckInLocationResponse.CheckInLocation) this.location)
                .getType();
        String typeName;
        // A missing type or type name becomes an empty string, so the comparisons below never see
        // null.
        if (locationType == null || (typeName = locationType.getType()) == null) {
            typeName = "";
        }
        // Two fixed type constants map to the short labels Home and Other; any other name is shown
        // as it stands.
        if (kotlin.jvm.internal.Intrinsics.areEqual(typeName, "Mobile_User_Home_Location")) {
            ((ObservableField) this.typeText).set("Home");
        } else {
            CheckInLocationResponse.CheckInLocation.CheckInLocationType otherType = ((CheckInLocationResponse.CheckInLocation) this.location)
                    .getType();
            String otherTypeName;
            if (otherType == null || (otherTypeName = otherType.getType()) == null) {
                otherTypeName = "";
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(otherTypeName, "Mobile_User_Other_Location")) {
                ((ObservableField) this.typeText).set("Other");
            } else {
                // Unknown types show the raw type name, or an empty label when the type or its
                // name is null.
                ObservableField typeField = (ObservableField) this.typeText;
                CheckInLocationResponse.CheckInLocation.CheckInLocationType rawType = ((CheckInLocationResponse.CheckInLocation) this.location)
                        .getType();
                if (rawType != null) {
                    String rawTypeName = rawType.getType();
                    if (rawTypeName != null) {
                        typeLabel = rawTypeName;
                    }
                }
                typeField.set(typeLabel);
            }
        }
        // hasType follows the raw type name, not the label, so a Home or Other location also sets
        // it to true.
        String currentTypeName = null;
        if (((CheckInLocationResponse.CheckInLocation) this.location).getType() != null) {
            CheckInLocationResponse.CheckInLocation.CheckInLocationType currentType = ((CheckInLocationResponse.CheckInLocation) this.location)
                    .getType();
            if (currentType != null) {
                currentTypeName = currentType.getType();
            }
            if (currentTypeName != null && currentTypeName.length() != 0) {
                ((ObservableBoolean) this.hasType).set(true);
                // The early return means the false assignment below runs only when no non-empty
                // type name exists.
                return;
            }
        }
        ((ObservableBoolean) this.hasType).set(false);
    }
}
