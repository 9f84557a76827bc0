/*
 * Shows the signed-in user's profile. onCreateView inflates the data-bound layout and attaches a
 * ProfileViewModel. onViewCreated fills in the photo from stored preferences, then the phone and
 * email from UserSession.profile. showHomeLocation writes a home check-in location into the view
 * and sets the visibility of the home location section. Both methods load UserSession.profile from
 * PreferenceUtils when it is null, and showHomeLocation goes through binding, so it only changes
 * the view after onCreateView has run.
 */
package com.velnetia.kca.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.base.BaseFragment
import com.squareup.picasso.Picasso

import app.binding.DetailsBinding

import app.leave.DetailsViewModelFactory

import app.imaging.CircleCropTransformation

import app.profile.ProfileViewModel

class ProfileFragment : BaseFragment() {
    var binding: DetailsBinding? = null
    val viewModel: ProfileViewModel by viewModels {
        DetailsViewModelFactory(
            requireActivity().application,
            1
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_profile,container,false)
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pref = PreferenceUtils.getInstance(requireContext())
        val imageUrl = pref.getString("emp_image")
        // A blank stored URL skips Picasso and shows the placeholder drawable directly.
        if (!imageUrl.isBlank()) {
            val picasso = Picasso.get().load(imageUrl).apply {
                transform(CircleCropTransformation())
                error(R.drawable.ic_profile_placeholder)
                placeholder(R.drawable.ic_profile_placeholder)
            }
            picasso.into(binding?.iconView, null)
        } else {
            binding?.iconView?.setImageResource(R.drawable.ic_profile_placeholder)
        }
        // The profile is cached in UserSession, so it is read from preferences only once and later
        // readers see the same object.
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
        }
        UserSession.profile?.apply {
            // Blank values leave the text the layout already holds.
            if (!phoneNumber.isNullOrBlank()) {
                binding?.textSix?.text = phoneNumber
            }
            if (!email.isNullOrBlank()) {
                binding?.textFive?.text = email
            }

        }
    }

    fun showHomeLocation(location: CheckInLocationResponse.HomeCheckInLocation?) {
        location?.apply {
            binding?.textTwo?.text = locationName
            // Worked example: address "A" and a blank second line give "A, ", which is cut back by
            // two characters to "A". City "C" then gives "A, C", and pincode "9" gives "A, C - 9".
            val address = StringBuilder()
            if (!locationAddress.isNullOrBlank()) {
                address.append(locationAddress).append(", ")
            }
            if (!locationAddress2.isNullOrBlank()) {
                address.append(locationAddress2)
                address.trim()
            } else if (address.isNotEmpty()) {
                address.setLength(address.length - 2)
            }
            // Parts already contained in the second address line are not repeated
            if (!locationAddress2.orEmpty().contains(city.orEmpty())) {
                if (!city.isNullOrBlank()) address.append(", ").append(city)
            }
            if (!locationAddress2.orEmpty().contains(state.orEmpty())) {
                if (!state.isNullOrBlank()) address.append(", ").append(state)
            }
            if (!locationAddress2.orEmpty().contains(country.orEmpty())) {
                if (!country.isNullOrBlank()) address.append(", ").append(country)
            }
            // The pincode is joined with " - " rather than a comma.
            if (!locationAddress2.orEmpty().contains(pincode.orEmpty())) {
                if (!pincode.isNullOrBlank()) address.append(" - ").append(pincode)
            }
            binding?.textOne?.text = address.toString()

        }
        // With no location, the section stays visible with an add icon. With a location, an edit
        // icon is shown and homeLocationEdit decides visibility.
        if (location == null) {
            viewModel.homeLocationVisibility.set(View.VISIBLE)
            binding?.closeButton?.setImageResource(R.drawable.ic_add_black)
        } else {
            binding?.closeButton?.setImageResource(R.drawable.ic_edit)
            if (UserSession.profile == null) {
                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
            }
            // apply returns the policy, so the elvis branch runs only when the profile or its
            // policy is null, and the section then defaults to visible.
            UserSession.profile?.mobileCheckInPolicy?.apply {
                if (homeLocationEdit) viewModel.homeLocationVisibility.set(View.VISIBLE)
                else viewModel.homeLocationVisibility.set(View.GONE)
            } ?: viewModel.homeLocationVisibility.set(View.VISIBLE)
        }
    }
}
