/*
 * Zero-argument function type whose invoke operator returns R.
 */
package app.functional

interface Function0<out R> : Function<R> {
    operator fun invoke(): R
}
