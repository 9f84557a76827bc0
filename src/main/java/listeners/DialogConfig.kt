package listeners

/**
 * Told when the user picks an entry of a choice dialog (AlertUtils), with the entry's position.
 */
fun interface DialogConfig {
    fun onItemSelected(position: Int)
}
