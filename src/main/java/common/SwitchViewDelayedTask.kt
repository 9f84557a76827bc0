/*
 * A Runnable that reads the fragment's binding only when it runs and then passes firstSwitch to
 * SlidingButton.enable.
 */
package common

import com.velnetia.kca.view.setting.SettingFragment
import com.velnetia.kca.widget.SlidingButton

/**
 * Puts the settings sheet's first check-in/out switch back once the action has started.
 */
class SwitchViewDelayedTask(val fragment: SettingFragment) : Runnable {
    override fun run() {
        SlidingButton.enable(fragment.mBinding.switchBinding.firstSwitch)
    }
}
