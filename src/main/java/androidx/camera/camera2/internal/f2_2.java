/*
 * Declares an interface whose implementations supply and accept w0_2 items, take two boolean
 * setters and update a session config builder.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionConfig;

public interface f2_2 {
    androidx.camera.core.w0_2 g();

    boolean b();

    boolean c();

    boolean d(androidx.camera.core.w0_2 item);

    void e(boolean value);

    void f(boolean value);

    void a(SessionConfig.Builder builder);
}
