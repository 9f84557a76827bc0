/*
 * A singleton ObjectEncoder for ModelInfo. Its static block creates one FieldAnnotation for each
 * field number from 1 to 6, all with zzct.DEFAULT. Numbers 1 to 5 each go into a map keyed by
 * annotation type, and number 6 goes through common.PreferenceIntReader.putAnnotation. encode
 * casts the message to ModelInfo and the output to ObjectEncoderContext, and that is all it does
 * before the throw.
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

public final class ModelInfoEncoder implements ObjectEncoder {
    public static final ModelInfoEncoder INSTANCE;

    static {
        zzct wireType = zzct.DEFAULT;
        // INSTANCE is assigned before the descriptors; if a descriptor step throws, the class
        // still fails to initialize.
        INSTANCE = new ModelInfoEncoder();

        // Field descriptors are built but not retained.
        Annotation ann1 = new FieldAnnotation(1, wireType);
        Map annMap1 = new HashMap();
        // A map keyed by annotation type holds one annotation per type.
        annMap1.put(ann1.annotationType(), ann1);
        Collections.unmodifiableMap(new HashMap(annMap1));

        Annotation ann2 = new FieldAnnotation(2, wireType);
        Map annMap2 = new HashMap();
        annMap2.put(ann2.annotationType(), ann2);
        Collections.unmodifiableMap(new HashMap(annMap2));

        Annotation ann3 = new FieldAnnotation(3, wireType);
        Map annMap3 = new HashMap();
        annMap3.put(ann3.annotationType(), ann3);
        Collections.unmodifiableMap(new HashMap(annMap3));

        Annotation ann4 = new FieldAnnotation(4, wireType);
        Map annMap4 = new HashMap();
        annMap4.put(ann4.annotationType(), ann4);
        Collections.unmodifiableMap(new HashMap(annMap4));

        Annotation ann5 = new FieldAnnotation(5, wireType);
        Map annMap5 = new HashMap();
        annMap5.put(ann5.annotationType(), ann5);
        Collections.unmodifiableMap(new HashMap(annMap5));

        FieldAnnotation ann6 = new FieldAnnotation(6, wireType);
        HashMap annMap6 = new HashMap();
        // The last field number takes this separate helper, which receives the annotation and map
        // twice.
        common.PreferenceIntReader.putAnnotation(ann6, annMap6, ann6, annMap6);
    }

    @Override
    public final void encode(Object message, Object output) throws IOException {
        // A message of another type fails here with ClassCastException.
        ModelInfo modelInfo = (ModelInfo) message;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        // Always throws a NullPointerException.
        throw null;
    }
}
