/*
 * Shows the software license list. onCreate binds the layout to SoftwareLicenseVM, then init
 * registers the base observers and attaches the injected adapter to the RecyclerView.
 */
package com.velnetia.kca.view.more

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.SoftwareLicenseBinding
import app.ui.inject.SoftwareLicenseAdapter
import app.ui.inject.SoftwareLicensesHiltBase
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.more.SoftwareLicenseVM
import javax.inject.Inject

class SoftwareLicensesActivity : SoftwareLicensesHiltBase() {

    /**
     * Read in init, so using it before injection assigns it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mSoftwareLicenseAdapter: SoftwareLicenseAdapter
    private val viewModelLazy by viewModels<SoftwareLicenseVM>()
    lateinit var mBinding: SoftwareLicenseBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_software_license)
        mBinding.setViewModel(viewModelLazy)
        mBinding.lifecycleOwner = this
        init()
    }

    fun init() {
        setDefaultObservable(viewModelLazy)
        //Adapter View
        mBinding.recyclerView.recycledViewPool.clear()
        // Declares that content changes do not change the RecyclerView's own size, which avoids a
        // full relayout.
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = mSoftwareLicenseAdapter

    }
}
