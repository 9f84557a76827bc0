package app.observers

import android.content.Context

import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation.CheckInLocationType
import com.velnetia.kca.databinding.ItemLocationCategoryBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.model.CheckInCategoryItemViewModel

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, so items and the selected category persist for every screen that injects
 * it.
 */
@Singleton
class CheckInCategoryAdapter @Inject constructor(val context: Context) : BindingAdapter() {
    val items: ArrayList<Any?>

    var currentItem: CheckInCategoryItemViewModel? = null

    init {
        items = ArrayList<Any?>()
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_location_category
    }

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding

        if (binding is ItemLocationCategoryBinding) {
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
