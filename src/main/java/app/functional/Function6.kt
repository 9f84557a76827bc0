/*
 * Six-parameter function type; it declares no invoke operator, only type parameters.
 */
package app.functional

interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R>
