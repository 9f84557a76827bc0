/*
 * Runs one of two deferred actions chosen by `n` on the two stored objects. Type 0 passes the
 * second object to the first as a capture failure. Every other type first removes the session from
 * both of its repository's collections under the repository lock. It then notifies the session
 * itself and its `f` with the other session.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureFailure;

public final class o_2 implements Runnable {
    public final int n;
    public final Object o;
    public final Object p;

    public o_2(Object first, Object second, int type) {
        this.o = first;
        this.p = second;
        this.n = type;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0: {
                q.f_2 clazz = (q.f_2) o;
                Object failure = p;
                clazz.c((CameraCaptureFailure) failure);
                break;
            }
            default: {
                SynchronizedCaptureSessionBaseImpl session = (SynchronizedCaptureSessionBaseImpl) o;
                SynchronizedCaptureSession otherSession = (SynchronizedCaptureSession) p;

                CaptureSessionRepository repo = session.b;
                // Both removals happen under one lock, so code locking `repo.b` never sees the
                // session in only one collection.
                synchronized (repo.b) {
                    repo.c.remove(session);
                    repo.d.remove(session);
                }

                // Notifications run after the lock is released, so callbacks do not execute while
                // the repository is locked.
                session.p(otherSession);
                session.f.l(otherSession);
                break;
            }
        }

    }
}
