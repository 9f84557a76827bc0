/*
 * Shows team members as cards and filters them in two stages. filterByAttendance rebuilds
 * filteredList from fullList by status, sorts it and copies it into visibleItems. filterByName
 * then narrows filteredList into visibleItems by name or employee code. bind reads only
 * visibleItems, and card taps go to the injected ProfileClickListener.
 */
package team.adapters

import android.content.Context
import android.content.Intent
import android.view.View
import app.attendance3.EmployeeCardViewModel
import binding.ItemMyTeamListBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.utils.logger.AppLogger
import de.hdodenhof.circleimageview.CircleImageView
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.view.team.MyTeamProfileActivity
import com.squareup.picasso.Picasso
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MyTeamListAdapter @Inject constructor(
    val context: Context, val listener: ProfileClickListener
) : BindingAdapter() {

    override val layoutResId = R.layout.item_my_team_list

    override fun bind(holder: BindingViewHolder, position: Int) = holder.binding.run {
        if (this is ItemMyTeamListBinding) {
            val viewModel =
                EmployeeCardViewModel(
                    context,
                    visibleItems[position],
                    position,
                    null
                )

            // If anything here throws, it is logged and binding still reaches setViewModel. The
            // hidden views are the buttons' parent containers, not the buttons themselves.
            try {
                (dialButton.parent as View).visibility = viewModel.phoneVisibility.get() ?: View.INVISIBLE
                (whatsAppButton.parent as View).visibility = viewModel.phoneVisibility.get() ?: View.INVISIBLE
                lastLocationLayout.visibility =
                    viewModel.lastLocationVisibility.get() ?: View.GONE

                val item = visibleItems[position]
                loadProfileImage(profileImage, item)
                // The captured item is passed, so the tap reports the employee bound at this
                // position.
                this.cardView.setOnClickListener {
                    listener.onProfileSelected(item)
                }
            } catch (ex: Exception) {
                AppLogger.logCrash(ex)
            }

            setViewModel(viewModel)
            viewModel
        } else {
            null
        }
    }

    fun filterByAttendance(option: String) {
        filteredList.clear()

        // Options are matched as digits within the string. For example, "13" keeps statuses 1 and
        // 3, while "0" or "" keeps everyone.
        if (option.contains("0") || option.isEmpty()) {
            filteredList.addAll(fullList)
        } else fullList.forEach {
            if (option.contains("1") && it.attendanceStatus == 1) {
                filteredList.add(it)
            }
            if (option.contains("2") && it.attendanceStatus == 2) {
                filteredList.add(it)
            }
            if (option.contains("3") && it.attendanceStatus == 3) {
                filteredList.add(it)
            }
        }

        // The sort groups the result by status. Each employee matches at most one branch above, so
        // none is added twice.
        if (filteredList.size > 1) {
            filteredList.sortWith(AttendanceStatusComparator<EmployeeResponse>())
        }

        val newList = ArrayList(filteredList)
        // Replacing visibleItems drops any name filter, so filterByName must run again to reapply
        // the search text.
        visibleItems.clear()
        visibleItems.addAll(newList)
        notifyDataSetChanged()
    }

    val visibleItems: ArrayList<EmployeeResponse> = ArrayList()
    /**
     * visibleItems is still empty when this runs, so fullList starts empty and must be filled or
     * replaced before filtering shows anything.
     */
    var fullList: ArrayList<EmployeeResponse> = ArrayList<EmployeeResponse>().also {
        it.addAll(visibleItems)
    }
    var filteredList: ArrayList<EmployeeResponse> = ArrayList()


    /**
     * Loads the first image URL when one exists. Otherwise the null request makes Picasso show the
     * placeholder, which is also used when a load fails.
     */
    fun loadProfileImage(profileImage: CircleImageView, item: EmployeeResponse) {
        if (!item.s3BucketImageUrls.isNullOrEmpty() && !item.s3BucketImageUrls?.get(0)?.imageUrl.isNullOrEmpty()) {
            Picasso.get()
                .load(item.s3BucketImageUrls?.get(0)?.imageUrl)
                .placeholder(R.drawable.ic_profile_placeholder)
                .error(R.drawable.ic_profile_placeholder)
                .into(profileImage, null)
        } else {
            Picasso.get().load(null as String?).placeholder(R.drawable.ic_profile_placeholder)
                .error(R.drawable.ic_profile_placeholder)

                .into(profileImage, null)
        }
    }

    override fun getItemCount() = visibleItems.size

    fun filterByName(newText: String?) {
        visibleItems.clear()
        // Null or empty text restores the whole attendance-filtered list.
        if (newText.orEmpty().isEmpty()) {
            visibleItems.addAll(filteredList)
        } else {
            for (item in filteredList) {
                // The match is a case-insensitive substring check using the root locale. For
                // example, "ab" matches the name "Abel" or the code "XAB1".
                if (item.name.orEmpty()
                        .lowercase(Locale.ROOT)
                        .contains(newText.orEmpty().lowercase(Locale.ROOT))
                    || item.empCode.orEmpty()
                        .lowercase(Locale.ROOT).contains(newText.orEmpty().lowercase(Locale.ROOT))
                ) {
                    visibleItems.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun interface ProfileClickListener {
        fun onProfileSelected(profile: EmployeeResponse)
    }

    class ProfileNavigator @Inject constructor(
        val context: Context
    ) : MyTeamListAdapter.ProfileClickListener {

        override fun onProfileSelected(profile: EmployeeResponse) {
            // Navigation happens only when the context is MyTeamActivity. The profile travels in
            // the intent under the key "team_emp_profile_data".
            if (context is MyTeamActivity) {
                val intent = Intent(context, MyTeamProfileActivity::class.java)
                intent.putExtra("team_emp_profile_data", profile)
                context.startActivity(intent)
            }
        }

    }

}
