/*
 * Shows the user's saved locations in a pull-to-refresh list. The view model's myLocations
 * LiveData feeds the adapter, and both the refresh gesture and the first view creation ask the
 * view model to reload.
 */
package com.velnetia.kca.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.velnetia.kca.R
import com.velnetia.kca.view.base.BaseFragment
import com.velnetia.kca.viewmodel.profile.MyLocationsFragmentVM
import app.binding.SwipeRefreshListBindingBase
import app.viewmodel2.ViewModelFactory
import profile.MyLocationsAdapter

class MyLocationsFragment : BaseFragment() {

    val mViewModel: MyLocationsFragmentVM by viewModels {
        // The factory gets the application and the value 1.
        ViewModelFactory(requireActivity().application, 1)
    }

    /**
     * Lazy, so requireContext is called only on first use, after the fragment is attached.
     */
    private val myLocationsAdapter by lazy { MyLocationsAdapter(requireContext()) }
    val adapter: MyLocationsAdapter get() = myLocationsAdapter

    /**
     * Null until onCreateView inflates the layout.
     */
    @JvmField var binding: SwipeRefreshListBindingBase? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_locations, container, false)
        binding?.viewModel = mViewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.adapter = myLocationsAdapter
        // The observer is tied to the hosting activity's lifecycle, not the fragment's view.
        mViewModel.myLocations.observe(requireActivity(), Observer {
            myLocationsAdapter.setMyLocations(it)
        })
        binding?.refreshLayout?.setColorSchemeResources(R.color.dark_sky_blue)
        binding?.refreshLayout?.setOnRefreshListener {
            mViewModel.refresh()
        }
        // The page loads the locations (v3) once when first shown; the cached list shows meanwhile.
        mViewModel.refresh()
    }
}
