/*
 * Sets up field tags numbered 1 to 3 once, at class initialization, and offers a shared encoder
 * whose a method accepts a BetaPayload and a context.
 */
package app.codec;

import descriptor.Descriptors;
import java.io.IOException;
import encoder.c_2;
import encoder.d_2;

/**
 * Encoder for {@link BetaPayload}.
 */
public final class BundleEncoder implements c_2 {
    public static final BundleEncoder INSTANCE = new BundleEncoder();

    // Builds the numbered field tags.
    static {
        Class<FieldTag> tagClass = FieldTag.class;
        Class<FieldTag> tagClass2 = FieldTag.class;
        // Inside out, the tags run 1 from FieldTagValue, then 2 and 3 from the two withTag calls,
        // each on the same FieldTag.class.
        android.support.v4.media.c_2.g(androidx.appcompat.app.n_2.g(FieldTag.class,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass2, Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // A non-BetaPayload argument throws ClassCastException here.
        BetaPayload betaPayload = (BetaPayload) obj;
        d_2 encoderContext = (d_2) context;
        throw null;
    }
}
