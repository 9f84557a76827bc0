/*
 * Function type taking one P1 argument and returning R.
 */
package app.functional

interface Function1<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
