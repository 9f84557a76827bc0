/*
 * Shows a list of location suggestions, one row per entry, and reports the tapped row's suggestion
 * to the listener. Each bind builds a view model for that suggestion and sets it on the row's
 * binding. Rows whose binding is of another type get no view model, and bind returns null for
 * them.
 */
package app.observers

import android.content.Context

import com.velnetia.kca.R
import com.velnetia.kca.model.map.AutoCompleteLocationSuggestions
import app.binding.SummaryBinding as ItemSearchLocationsBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.location.AutoCompleteItemViewModel

class AutoCompleteLocationAdapter(val context: Context, val suggestions: List<AutoCompleteLocationSuggestions>,
                                  val listener: OnLocationSelectedListener) : BindingAdapter() {
    /**
     * Both fields hold only the most recently bound row's binding and view model, because each
     * bind overwrites them.
     */
    var binding: ItemSearchLocationsBinding? = null
    var itemViewModel: AutoCompleteItemViewModel? = null

    override val layoutResId: Int get() {
        return R.layout.item_search_locations
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    override fun bind(holder: BindingViewHolder, pos: Int): Any? {
        val dataBinding = holder.binding

        if (dataBinding is ItemSearchLocationsBinding) {
            binding = dataBinding
            val viewModel = AutoCompleteItemViewModel(context, suggestions[pos])
            itemViewModel = viewModel
            binding?.setViewModel(viewModel)

            binding?.container?.setOnClickListener {
                // The holder's position is read when the tap happens rather than using the bound
                // pos, so the suggestion matches where the row sits at that moment.
                listener.onLocationSelected(suggestions[holder.adapterPosition])
            }

            return itemViewModel
        } else {
            return null
        }
    }

    interface OnLocationSelectedListener {
        fun onLocationSelected(suggestion: AutoCompleteLocationSuggestions)
    }
}
