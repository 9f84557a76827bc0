/*
 * Orders comparables descending by swapping compareTo's arguments; reversing yields NaturalOrder.
 */
package app.sort

internal object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
