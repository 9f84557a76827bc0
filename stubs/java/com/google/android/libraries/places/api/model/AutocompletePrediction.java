// Stand-in for the Google Places SDK's AutocompletePrediction (see api/Places.java).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/**
 * Both span getters ignore the style argument, which the SDK applies to the matched part of the
 * text.
 */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String fullText;

    public AutocompletePrediction(String placeId, String primaryText, String fullText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.fullText = fullText;
    }

    public String getPlaceId() { return placeId; }

    /** The style (for the matched part) is not applied by the stand-in. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) { return new SpannableString(primaryText); }

    public SpannableString getFullText(CharacterStyle matchStyle) { return new SpannableString(fullText); }
}
