/*
 * Pairs two supplied values with two fixed Boolean components, and gives value equality, hashing
 * and a parenthesized string over all four.
 */
package app.tuple

// The third component is always false and the fourth repeats it.
class Quadruple<out A, out B, out C, out D>(first: A, second: B) {
    val first: A = first
    val second: B = second
    /**
     * C is erased, so this cast checks nothing here. A caller whose C is not Boolean gets a
     * ClassCastException only where it reads third.
     */
    val third = false as C
    val fourth = third as D

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Quadruple<*, *, *, *>) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false

        return true
    }

    override fun hashCode(): Int {
        // For (1, 2) the hash is 31 * 33 + 1237 = 2260, and then 31 * 2260 + 1237 = 71297, using
        // false.hashCode() = 1237.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "($first, $second, $third, $fourth)"
}
