// Stand-in for Play Core's install state (Play Core is not on Maven Central). Only the member the app
// calls is here.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    /** 11 = downloaded. */
    public int installStatus() {
        return installStatus;
    }
}
