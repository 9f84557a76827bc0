/*
 * Passes each emitter given to c straight to source.b, unwrapped.
 */
package subscription;

import jf.c_2;

public final class SubscriptionForwarder extends jf.a {
    public final c_2 source;

    public SubscriptionForwarder(c_2 source) {
        this.source = source;
    }

    @Override
    public final void c(jf.b_2 emitter) {
        this.source.b(emitter);
    }
}
