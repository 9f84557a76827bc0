/*
 * Shared base for fragments: it stores the host context on attach, throttles clicks by elapsed
 * time and reacts to a view model's loading flow. Only LeavesFragment registers a result launcher,
 * and its callback passes the requestCode field, set before launching, to handleActivityResult.
 */
package com.velnetia.kca.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.viewmodel.BaseViewModel
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.leave.LeavesFragment
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

abstract class BaseFragment : Fragment() {
    /**
     * Assigned in onAttach; setDefaultObservable reads it, so calling that before attach throws.
     */
    lateinit var mContext: Context
    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Time of the last allowed click
    private var lastClickTime: Long = 0
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The result callback reads this field when the result arrives, so set it before each launch.
     */
    var requestCode = -1

    open fun handleActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        // Subclasses override this to handle the activity result
    }

    /**
     * Leaves the screen when [BaseViewModel.loading] emits true,
     * or ends the process for Manitou accounts.
     * */
    fun setDefaultObservable(viewModel: BaseViewModel) {
        lifecycleScope.launch {
            viewModel.loading.collect { isLoading ->
                if (isLoading) {
                    if(PreferenceUtils.getInstance(mContext).isManitouAccount()) {
                        exitProcess(0)
                    } else {
                        requireActivity().onBackPressed()
                    }
                }
            }
        }
    }
    fun isClickAllowed(intervalMillis: Long): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        // With intervalMillis 500 and the last allowed click at 1000 ms, a click at 1300 is
        // rejected without moving lastClickTime, and one at 1600 passes and resets it.
        return if (currentTime - lastClickTime < intervalMillis) {
            false
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must happen before the fragment is created, hence onCreate; every other
        // subclass keeps a null launcher.
        when (this) {
            is LeavesFragment -> activityResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                handleActivityResult(it.data, requestCode, it.resultCode)
            }
        }
    }
}
