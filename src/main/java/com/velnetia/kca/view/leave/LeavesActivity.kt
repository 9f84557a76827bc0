/*
 * Hosts the leave screen: it inflates activity_leaves through data binding and connects it to an
 * activity-scoped LeavesVM.
 */
package com.velnetia.kca.view.leave

import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import app.leave.ui.LeavesActivityBase
import app.binding.LeavesBinding2

import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.leave.LeavesVM

class LeavesActivity : LeavesActivityBase() {
    val viewModel by viewModels<LeavesVM>()

    lateinit var mBinding: LeavesBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_leaves)
        mBinding.setViewModel(viewModel)
        // Without a lifecycle owner, the layout's LiveData bindings would not update when the view
        // model changes.
        mBinding.setLifecycleOwner(this)
    }
}
