/*
 * Wraps one suggestion in three observable fields for data binding: first holds the title, second
 * the distance, third the description. They are read once at construction, so later changes to
 * suggestion don't reach them.
 */
package app.location

import android.content.Context
import androidx.databinding.ObservableField
import com.velnetia.kca.model.map.AutoCompleteLocationSuggestions

/**
 * One place suggestion of the add-location search: its title, distance and description.
 */
class AutoCompleteItemViewModel(val context: Context, val suggestion: AutoCompleteLocationSuggestions) {
    @JvmField val first = ObservableField(suggestion.locationTitle)
    @JvmField val second = ObservableField(suggestion.distance)
    @JvmField val third = ObservableField(suggestion.locationDesc)
}
