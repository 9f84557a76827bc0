/*
 * Shows the my-requests screen by inflating a data-bound layout, binding it to an activity-scoped
 * view model, and then registering the base activity's default observers for that view model.
 */
package com.velnetia.kca.view.request

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.velnetia.kca.R
import com.velnetia.kca.view.base.BaseActivity
import com.velnetia.kca.viewmodel.request.MyRequestsVM
import app.binding.MyRequestsBinding

class MyRequestsActivity : BaseActivity() {
   private val viewModelLazy: MyRequestsVM by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<MyRequestsBinding>(this,
            R.layout.activity_my_request
        )
        binding.setViewModel(viewModelLazy)
        init()


    }
    fun init(){
        // Runs after the binding is set, so the observers and the layout share one view model.
        setDefaultObservable(viewModelLazy)
    }
}
