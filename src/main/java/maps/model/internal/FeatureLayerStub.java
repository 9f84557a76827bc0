/*
 * Abstract receiving-side base for FeatureLayerDelegate on top of BinderStub's transaction
 * handling.
 */
package maps.model.internal;

public abstract class FeatureLayerStub extends BinderStub
        implements FeatureLayerDelegate {

    public static final int DEFAULT_ID = 0;

    protected FeatureLayerStub() {
        super(null);
    }
}
