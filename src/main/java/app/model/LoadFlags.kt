/*
 * Holds separate loading and refreshing flags as one immutable value.
 */
package app.model

class LoadFlags(val loading: Boolean, val refreshing: Boolean)
