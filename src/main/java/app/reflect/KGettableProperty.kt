package app.reflect

/**
 * An object representing a property that has a getter.
 *
 * @param RValue the type of property
 */
public interface KGettableProperty<RValue> : KPropertyBase<RValue>, Function0<RValue> {

    /**
     * An object representing the getter for this property.
     */
    public interface KPropertyGetter<RValue> : KPropertyBase.KPropertyAccessor<RValue>, Function0<RValue>

    /**
     * The getter is also a Function0, so it can be invoked with no arguments, the same way as the
     * property itself.
     */
    public val getter: KGettableProperty.KPropertyGetter<RValue>

    /**
     * Returns the value of the property.
     */
    public operator fun get(): RValue

    /**
     * Returns the object which handles getting and setting the property value.
     */
    public val delegate: Any?
}
