package androidx.camera.camera2.internal;

public final class e1_2 {
    public boolean b = false;
    public final f1_2 a = new f1_2();

    /**
     * Both arguments are ignored; b starts false and a is built eagerly.
     */
    public e1_2(Camera2CameraControlImpl camera2CameraControlImpl, androidx.camera.camera2.internal.compat.x_2 compat) {
    }
}
