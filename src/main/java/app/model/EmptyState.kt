/*
 * A singleton with no state, used as a marker value.
 */
package app.model

object EmptyState
