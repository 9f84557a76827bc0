/*
 * Encodes a Snapshot as three tagged fields: logEventKey (1), eventCount (2) and
 * inferenceDurationStats (3). The static block builds each FieldDescriptor from a one-entry
 * annotation map that holds its tag with the default zzct setting. The encode method writes the
 * snapshot's values against those descriptors in tag order.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzct;

import encoder.FieldDescriptor;
import encoder.ObjectEncoder;
import encoder.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    /**
     * The descriptors are static, so every encode call uses the same three.
     */
    public static final FieldDescriptor LOG_EVENT_KEY;
    public static final FieldDescriptor EVENT_COUNT;
    public static final FieldDescriptor INFERENCE_DURATION_STATS;

    static {
        ReaderInputR readerInputR = new ReaderInputR(1, zzct.DEFAULT);
        HashMap hashMap = new HashMap();
        hashMap.put(readerInputR.annotationType(), readerInputR);
        LOG_EVENT_KEY = new FieldDescriptor("logEventKey", androidx.camera.core.u1.j(hashMap), null);
        ReaderInputR readerInputR2 = new ReaderInputR(2, zzct.DEFAULT);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(readerInputR2.annotationType(), readerInputR2);
        EVENT_COUNT = new FieldDescriptor("eventCount", androidx.camera.core.u1.j(hashMap2), null);
        ReaderInputR readerInputR3 = new ReaderInputR(3, zzct.DEFAULT);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(readerInputR3.annotationType(), readerInputR3);
        INFERENCE_DURATION_STATS = new FieldDescriptor("inferenceDurationStats", androidx.camera.core.u1.j(hashMap3), null);
    }

    @Override // encoder.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        Snapshot snapshot = (Snapshot) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The pairing is by position: origin goes under logEventKey, code under eventCount and
        // detail under inferenceDurationStats. Renaming a Snapshot field means checking this
        // pairing.
        objectEncoderContext.add(LOG_EVENT_KEY, snapshot.origin);
        objectEncoderContext.add(EVENT_COUNT, snapshot.code);
        objectEncoderContext.add(INFERENCE_DURATION_STATS, snapshot.detail);
    }
}
