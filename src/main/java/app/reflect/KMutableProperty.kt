package app.reflect

/**
 * An object representing a mutable property that has a getter and a setter.
 *
 * @param V the type of property
 */
public interface KMutableProperty<V> : KGettableProperty<V>, KPropertyBase<V> {

    /**
     * An object representing the setter for this property.
     */
    public interface KPropertySetter<V> : KPropertyCallable<V>, Function1<V, Unit>

    /**
     * The setter takes the new value as its single argument and returns Unit through
     * KPropertyCallable.
     */
    public val setter: KMutableProperty.KPropertySetter<V>
}
