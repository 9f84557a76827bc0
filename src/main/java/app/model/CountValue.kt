/*
 * Wraps a single integer count as an immutable value.
 */
package app.model

class CountValue(val count: Int)
