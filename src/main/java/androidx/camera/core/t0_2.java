/*
 * Interface with three getters (q.p0_2, long, int) and b, which takes an ExifData.a.
 */
package androidx.camera.core;

import androidx.camera.core.impl.utils.ExifData;

public interface t0_2 {
    q.p0_2 a();

    void b(ExifData.a exifData);

    long c();

    int d();
}
