/*
 * Keeps a filter model's isSelected and an observable copy for the check box in step.
 */
package app.filter

import androidx.databinding.ObservableBoolean
import com.velnetia.kca.model.team.MyTeamFilterModel

/**
 * One row of the team status filter sheet (item_my_team_filter): the option's label and its
 * check state; a tap on the row or on the box flips the option.
 */
class ExceptionFilterViewModel(val item: MyTeamFilterModel) {

    /**
     * Seeded once, so a change to item.isSelected made elsewhere does not reach it.
     */
    val checkedState = ObservableBoolean(item.isSelected)

    val label: String
        get() = item.name

    fun filterClicked() {
        val selected = !item.isSelected
        item.isSelected = selected
        checkedState.set(selected)
    }
}
