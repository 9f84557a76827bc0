/*
 * Shows the location-details form bound to LocationDetailsFragmentVM and reacts to that view
 * model's LiveData. A save click calls back on the host activity. A submit click opens a
 * LocationSavedFragment bottom sheet titled with the reference text. The selected index picks the
 * header icon, and the previous index tints one of seven address icons. The heading text depends
 * on a flag read from the host activity once the view exists.
 */
package com.velnetia.kca.view.addlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding.LocationDetailsFragmentBinding
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.addlocation.LocationDetailsFragmentVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationIDetailsFragment : Hilt_LocationIDetailsFragment() {
    val viewModel: LocationDetailsFragmentVM by viewModels()
    /**
     * Stays -1 when the fragment has no arguments bundle. If there is a bundle without the key,
     * getLong gives 0.
     */
    var locationId: Long = -1
    private lateinit var mBinding: LocationDetailsFragmentBinding
    var comingFromOtherLocation=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            locationId = it.getLong("locationId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_location_details, container, false
        )
        mBinding.setViewModel(viewModel)
        return mBinding.root
    }

    override fun onDestroyView() {
        // This runs onCleared on every view teardown, including back-stack transitions. It does
        // not wait for the ViewModel store to be cleared.
        viewModel.onCleared()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDefaultObservable(viewModel)

        viewModel.saveClicked.observe(viewLifecycleOwner,{
            // The flag starts false and is delivered as soon as the page starts: only a click acts.
            if(it == true && requireActivity() is AddLocationActivity) {
                (requireActivity() as AddLocationActivity)?.onBackPressed()
            }
        })

        viewModel.submitClicked.observe(viewLifecycleOwner) {
            // Leading and trailing spaces are trimmed. For example, "  Gym " becomes the title
            // "Gym".
            if (it == true) showLocationSavedDialog(mBinding.etReference.text.trim().toString())

        }
        // Indices 1 to 7 map in order to the default icon and then address icons 1 to 6; for
        // example, 3 shows ic_address_2. A null or out-of-range value falls through to the default
        // icon.
        viewModel.selectedIndex.observe(viewLifecycleOwner) {
            mBinding.ivIndex.setImageResource(
                when (viewModel.selectedIndex.value) {
                    1 -> R.drawable.ic_default_address
                    2 -> R.drawable.ic_address_1
                    3 -> R.drawable.ic_address_2
                    4 -> R.drawable.ic_address_3
                    5 -> R.drawable.ic_address_4
                    6 -> R.drawable.ic_address_5
                    7 -> R.drawable.ic_address_6
                    else -> {
                        R.drawable.ic_default_address}
                }
            )
        }
        // Only indices 1 to 7 tint a view, and each one tints exactly one matching icon
        // purple_700. Index 1 targets the home-address icon. Other values leave every icon as it
        // is, and this observer never clears an earlier tint.
        viewModel.previousIndex.observe(viewLifecycleOwner) {
            when (viewModel.previousIndex.value) {
                1 -> mBinding.ivHomeAddress.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.purple_700
                    )
                )
                2 -> mBinding.ivAddress1.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.purple_700
                    )
                )
                3 -> mBinding.ivAddress2.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.purple_700
                    )
                )
                4 -> mBinding.ivAddress3.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.purple_700
                    )
                )
                5 -> mBinding.ivAddress4.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.purple_700
                    )
                )
                6 -> mBinding.ivAddress5.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.purple_700
                    )
                )
                7 -> mBinding.ivAddress6.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.purple_700
                    )
                )
            }
        }
        // The type check keeps the flag false when the fragment is hosted by any other activity,
        // so the cast cannot fail.
        if(requireActivity() is AddLocationActivity) {
            comingFromOtherLocation = (requireActivity() as AddLocationActivity).comingFromOtherLocationClick
        }
        // The other-location flag shows the other_location heading; otherwise the heading is
        // add_a_home_location.
        if(comingFromOtherLocation){
        viewModel.setAddress(getString(R.string.other_location))
        }
        else{
        viewModel.setAddress(getString(R.string.add_a_home_location))
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    fun showLocationSavedDialog(title: String) {
        // The title travels in arguments, so the dialog reads it in onViewCreated rather than
        // through a constructor. The dialog is shown on the parent's fragment manager with a fixed
        // tag.
        LocationSavedFragment().apply {
            arguments = Bundle().apply {
                putString("add_edit_location_title", title)
            }
        }.show(this.parentFragmentManager, "LocationSavedFragment")
    }
}
