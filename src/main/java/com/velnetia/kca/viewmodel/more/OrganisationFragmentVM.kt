/*
 * Loads an organisation hierarchy for the employee id kept in preferences and publishes it through
 * employees. getOrganisationHierarchy checks connectivity, shows progress, calls the API in a
 * coroutine tied to this view model, and hides progress in finally. A failed response gives a
 * message, and an exception is only logged.
 */
package com.velnetia.kca.viewmodel.more

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.more.OrganisationEmployee
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class OrganisationFragmentVM @Inject constructor(
    private val context: Application, private val caApiServiceWithoutHeader: CAApiService
) : BaseViewModel(), OnViewClickListener {

    // LiveData for employee data to be observed in the UI
    var employees = MutableLiveData<List<OrganisationEmployee>>()

    // Same instance as employees, exposed to observers
    var employeeData = employees
    val title = ObservableField("")
    val subtitle = ObservableField("")
    val totalCount = ObservableInt(0)
    val clientCount = ObservableInt(0)
    val rightVisibility = ObservableInt(0)
    val isLoading = ObservableInt(View.GONE)

    init {
        title.set(context.resources.getString(R.string.organisation))
        rightVisibility.set(View.GONE)
    }


    fun getOrganisationHierarchy() {
        if (!Utils.isInternetConnected(context)) {
            sendCommand(context.getString(R.string.no_internet))
            return
        }
        val id = PreferenceUtils.getInstance(context).getInt("emp_id")
        showProgress()
        viewModelScope.launch(Dispatchers.Main) {
            try {

                val response = caApiServiceWithoutHeader.getOrganisationHierarchy("all", id)
                // Both the HTTP status and the body's responseStatus text must match. A null body
                // or any other status string goes to the error message.
                if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                    // If response is null or not a list, this cast throws and control goes to the
                    // catch, which only logs.
                    val clientList = response.body()?.response as MutableList<OrganisationEmployee>
                    // Setting value, rather than posting it, works because the coroutine runs on
                    // Dispatchers.Main. Observers of employeeData get the same update, since it is
                    // the same object.
                    employees.value = clientList
                } else {
                    sendCommand(context.getString(R.string.something_went_wrong))
                }
            } catch (e: Exception) {
                // Handle exceptions (network issues, etc.)
                AppLogger.logCrash(e)
            } finally {
                // This runs after success, an error response or an exception, so the progress
                // shown above is hidden in each case.
                hideProgress()
            }
        }
    }

    override fun onClick(view: View?, id: Int) {
        showLoading()
    }

}
