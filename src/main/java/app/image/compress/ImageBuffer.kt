/*
 * Holds a growable list that accepts items of any type, including null.
 */
package app.image.compress

class ImageBuffer {
	val items = ArrayList<Any?>()
}
