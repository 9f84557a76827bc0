/*
 * Gives a shared c_2 implementation for ReaderInputQ values. Loading the class runs the static
 * block over FieldTag numbers 1 to 7, and method a casts its two arguments and then throws, so it
 * never returns normally.
 */
package app.codec;

import descriptor.TagChain;
import java.io.IOException;
import encoder.c_2;
import encoder.d_2;

public final class ReaderCodecQ implements c_2 {

    public static final ReaderCodecQ INSTANCE = new ReaderCodecQ();

    // Builds the tag chain for tags 1 to 7; the result is not kept.
    static {
        // All six locals hold the same FieldTag.class and only feed the nested calls below.
        Class<FieldTag> firstTagType = FieldTag.class;
        Class<FieldTag> secondTagType = FieldTag.class;
        Class<FieldTag> thirdTagType = FieldTag.class;
        Class<FieldTag> fourthTagType = FieldTag.class;
        Class<FieldTag> fifthTagType = FieldTag.class;
        Class<FieldTag> sixthTagType = FieldTag.class;
        // FieldTagValue(1) sits innermost; each enclosing TagChain.next call takes the previous
        // result and the next number, 2 up to 7, and FieldTag.class is passed outermost.
        android.support.v4.media.c_2.g(androidx.appcompat.app.n_2.g(FieldTag.class,
                TagChain.next(androidx.appcompat.app.n_2.g(sixthTagType,
                TagChain.next(androidx.appcompat.app.n_2.g(fifthTagType,
                TagChain.next(androidx.appcompat.app.n_2.g(fourthTagType,
                TagChain.next(androidx.appcompat.app.n_2.g(thirdTagType,
                TagChain.next(androidx.appcompat.app.n_2.g(secondTagType, TagChain.next(androidx.appcompat.app.n_2.g(firstTagType, new FieldTagValue(1)), 2)), 3)), 4)),
                5)), 6)), 7)));
    }

    // Always fails with a NullPointerException.
    @Override
    public final void a(Object o, Object objectEncoderContext) throws IOException
    {
        // An argument of another type fails here with ClassCastException before the throw is
        // reached; null passes both casts.
        final ReaderInputQ input = (ReaderInputQ) o;
        final d_2 ctx = (d_2) objectEncoderContext;

        throw null;
    }
}
