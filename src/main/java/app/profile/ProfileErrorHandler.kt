package app.profile

import com.velnetia.kca.viewmodel.profile.MyLocationsFragmentVM
import lf.f_2

/**
 * Any error hides progress and hands null to myLocations, ignoring the error.
 */
class ProfileErrorHandler<T>(val viewModel: MyLocationsFragmentVM): f_2<T> {
    override fun accept(error: T & Any) {
        viewModel.hideProgress()
        viewModel.myLocations.k(null)
    }
}
