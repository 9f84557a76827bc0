/*
 * Shows attendance exception records in a RecyclerView, keeping the full list in allItems and the
 * visible subset in items. filter rebuilds items from allItems by status codes and redraws the
 * list. onBindViewHolder sets each row's message text, then a status badge on the first button.
 * For Rejected or Created rows it may also show an action button, depending on the user profile
 * and the message text. Card clicks go to the ExceptionActionListener, and action-button clicks go
 * to an ExceptionClickListener built with this adapter and the row's item.
 */
package app.exceptions2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExceptionsDialogBinding
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.exceptions.ExceptionsResponse.ExceptionStatus
import com.velnetia.kca.model.exceptions.ExceptionsResponse.ExceptionTypes
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils

class ExceptionsAdapter(
    val context: Context,
    @JvmField val listener: ExceptionActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the rows currently shown. getItemCount and onBindViewHolder read only this list, and
     * filter clears and refills it in place.
     */
    var items = arrayListOf<ExceptionsResponse>()
    /**
     * This is the full source list that filter draws from. It must hold every record before filter
     * is called, since filter never reads the old contents of items.
     */
    var allItems = arrayListOf<ExceptionsResponse>()
    @JvmField var dialog: AlertDialog? = null

    init {
        allItems.addAll(items)
    }

    /**
     * A status group is chosen when its digit appears anywhere in the string, so order and
     * separators do not matter. For example, "12" and "2,1" both give Rejected rows first, then
     * Approved and Authorized rows, each group in allItems order. A non-empty string with none of
     * the digits 0 to 3 leaves the list empty.
     */
    fun filter(filter: String) {
        items.clear()
        if (filter.isEmpty()) {
            items.addAll(allItems)
        }
        // Groups are appended in the fixed order 0, 2, 1, 3. No status falls into two groups, so
        // no record is added twice; records with a null status join group 0.
        if (filter.contains("0")) {
            allItems.let {
                items.addAll(
                    it.filter {
                        it.status == ExceptionStatus.Created.toString() || it.status == ExceptionStatus.Applied.toString() || it.status == null
                    }
                )
            }
        }
        if (filter.contains("2")) {
            allItems.let { items.addAll(it.filter { it.status == ExceptionStatus.Rejected.toString() }) }
        }
        if (filter.contains("1")) {
            allItems.let { items.addAll(it.filter { it.status == ExceptionStatus.Approved.toString() || it.status == ExceptionStatus.Authorized.toString() }) }
        }
        if (filter.contains("3")) {
            allItems.let { items.addAll(it.filter { it.status == ExceptionStatus.PartiallyApproved.toString() }) }
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ExceptionViewHolder
        val item = items[position]
        viewHolder.binding.setExceptionsResponse(item)

        // Without a type, the message shows the attendance status text, or the N/A string when
        // that is also null. With a type, it shows the ExceptionTypes entry looked up in
        // exceptionMap by the type's string form, as value, dash and name.
        if (item.type == null) {
            if (item.attStatus != null) {
                viewHolder.binding.messageText.text = ExceptionsResponse.getAttStatus(item.attStatus)
            } else {
                viewHolder.binding.messageText.setText(context.getString(R.string.na))
            }
        } else {
            val types = ExceptionsResponse.exceptionMap[("${item.type}")] as ExceptionTypes?
            viewHolder.binding.messageText.text =
                types?.exceptionTypeValue + " -  " + types?.exceptionName
        }

        val exceptionName = ExceptionTypes.PRESENT_ON_HOLIDAY.exceptionName
        val exceptionName2 = ExceptionTypes.PRESENT_ON_WEEKOFF.exceptionName

        // Present-on-holiday and present-on-weekoff exceptions offer no action button
        var canTakeAction = viewHolder.binding.messageText.text.contains(exceptionName)
                || viewHolder.binding.messageText.text.contains(exceptionName2)
        // The flag is computed from the message text set just above, so it must follow that step.
        // A row whose message contains either exception name is never offered the second button.
        canTakeAction = !canTakeAction

        // Both buttons are hidden first because row views are reused. Only the matching status
        // branch shows them again, so a null or unmatched status leaves both hidden.
        viewHolder.binding.secondButton.visibility = View.GONE
        viewHolder.binding.firstButton.visibility = View.GONE
        item.status?.let { status ->
            when (status)
            {
                ExceptionStatus.Applied.toString() -> {
                    viewHolder.binding.firstButton.text = context.getString(R.string.submitted)
                    viewHolder.binding.firstButton.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.applied))
                    viewHolder.binding.firstButton.visibility = View.VISIBLE
                }
                ExceptionStatus.Approved.toString() -> {
                    viewHolder.binding.firstButton.text = context.getString(R.string.approved)
                    viewHolder.binding.firstButton.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.approved))
                    viewHolder.binding.firstButton.visibility = View.VISIBLE
                }
                ExceptionStatus.PartiallyApproved.toString() -> {
                    viewHolder.binding.firstButton.text = context.getString(R.string.partially_approved)
                    viewHolder.binding.firstButton.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.approved))
                    viewHolder.binding.firstButton.visibility = View.VISIBLE
                }
                ExceptionStatus.Rejected.toString() -> {
                    viewHolder.binding.firstButton.text = context.getString(R.string.ex_rejected)
                    viewHolder.binding.secondButton.text = context.getString(R.string.re_submit)
                    viewHolder.binding.firstButton.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.rejected))

                    // The profile is loaded from stored preferences into UserSession when absent.
                    // If it is still null, the restriction check is not true and the feature check
                    // below is not false, so the button still shows when canTakeAction holds.
                    if (UserSession.profile == null)
                        UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData



                    if (UserSession.profile?.isUserRestrictedForDetailedView == true) {
                        viewHolder.binding.secondButton.visibility = View.GONE
                    } else {
                        if (UserSession.profile == null)
                            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData

                        // A null features object or a null flag does not hide the button; only an
                        // explicit false does.
                        if (UserSession.profile?.features?.exceptionAction == false) {
                            viewHolder.binding.secondButton.visibility = View.GONE
                        } else {
                            // When canTakeAction is false nothing is set here, and the GONE
                            // applied at the top of binding stands.
                            if (canTakeAction)
                                viewHolder.binding.secondButton.visibility = View.VISIBLE
                        }
                    }




                    viewHolder.binding.firstButton.visibility = View.VISIBLE
                }
                ExceptionStatus.Authorized.toString() -> {
                    viewHolder.binding.firstButton.text = context.getString(R.string.authorized)
                    viewHolder.binding.firstButton.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.approved))
                    viewHolder.binding.firstButton.visibility = View.VISIBLE
                }

                // Created rows follow the same profile and canTakeAction rules as Rejected rows.
                // Their second button is labelled with the regularise string instead of re_submit.
                ExceptionStatus.Created.toString() -> {
                    viewHolder.binding.firstButton.text = context.getString(R.string.created)
                    viewHolder.binding.secondButton.text = context.getString(R.string.regularise)
                    viewHolder.binding.firstButton.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.submit_bg_color))

                    if (UserSession.profile == null)
                        UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData

                    if(UserSession.profile?.isUserRestrictedForDetailedView == true) {
                        viewHolder.binding.secondButton.visibility = View.GONE
                    } else {
                        if (UserSession.profile == null)
                            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
                        if (UserSession.profile?.features?.exceptionAction == false) {
                            viewHolder.binding.secondButton.visibility = View.GONE
                        } else {
                            if (canTakeAction)
                                viewHolder.binding.secondButton.visibility = View.VISIBLE
                        }
                    }
                    viewHolder.binding.firstButton.visibility = View.VISIBLE
                }
            }
        }

        // The listener is set on every bind, whether or not the button is visible, and replaces
        // the one from the row previously bound to this view.
        viewHolder.binding.secondButton.setOnClickListener(ExceptionClickListener(this, item, 0))
        viewHolder.binding.cardView.setOnClickListener {
            // Rows without an exception type ignore the card click.
            item.type?.let {
                listener.onExceptionSelected(item)
            }
        }
    }

    /**
     * Inflates item_exceptions without attaching it to the parent, because RecyclerView adds the
     * row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ExceptionsDialogBinding>(LayoutInflater.from(parent.context), R.layout.item_exceptions, parent, false)
        return ExceptionViewHolder(binding)
    }

    override fun getItemCount() = items.size

    /**
     * Holds the row binding so onBindViewHolder can reach the row's views; onBindViewHolder casts
     * every holder to this type.
     */
    inner class ExceptionViewHolder(val binding: ExceptionsDialogBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface ExceptionActionListener {
        fun onExceptionSelected(exceptionsResponse: ExceptionsResponse)
        fun onExceptionAction(exceptionsResponse: ExceptionsResponse)
    }
}
