/*
 * Runnables that do no work themselves but post a follow-up task onto a given executor, carrying a
 * completer and a start time along. The constructor that builds the instance sets n. 0 is the
 * CameraX form, which submits a t_2 built from the CameraX and its context. 1 is the future form,
 * which submits a q.t_2 wrapping the g7.a future. Because the follow-up is only queued, run
 * returns before it starts.
 */
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class s_2 implements Runnable {

    // Selects which of the two tasks this instance runs.
    public final int n;
    /**
     * Holds a CameraX when n is 0 and a g7.a when n is 1, and the matching branch casts it back.
     */
    public final Object r;
    public final Executor o;
    public final long q;
    public final CallbackToFutureAdapter.Completer p;

    public s_2(CameraX cameraX, Executor executor, long startTime, CallbackToFutureAdapter.Completer completer) {
        this.n = 0;
        this.r = cameraX;
        this.o = executor;
        this.q = startTime;
        this.p = completer;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                {
                    CameraX cameraX = (CameraX) this.r;
                    Executor executor = this.o;
                    long startTime = this.q;
                    CallbackToFutureAdapter.Completer completer = this.p;
                    // The context is read when run executes, not at construction, so it is
                    // whatever cameraX.i holds at that moment.
                    Context context = cameraX.i;
                    executor.execute(new t_2(cameraX, context, executor, completer, startTime));
                    return;
                }
            default:
                {
                    Executor executor = this.o;
                    g7.a future = (g7.a) this.r;
                    CallbackToFutureAdapter.Completer completer = this.p;
                    long startTime = this.q;
                    executor.execute(new q.t_2(future, completer, startTime));
                    return;
                }
        }
    }

    public s_2(Executor executor, g7.a future, CallbackToFutureAdapter.Completer completer, long startTime) {
        this.n = 1;
        this.o = executor;
        this.r = future;
        this.p = completer;
        this.q = startTime;
    }
}
