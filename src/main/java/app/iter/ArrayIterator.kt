/*
 * Walks an array from index 0 to its end, returning one element per call to next.
 */
package app.iter

class ArrayIterator<T>(
    private val array: Array<T>
) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment, so a failed next past the end leaves the index unchanged for
            // later calls.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
