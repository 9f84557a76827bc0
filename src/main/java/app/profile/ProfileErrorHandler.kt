/*
 * On any request error, hides the progress and posts null to myLocations, as the offline path
 * does.
 */
package app.profile

import com.velnetia.kca.viewmodel.profile.MyLocationsFragmentVM
import io.reactivex.functions.Consumer

class ProfileErrorHandler<T>(val viewModel: MyLocationsFragmentVM): Consumer<T> {
    override fun accept(error: T & Any) {
        viewModel.hideProgress()
        viewModel.myLocations.postValue(null)
    }
}
