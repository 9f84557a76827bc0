/*
 * Abstract receiving-side base for TileOverlayDelegate, registered under the tile overlay
 * descriptor through BinderStub.
 */
package maps.model.internal;

public abstract class TileOverlayStub extends BinderStub implements TileOverlayDelegate {

    public static final int DEFAULT_ID = 0;

    protected TileOverlayStub() {
        super("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
    }
}
