/*
 * Provides a single shared ObjectEncoder for ClassificationEvent values. Loading the class runs
 * the static block, which tags three fields with the numbers 1 to 3, each paired with the default
 * zzct setting. The encode method receives the event together with an ObjectEncoderContext.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzct;

import common.PreferenceIntReader;
import encoder.ObjectEncoder;
import encoder.ObjectEncoderContext;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ClassificationEncoder implements ObjectEncoder {
    /**
     * The one shared instance; the class has no instance fields, so every caller can use this same
     * object.
     */
    public static final ClassificationEncoder INSTANCE = new ClassificationEncoder();

    // The field annotation maps are built here but not kept.
    static {
        zzct zzctVar = zzct.DEFAULT;
        ReaderInputR readerInputR = new ReaderInputR(1, zzctVar);
        HashMap hashMap = new HashMap();
        hashMap.put(readerInputR.annotationType(), readerInputR);
        Collections.unmodifiableMap(new HashMap(hashMap));
        ReaderInputR readerInputR2 = new ReaderInputR(2, zzctVar);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(readerInputR2.annotationType(), readerInputR2);
        Collections.unmodifiableMap(new HashMap(hashMap2));
        ReaderInputR readerInputR3 = new ReaderInputR(3, zzctVar);
        HashMap hashMap3 = new HashMap();
        // The last tag goes through PreferenceIntReader.putAnnotation instead of the inline put
        // used for tags 1 and 2.
        PreferenceIntReader.putAnnotation(readerInputR3, hashMap3, readerInputR3, hashMap3);
    }

    @Override // encoder.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // These casts fix the accepted types, so a first argument that is not a
        // ClassificationEvent fails here with a ClassCastException.
        ClassificationEvent classificationEvent = (ClassificationEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
