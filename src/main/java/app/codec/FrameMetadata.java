/*
 * Holds one Long, one zzgs value, one zzgn value and four Integers as public mutable fields, each
 * null until set.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_vision_common.zzgn;
import com.google.android.gms.internal.mlkit_vision_common.zzgs;

public final class FrameMetadata {

    public Long value;
    public zzgs kind;
    public zzgn variant;
    public Integer firstNumber;
    public Integer secondNumber;
    public Integer thirdNumber;
    public Integer fourthNumber;
}
