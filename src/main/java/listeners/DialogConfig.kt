/*
 * A functional interface, so a lambda can serve as the selection callback.
 */
package listeners

/**
 * Told when the user picks an entry of a choice dialog (AlertUtils).
 */
fun interface DialogConfig {
    fun onItemSelected()
}
