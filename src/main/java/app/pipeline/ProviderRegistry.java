package app.pipeline;

import java.util.HashMap;

/**
 * REGISTRY must only be read or written while holding LOCK.
 */
public final class ProviderRegistry {
    // Synchronization lock for thread-safe access
    public static final Object LOCK = new Object();

    // Registered providers by key.
    public static final HashMap REGISTRY = new HashMap<>();

    // Returns the provider registered for the key, or the default one.
    public static Provider getProvider(Object key) {
        synchronized (LOCK) {
            Provider provider = (Provider) REGISTRY.get(key);

            // This never returns null.
            return provider == null ? DefaultProvider.INSTANCE : provider;
        }
    }
}
