/*
 * Click handler that moves a journey calendar back one month. It steps both the fragment's
 * calendar and the calendar view's calendar back. It then redraws the days, updates the title and
 * both navigation buttons, and loads that month's plans.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.view.journeyplans.AlvaRioCalendarFragment;
import com.velnetia.kca.widget.JourneyCalendarView;

import app.binding.JourneyCalendarBinding;

import java.util.Calendar;

public final class CalendarPreviousMonthListener implements android.view.View.OnClickListener {

    public final AlvaRioCalendarFragment fragment;

    public CalendarPreviousMonthListener(AlvaRioCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlvaRioCalendarFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Adding -1 to January gives December of the previous year.
        fragment.calendar.add(Calendar.MONTH, -1);
        JourneyCalendarBinding journeyCalendarBinding = fragment.binding;
        if (journeyCalendarBinding != null) {
            JourneyCalendarView journeyCalendarView = journeyCalendarBinding.calendarView;
            // The view keeps its own calendar, so it must move too, or the drawn days would stay
            // one month ahead of the fragment.
            journeyCalendarView.calendar.add(Calendar.MONTH, -1);
            journeyCalendarView.populateDays();
            fragment.showMonthTitle();
            // get(2) is Calendar.MONTH, which is zero-based, so January passes 0.
            fragment.updateNextButton(fragment.calendar.get(2));
            // The fragment's new date is passed as yyyy-MM-dd text, for the fragment to decide
            // whether going further back is allowed.
            fragment.updatePrevButton(TimeManager.INSTANCE.changeDateFormat("yyyy-MM-dd", fragment.calendar.getTime()));
            // Runs last, after both calendars point at the new month.
            fragment.loadMonthPlans();
            return;
        }
        // Reached only when the binding is null; it throws the uninitialized-property exception
        // for "mBinding".
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
