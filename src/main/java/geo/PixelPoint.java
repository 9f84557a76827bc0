/*
 * Deprecated Point2 subtype returned by MercatorProjection.toPoint; adds no behavior.
 */
package geo;

import app.geometry.Point2;

@Deprecated
public final class PixelPoint extends Point2 {
    public PixelPoint(double x, double y) {
        super(x, y);
    }
}
