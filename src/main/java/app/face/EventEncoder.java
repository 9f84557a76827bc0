/*
 * Provides a single shared ObjectEncoder for EventRecord values. Loading the class runs the static
 * block, which tags seven fields in order from 1 to 7, each with the default zzct setting. Every
 * tag except the last gets its own one-entry map keyed by its annotation type. The encode method
 * receives an EventRecord and an ObjectEncoderContext.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzct;

import common.PreferenceIntReader;
import encoder.ObjectEncoder;
import encoder.ObjectEncoderContext;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class EventEncoder implements ObjectEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();

    // The field annotation maps are built here but not kept.
    static {
        zzct zzctVar = zzct.DEFAULT;
        // Each number from 1 to 7 is used once. Each ReaderInputR shares the single zzctVar read
        // at the start of the block, so every field carries the same setting.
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
        hashMap3.put(readerInputR3.annotationType(), readerInputR3);
        Collections.unmodifiableMap(new HashMap(hashMap3));
        ReaderInputR readerInputR4 = new ReaderInputR(4, zzctVar);
        HashMap hashMap4 = new HashMap();
        hashMap4.put(readerInputR4.annotationType(), readerInputR4);
        Collections.unmodifiableMap(new HashMap(hashMap4));
        ReaderInputR readerInputR5 = new ReaderInputR(5, zzctVar);
        HashMap hashMap5 = new HashMap();
        hashMap5.put(readerInputR5.annotationType(), readerInputR5);
        Collections.unmodifiableMap(new HashMap(hashMap5));
        ReaderInputR readerInputR6 = new ReaderInputR(6, zzctVar);
        HashMap hashMap6 = new HashMap();
        hashMap6.put(readerInputR6.annotationType(), readerInputR6);
        Collections.unmodifiableMap(new HashMap(hashMap6));
        ReaderInputR readerInputR7 = new ReaderInputR(7, zzctVar);
        HashMap hashMap7 = new HashMap();
        // Only tag 7 is passed to PreferenceIntReader.putAnnotation. Tags 1 to 6 were put into
        // their maps inline above.
        PreferenceIntReader.putAnnotation(readerInputR7, hashMap7, readerInputR7, hashMap7);
    }

    @Override // encoder.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // A first argument of any type other than EventRecord, or a second that is not an
        // ObjectEncoderContext, fails at these casts with a ClassCastException.
        EventRecord eventRecord = (EventRecord) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
