// The host's side of the stand-in backend: started on this machine, and the app pointed at it
// through the kca.backend setting.
package stubs.host;

import stubs.backend.StandInBackend;

public final class Backend {
    private Backend() {}

    public static StandInBackend start() {
        StandInBackend backend = StandInBackend.start(0);
        System.setProperty("kca.backend", backend.baseUrl());
        return backend;
    }

    static void stop(Object backend) {
        System.clearProperty("kca.backend");
        ((StandInBackend) backend).stop();
    }
}
