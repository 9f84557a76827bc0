package app.codec;

import java.io.IOException;
import encoder.c_2;
import encoder.d_2;

public final class ReaderCodecS5 implements c_2 {

    public static final ReaderCodecS5 INSTANCE = new ReaderCodecS5();

    // Builds the entry for tag 1; the result is not kept.
    static {
        // With only tag 1 there is nothing to chain, so TagChain is not used.
        android.support.v4.media.c_2.g(androidx.appcompat.app.n_2.g(FieldTag.class, new FieldTagValue(1)));
    }

    // Always fails with a NullPointerException.
    @Override
    public final void a(Object o, Object objectEncoderContext) throws IOException
    {
        // A non-null argument of another type fails here with ClassCastException, before the
        // throw.
        final ReaderInputS5 input = (ReaderInputS5) o;
        final d_2 ctx = (d_2) objectEncoderContext;

        throw null;
    }
}
