/*
 * Declares an abstract data-binding holder for an attendance calendar screen. It holds a root
 * constraint layout, an included header binding, the calendar widget, a footer layout with its own
 * nested button-row binding, and a list with a title and a subtitle. A concrete subclass supplies
 * every view through the constructor and implements setViewModel for the AttendanceCalendarViewVM
 * kept in viewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.viewmodel.attendance.AttendanceCalendarViewVM;
import com.velnetia.kca.widget.AttendanceCalendarView;

/**
 * Abstract binding class for AttendanceCalendar.
 * Manages:
 * - Direct header binding properties (<include> tag)
 * - One ViewModel
 */
public abstract class AttendanceCalendarBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    // ============================================================
    // INCLUDE BINDINGS (NESTED)
    // ============================================================

    /** Nested binding for XML <include> (header layout) */
    public final ImageTextHeaderBinding headerBinding;

    // ============================================================
    // CALENDAR SPECIFIC
    // ============================================================

    public final AttendanceCalendarView calendarView;

    public final LinearLayout footerLayout;
    /**
     * footerLayout is a plain LinearLayout reference, while footerBinding is a separate nested
     * binding object with its own views.
     */
    public final ImageButtonRowBinding footerBinding;

    // ============================================================
    // LIST
    // ============================================================

    public final RecyclerView recyclerView;
    /**
     * These text views sit beside the list; this class never writes to them itself.
     */
    public final TextView titleView;
    public final TextView subtitleView;

    // ============================================================
    // VIEW MODEL
    // ============================================================

    /** Bound ViewModel instance */
    public AttendanceCalendarViewVM viewModel;

    // ============================================================
    // CONSTRUCTOR
    // ============================================================

    public AttendanceCalendarBinding(Object _d, View _view, AttendanceCalendarView calendarView,
                                     ConstraintLayout rootLayout, ImageTextHeaderBinding headerBinding,
                                     LinearLayout footerLayout, ImageButtonRowBinding footerBinding,
                                     RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        // Reserves 5 local observable-field slots; any slot id a subclass passes to
        // updateRegistration must be below this count or the listener array overflows.
        super(_d, _view, 5);

        // Parameter order differs from field order: calendarView comes first and rootLayout
        // second, so a subclass must pass arguments in this constructor's order, not in
        // declaration order.
        this.calendarView = calendarView;
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.footerLayout = footerLayout;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
        this.titleView = titleText;
        this.subtitleView = subtitleText;
    }

    // ============================================================
    // SETTER (GENERATED)
    // ============================================================

    public abstract void setViewModel(AttendanceCalendarViewVM viewModel);
}
