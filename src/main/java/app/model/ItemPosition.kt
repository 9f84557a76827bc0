/*
 * Wraps a single integer list position as an immutable value.
 */
package app.model

class ItemPosition(val position: Int)
