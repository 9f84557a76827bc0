/*
 * Shows inbox exceptions as rows and keeps the lists that paging and search work on. setItems
 * appends each sorted batch to the shown, full and pending lists, while MyInboxSearchWatcher
 * rebuilds displayedItems from allItems when filtering, so allItems must hold every loaded row.
 * For each row, bind creates an ExceptionDetailViewModel, picks the buttons from the status and
 * the viewer's relation level, turns the edit button into a status label, loads the avatar and
 * attaches a click listener.
 */
package inbox

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.callbacks2.ExceptionDetailViewModel
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.ui.listener.ExceptionClickListener
import com.velnetia.kca.R
import app.binding.ProfileBinding2
import com.velnetia.kca.model.exceptions.ExceptionsResponse.ExceptionStatus
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.utils.logger.AppLogger
import com.squareup.picasso.Picasso

class MyInboxExceptionAdapter(
    val context: Context,
    val listener: ExceptionActionListener
) : BindingAdapter() {

    interface ExceptionActionListener {
        fun onExceptionSelected(exception: MyInboxException)
    }

    /**
     * Rows currently on screen; getItemCount and bind read only this list, so a search filter can
     * shrink it without losing data.
     */
    val displayedItems: MutableList<MyInboxException> = mutableListOf<MyInboxException>()
    /**
     * Every loaded row, kept apart from displayedItems so an empty search query can restore the
     * full list.
     */
    val allItems: MutableList<MyInboxException> = mutableListOf<MyInboxException>()
    /**
     * Receives each batch passed to setItems.
     */
    val pendingItems: MutableList<MyInboxException> = mutableListOf<MyInboxException>()
    /**
     * Holds the view model of the most recently bound row; bind replaces it on every call.
     */
    var itemViewModel: ExceptionDetailViewModel? = null

    init {
        allItems.addAll(displayedItems)
    }

    /**
     * Returns the row's view model, or null when the holder's binding is not a ProfileBinding2.
     */
    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        if (holder.binding is ProfileBinding2) {
            val binding = holder.binding as ProfileBinding2
            val item = displayedItems[position]
            // Initialize the view model for this item
            itemViewModel = ExceptionDetailViewModel(context, item)
            val loginRelationWithEmp = item.relationLevelWithLoginUser
            // A partially approved item at relation level -2 still gets approve and reject
            // buttons; they hide only when canApprove is explicitly false, so a null canApprove
            // keeps them visible.
            if (item.status != null && item.status == ExceptionStatus.PartiallyApproved.name
                && loginRelationWithEmp != null && loginRelationWithEmp == -2
            ) {
                item.toString()
                binding.leftButton.visibility =
                    if (itemViewModel?.canApprove?.get() == false) View.GONE else View.VISIBLE
                binding.rightButton.visibility =
                    if (itemViewModel?.canApprove?.get() == false) View.GONE else View.VISIBLE
                binding.editButton.visibility = View.GONE
            } else if (item.status != null && (item.status == ExceptionStatus.Approved.name || item.status == ExceptionStatus.Rejected.name || item.status == ExceptionStatus.PartiallyApproved.name)) {
                item.toString()
                binding.leftButton.visibility = View.GONE
                binding.rightButton.visibility = View.GONE
                binding.editButton.visibility = View.VISIBLE
            } else {
                item.toString()
                binding.leftButton.visibility =
                    if (itemViewModel?.canApprove?.get() == false) View.GONE else View.VISIBLE
                binding.rightButton.visibility =
                    if (itemViewModel?.canApprove?.get() == false) View.GONE else View.VISIBLE
                binding.editButton.visibility = View.GONE
            }
            // Style the status label according to the status
            if (item.status != null) {
                // Partially approved uses the approved colour with its own text; any other status
                // leaves the label alone, and the branches above already hide it then.
                if (item.status == ExceptionStatus.PartiallyApproved.name) {
                    binding.editButton.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.approved
                        )
                    )
                    binding.editButton.text = context.getString(R.string.partially_approved)
                } else if (item.status == ExceptionStatus.Approved.name) {
                    binding.editButton.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.approved
                        )
                    )
                    binding.editButton.text = context.getString(R.string.approved)
                } else if (item.status == ExceptionStatus.Rejected.name) {
                    binding.editButton.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.rejected
                        )
                    )
                    binding.editButton.text = context.getString(R.string.ex_rejected)
                }
            }
            // Load profile image using Picasso
            try {
                // The first image URL is used only when the list is non-empty and that URL is
                // non-empty; otherwise, and on a failed load through error(), the placeholder is
                // shown.
                if (displayedItems[position].s3BucketImageUrls != null && displayedItems[position].s3BucketImageUrls?.isNotEmpty() == true) {
                    if (displayedItems[position].s3BucketImageUrls?.get(0)?.imageUrl != null && displayedItems[position].s3BucketImageUrls?.get(
                            0
                        )?.imageUrl?.isNotEmpty() == true
                    ) {
                        Picasso.get().load(displayedItems[position].s3BucketImageUrls?.get(0)?.imageUrl)
                            .placeholder(R.drawable.ic_profile_placeholder)
                            .error(R.drawable.ic_profile_placeholder)
                            .into(binding.avatar, null)
                    } else {
                        binding.avatar.setImageResource(R.drawable.ic_profile_placeholder)
                    }
                } else {
                    binding.avatar.setImageResource(R.drawable.ic_profile_placeholder)
                }
            } catch (e: Exception) {
                // An exception while setting the avatar is logged, and binding carries on with the
                // rest of the row.
                AppLogger.instance.logCrash(e)
            }
            // Handle item click
            binding.infoContainer.setOnClickListener(
                ExceptionClickListener(
                    this,
                    item
                )
            )
            // Bind the item view model to the layout
            binding.setViewModel(itemViewModel)
            return itemViewModel
        }
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        displayedItems.clear()
        allItems.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<MyInboxException>?) {
        // A null or empty batch changes nothing. Each batch is sorted by sortKey descending on its
        // own and then appended, so the order holds within a batch, not across batches.
        if (!newItems.isNullOrEmpty()) {
            val previousSize = displayedItems.size
            val sortedItems: List<MyInboxException> = newItems.sortedByDescending { it.sortKey }
            displayedItems.addAll(sortedItems)
            pendingItems.addAll(sortedItems)
            allItems.addAll(sortedItems)
            // With rows already present, only the new tail is announced: 20 shown plus 10 new
            // gives an insert at positions 20 to 29. An empty list gets a full refresh instead.
            if (previousSize > 0) {
                notifyItemRangeInserted(previousSize, newItems.size)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override val layoutResId: Int = R.layout.item_my_inbox_exception

    /**
     * Counts displayedItems, so the row count follows the current search filter.
     */
    override fun getItemCount(): Int = displayedItems.size
}
