/*
 * Sets up one field tag, numbered 1, at class initialization, and offers a shared encoder whose a
 * method accepts a TauPayload and a context.
 */
package app.codec;

import java.io.IOException;
import encoder.c_2;
import encoder.d_2;

/**
 * Encoder for {@link TauPayload}.
 */
public final class VersionEncoder implements c_2 {
    public static final VersionEncoder INSTANCE = new VersionEncoder();

    // Builds the single field tag.
    static {
        // With only tag 1, no withTag nesting is needed.
        android.support.v4.media.c_2.g(androidx.appcompat.app.n_2.g(FieldTag.class, new FieldTagValue(1)));
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // A non-TauPayload argument throws ClassCastException here.
        TauPayload tauPayload = (TauPayload) obj;
        d_2 encoderContext = (d_2) context;
        throw null;
    }
}
