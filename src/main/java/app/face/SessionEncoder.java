/*
 * Provides one shared ObjectEncoder for SessionData values, with five tags. Class loading assigns
 * INSTANCE before building the annotations. A FieldAnnotation with zzct.DEFAULT is made for each
 * of tags 1 to 5. Tags 1 to 4 each go into a one-entry map keyed by annotationType(), which is
 * copied into an unmodifiable map. Only tag 5 is passed to PreferenceIntReader.putAnnotation.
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

public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder INSTANCE;

    static {
        zzct onDemand = zzct.DEFAULT;
        INSTANCE = new SessionEncoder();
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
        // Tag 4 is the last tag stored in its own one-entry map. The next tag is handled by
        // putAnnotation instead.
        Annotation annotation4 = new FieldAnnotation(4, onDemand);
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        FieldAnnotation annotation5 = new FieldAnnotation(5, onDemand);
        HashMap map5 = new HashMap<>();
        // annotation5 fills both annotation positions, and the fresh, empty map5 fills both map
        // positions.
        PreferenceIntReader.putAnnotation(annotation5, map5, annotation5, map5);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The casts throw ClassCastException unless value is a SessionData and context is an
        // ObjectEncoderContext.
        SessionData sessionData = (SessionData) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
