/*
 * Wraps a single boolean enabled flag as an immutable value.
 */
package app.model

class EnabledFlag(val enabled: Boolean)
