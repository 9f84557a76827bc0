/*
 * Opens a dialog with an employee's details when a team member's marker is tapped on the map,
 * taking the data from the MyTeamMapResponse stored in the marker's tag. A TeamMemberBinding is
 * inflated for the dialog, given the employee and an avatar loaded through Picasso. When the
 * employee has no address to show, a coroutine on the fragment's lifecycle scope calls
 * fetchLocationAddress with that same binding. The listener shares fragment.loadingDialog and
 * fragment.coroutineJob with the fragment, dismissing or cancelling the old ones before storing
 * new ones.
 */
package com.velnetia.kca.view.team

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.TeamMemberBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.velnetia.kca.R
import com.velnetia.kca.model.team.MyTeamMapResponse
import com.velnetia.kca.utils.logger.AppLogger
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyTeamMarkerClickListener(val fragment: MyTeamMapFragment) : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        // A tap during fragment removal shows nothing but is still consumed by the return below.
        if (!fragment.isRemoving) {
            // Closes any dialog from an earlier tap before its reference is overwritten, so only
            // one stays on screen.
            fragment.loadingDialog?.dismiss()
            // requireContext throws when the fragment has no context; the failure is logged and
            // the tap consumed without building a dialog.
            try {
                fragment.requireContext()
            } catch (exception: Exception) {
                AppLogger.instance.logCrash(exception)
                return true
            }

            val builder = AlertDialog.Builder(
                fragment.requireContext(),
                R.style.AlertDialogTheme
            )
            val dialog = builder.create()
            val layoutInflater =
                LayoutInflater.from(fragment.requireContext())
            val employeeInfoView: TeamMemberBinding =
                DataBindingUtil.inflate(
                    layoutInflater, R.layout.custom_marker_info_window, null,
                    false
                )

            // No address to show on the marker: look it up in the background
            if (marker.tag != null && ((marker.tag as MyTeamMapResponse).employee?.showEmployeeAddress.isNullOrEmpty())) {
                val response = marker.tag as MyTeamMapResponse
                // Stops the lookup started by an earlier tap so that only the latest marker's
                // lookup keeps running.
                fragment.coroutineJob?.cancel()
                // The lookup runs on the IO dispatcher and ends with the fragment's lifecycle.
                fragment.coroutineJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.fetchLocationAddress(fragment, response, employeeInfoView)
                }
            }
            if (marker.tag != null && (marker.tag as MyTeamMapResponse)
                    .employee != null
            ) {
                // Without a tag or employee, the dialog still opens but shows the layout with no
                // bound data.
                employeeInfoView.employee =
                    (marker.tag as MyTeamMapResponse).employee

                (marker.tag as MyTeamMapResponse).employee?.let {
                    // A missing image object or an empty URL loads a null path, which Picasso
                    // answers by showing the placeholder without a request.
                    if (it.s3BucketImage == null || it.s3BucketImage?.imageUrl.isNullOrEmpty()) {
                        Picasso.get().load(null as String?).let { creator ->
                            creator.placeholder(R.drawable.ic_profile_placeholder)
                            creator.error(R.drawable.ic_profile_placeholder)
                            creator.into(employeeInfoView.avatarImage, null)
                        }
                    } else {
                        Picasso.get().load("${it.s3BucketImage?.imageUrl}").let { creator ->
                            creator.placeholder(R.drawable.ic_profile_placeholder)
                            creator.error(R.drawable.ic_profile_placeholder)

                            creator.into(employeeInfoView.avatarImage, null)
                        }
                    }
                }
            }

            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setView(employeeInfoView.root)

            dialog.create()
            fragment.loadingDialog = dialog
            // The transparent background with a 24-pixel inset on every side leaves the layout's
            // own background visible, with a margin around the dialog.
            val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 24)
            fragment.loadingDialog?.window?.setBackgroundDrawable(inset)
            fragment.loadingDialog?.show()
        }

        // Returning true consumes the tap, so the map skips its default marker behaviour.
        return true
    }
}
