/*
 * Sets up two field tags, numbered 1 and 2, once at class initialization, and offers a shared
 * encoder whose a method accepts a NuPayload and a context.
 */
package app.codec;

import descriptor.Descriptors;
import java.io.IOException;
import encoder.c_2;
import encoder.d_2;

/**
 * Encoder for {@link NuPayload}.
 */
public final class TokenEncoder implements c_2 {
    public static final TokenEncoder INSTANCE = new TokenEncoder();

    // Builds the numbered field tags.
    static {
        Class<FieldTag> tagClass = FieldTag.class;
        // One withTag call adds 2 around FieldTagValue(1).
        android.support.v4.media.c_2.g(androidx.appcompat.app.n_2.g(FieldTag.class,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass, new FieldTagValue(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // A non-NuPayload argument throws ClassCastException here.
        NuPayload nuPayload = (NuPayload) obj;
        d_2 encoderContext = (d_2) context;
        throw null;
    }
}
