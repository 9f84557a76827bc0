// Stand-in for com.akexorcist:google-direction-library (not served by Maven Central here): only the members the app calls.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

/** A distance (metres) or duration (seconds) with its text. */
public class Info {
    @SerializedName("text") private String text;
    @SerializedName("value") private long value;

    public String getText() { return text; }
    public long getValue() { return value; }
}
