package app.reflect

/**
 * An object representing a property whose getter takes two parameters.
 *
 * @param D the type of the first parameter
 * @param E the type of the second parameter
 * @param V the type of property
 */
public interface KExtensionProperty<D, E, V> : KPropertyBase<V>, Function2<D, E, V> {

    /**
     * An object representing the getter for this property.
     */
    public interface KExtensionPropertyGetter<D, E, V> : KPropertyBase.KPropertyAccessor<V>, Function2<D, E, V>

    /**
     * The getter takes D and E in the same order as the property's own Function2 signature.
     */
    public val getter: KExtensionPropertyGetter<D, E, V>
}
