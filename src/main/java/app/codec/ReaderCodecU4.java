/*
 * Gives a shared c_2 implementation for ReaderInputU4 values: loading the class runs the static
 * block over FieldTag numbers 1 to 3, and method a casts its arguments, then throws.
 */
package app.codec;

import descriptor.TagChain;
import java.io.IOException;
import encoder.c_2;
import encoder.d_2;

public final class ReaderCodecU4 implements c_2 {

    public static final ReaderCodecU4 INSTANCE = new ReaderCodecU4();

    // Builds the tag chain for tags 1 to 3; the result is not kept.
    static {
        Class<FieldTag> firstTagType = FieldTag.class;
        Class<FieldTag> secondTagType = FieldTag.class;
        // FieldTagValue(1) sits innermost; the two TagChain.next calls add 2 and then 3.
        android.support.v4.media.c_2.g(androidx.appcompat.app.n_2.g(FieldTag.class,
                TagChain.next(androidx.appcompat.app.n_2.g(secondTagType, TagChain.next(androidx.appcompat.app.n_2.g(firstTagType, new FieldTagValue(1)), 2)), 3)));
    }

    // Always fails with a NullPointerException.
    @Override
    public final void a(Object o, Object objectEncoderContext) throws IOException
    {
        // A non-ReaderInputU4 argument fails here with ClassCastException first.
        final ReaderInputU4 input = (ReaderInputU4) o;
        final d_2 ctx = (d_2) objectEncoderContext;

        throw null;
    }
}
