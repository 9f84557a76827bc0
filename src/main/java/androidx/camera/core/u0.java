/*
 * On c it ignores the image passed in and closes the second stored w0_2, but only when both stored
 * images are non-null.
 */
package androidx.camera.core;

public final class u0 implements b0_2.a {
    public final w0_2 a;
    public final w0_2 b;

    public u0(w0_2 first, w0_2 second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public final void c(w0_2 image) {
        w0_2 first = this.a;
        w0_2 second = this.b;
        int imageCount = ImageProcessingUtil.a_4;
        if (first != null && second != null) {
            second.close();
        }
    }
}
