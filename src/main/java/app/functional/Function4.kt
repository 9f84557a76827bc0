/*
 * Four-parameter function type; it declares no invoke operator, only type parameters.
 */
package app.functional

interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R>
