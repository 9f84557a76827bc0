/*
 * Wraps a nullable text string as an immutable value.
 */
package app.model

class QueryText(val text: String?)
