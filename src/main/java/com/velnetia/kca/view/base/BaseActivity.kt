/*
 * Base activity that ties a subclass's view model to screen behaviour, routes activity results
 * back to subclasses and throttles repeated clicks. A subclass passes its view model to
 * setDefaultObservable, which keeps it for onDestroy and the EventBus handler and starts
 * collectors in lifecycleScope that close the screen, set results, show toasts and hide the
 * keyboard. launchForResult stores a request code in a field before starting the single shared
 * launcher, whose callback hands that code to onResultReceived. The activity registers with the
 * default EventBus in onCreate and unregisters in onDestroy.
 */
package com.velnetia.kca.view.base

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.more.WebViewActivity
import app.model.EnabledFlag
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.viewmodel.BaseViewModel

public abstract class BaseActivity : AppCompatActivity() {
    /**
     * Time of the last accepted click on the elapsedRealtime clock; it starts at 0, so the first
     * check passes once uptime exceeds the interval.
     */
    public var lastClickTime: Long = 0
    public var baseViewModel: BaseViewModel? = null
    /**
     * Request code of the latest launchForResult call, -1 until one is made; a later launch
     * overwrites it before an earlier result comes back.
     */
    public var resultCode: Int = -1

    /**
     * Registered in a field initializer, so registration happens before the activity is started,
     * as the result API requires.
     */
    public var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultReceived(result.data, resultCode, result.resultCode)
        }

    /**
     * No-op by default; requestCode is the value given to launchForResult and resultCode is the
     * one set by the launched activity.
     */
    public open fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {}

    public open fun setDefaultObservable(viewModel: BaseViewModel) {
        this.baseViewModel = viewModel
        val activity = this

        // Only true emissions act: a WebViewActivity whose preferences mark a Manitou account
        // finishes its whole affinity stack, and any other screen resets loadingState to false
        // before navigating back.
        viewModel.loading.onEach { it: Boolean ->
            if (it) {
                if (activity is WebViewActivity && (PreferenceUtils.getInstance(activity)).isManitouAccount) {
                    activity.finishAffinity()
                } else {
                    viewModel.loadingState.value = false
                    onBackPressed()
                }
            }
        }.launchIn(lifecycleScope)

        // A null intent or one without extras is ignored; otherwise the result code comes from the
        // "bundle_activity_result" extra, defaulting to 0.
        viewModel.intent.onEach { it: Intent? ->
            if (it?.extras != null) {
                it.extras?.let { extras ->
                    setResult(extras.getInt("bundle_activity_result", 0), it)
                } ?: setResult(0, it)
                finish()
            }
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Values are string resource ids, and -1 means there is no message.
            viewModel.sharedEvents.collect { value ->
                if (value != -1) {
                    ToastUtils.showToastLong(activity, getString(value))
                }
            }
        }

        lifecycleScope.launch {
            // Iterating leaves the channel open when this scope ends, so a recreated activity
            // keeps receiving commands.
            for (str in viewModel.commands) {
                // Empty strings are skipped rather than shown as blank toasts.
                if (str.isNotEmpty()) {
                    showLongToast(str)
                }
            }
        }

        viewModel.refresh.onEach {
            Utils.hideKeyboard(activity)
        }.launchIn(lifecycleScope)

        // findViewById returns null when the layout has no such view, so the assignment is
        // skipped; any exception is logged instead of thrown.
        try {
            activity.findViewById<TextView>(R.id.tv_no_internet)?.isSelected = true
        } catch (e: Exception) {
            AppLogger.logCrash(e)
        }
    }

    public fun launchForResult(resultCode: Int, intent: Intent) {
        // Set before launching because the launcher callback reads this field.
        this.resultCode = resultCode
        activityResultLauncher.launch(intent)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // register throws if this subscriber is already registered, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        // Skips clearing during a configuration change, when the activity is being recreated.
        if (!isChangingConfigurations) {
            baseViewModel?.onCleared()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: EnabledFlag) {
        val clickHandler = baseViewModel?.clickHandler
        if (clickHandler != null) {
            // enabled true hides the progress view and false shows it; nothing happens without a
            // view model or click handler.
            val visibility = if (event.enabled) View.GONE else View.VISIBLE
            clickHandler.progressVisibility.set(visibility)
        }
    }

    public override fun onResume() {
        super.onResume()
        if (UserSession.profile == null) {
            // Loads the profile from preferences only when the session has none.
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
        }
        val profile = UserSession.profile
        // Either offline flag is enough; the connectivity result is not used here.
        if ((profile?.isOfflineAttendanceAllowed == true) || (profile?.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true)) {
            lifecycleScope.launch {
                Utils.isInternetConnectedAndAvailable(this@BaseActivity)
            }
        }
    }

    public fun isClickAllowed(): Boolean {
        return isIntervalElapsed(1000)
    }

    // Returns false when called again within intervalMillis of the last accepted call.
    public fun isIntervalElapsed(intervalMillis: Long): Boolean {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Example: lastClickTime 5000 and a call at 5600 gives 600 < 1000, returning false without
        // updating; a call at 6100 returns true and restarts the window.
        if (elapsedRealtime - lastClickTime < intervalMillis) {
            return false
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    public fun showLongToast(message: String) {
        ToastUtils.showToastLong(this, message)
    }

    public fun showShortToastResId(messageResId: Int) {
        ToastUtils.showToastShort(this, getString(messageResId))
    }

    public fun showShortToast(message: String) {
        ToastUtils.showToastShort(this, message)
    }

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }
}
