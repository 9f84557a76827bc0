/*
 * ViewModel keeping one state value in LiveData that starts at initialState; setState assigns it
 * directly, so it must run on the main thread.
 */
package app.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class StateViewModel<State>(initialState: State) : ViewModel() {
    // Create LiveData with MutableLiveData
    val mutableState = MutableLiveData(initialState)

    val state = mutableState


    fun setState(state: State) {
        mutableState.value = state
    }
}
