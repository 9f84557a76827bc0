/*
 * A singleton ObjectEncoder for ThreeFieldAltMessage. Its static block creates FieldAnnotations
 * for field numbers 1 to 3 with zzct.DEFAULT. Numbers 1 and 2 go into maps keyed by annotation
 * type, and number 3 goes through common.PreferenceIntReader.putAnnotation. encode casts its
 * arguments and stops there.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzct;

import encoder.ObjectEncoder;
import encoder.ObjectEncoderContext;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ThreeFieldAltEncoder implements ObjectEncoder {
    public static final ThreeFieldAltEncoder INSTANCE;

    static {
        zzct wireType = zzct.DEFAULT;
        // INSTANCE is set first, yet an exception later in this block still fails class
        // initialization.
        INSTANCE = new ThreeFieldAltEncoder();

        // Field descriptors are built but not retained.
        Annotation ann1 = new FieldAnnotation(1, wireType);
        Map annMap1 = new HashMap();
        annMap1.put(ann1.annotationType(), ann1);
        Collections.unmodifiableMap(new HashMap(annMap1));

        Annotation ann2 = new FieldAnnotation(2, wireType);
        Map annMap2 = new HashMap();
        annMap2.put(ann2.annotationType(), ann2);
        Collections.unmodifiableMap(new HashMap(annMap2));

        FieldAnnotation ann3 = new FieldAnnotation(3, wireType);
        HashMap annMap3 = new HashMap();
        // The helper gets the same annotation and map in both argument pairs.
        common.PreferenceIntReader.putAnnotation(ann3, annMap3, ann3, annMap3);
    }

    @Override
    public final void encode(Object message, Object output) throws IOException {
        // Other message types fail here with ClassCastException.
        ThreeFieldAltMessage threeFieldAltMessage = (ThreeFieldAltMessage) message;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        // Always throws a NullPointerException.
        throw null;
    }
}
