/*
 * Provides one shared ObjectEncoder for ResponseData values. During class loading INSTANCE is
 * assigned first. A FieldAnnotation with zzct.DEFAULT is then built for tags 1, 2 and 3. The first
 * two each go into a map keyed by annotationType(), which is copied into an unmodifiable map. The
 * third goes to PreferenceIntReader.putAnnotation.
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

public final class ResponseEncoder implements ObjectEncoder {
    public static final ResponseEncoder INSTANCE;

    static {
        zzct onDemand = zzct.DEFAULT;
        INSTANCE = new ResponseEncoder();
        // Builds the field annotation for each tag.
        Annotation annotation1 = new FieldAnnotation(1, onDemand);
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        Annotation annotation2 = new FieldAnnotation(2, onDemand);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        FieldAnnotation annotation3 = new FieldAnnotation(3, onDemand);
        HashMap map3 = new HashMap<>();
        // annotation3 and the new, empty map3 are each passed twice.
        PreferenceIntReader.putAnnotation(annotation3, map3, annotation3, map3);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // value must be a ResponseData and context an ObjectEncoderContext; other types throw
        // ClassCastException.
        ResponseData responseData = (ResponseData) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
