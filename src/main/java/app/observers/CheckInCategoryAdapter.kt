package app.observers

import android.content.Context

import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation.CheckInLocationType
import app.binding.ButtonOnlyBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import checkin.CheckInCategoryItemViewModel

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, so items and the selected category persist for every screen that injects
 * it.
 */
@Singleton
class CheckInCategoryAdapter @Inject constructor(val context: Context) : BindingAdapter() {
    val items: ArrayList<CheckInLocationType>

    var currentItem: CheckInCategoryItemViewModel? = null

    init {
        items = ArrayList<CheckInLocationType>()
    }

    override val layoutResId = R.layout.item_location_category

    /** Told of every tap on a category (AddNewLocationActivity: selects it through its view model). */
    private var listener: ((CheckInLocationType) -> Unit)? = null

    /** The category last used; kept for the screen (the selection itself comes through checkItem). */
    var lastId = -1
        private set

    fun setListener(listener: (CheckInLocationType) -> Unit) {
        this.listener = listener
    }

    fun setLastId(id: Int) {
        lastId = id
    }

    /** Selects the category with this id (none for an unknown id, e.g. -1) and redraws the list. */
    fun checkItem(id: Int) {
        for (item in items) {
            item.isSelected = item.id == id
        }
        notifyDataSetChanged()
    }

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding

        if (binding is ButtonOnlyBinding) {
            val dataBinding = binding

            currentItem = CheckInCategoryItemViewModel(
                items[position] as CheckInLocationType
            )
            dataBinding.setViewModel(currentItem)

            // Shape type 1 marks the selected category, 0 the rest.
            if ((items[position] as CheckInLocationType).isSelected) {
                dataBinding.button.setShapeType(1)
            } else {
                dataBinding.button.setShapeType(0)
            }

            // Marks the tapped category as the only selected one
            dataBinding.button.setOnClickListener {
                for (index in items.indices) {
                    (items[index] as CheckInLocationType).isSelected = index == position
                }
                notifyDataSetChanged()
                listener?.invoke(items[position])
            }

            // A binding of any other type returns null and gets no listener.
            return currentItem
        }

        return null
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
