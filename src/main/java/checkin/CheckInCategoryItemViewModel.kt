/*
 * Copies one check-in location type into observable fields for a category item layout. A null type
 * name shows as an empty string. Later changes to the category object are not reflected, because
 * its values are read only at construction.
 */
package checkin

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation.CheckInLocationType

/**
 * One check-in location category button (item_location_category): its type name and whether it is
 * the selected one. Built from the category as it is when bound.
 */
class CheckInCategoryItemViewModel(category: CheckInLocationType) {
    @JvmField
    val name = ObservableField(category.type ?: "")

    @JvmField
    val selected = ObservableBoolean(category.isSelected)
}
