/*
 * Provides one shared ObjectEncoder for EventData values, with four tags rather than three. Class
 * loading assigns INSTANCE first. It then creates a FieldAnnotation for each of tags 1 to 4, all
 * using zzct.DEFAULT. Tags 1 to 3 are each put in a one-entry map keyed by annotationType() and
 * copied into an unmodifiable map. Only tag 4, the last, reaches
 * PreferenceIntReader.putAnnotation.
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

public final class EventEncoder2 implements ObjectEncoder {
    public static final EventEncoder2 INSTANCE;

    static {
        zzct onDemand = zzct.DEFAULT;
        INSTANCE = new EventEncoder2();
        // Builds the field annotation for each tag.
        Annotation annotation1 = new FieldAnnotation(1, onDemand);
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        Annotation annotation2 = new FieldAnnotation(2, onDemand);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new FieldAnnotation(3, onDemand);
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        FieldAnnotation annotation4 = new FieldAnnotation(4, onDemand);
        HashMap map4 = new HashMap<>();
        // Both annotation arguments are annotation4, and both map arguments are the same new,
        // empty map4.
        PreferenceIntReader.putAnnotation(annotation4, map4, annotation4, map4);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // value must be an EventData and context an ObjectEncoderContext; a different type throws
        // ClassCastException at these casts.
        EventData eventData = (EventData) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
