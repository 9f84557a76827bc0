/*
 * Provides a single shared ObjectEncoder for ImageEvent values. Its static block tags a single
 * field with the number 1 under the default zzct setting and passes it straight to
 * PreferenceIntReader.putAnnotation.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzct;

import common.PreferenceIntReader;
import encoder.ObjectEncoder;
import encoder.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class ImageEncoder implements ObjectEncoder {
    public static final ImageEncoder INSTANCE = new ImageEncoder();

    // The field annotation map is built here but not kept.
    static {
        zzct zzctVar = zzct.DEFAULT;
        ReaderInputR readerInputR = new ReaderInputR(1, zzctVar);
        HashMap hashMap = new HashMap();
        PreferenceIntReader.putAnnotation(readerInputR, hashMap, readerInputR, hashMap);
    }

    @Override // encoder.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // A first argument that is not an ImageEvent fails here with a ClassCastException.
        ImageEvent imageEvent = (ImageEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
