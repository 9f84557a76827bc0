/*
 * Wraps a Java class. Two instances are equal, and hash alike, exactly when they wrap the same
 * class.
 */
package app.iter

class ClassReferenceImpl(private val jClass: Class<*>) :
    ClassContainer {

    override fun equals(other: Any?): Boolean = other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString() = jClass.toString() + " (Kotlin reflection is not available)"

    override fun getJClass(): Class<*> = jClass
}
