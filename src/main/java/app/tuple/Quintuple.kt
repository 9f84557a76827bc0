/*
 * Holds first, fourth and fifth as given, plus fixed Boolean second and third components. It gives
 * equality, order-sensitive hashing and a parenthesized string over all five.
 */
package app.tuple

// The second and third components are always false and true.
class Quintuple<out A, out B, out C, out D, out E>(val first: A, fourth: D, fifth: E) {
    val second= false as B
    val third = true as C
    /**
     * The parameters fourth and fifth are not properties, so these lines store them in properties
     * of the same names.
     */
    val fourth = fourth
    val fifth = fifth

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Quintuple<*, *, *, *, *>) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        if (fifth != other.fifth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        result = 31 * result + (fifth?.hashCode() ?: 0)
        return result
    }

    /**
     * For example, Quintuple(1, "a", 2) prints as (1, false, true, a, 2).
     */
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
