/*
 * Orders comparables ascending by compareTo; reversing yields the ReverseOrder singleton.
 */
package app.sort

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
