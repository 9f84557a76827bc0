/*
 * Abstract receiving-side base for FeatureDelegate, built on BinderStub's transaction handling.
 */
package maps.model.internal;

public abstract class FeatureDelegateStub extends
        BinderStub implements FeatureDelegate {

    public static final int DEFAULT_ID = 0;

    protected FeatureDelegateStub() {
        super(null);
    }
}
