/*
 * Keeps encoders keyed by class: registering one stores it in encoders, drops any fallbacks entry
 * for that class, and returns this, so calls can be chained.
 */
package app.face;

import config.EncoderRegistry;

import encoder.ObjectEncoder;

import java.util.HashMap;

public final class HandlerRegistry implements EncoderRegistry {
    public static final int defaultFlags = 0;
    public final EncoderConfig config = EncoderConfig.DEFAULT;
    public final HashMap encoders = new HashMap();
    public final HashMap fallbacks = new HashMap();

    @Override
    public final EncoderRegistry registerEncoder(Class clazz, ObjectEncoder encoder) {
        this.encoders.put(clazz, encoder);
        this.fallbacks.remove(clazz);
        return this;
    }
}
