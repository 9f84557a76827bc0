/*
 * Shows shift change requests as rows built from the shifts list. bind wraps each shift in a
 * ShiftItemViewModel and shows the camera and edit buttons only for applied requests. It also
 * attaches listeners that carry the adapter, the shift and its position, and loads the avatar. The
 * listener interface defines primary, secondary and row-click callbacks for the adapter's host.
 */
package inbox

import android.content.Context
import android.view.View
import app.attendance.ui.ItemClickHandler
import app.callbacks2.ShiftItemViewModel
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import app.binding.UserProfileBinding
import com.velnetia.kca.model.myInbox.MyInboxShift
import com.velnetia.kca.model.shift.ShiftStatus
import com.velnetia.kca.utils.logger.AppLogger
import com.squareup.picasso.Picasso

class MyInboxShiftAdapter(
    val context: Context,
    val listener: ShiftActionListener
) : BindingAdapter() {

    interface ShiftActionListener {
        fun onPrimaryAction(shift: MyInboxShift, position: Int)
        fun onSecondaryAction(shift: MyInboxShift, position: Int)
        fun onShiftClick(shift: MyInboxShift)
    }

    val shifts = ArrayList<MyInboxShift>()
    /**
     * Holds the binding of the most recently bound row; bind overwrites it first, so the null-safe
     * calls inside bind all refer to the current row.
     */
    var binding: UserProfileBinding? = null
    /**
     * Also replaced on each bind call, so it holds the last bound row's view model.
     */
    var itemViewModel: ShiftItemViewModel? = null

    override val layoutResId: Int = R.layout.item_my_inbox_shift

    override fun getItemCount(): Int = shifts.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        if (holder.binding is UserProfileBinding) {
            binding = holder.binding as UserProfileBinding
            val shift = shifts[position]
            itemViewModel = ShiftItemViewModel(context, shift)

            // The camera and edit buttons appear only when the request status equals
            // ShiftStatus.APPLIED's status; a null status hides them.
            if (shift.shiftChangeRequestStatus != null && shift.shiftChangeRequestStatus == ShiftStatus.APPLIED.status) {
                binding?.buttonEdit?.visibility = View.VISIBLE
                binding?.buttonCamera?.visibility = View.VISIBLE
            } else {
                binding?.buttonEdit?.visibility = View.GONE
                binding?.buttonCamera?.visibility = View.GONE
            }
            binding?.root?.setOnClickListener(ItemClickHandler(this, shift, 3))
            // The button listeners capture the position as it is at bind time.
            binding?.buttonCamera?.setOnClickListener(
                ShiftActionClickListener(
                    this,
                    position,
                    shift,
                    0
                )
            )
            binding?.buttonEdit?.setOnClickListener(
                ShiftRejectClickListener(
                    this, position, shift
                )
            )
            // Uses the same avatar rule as the exception list. The first image URL is loaded when
            // present and non-empty; otherwise the placeholder is shown. Load errors also fall
            // back to the placeholder, and thrown exceptions are logged.
            try {
                if (shifts[position].s3BucketImageUrls != null && shifts[position].s3BucketImageUrls?.isNotEmpty() == true) {
                    if (shifts[position].s3BucketImageUrls?.get(0)?.imageUrl != null && shifts[position].s3BucketImageUrls?.get(
                            0
                        )?.imageUrl?.isNotEmpty() == true
                    ) {
                        Picasso.get().load(shifts[position].s3BucketImageUrls?.get(0)?.imageUrl)
                            .placeholder(R.drawable.ic_profile_placeholder)
                            .error(R.drawable.ic_profile_placeholder)
                            .into(binding?.imageAvatar, null)
                    } else {
                        binding?.imageAvatar?.setImageResource(R.drawable.ic_profile_placeholder)
                    }
                } else {
                    binding?.imageAvatar?.setImageResource(R.drawable.ic_profile_placeholder)
                }
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            }
            binding?.setUser(itemViewModel)
            return itemViewModel
        }
        // Holders whose binding is not a UserProfileBinding are left untouched and get null.
        return null
    }

}
