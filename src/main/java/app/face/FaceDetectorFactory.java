/*
 * Creates a t_2 from DetectorOptions using the process-wide VisionContext. The options and the
 * application context are wrapped in a ModelConfig. The t_2 then receives the application context,
 * the SharedSettings that the VisionContext supplies, that ModelConfig and the options' name.
 */
package app.face;

import android.content.Context;

import cache.InstanceCache;

import com.google.android.gms.internal.mlkit_vision_face.t_2;

import common.SharedSettings;
import common.VisionContext;

public final class FaceDetectorFactory extends InstanceCache {
    @Override
    public final Object create(Object obj) {
        // obj must be a DetectorOptions; any other type throws ClassCastException.
        DetectorOptions options = (DetectorOptions) obj;
        Object staticField = t_2.k;
        VisionContext visionContext = VisionContext.getInstance();
        Context context = VisionContext.getInstance().getApplicationContext();
        ModelConfig mobileVisionBase = new ModelConfig(context, options);
        String name = options.getName();
        Context applicationContext = visionContext.getApplicationContext();
        SharedSettings sharedApplicationInfo = visionContext.get(SharedSettings.class);
        return new t_2(applicationContext, sharedApplicationInfo, mobileVisionBase, name);
    }

    public FaceDetectorFactory() {
        super(1);
    }
}
