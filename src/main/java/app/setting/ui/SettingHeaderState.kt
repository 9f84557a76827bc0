/*
 * Holds observable state for a settings header. Every value starts empty, zero or false, except
 * hasPhoto, which is set at construction.
 */
package app.setting.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.velnetia.kca.user.UserSession

class SettingHeaderState(context: Context) {
    val profileImage = ObservableField<Drawable>()
    @JvmField val badgeCount = ObservableInt(0)
    @JvmField val hasPhoto = ObservableBoolean(false)

    var isEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    var isVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // Read only once here, so a later change in check-in status needs hasPhoto set again.
        hasPhoto.set(UserSession.isUserCheckedIn(context))
    }
}
