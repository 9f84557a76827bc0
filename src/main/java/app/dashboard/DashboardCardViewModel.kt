/*
 * Bindable state for one dashboard card: listener and position are fixed at construction, while
 * title, icon, selection and badge count are observables starting empty, null, false and zero.
 */
package app.dashboard

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velnetia.kca.callbacks.OnViewClickListener

class DashboardCardViewModel(val listener: OnViewClickListener,
                             val position: Int) {
    val title = ObservableField("")
    val icon = ObservableField<Drawable?>()
    val selected = ObservableBoolean(false)
    val badgeCount = ObservableInt(0)

}
