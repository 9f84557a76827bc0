/*
 * One callback that carries an int position; implementers act on the selection.
 */
package app.listener

/**
 * Told the position of the option picked in a feedback form option list.
 */
interface ItemSelectionListener {
    fun onItemSelected(item: Int)
}
