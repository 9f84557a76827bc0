/*
 * Holds an immutable 2D point as two public final doubles, printed by toString as Point{x=...,
 * y=...}.
 */
package app.geometry;

public class Point2 {
    public final double x;
    public final double y;

    public Point2(final double _x, final double _y) {
        x = _x;
        y = _y;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Point{x=").append(x).append(", y=").append(y).append('}').toString();
    }
}
