/*
 * Holds one settings row's click listener and fixed position, plus an observable title, icon,
 * selection and count that start empty, false and zero.
 */
package app.setting.ui

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velnetia.kca.callbacks.OnViewClickListener

class SettingItemState(
    val clickListener: OnViewClickListener,
    val position : Int
) {
    val title = ObservableField("")
    val icon = ObservableField<Drawable>()
    val isSelected = ObservableBoolean(false)
    val count = ObservableInt(0)
}
