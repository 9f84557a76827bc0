/*
 * Wraps a Config and answers each overridden p_2 query by delegating to the wrapped config
 * returned by b(). The nested Builder collects options in an m_2 made by m_2.A(). from(config)
 * walks the given config with j and a callback object, and build() wraps n_2.z(mutableConfig) in a
 * new ForwardingConfig.
 */
package app.camera.control;

import androidx.camera.core.a0_2;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.p_2;

import java.util.Set;

public class ForwardingConfig implements p_2 {
    public final Config config;

    public ForwardingConfig(Config config) {
        this.config = config;
    }

    @Override
    public final Config b() {
        return config;
    }

    @Override
    public final boolean c(Config.a id) {
        return b().c(id);
    }

    @Override
    public final Object a(Config.a id) {
        return b().a(id);
    }

    @Override
    public final Object p(Config.a id,
                          Config.OptionPriority priority) {
        return b().p(id, priority);
    }

    @Override
    public final Set d() {
        return b().d();
    }

    @Override
    public final Set g(Config.a id) {
        return b().g(id);
    }

    @Override
    public final Object e(Config.a id,
                          Object valueIfMissing) {
        // Passes valueIfMissing on unchanged, so the wrapped config decides when the default
        // applies.
        return b().e(id, valueIfMissing);
    }

    @Override
    public final Config.OptionPriority f(Config.a id) {
        return b().f(id);
    }

    @Override
    public final void j(Config.b_2 callback) {
        b().j(callback);
    }

    public static final class Builder implements a0_2<ForwardingConfig> {
        public final m_2 mutableConfig;

        public Builder() {
            mutableConfig = m_2.A();
        }

        /**
         * The builder is returned once config.j has finished walking with the callback built from
         * this builder and config.
         */
        public static Builder from(Config config) {
            final Builder builder = new Builder();
            config.j(new androidx.room.b_2(builder, config));
            return builder;
        }

        @Override
        public final l_2 c() {
            return mutableConfig;
        }

        public final ForwardingConfig build() {
            return new ForwardingConfig(n_2.z(mutableConfig));
        }
    }

}
