/*
 * Binds MyInboxLeave requests into rows. Each row has a primaryButton whose text and color show
 * the status, plus backButton, closeButton and an avatar. Items arrive through addItems, which
 * appends to leaves, filteredLeaves and allLeaves together, and clearItems empties all three; only
 * leaves drives the row count and bind. For each row, bind builds a LeaveItemViewModel and picks
 * the visible buttons from the status, relationLevelWithLoginUser and canApprove. It then styles
 * primaryButton per status, attaches click listeners that receive this adapter, and loads the
 * first image URL with Picasso.
 */
package inbox

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import androidx.core.content.ContextCompat
import app.callbacks2.LeaveItemViewModel
import com.velnetia.kca.R
import app.binding.ListItemBinding2
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.utils.logger.AppLogger
import com.squareup.picasso.Picasso

/**
 * context supplies colors, strings and each LeaveItemViewModel. listener is kept as a public
 * field, and the click listeners receive the adapter itself.
 */
class MyInboxLeaveAdapter(@JvmField val context: Context, @JvmField val listener: LeaveActionListener) : BindingAdapter() {

    /**
     * Source of the row count and of every bound row. It is typed Any, but bind casts each entry
     * to MyInboxLeave, so any other type throws ClassCastException.
     */
    val leaves: ArrayList<Any> = ArrayList()
    /**
     * Kept in step with leaves by addItems and clearItems.
     */
    private var filteredLeaves: ArrayList<Any> = ArrayList()
    /**
     * Public and reassignable; addItems and clearItems update it alongside leaves.
     */
    var allLeaves: ArrayList<Any> = ArrayList()
    private var binding: ListItemBinding2? = null
    /**
     * Overwritten by every bind call, so it holds the view model of the most recently bound row
     * only.
     */
    @JvmField var leaveViewModel: LeaveItemViewModel? = null

    override fun getItemCount(): Int {
        return leaves.size
    }

    override val layoutResId: Int
        get() = R.layout.item_my_inbox_leave

    /**
     * Only ListItemBinding2 holders are filled and return their LeaveItemViewModel; any other
     * holder returns null.
     */
    override fun bind(holder: BindingViewHolder, position: Int) : Any? {
        if (holder.binding is ListItemBinding2) {
            binding = holder.binding as ListItemBinding2
            val leave = leaves[position] as MyInboxLeave
            leaveViewModel = LeaveItemViewModel(context, leave)

            val relationLevelWithLoginUser = leave.relationLevelWithLoginUser
            // canApprove may be null. The checks below hide buttons only on an explicit false, so
            // a null value leaves them visible.
            val canApprove = leaveViewModel?.canApprove?.get()

            // Must be tested before the next branch, which also matches PARTIALLY_APPROVED. For
            // example, PARTIALLY_APPROVED at level -2 with canApprove true shows back and close
            // and hides primary. The same status at level -1 falls through and shows only primary.
            if (leave.status != null && (leave.status == LeaveStatus.PARTIALLY_APPROVED.type) && relationLevelWithLoginUser != null
                && (relationLevelWithLoginUser == -2)) {
                binding?.backButton?.visibility = if (canApprove == false) View.GONE else View.VISIBLE
                binding?.closeButton?.visibility = if (canApprove == false) View.GONE else View.VISIBLE
                binding?.primaryButton?.visibility = View.GONE
            } else if (leave.status != null && (leave.status == LeaveStatus.APPROVED.type || leave.status == LeaveStatus.REJECTED.type || leave.status == LeaveStatus.PROCESSING.type ||
                leave.status == LeaveStatus.PARTIALLY_APPROVED.type || leave.status == LeaveStatus.REVERTED.type || leave.status == LeaveStatus.CLOSED.type)) {
                // Any of these six statuses, including PARTIALLY_APPROVED at levels other than -2,
                // shows only primaryButton.
                binding?.backButton?.visibility = View.GONE
                binding?.closeButton?.visibility = View.GONE
                binding?.primaryButton?.visibility = View.VISIBLE
            } else {
                // Any other status, including null, shows back and close unless canApprove is
                // false, and hides primaryButton.
                binding?.backButton?.visibility = if (canApprove == false) View.GONE else View.VISIBLE
                binding?.closeButton?.visibility = if (canApprove == false) View.GONE else View.VISIBLE
                binding?.primaryButton?.visibility = View.GONE
            }

            // binding was just assigned from holder.binding above, so the !! holds here.
            val itemBinding = binding!!
            // White text is set for every non-null status; the CLOSED case below replaces it with
            // gray text on a white background.
            if (leave.status != null) {
                itemBinding.primaryButton.setTextColor(Color.WHITE)
            }
            // lets change primary button according to leave status
            when (leave.status) {
                LeaveStatus.PROCESSING.type -> {
                    itemBinding.primaryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.submit_bg_color))
                    itemBinding.primaryButton.text = context.getString(R.string.processing)
                }

                LeaveStatus.PARTIALLY_APPROVED.type -> {
                    itemBinding.primaryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.approved))
                    itemBinding.primaryButton.text = context.getString(R.string.partially_approved)
                }

                LeaveStatus.APPROVED.type -> {
                    itemBinding.primaryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.approved))
                    itemBinding.primaryButton.text = context.getString(R.string.approved)
                }

                LeaveStatus.REJECTED.type -> {
                    itemBinding.primaryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.rejected))
                    itemBinding.primaryButton.text = context.getString(R.string.ex_rejected)
                }

                LeaveStatus.REVERTED.type -> {
                    itemBinding.primaryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.rejected))
                    itemBinding.primaryButton.text = context.getString(R.string.reverted)
                }

                LeaveStatus.CLOSED.type -> {
                    itemBinding.primaryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
                    itemBinding.primaryButton.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
                    itemBinding.primaryButton.text = context.getString(R.string.closed)
                }
            }

            // The close button gets a LeaveActionClickListener carrying position, leave and 0. The
            // back button gets a LeaveRejectClickListener carrying position and leave.
            binding?.closeButton?.setOnClickListener(LeaveActionClickListener(this, position, leave, 0))
            binding?.backButton?.setOnClickListener(LeaveRejectClickListener(this, position, leave))
            try {
                // Only the first entry of s3BucketImageUrls is used. A null or empty list, or a
                // null or empty first URL, shows the placeholder. Picasso shows that same
                // placeholder while loading and on failure.
                if (!leave.s3BucketImageUrls.isNullOrEmpty()) {
                    val url = leave.s3BucketImageUrls?.get(0)?.imageUrl
                    if (!url.isNullOrEmpty()) {
                        Picasso.get().load(url)
                            .placeholder(R.drawable.ic_profile_placeholder)
                            .error(R.drawable.ic_profile_placeholder)
                            .into(binding?.avatarView, null)
                    } else {
                        binding?.avatarView?.setImageResource(R.drawable.ic_profile_placeholder)
                    }
                } else {
                    binding?.avatarView?.setImageResource(R.drawable.ic_profile_placeholder)
                }
            } catch (e: Exception) {
                // The exception is logged, not rethrown, so the view model is still set on the row
                // below.
                AppLogger.instance.logCrash(e)
            }
            binding?.setViewModel(leaveViewModel)
            return leaveViewModel
        }
        return null
    }

    interface LeaveActionListener {
        fun onPrimaryAction(leave: MyInboxLeave, action: String)
        fun onSecondaryAction(leave: MyInboxLeave, action: String)
    }

    /**
     * leaves is always empty at construction, so filteredLeaves also starts empty.
     */
    init {
        filteredLeaves.addAll(leaves)
    }

    /**
     * Empties all three lists together and redraws the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        leaves.clear()
        filteredLeaves.clear()
        allLeaves.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends to all three lists together. A null or empty input changes nothing and sends no
     * notification.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<MyInboxLeave>?) {
        items?.let {
            if (it.isNotEmpty()) {
                val oldSize = leaves.size
                leaves.addAll(it)
                filteredLeaves.addAll(it)
                allLeaves.addAll(it)

                // Check if the list was empty before adding
                if (oldSize > 0) {
                    // Only the new range is announced; for example, 5 existing rows plus 3 new
                    // ones gives notifyItemRangeInserted(5, 3).
                    notifyItemRangeInserted(oldSize, it.size)
                } else {
                    // When the list was empty, a full data-set change is sent instead.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
