/*
 * Groups a model, options and a listener in final fields, each taken from a HolderBuilder and cast
 * at construction.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_vision_common.zzgz;

public final class ModelHolder {

    public final SnapshotSource model;

    public final zzgz options;

    public final ResultSink listener;

    /**
     * A builder value of the wrong type throws ClassCastException here.
     */
    public ModelHolder(HolderBuilder builder) {
        this.model = (SnapshotSource) builder.model;
        this.options = (zzgz) builder.options;
        this.listener = (ResultSink) builder.listener;
    }
}
