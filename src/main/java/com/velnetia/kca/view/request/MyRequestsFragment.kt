/*
 * Lists the current employee's requests. The view is bound to a view model built by a factory from
 * the Application. The adapter is filled from any list that view model already holds, a network
 * fetch starts when online, and an observer on the request list keeps the adapter in step. The
 * fetch result reaches the view model through CallbackDispatcher, not through this fragment.
 */
package com.velnetia.kca.view.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.velnetia.kca.R
import com.velnetia.kca.model.request.MyRequest
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.CallbackDispatcher
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.base.BaseFragment
import com.velnetia.kca.viewmodel.request.MyRequestsFragmentVM
import app.binding.MyRequestsFragmentBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.myrequest.MyRequestAdapter
import myrequests.MyRequestsViewModelFactory
import java.util.ArrayList

/**
 * MyRequestsFragment lists the requests made by the current employee.
 */
class MyRequestsFragment : BaseFragment() {

    lateinit var mBinding: MyRequestsFragmentBinding
    val viewModelLazy: MyRequestsFragmentVM by viewModels { MyRequestsViewModelFactory(requireActivity().application) }
    var requests = ArrayList<MyRequest>()

    /**
     * Built lazily on first access in onViewCreated, because requireContext() throws before the
     * fragment is attached.
     */
    val requestAdapter by lazy {
        MyRequestAdapter(requireContext(),requests)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_my_request, container, false
        )

        mBinding.setViewModel(viewModelLazy)
        return mBinding.root
    }
    override fun onDestroyView() {
        viewModelLazy.onCleared()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            mBinding.requestList.adapter = requestAdapter

            // Pre-fills from any list the view model already holds, so a recreated view shows data
            // at once; a null value leaves the adapter untouched.
            val list = viewModelLazy.myRequests.value
            if (list != null) {
                requestAdapter.items.clear()
                requestAdapter.items.addAll(list)
                requestAdapter.notifyDataSetChanged()
            }


        // Loads the employee's requests only when a connection is available
        val vm = viewModelLazy
        // With no connection nothing is fetched and progress is never shown, so the list comes
        // only from what the view model already holds.
        if (Utils.isInternetConnected(vm.application)) {
            vm.showProgress()
            val service = CAApiService.create(false, false)
            // The subscription is added to the view model so it is tracked there. The request runs
            // on Utils.getScheduler() and results arrive on the main thread. Success goes to
            // CallbackDispatcher with the view model and the code 8. An error hides progress and
            // is logged. The employee id is read as an Int from preferences and sent as a string.
            vm.addDisposable(
                service.getMyRequests(PreferenceUtils.getInstance(vm.application).getInt("emp_id").toString())
                    .subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackDispatcher(vm, 8)) { error ->
                        vm.hideProgress()
                        AppLogger.logCrash(error)
                    }
            )
        }

        // Tied to viewLifecycleOwner, so updates stop with the view. Clearing before adding means
        // a re-delivered list replaces the pre-fill rather than duplicating it, and a null list
        // empties the adapter.
        viewModelLazy.myRequests.observe(viewLifecycleOwner, Observer { list ->
            requestAdapter.items.clear()
            if (list != null) {
                requestAdapter.items.addAll(list)
            }
            requestAdapter.notifyDataSetChanged()
        })
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
