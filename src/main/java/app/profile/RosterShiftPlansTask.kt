/*
 * Runs as a timer task that loads the roster for the given month and year into
 * RosterViewFragmentVM. Online, it requests shift plans for the shiftPlanId and emp_id stored in
 * preferences, on Utils' scheduler. The result or error goes to RosterSaveConsumer or
 * RosterErrorConsumer on the main thread, and the subscription is added to the view model's
 * disposables.
 */
package app.profile

import com.velnetia.kca.R
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.profile.RosterErrorConsumer
import com.velnetia.kca.viewmodel.profile.RosterSaveConsumer
import com.velnetia.kca.viewmodel.profile.RosterViewFragmentVM

class RosterShiftPlansTask(val viewModel: RosterViewFragmentVM,
                           val month: Int,
                           val year: Int) : java.util.TimerTask() {
    override fun run() {
        if (Utils.isInternetConnected(viewModel.app)) {
            // Progress appears only when no roster is held yet, whether null or empty, so
            // reloading over shown data stays quiet.
            viewModel.rosterList.value?.let {
                if (viewModel.rosterList.value.isNullOrEmpty()) {
                    viewModel.showProgress()
                }
            } ?: kotlin.run {
                viewModel.showProgress()
            }

            val shiftPlanId = PreferenceUtils.getInstance(viewModel.app).getInt("shiftPlanId")
            val empId = PreferenceUtils.getInstance(viewModel.app).getInt("emp_id")
            val customSubscription = CAApiService.ServiceFactory.createService(false, false)
                .getRosterShiftPlans(empId, shiftPlanId, month, year)!!
                .subscribeOn(Utils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(RosterSaveConsumer(viewModel), RosterErrorConsumer<Throwable>(viewModel))
            viewModel.addDisposable(customSubscription)
        } else {
            // Offline, the toast appears only when there is no roster to show. The list is then
            // set to null either way.
            viewModel.rosterList.value?.let {
                if (viewModel.rosterList.value.isNullOrEmpty())
                    ToastUtils.showToastShort(viewModel.app, viewModel.app.getString(R.string.no_internet))
            } ?: kotlin.run {
                ToastUtils.showToastShort(viewModel.app, viewModel.app.getString(R.string.no_internet))
            }
            viewModel.rosterList.postValue(null)

        }
    }
}
