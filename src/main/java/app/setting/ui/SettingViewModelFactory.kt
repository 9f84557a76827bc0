package app.setting.ui

import android.app.Application
import androidx.lifecycle.e0_2
import androidx.lifecycle.g0_2
import com.velnetia.kca.viewmodel.setting.SettingFragmentVM

class SettingViewModelFactory(val application: Application) : g0_2.c_2() {
    /**
     * Always builds a SettingFragmentVM, whatever modelClass asks for.
     */
    override fun <T : e0_2?> create(modelClass: Class<T>): T {
        return SettingFragmentVM(application) as T
    }
}
