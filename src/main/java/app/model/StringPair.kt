/*
 * Holds two nullable strings, first and second, as one value.
 */
package app.model

class StringPair(val first: String?, val second: String?)
