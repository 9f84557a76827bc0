package app.reflect

/**
 * A named, annotated element.
 *
 * @param T the type of the element
 */
public interface KNamedCallable<T> : KContainer, KAnnotatedElement {
    /**
     * Returns the name of this element.
     */
    public fun getName(): String

    /**
     * Checks if this element matches with the given value.
     */
    public fun matchesValue(value: Any?): Boolean
}
