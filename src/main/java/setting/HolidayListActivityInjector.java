/*
 * Lets the holiday-list activity's component inject a HolidayListActivity instance that is passed
 * to it.
 */
package setting;

import com.velnetia.kca.view.setting.HolidayListActivity;

/**
 * Injector of the activity, implemented by the activity component.
 */
public interface HolidayListActivityInjector {
    void inject(HolidayListActivity activity);
}
