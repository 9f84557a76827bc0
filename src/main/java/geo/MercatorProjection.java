/*
 * Converts between latitude/longitude and points on a square Web Mercator world of side worldSize;
 * toLatLng and toPoint are inverse formulas.
 */
package geo;

import app.geometry.Point2;

import com.google.android.gms.maps.model.LatLng;

public final class MercatorProjection {
    public final double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public final LatLng toLatLng(Point2 point) {
        // y is scaled to a 0 to 1 fraction of the world; the inverse Gudermannian then turns it
        // back into latitude.
        double d = point.y / this.worldSize;
        return new LatLng(90.0d - Math.toDegrees(Math.atan(Math.exp((-(0.5d - d)) * 2.0d * 3.141592653589793d)) * 2.0d), ((point.x / this.worldSize) - 0.5d) * 360.0d);
    }

    public final PixelPoint toPoint(LatLng latLng) {
        // For example, at latitude 0 and longitude 0, sin and log are 0, so both coordinates come
        // out as 0.5 × worldSize. At ±90° the log term becomes infinite.
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double log = Math.log((sin + 1.0d) / (1.0d - sin)) * 0.5d;
        return new PixelPoint(((latLng.longitude / 360.0d) + 0.5d) * this.worldSize, ((log / (-6.283185307179586d)) + 0.5d) * this.worldSize);
    }
}
