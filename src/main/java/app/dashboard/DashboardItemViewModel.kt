/*
 * Builds one dashboard item's display state once, in init: calendar items choose an icon from the
 * stored check-in and check-out times, and every other type copies the item's subtitle into title.
 * Nothing here runs again, so later preference changes are not reflected in these observables.
 */
package app.dashboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velnetia.kca.R
import com.velnetia.kca.model.dashboard.DashboardItemModel
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils

class DashboardItemViewModel(context: Context, val item: DashboardItemModel) {

    var title = ObservableField("")
    var visibility = ObservableInt(View.GONE)
    var icon = ObservableField<Drawable?>()

    init {
        when (item.type) {
            DashboardItemModel.ITEM_TYPE.CALENDAR -> {
                val prefs=PreferenceUtils.getInstance(context)

                // A stored time that is empty or only whitespace counts as not recorded.
                val ifCheckedIn = prefs.getString("check_in_time").isNotBlank()
                val ifCheckedOut = prefs.getString("check_out_time").isNotBlank()

                // Order matters: both times present hides the item, no check-in shows the check-in
                // icon, and checked in but not out shows the check-out icon.
                when {
                    ifCheckedIn && ifCheckedOut -> visibility.set(View.GONE)
                    !ifCheckedIn -> icon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_check_in))
                    else -> icon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_check_out))
                }

            }
           else -> title.set(item.subtitle)
        }
        visibility.set(View.GONE)
    }
}
