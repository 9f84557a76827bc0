/*
 * Abstract binder stub base for FaceDetectorService implementations, with a version constant set
 * to 0 in a static block.
 */
package app.face;

public abstract class FaceDetectorStub extends BinderStub implements FaceDetectorService {
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
