/*
 * Pairs an integer id with a nullable label string.
 */
package app.model

class IdLabel(val id: Int, val label: String?)
