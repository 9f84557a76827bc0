package androidx.camera.camera2.internal;

public final class e2_2 implements androidx.camera.core.y1_2 {
    // Current zoom ratio.
    public float a;
    // Linear zoom derived from the zoom ratio.
    public float d;
    // Maximum zoom ratio.
    public final float b;
    // Minimum zoom ratio.
    public final float c;

    public e2_2(float maxZoomRatio, float minZoomRatio) {
        this.b = maxZoomRatio;
        this.c = minZoomRatio;

    }

    /**
     * Always sets ratio 1.0 and throws when 1.0 lies outside [c, b]. Linear zoom interpolates
     * reciprocals: with c = 0.5 and b = 4, d = (1 - 2) / (0.25 - 2) ≈ 0.571.
     */
    public final void a() throws IllegalArgumentException {
        float ratio = 1.0f;

        if (!( ratio > this.b || ratio < this.c ) ) {
            this.a  = ratio;
            float maxZoomRatio = this.b;
            float minZoomRatio = this.c;

            // Equal bounds would divide by zero, so d is pinned to 0.
            if ( maxZoomRatio == minZoomRatio ) {
                this.d = 0;

            } else if (ratio == maxZoomRatio) { this.d = 1.0f;
            }
            else if (ratio == minZoomRatio) { this.d = 0;
            }
            else {
                float inverseMin = 1 / minZoomRatio;
                this.d = (1 - inverseMin) / ((1 / maxZoomRatio) - inverseMin);

            }

        } else {
            String message = "Requested zoomRatio " + ratio + " is not within valid range [" + this.c + " , " + this.b + "]";
            throw new IllegalArgumentException(message);

        }


    }
    
}
