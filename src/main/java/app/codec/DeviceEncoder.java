/*
 * Sets up nine field tags, numbered 1 to 9, once at class initialization, and offers a shared
 * encoder whose a method accepts a TagKey and a context.
 */
package app.codec;

import descriptor.Descriptors;
import java.io.IOException;
import encoder.c_2;
import encoder.d_2;

/**
 * Encoder for {@link TagKey}.
 */
public final class DeviceEncoder implements c_2 {
    /**
     * Assigned before the static block runs, because static initializers execute in source order.
     */
    public static final DeviceEncoder INSTANCE = new DeviceEncoder();

    // Builds the numbered field tags.
    static {
        // All eight locals hold the same FieldTag.class; tagClass feeds the innermost level and
        // tagClass8 the last one before the outermost call, which uses FieldTag.class directly.
        Class<FieldTag> tagClass = FieldTag.class;
        Class<FieldTag> tagClass2 = FieldTag.class;
        Class<FieldTag> tagClass3 = FieldTag.class;
        Class<FieldTag> tagClass4 = FieldTag.class;
        Class<FieldTag> tagClass5 = FieldTag.class;
        Class<FieldTag> tagClass6 = FieldTag.class;
        Class<FieldTag> tagClass7 = FieldTag.class;
        Class<FieldTag> tagClass8 = FieldTag.class;
        // Read inside out: FieldTagValue(1) is the core, and each withTag adds the next number, 2
        // through 9, so nine levels in all; another tag would need one more level, numbered 10.
        android.support.v4.media.c_2.g(androidx.appcompat.app.n_2.g(FieldTag.class,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass8,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass7,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass6,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass5,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass4,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass3,
                Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass2, Descriptors.withTag(androidx.appcompat.app.n_2.g(tagClass, new FieldTagValue(1)), 2)), 3)), 4)),
                5)), 6)), 7)), 8)), 9)));
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // A non-TagKey argument throws ClassCastException here, before the context is cast.
        TagKey tagKey = (TagKey) obj;
        d_2 encoderContext = (d_2) context;
        throw null;
    }
}
