/*
 * Abstract binding for a journey plan calendar screen. It stores the calendar view, its container,
 * an included month header binding and the view model that a concrete subclass sets and binds.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.journeyplans.JourneyPlansCalendarVM;
import com.velnetia.kca.widget.JourneyCalendarView;

public abstract class JourneyCalendarBinding extends ViewDataBinding {
    public final JourneyCalendarView calendarView;
    public final RelativeLayout container;
    public final ImageButtonRowBinding monthHeader;
    public JourneyPlansCalendarVM viewModel;
    public JourneyCalendarBinding(Object _bindingComponent, View _root, JourneyCalendarView calendarView, RelativeLayout container, ImageButtonRowBinding monthHeader) {
        // Reserves one local observable slot, and JourneyCalendarDataBinding treats a change in
        // slot 0 as coming from the month header.
        super(_bindingComponent, _root, 1);
        this.calendarView = calendarView;
        this.container = container;
        this.monthHeader = monthHeader;
    }
    public abstract void setViewModel(JourneyPlansCalendarVM viewModel);
}
