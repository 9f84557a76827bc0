/*
 * Keeps a report-problem form's state: title and description text, an image label starting at
 * "Upload Image", a loading flag and a submit event. onSubmitClick posts true to submitEvent for
 * an observer, and resetForm clears the title and sets the event back to false.
 */
package com.velnetia.kca.viewmodel.more

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class ReportProblemVM @Inject constructor(
    @JvmField val context: Application
) : BaseViewModel(), OnViewClickListener {

    @JvmField
    val toolbar = ViewClickAdapter(this)

    @JvmField
    val isLoading = MutableLiveData(false)
    @JvmField
    val problemTitle = MutableLiveData<String>()
    @JvmField
    val imageLabel = MutableLiveData<String>("Upload Image")
    @JvmField
    val problemDescription = MutableLiveData<String>()
    var submitEvent = MutableLiveData<Boolean>(false)

    init {
        clickHandler = toolbar
        toolbar.title.set(context.getString(R.string.report_problem))
        toolbar.rightVisibility.set(View.GONE)
    }

    // Function to handle submit button click
    fun onSubmitClick(view: View) {
        // postValue delivers true to observers on the main thread after this returns.
        submitEvent.postValue(true)
    }

    /**
     * After a ticket is sent: the picked image and the submit flag start afresh.
     */
    fun resetForm() {
        // Only the title and the submit flag are reset. The description and image label keep their
        // values.
        problemTitle.value = null
        submitEvent.value = false
    }

    override fun onClick(view: View?, id: Int) {
        when (id) {
            102 -> {
                showLoading()
            }
        }
    }
}
