/*
 * Connects the activity's context-available callback to its Hilt component and uses the base's
 * injected flag so injection runs only once.
 */
package setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.setting.HolidayListActivity;

/**
 * Injects the holiday-list activity when its context first becomes available.
 */
public final class HolidayListContextListener implements OnContextAvailableListener {
    public final HolidayListHiltBase activity;

    public HolidayListContextListener(HolidayListHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HolidayListHiltBase base = this.activity;
        if (!base.injected) {
            // The flag is set before injecting, so any later callback skips. The casts throw
            // ClassCastException if the component isn't a HolidayListActivityInjector or the base
            // isn't a HolidayListActivity.
            base.injected = true;
            ((HolidayListActivityInjector) base.generatedComponent()).inject((HolidayListActivity) base);
        }
    }
}
