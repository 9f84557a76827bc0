/*
 * Provides one shared ObjectEncoder for MetricData values, with only two tags. Class loading
 * assigns INSTANCE and then creates FieldAnnotations for tags 1 and 2 with zzct.DEFAULT. Tag 1
 * goes into a one-entry map keyed by annotationType(), which is copied into an unmodifiable map.
 * Tag 2 goes to PreferenceIntReader.putAnnotation together with a new map.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzct;

import encoder.ObjectEncoder;
import encoder.ObjectEncoderContext;

import prefs.PreferenceIntReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MetricEncoder implements ObjectEncoder {
    public static final MetricEncoder INSTANCE;

    static {
        zzct onDemand = zzct.DEFAULT;
        INSTANCE = new MetricEncoder();
        // Builds the field annotation for each tag.
        Annotation annotation1 = new FieldAnnotation(1, onDemand);
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        FieldAnnotation annotation2 = new FieldAnnotation(2, onDemand);
        HashMap map2 = new HashMap<>();
        // annotation2 and the empty map2 each appear in two argument positions.
        PreferenceIntReader.putAnnotation(annotation2, map2, annotation2, map2);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Non-MetricData values or non-ObjectEncoderContext contexts throw ClassCastException at
        // these casts.
        MetricData metricData = (MetricData) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
