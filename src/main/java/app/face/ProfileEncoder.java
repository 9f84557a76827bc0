/*
 * Provides one shared ObjectEncoder for ProfileData values; at nine tags it is the widest encoder
 * here. Class loading sets INSTANCE before anything else. It then creates a FieldAnnotation for
 * each of tags 1 to 9, every one with zzct.DEFAULT. Tags 1 through 8 follow the same steps: put
 * into a new one-entry map keyed by annotationType(), then copied into an unmodifiable map. Tag 9
 * alone is passed to PreferenceIntReader.putAnnotation.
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

public final class ProfileEncoder implements ObjectEncoder {
    public static final ProfileEncoder INSTANCE;

    static {
        zzct onDemand = zzct.DEFAULT;
        INSTANCE = new ProfileEncoder();
        // Builds the field annotation for each tag.
        Annotation annotation1 = new FieldAnnotation(1, onDemand);
        // Each map holds exactly one entry, since only this tag's annotation is put into it.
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
        Annotation annotation4 = new FieldAnnotation(4, onDemand);
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation5 = new FieldAnnotation(5, onDemand);
        Map map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        Annotation annotation6 = new FieldAnnotation(6, onDemand);
        Map map6 = new HashMap<>();
        map6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap<>(map6));
        Annotation annotation7 = new FieldAnnotation(7, onDemand);
        Map map7 = new HashMap<>();
        map7.put(annotation7.annotationType(), annotation7);
        Collections.unmodifiableMap(new HashMap<>(map7));
        // Tag 8 is the last one handled with a one-entry map. Adding a tag means inserting another
        // block like this before the final putAnnotation call.
        Annotation annotation8 = new FieldAnnotation(8, onDemand);
        Map map8 = new HashMap<>();
        map8.put(annotation8.annotationType(), annotation8);
        Collections.unmodifiableMap(new HashMap<>(map8));
        FieldAnnotation annotation9 = new FieldAnnotation(9, onDemand);
        HashMap map9 = new HashMap<>();
        // annotation9 fills both annotation arguments, and the same empty map9 fills both map
        // arguments.
        PreferenceIntReader.putAnnotation(annotation9, map9, annotation9, map9);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // value must be a ProfileData and context an ObjectEncoderContext, or the cast throws
        // ClassCastException.
        ProfileData profileData = (ProfileData) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
