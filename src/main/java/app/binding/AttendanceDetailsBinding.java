/*
 * Declares the views and nested bindings of an attendance details screen as final fields, fixed
 * once by the constructor, plus a view model field that is supplied through the abstract setVm.
 * The class holds no binding logic of its own, and because it is abstract a concrete subclass must
 * implement setVm before it can be created.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.horizontalcalendar.HorizontalCalendarView;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM;
import com.velnetia.kca.widget.SlidingButton;

/**
 * Because this type is abstract, callers reach it only through a subclass that implements setVm.
 */
public abstract class AttendanceDetailsBinding extends ViewDataBinding {
    public final NeumorphButton btnApplyLeaveForExceptionT;
    public final SlidingButton btnCheckIn;
    public final SlidingButton btnCheckOut;
    public final NeumorphButton btnResubmitRegulariseT;
    public final HorizontalCalendarView calendarView;
    /**
     * Five fields, from here down to layoutHeaderAttendance, hold other binding types rather than
     * plain views, so code reaches their inner views one level deeper.
     */
    public final StatusTextsBinding itemFooterAttendanceCalendarException;
    public final FourTextBinding itemHeaderAttendanceCalenderException;
    public final TripleTextBinding inflateHolidayDataLayout;
    public final LeaveRequestStatusBinding includeLeaveDetailsView;
    public final ActionButtonsBinding2 layoutHeaderAttendance;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout llAttendanceExceptionStatusT;
    public final LinearLayout llAttendanceStatus;
    public final NeumorphCardView cardOne;
    public final FrameLayout llCheckInOutButtons;
    public final NeumorphCardView cardTwo;
    public final LinearLayout layoutFive;
    public final LinearLayout layoutSix;
    public final LinearLayout llRegulariseApplyLeaveLayoutT;
    public final RecyclerView rvAttendanceCheckInDetails;
    public final RecyclerView rvOfflineAttendanceCheckInDetails;
    public final RecyclerView rvShiftDetails;
    public final NeumorphButton btnFourth;
    public final TextView tvAttendanceStatus;
    public final TextView tvAttendanceStatusTitle;
    public final TextView tvAttendanceStatusTypeT;
    public final TextView tvOfflineAttendanceHeader;
    public final View viewAttendanceExceptionStatusLine;
    /**
     * The constructor never sets this non-final field, so it stays null until something assigns
     * it.
     */
    public AttendanceDetailsVM vm;

    /**
     * Arguments map to fields strictly by position: the 29 parameters after obj and view are
     * assigned in declaration order. Reordering either list compiles without error wherever types
     * repeat, such as the two SlidingButtons, three NeumorphButtons, three RecyclerViews or seven
     * LinearLayouts, and would attach views to the wrong field.
     */
    public AttendanceDetailsBinding(
            Object obj,
            View view,
            NeumorphButton neumorphButton,
            SlidingButton slidingButton,
            SlidingButton slidingButton2,
            NeumorphButton neumorphButton2,
            HorizontalCalendarView horizontalCalendarView,
            StatusTextsBinding statusTextsBinding,
            FourTextBinding fourTextBinding,
            TripleTextBinding tripleTextBinding,
            LeaveRequestStatusBinding leaveRequestStatusBinding,
            ActionButtonsBinding2 actionButtonsBinding2,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            LinearLayout linearLayout4,
            NeumorphCardView neumorphCardView,
            FrameLayout frameLayout,
            NeumorphCardView neumorphCardView2,
            LinearLayout linearLayout5,
            LinearLayout linearLayout6,
            LinearLayout linearLayout7,
            RecyclerView recyclerView,
            RecyclerView recyclerView2,
            RecyclerView recyclerView3,
            NeumorphButton neumorphButton3,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            View view2
    ) {
        // Six is the number of local observable slots the ViewDataBinding base reserves for this
        // binding, so any registration must use indexes 0 to 5.
        super(obj, view, 6);
        this.btnApplyLeaveForExceptionT = neumorphButton;
        this.btnCheckIn = slidingButton;
        this.btnCheckOut = slidingButton2;
        this.btnResubmitRegulariseT = neumorphButton2;
        this.calendarView = horizontalCalendarView;
        this.itemFooterAttendanceCalendarException = statusTextsBinding;
        this.itemHeaderAttendanceCalenderException = fourTextBinding;
        this.inflateHolidayDataLayout = tripleTextBinding;
        this.includeLeaveDetailsView = leaveRequestStatusBinding;
        this.layoutHeaderAttendance = actionButtonsBinding2;
        this.layoutOne = linearLayout;
        this.layoutTwo = linearLayout2;
        this.llAttendanceExceptionStatusT = linearLayout3;
        this.llAttendanceStatus = linearLayout4;
        this.cardOne = neumorphCardView;
        this.llCheckInOutButtons = frameLayout;
        this.cardTwo = neumorphCardView2;
        this.layoutFive = linearLayout5;
        this.layoutSix = linearLayout6;
        this.llRegulariseApplyLeaveLayoutT = linearLayout7;
        this.rvAttendanceCheckInDetails = recyclerView;
        this.rvOfflineAttendanceCheckInDetails = recyclerView2;
        this.rvShiftDetails = recyclerView3;
        this.btnFourth = neumorphButton3;
        this.tvAttendanceStatus = textView;
        this.tvAttendanceStatusTitle = textView2;
        this.tvAttendanceStatusTypeT = textView3;
        this.tvOfflineAttendanceHeader = textView4;
        this.viewAttendanceExceptionStatusLine = view2;
    }

    /**
     * The subclass implements this, and it is the only way this class declares for supplying the
     * view model.
     */
    public abstract void setVm(AttendanceDetailsVM attendanceDetailsVM);
}
