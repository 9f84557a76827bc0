/*
 * Wraps one filter parameter string as an immutable value.
 */
package app.model

class FilterParams(val filterParams: String)
