/*
 * Adds no members of its own; implementers supply only the annotations list.
 */
package app.reflect

public interface KAnnotatedMarker : KAnnotatedElement
