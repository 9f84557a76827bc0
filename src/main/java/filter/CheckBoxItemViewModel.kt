/*
 * Wraps one of four filter model types for a checkbox row, giving the row an observable checked
 * flag and a label taken from the model.
 */
package filter

import androidx.databinding.ObservableBoolean
import com.velnetia.kca.model.exceptions.ExceptionFilterModel
import com.velnetia.kca.model.leave.LeaveFilterModel
import com.velnetia.kca.model.myInbox.MyInboxExceptionFilterModel
import com.velnetia.kca.model.myInbox.MyInboxLeaveFilterModel

/**
 * One filter row (the leave and exception filter sheets): the row's filter model and its checked
 * state, which starts from the model's isSelected; the row's click handlers flip isSelected and
 * rebind the row.
 */
class CheckBoxItemViewModel(@JvmField val item: Any?) {
    /**
     * Set once from isSelected when the row is built. Later changes to the model do not reach it,
     * and items of any other type start unchecked.
     */
    @JvmField
    val checked = ObservableBoolean(
        when (item) {
            is MyInboxLeaveFilterModel -> item.isSelected
            is MyInboxExceptionFilterModel -> item.isSelected
            is ExceptionFilterModel -> item.isSelected
            is LeaveFilterModel -> item.isSelected
            else -> false
        }
    )

    /**
     * Read afresh on each access, so it follows the model's current name; it is null for any other
     * item type.
     */
    val filterText: String?
        get() = when (item) {
            is MyInboxLeaveFilterModel -> item.name
            is MyInboxExceptionFilterModel -> item.name
            is ExceptionFilterModel -> item.name
            is LeaveFilterModel -> item.name
            else -> null
        }
}
