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
 * Base binding for the attendance details layout. It holds the views and included bindings in
 * fixed fields, and vm, which the implementing class assigns in setVm.
 */
public abstract class AttendanceDetailsBinding extends ViewDataBinding {
    public final NeumorphButton btnFirst;
    public final SlidingButton btnSecond;
    public final SlidingButton slidingToggle;
    public final NeumorphButton btnThird;
    public final HorizontalCalendarView calendarView;
    /**
     * Included layouts are held as their own bindings, not as views.
     */
    public final StatusTextsBinding filterBinding;
    public final FourTextBinding summaryBinding;
    public final TripleTextBinding tripleTextBinding;
    public final LeaveRequestStatusBinding emptyStateBinding;
    public final ActionButtonsBinding2 loadingBinding;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final NeumorphCardView cardOne;
    public final FrameLayout frameContainer;
    public final NeumorphCardView cardTwo;
    public final LinearLayout layoutFive;
    public final LinearLayout layoutSix;
    public final LinearLayout layoutSeven;
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RecyclerView recyclerThree;
    public final NeumorphButton btnFourth;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final View dividerView;
    public AttendanceDetailsVM vm;

    /**
     * The arguments are positional and several share a type: two SlidingButtons, three
     * NeumorphButtons, seven LinearLayouts, three RecyclerViews and four TextViews. Swapping two
     * of the same type still compiles but wires the wrong view. The order must match the
     * implementing class's super call.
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
        // Reserves 6 observable slots. Ids that an implementing class passes to updateRegistration
        // must stay below 6.
        super(obj, view, 6);
        this.btnFirst = neumorphButton;
        this.btnSecond = slidingButton;
        this.slidingToggle = slidingButton2;
        this.btnThird = neumorphButton2;
        this.calendarView = horizontalCalendarView;
        this.filterBinding = statusTextsBinding;
        this.summaryBinding = fourTextBinding;
        this.tripleTextBinding = tripleTextBinding;
        this.emptyStateBinding = leaveRequestStatusBinding;
        this.loadingBinding = actionButtonsBinding2;
        this.layoutOne = linearLayout;
        this.layoutTwo = linearLayout2;
        this.layoutThree = linearLayout3;
        this.layoutFour = linearLayout4;
        this.cardOne = neumorphCardView;
        this.frameContainer = frameLayout;
        this.cardTwo = neumorphCardView2;
        this.layoutFive = linearLayout5;
        this.layoutSix = linearLayout6;
        this.layoutSeven = linearLayout7;
        this.recyclerOne = recyclerView;
        this.recyclerTwo = recyclerView2;
        this.recyclerThree = recyclerView3;
        this.btnFourth = neumorphButton3;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
        this.textFour = textView4;
        this.dividerView = view2;
    }

    public abstract void setVm(AttendanceDetailsVM attendanceDetailsVM);
}
