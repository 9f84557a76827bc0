package app.reflect

/**
 * Base superinterface for the property interfaces.
 *
 * @param RValue the type of property
 */
public interface KPropertyBase<RValue> : ChainStep<RValue> {

    /**
     * An object representing an accessor for the property.
     */
    public interface KPropertyAccessor<RValue> : KSuspendableCallable<RValue>

    /**
     * Returns `true` if this property has `const` modifier.
     */
    public val isConst: Boolean

    /**
     * Returns `true` if this property has `lateinit` modifier.
     */
    public val isLateinit: Boolean
}
