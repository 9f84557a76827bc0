/*
 * Identifies a navigation action by its id alone: equality and hashing use only actionId, and the
 * always-empty arguments Bundle is ignored.
 */
package app.nav

import android.os.Bundle

/** Navigation directions for an action with no arguments. */
class ActionOnlyNavDirections(val actionId: Int) {

    val arguments: Bundle = Bundle()

    override fun toString(): String {
        return "ActionOnlyNavDirections(actionId=$actionId)"
    }

    override fun hashCode(): Int {
        var result = 1
        // For actionId 5 this gives 31 + 5 = 36.
        result = 31 * result + actionId
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check rejects subclasses.
        if (other == null || ActionOnlyNavDirections::class.java != other.javaClass) return false

        val that = other as ActionOnlyNavDirections
        return actionId == that.actionId
    }
}
