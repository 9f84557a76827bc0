/*
 * Renders menu entries from the items list, each as an icon and a label in the item_menu layout,
 * and forwards taps to a MenuItemListener. For each row, bind picks the icon from the model's
 * numeric type. It colours the label gray, except for type 9, which is drawn coral red. It then
 * attaches an AdapterClickListener built from the adapter, the row position and 0. The nested
 * MenuActivityItemListener passes selections on to the activity only when its injected context is
 * a MenuActivity.
 */
package app.ui.inject

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import app.binding.ImageLayoutBinding
import com.velnetia.kca.model.menu.MenuItemModel
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.view.more.MenuActivity
import javax.inject.Inject

class MenuAdapter @Inject constructor(
    private val context: Context,
    val listener: MenuAdapter.MenuItemListener
) : BindingAdapter() {
    /**
     * Filled by callers. getItemCount and bind read it directly, so its size bounds every position
     * that bind indexes.
     */
    val items = ArrayList<MenuItemModel>()
    /**
     * Overwritten on every bind, so outside bind it points at whichever row was bound last.
     */
    private var binding: ImageLayoutBinding? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns Unit once the row is filled and its click listener set, or null when the holder's
     * binding is not an ImageLayoutBinding.
     */
    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding
        if (binding is ImageLayoutBinding) {
            this.binding = binding
            val menuModel = items[position]

            this.binding?.tvImageText?.text = menuModel.itemName
            // Gray is applied before the type switch, so a reused view that last showed the coral
            // logout label is reset.
            this.binding?.tvImageText?.setTextColor(Utils.getColorFromResource(context, R.color.gray_text))

            // A type outside 1 to 11 sets no icon, and the view keeps whatever drawable it held
            // before.
            when (menuModel.type) {

                1 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_holiday
                        )
                    )
                }
                2 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_more_horizontal
                        )
                    )
                }

                3 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_playstore
                        )
                    )
                }

                4 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_terms_conditions
                        )
                    )
                }

                5 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_privacy_policy
                        )
                    )
                }

                6 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_contact_us
                        )
                    )
                }

                7 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_report_problem
                        )
                    )
                }

                8 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_software_license
                        )
                    )
                }

                9 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_logout
                        )
                    )
                    // Only this entry recolours its label. The gray reset above undoes it when the
                    // view is reused for another type.
                    this.binding?.tvImageText?.setTextColor(Utils.getColorFromResource(context, R.color.coral_red))
                }

                10 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_change_password
                        )
                    )
                }
                11 -> {
                    this.binding?.ivImageLayout?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_organisation
                        )
                    )
                }
            }

            // let returns Unit from bind as soon as the listener is attached.
            this.binding?.clImageContainer?.let {
                // The listener captures the position as it was at bind time.
                it.setOnClickListener(AdapterClickListener(this@MenuAdapter, position, 0))
                return Unit
            }
        }
        return null
    }

    override val layoutResId: Int
        get() = R.layout.item_menu

    /**
     * Receives the tapped model. Each implementation decides what a selection does.
     */
    interface MenuItemListener {
        fun onMenuItemSelected(menuItemModel: MenuItemModel)
    }


    class MenuActivityItemListener @Inject constructor(private val context: Context) :
        MenuItemListener {

        override fun onMenuItemSelected(menuItemModel: MenuItemModel) {
            // With any other context, a selection does nothing.
            if (context is MenuActivity) {
                context.onMenuItemSelected(menuItemModel)
            }
        }
    }
}
