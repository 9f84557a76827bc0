/*
 * Base ViewModel that bundles what a screen observes: a replaying event flow for message ids, a
 * conflated command channel for text, state flows for loading, intent and refresh, LiveData for
 * navigation, and a progress layout model. Helpers write into these, canClick() throttles taps,
 * and onCleared() cancels the held jobs and Rx subscriptions.
 */
package app.viewmodel

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnetia.kca.viewmodel.common.LayoutProgressVM
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import net.ellazo.APIRequestStatus

abstract class BaseViewModel : ViewModel() {

    val disposables = CompositeDisposable()
    val progress = LayoutProgressVM()

    /**
     * One replayed slot with DROP_OLDEST means tryEmit never fails. A collector that subscribes
     * late still gets the most recent event.
     */
    private val events = MutableSharedFlow<Int>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val sharedEvents: SharedFlow<Int> = events

    /**
     * Conflated: an unread command is replaced by the next one, so a slow receiver gets only the
     * latest.
     */
    val commands = Channel<String>(Channel.CONFLATED)

    var lastClickTime = 0L

    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState

    val intentState = MutableStateFlow(Intent())
    val intent: StateFlow<Intent?> = intentState

    private val refreshState = MutableStateFlow(false)
    val refresh: StateFlow<Boolean> = refreshState

    fun triggerRefresh() {
        // always change value
        refreshState.value = false
        refreshState.value = true
    }

    val mutableNavigation: MutableLiveData<APIRequestStatus> = MutableLiveData()
    val navigation: LiveData<APIRequestStatus> = mutableNavigation

    /* ---------------- JOB HANDLES ---------------- */
    var loadJob: Job? = null
    var refreshJob: Job? = null

    /* ---------------- ITEM VM ---------------- */
    var clickHandler: BaseItemViewModel? = null

    /* ---------------- UTILS ---------------- */

    fun canClick(): Boolean {
        // Example: a tap accepted at 10000 ms blocks a tap at 11500 ms. A tap at 12000 ms passes
        // and becomes the new reference. Rejected taps do not extend the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return false
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    /* ---------------- LIFECYCLE ---------------- */

    public override fun onCleared() {
        // Jobs are cancelled before the Rx subscriptions are released and the base cleanup runs.
        loadJob?.cancel()
        refreshJob?.cancel()
        // release the pending disposables, leaving the container usable
        disposables.clear()
        super.onCleared()
    }

    /* ---------------- GENERIC HELPERS ---------------- */

    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun showProgress() {
        // The progress layout model and loadingState are separate indicators, and this helper and
        // hideProgress() drive only the layout model.
        progress.visibility.set(View.VISIBLE)
    }

    fun hideProgress() {
        progress.visibility.set(View.GONE)
    }

    fun showLoading() {
        loadingState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
    }

    fun showMessage(messageResId: Int) {
        // Messages and errors go into the same event stream, so collectors cannot tell them apart.
        emitEvent(messageResId)
    }

    fun showError(messageResId: Int) {
        emitEvent(messageResId)
    }

    fun showErrorMessage(message: String?) {
        sendCommand(message)
    }

    // the property's own setter holds the plain JVM name setClickHandler
    @JvmName("assignClickHandler")
    fun setClickHandler(handler: BaseItemViewModel?) {
        clickHandler = handler
    }

    fun emitEvent(event: Int) {
        events.tryEmit(event)
    }

    fun sendCommand(action: String?) {
        action?.let {
            // Null commands are dropped before they reach the channel.
            commands.trySend(it)
        }
    }
}
