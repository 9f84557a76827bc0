/*
 * Sets up field tags numbered 1 to 5 once, at class initialization, and offers a shared encoder
 * whose a method accepts an UpsilonPayload and a context.
 */
package app.codec;

import descriptor.Descriptors;
import java.io.IOException;
import encoder.c_2;
import encoder.d_2;

/**
 * Encoder for {@link UpsilonPayload}.
 */
public final class RecordEncoder implements c_2 {
    public static final RecordEncoder INSTANCE = new RecordEncoder();

    // Builds the numbered field tags.
    static {
        // The four locals all refer to FieldTag.class, one for each inner nesting level.
        Class<FieldTag> tagClass = FieldTag.class;
        Class<FieldTag> tagClass2 = FieldTag.class;
        Class<FieldTag> tagClass3 = FieldTag.class;
        Class<FieldTag> tagClass4 = FieldTag.class;
        // Read inside out: FieldTagValue(1) is the core, and withTag adds 2, 3, 4 and 5 moving
        // outward.
        android.support.v4.media.c_2.g(androidx.appcompat.app.n_2.g(FieldTag.class,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass4,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass3,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass2, Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass, new FieldTagValue(1)), 2)), 3)), 4)),
                5)));
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // A non-UpsilonPayload argument throws ClassCastException here.
        UpsilonPayload upsilonPayload = (UpsilonPayload) obj;
        d_2 encoderContext = (d_2) context;
        throw null;
    }
}
