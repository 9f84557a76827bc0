/*
 * Sets up field tags numbered 1 to 4 once, at class initialization, and offers a shared encoder
 * whose a method accepts an OmegaPayload and a context.
 */
package app.codec;

import descriptor.Descriptors;
import java.io.IOException;
import encoder.c_2;
import encoder.d_2;

/**
 * Encoder for {@link OmegaPayload}.
 */
public final class WindowEncoder implements c_2 {
    public static final WindowEncoder INSTANCE = new WindowEncoder();

    // Builds the numbered field tags.
    static {
        // The three locals all hold FieldTag.class, so every level refers to one class.
        Class<FieldTag> tagClass = FieldTag.class;
        Class<FieldTag> tagClass2 = FieldTag.class;
        Class<FieldTag> tagClass3 = FieldTag.class;
        // FieldTagValue(1) starts the chain, and withTag adds 2, 3 and 4 outward.
        android.support.v4.media.c_2.g(androidx.appcompat.app.n_2.g(FieldTag.class,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass3,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass2, Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass, new FieldTagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // A non-OmegaPayload argument throws ClassCastException here.
        OmegaPayload omegaPayload = (OmegaPayload) obj;
        d_2 encoderContext = (d_2) context;
        throw null;
    }
}
