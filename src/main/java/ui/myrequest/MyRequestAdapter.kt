/*
 * Shows MyRequest items with the item_my_request layout. Each bind casts the holder's binding to
 * DetailBinding and builds a new MyRequestItemViewModel for that position. That model is set on
 * the binding and also returned.
 */
package ui.myrequest

import android.content.Context
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import app.binding.DetailBinding
import com.velnetia.kca.model.request.MyRequest
import myrequests.MyRequestItemViewModel

class MyRequestAdapter(
    private val context: Context,
    val items: MutableList<MyRequest>
) : BindingAdapter() {

    /**
     * These hold only the most recently bound row and are overwritten on every matching bind.
     */
    var binding: DetailBinding? = null
    var itemViewModel: MyRequestItemViewModel? = null

    override val layoutResId: Int = R.layout.item_my_request

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        // A holder with any other binding type gets null, and the fields stay as they were.
        return if (holder.binding is DetailBinding) {
            binding = holder.binding as DetailBinding
            itemViewModel = MyRequestItemViewModel(context, items[position])
            binding?.setModel(itemViewModel)
            itemViewModel
        } else null
    }

    override fun getItemCount(): Int = items.size
}
