/*
 * Runs as a timer task that loads the employee's check-in locations into MyLocationsFragmentVM.
 * Online, it requests them for the stored emp_id on Utils' scheduler and hands the result or error
 * to MyLocationsSaveConsumer or ProfileErrorHandler on the main thread. The subscription is
 * registered with the view model. Offline, it shows a no-internet toast and posts null.
 */
package app.profile

import com.velnetia.kca.R
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.profile.MyLocationsFragmentVM
import com.velnetia.kca.viewmodel.profile.MyLocationsSaveConsumer

class CheckInLocationsTask(val viewModel: MyLocationsFragmentVM) : java.util.TimerTask() {
    val forceRefresh : Boolean = true
    override fun run() {
        if (Utils.isInternetConnected(viewModel.app)) {
            if (forceRefresh) {
                // Progress is shown only when the current list is null or empty, so a refresh over
                // shown data runs quietly.
                viewModel.myLocations.value?.let {
                    if (viewModel.myLocations.value.isNullOrEmpty())
                        viewModel.showProgress()
                } ?: kotlin.run {
                    viewModel.showProgress()
                }
            }
            val customSubscription = CAApiService.ServiceFactory.createService(false, false)
                .getCheckInLocations3Observable(PreferenceUtils.getInstance(viewModel.app).getInt("emp_id"), 0.0, 0.0)
                .subscribeOn(Utils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MyLocationsSaveConsumer(viewModel), ProfileErrorHandler<Throwable>(viewModel))
            viewModel.addDisposable(customSubscription)
        } else {
            if (forceRefresh || (viewModel.myLocations.value == null)) {
                ToastUtils.showToastShort(viewModel.app, viewModel.app.getString(R.string.no_internet))
            }
            viewModel.myLocations.postValue(null)
        }
    }
}
