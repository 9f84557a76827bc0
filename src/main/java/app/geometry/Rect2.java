/*
 * Stores an axis-aligned rectangle by its four edges and computes its center once in the
 * constructor as the midpoint of each edge pair.
 */
package app.geometry;

public final class Rect2 {
    public final double bottom;
    public final double centerX;
    public final double centerY;
    public final double left;
    public final double right;
    public final double top;

    public Rect2(final double left, final double right, final double top, final double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.centerX = (left + right) / 2.0;
        this.centerY = (top + bottom) / 2.0;
    }

    /**
     * Edges count as inside, and the test needs top <= bottom: with top 0 and bottom 10, y = 10 is
     * inside, but with top 10 and bottom 0 no point passes.
     */
    public final boolean contains(final double _x, final double _y) {
        return this.left <= _x && _x <= this.right && this.top <= _y && _y <= this.bottom;
    }
}
