/*
 * Binds Payroll items into item_payroll rows and routes row taps to the payroll screens. The list
 * lives in items, and nothing here notifies the adapter when it changes. Each bound row receives
 * its Payroll and the one ClickHandler shared by all rows, which the layout calls on a tap.
 */
package payroll

import android.content.Context
import android.content.Intent
import app.binding.PayrollItemBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.payroll.Payroll
import com.velnetia.kca.view.payroll.PayrollActivity
import com.velnetia.kca.view.payroll.PayrollDetailsActivity

/**
 * Payroll rows (item_payroll) of PayrollActivity. A tap on the icon downloads the month's pay slip,
 * a tap on the row opens the payroll details.
 */
class PayrollActions(val context: Context, val clickHandler: ClickHandler) : BindingAdapter() {

    val items = ArrayList<Payroll>()

    interface PayrollListener {
        fun onIconClick(payroll: Payroll?)
        fun onItemClick(payroll: Payroll?)
    }

    class ClickHandler(val context: Context) : PayrollListener {
        override fun onIconClick(payroll: Payroll?) {
            // A null payroll is ignored. The context must be a PayrollActivity, because it is cast
            // to reach the activity's view model.
            if (payroll != null) {
                (context as PayrollActivity).viewModel.requestPaySlip(payroll)
            }
        }

        override fun onItemClick(payroll: Payroll?) {
            // A null payroll still opens the details screen, with a null "payroll" extra.
            context.startActivity(Intent(context, PayrollDetailsActivity::class.java).putExtra("payroll", payroll))
        }
    }

    override val layoutResId: Int = R.layout.item_payroll

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding
        // A row whose binding is not a PayrollItemBinding is left unbound and returns null; Unit
        // marks a row that was bound.
        if (binding is PayrollItemBinding) {
            binding.setPayroll(items[position])
            binding.setListener(clickHandler)
            return Unit
        }
        return null
    }

    override fun getItemCount(): Int = items.size
}
