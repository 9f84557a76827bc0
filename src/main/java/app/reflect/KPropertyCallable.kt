package app.reflect

/**
 * A callable returning [Unit].
 *
 * @param V the type of property.
 */
public interface KPropertyCallable<V> : KSuspendableCallable<Unit>
