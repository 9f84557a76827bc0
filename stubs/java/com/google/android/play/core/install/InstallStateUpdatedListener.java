// Stand-in for Play Core's install-state listener (Play Core is not on Maven Central).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
