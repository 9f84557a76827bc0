/*
 * Base for list-item view models, exposing bindable text and visibility state. Text starts empty,
 * and every section starts visible except progress, which starts gone.
 */
package app.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velnetia.kca.callbacks.OnViewClickListener

abstract class BaseItemViewModel(
    val clickListener: OnViewClickListener?
) {


    var title = ObservableField("")
    var subtitle = ObservableField("")
    var actionText = ObservableField("")
    var leftVisibility = ObservableInt(View.VISIBLE)
    var rightVisibility = ObservableInt(View.VISIBLE)
    var centerVisibility = ObservableInt(View.VISIBLE)
    var progressVisibility = ObservableInt(View.GONE)
    var subtitleVisibility = ObservableInt(View.VISIBLE)


    open fun handleClick(view: View) {
        // Every click is reported with the fixed id 102. With no listener set, the click is
        // ignored.
        clickListener?.onClick(view, 102)
    }

}
