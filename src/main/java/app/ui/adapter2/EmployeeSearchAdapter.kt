/*
 * Lists employees on a search screen and returns the chosen one to the caller. employees holds the
 * rows currently shown while allEmployees keeps the full set, and SearchEmployeeTextWatcher
 * rebuilds employees from allEmployees on each keystroke. Each row gets an EmployeeCardViewModel
 * carrying the listener, and the avatar comes from the first stored image URL.
 * EmployeeSelectHandler ends the activity with the selection as its result.
 */
package app.ui.adapter2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.attendance3.EmployeeCardViewModel
import inbox.LeaveActionClickListener
import com.velnetia.kca.R
import app.binding.EmployeeInfoBinding
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.view.journeyplans.SearchEmployeeActivity
import com.squareup.picasso.Picasso
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EmployeeSearchAdapter @Inject constructor(
    val context: Context,
    val listener: EmployeeSelectListener) : BindingAdapter() {

    interface EmployeeSelectListener { fun onEmployeeSelected(position: Int, response: EmployeeResponse) }
    /**
     * Acts only when the context is a SearchEmployeeActivity: it packs the position under
     * bundle_position and the employee as a Parcelable under bundle_employee, sets RESULT_OK and
     * finishes, so the screen that started the search reads both keys from the result intent.
     */
    class EmployeeSelectHandler @Inject constructor(val context: Context) : EmployeeSelectListener {
        override fun onEmployeeSelected(position: Int, response: EmployeeResponse) {
            if (context is SearchEmployeeActivity) {
                val intent  = Intent()
                val bundle = Bundle()
                bundle.putInt("bundle_position", position)
                bundle.putParcelable("bundle_employee", response)
                intent.putExtras(bundle)
                context.setResult(Activity.RESULT_OK, intent)
                context.finish()
            }
        }
    }

    /**
     * Filtered rows on display; itemCount and bind both read this list, not allEmployees.
     */
    var employees = ArrayList<EmployeeResponse>()
    /**
     * Unfiltered source list that the search watcher copies from; it has to be filled before the
     * first keystroke for filtering to find anything.
     */
    var allEmployees = ArrayList<EmployeeResponse>()

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        return when (val binding = holder.binding) {
            is EmployeeInfoBinding -> {
                val employee = if(position < itemCount) employees[position] else null
                employee?.let {
                    val viewModel = EmployeeCardViewModel(context, employee, position, listener)
                    binding.setViewModel(viewModel)
                    binding.rootLayout.setOnClickListener(LeaveActionClickListener(this, position, employee, 1))
                    val picasso = Picasso.get()
                    val imageView = binding.avatarImage
                    val imageUrls = employee.s3BucketImageUrls
                    // Only the first URL is used; for example, a list whose first entry has an
                    // empty imageUrl still shows the placeholder even if later entries have URLs.
                    if (imageUrls.isNullOrEmpty()) {
                        val request = picasso.load(null as String?)
                        request.placeholder(R.drawable.ic_profile_placeholder)
                        request.error(R.drawable.ic_profile_placeholder)
                        request.into(imageView, null)
                    } else {
                        val imageUrl = imageUrls.firstOrNull()?.imageUrl
                        if (!imageUrl.isNullOrEmpty()) {
                            val request = picasso.load(imageUrl)
                            request.placeholder(R.drawable.ic_profile_placeholder)
                            request.error(R.drawable.ic_profile_placeholder)
                            request.into(imageView, null)
                        } else {
                            val request = picasso.load(null as String?)
                            request.placeholder(R.drawable.ic_profile_placeholder)
                            request.error(R.drawable.ic_profile_placeholder)
                            request.into(imageView, null)
                        }
                    }
                }
                // bind returns null for every employee row, unlike the adapters here that return
                // their view model.
                null
            } else -> { null }
        }
    }

    override val layoutResId: Int get() = R.layout.item_search_employee
    override fun getItemCount(): Int { return employees.size }
}
