/*
 * Because onCreateActionMode returns false, the action mode never starts, so no cut, copy or paste
 * menu appears and the other callbacks have nothing to act on.
 */
package app.login.watcher

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Refuses the text selection menu, so the password cannot be copied or cut.
 */
class NoOpActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {

    }
}
