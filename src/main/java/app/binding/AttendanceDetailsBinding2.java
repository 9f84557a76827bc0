/*
 * Binds an attendance details view model to a screen built from many views and five included
 * layouts. The constructor maps the inflated views into a 32-slot array and hands them to the base
 * class. It then attaches the included bindings as children and schedules a full bind. setVm and
 * the observable callbacks OR bits into dirtyFlags and request a rebind. executeBindings then
 * reads and clears those bits under the lock, updates only the views whose bits are set, and
 * finally runs each included binding, and every change to dirtyFlags inside this class happens
 * within synchronized (this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.horizontalcalendar.HorizontalCalendarView;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.widget.SlidingButton;

import ui.adapter.ViewClickAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AttendanceDetailsBinding2 extends AttendanceDetailsBinding {

    public static final ViewDataBinding.IncludedLayouts includeIds;

    /**
     * Maps view ids to fixed indexes in the array mapBindings returns, so views found by id land
     * in slot 8 and slots 14 to 31.
     */
    public static final SparseIntArray viewIds;

    /**
     * Bit set of pending updates: 0x80 means a new view model, 0x100 means everything is invalid,
     * and 0x2 and 0x4 mean the observed title text or loading flag changed. It starts at -1 (all
     * bits) until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1;

    /**
     * Binding of the progress include in slot 13, assigned by this class's constructor rather than
     * by the superclass.
     */
    public final LayoutProgressBaseBinding layoutProgress;

    static {
        // Size 32 matches the slot count passed to mapBindings. Each setIncludes call names a
        // parent slot, the layouts included inside it, the slots their bindings take and their
        // layout resources; for example the root, slot 0, holds the includes bound into slots 9
        // and 13.
        includeIds = new ViewDataBinding.IncludedLayouts(32);
        includeIds.setIncludes(
                0,
                new String[]{"layout_header_attendance", "layout_progress_base"},
                new int[]{9, 13},
                new int[]{R.layout.layout_header_attendance, R.layout.layout_progress_base});
        includeIds.setIncludes(
                1,
                new String[]{"inflate_holiday_data_layout"},
                new int[]{10},
                new int[]{R.layout.inflate_holiday_data_layout});
        includeIds.setIncludes(
                4,
                new String[]{"item_header_attendance_calender_exception"},
                new int[]{11},
                new int[]{R.layout.item_header_attendance_calender_exception});
        includeIds.setIncludes(
                5,
                new String[]{"item_footer_attendance_calendar_exception"},
                new int[]{12},
                new int[]{R.layout.item_footer_attendance_calendar_exception});
        viewIds = new SparseIntArray();
        // The leave details include is found by id and lands in slot 8 as a plain view, which the
        // private constructor wraps with LeaveRequestStatusBinding.bind.
        viewIds.put(R.id.includeLeaveDetailsView, 8);
        viewIds.put(R.id.calendarView, 14);
        viewIds.put(R.id.llRootLayout, 15);
        viewIds.put(R.id.llAttendanceStatus, 16);
        viewIds.put(R.id.tvAttendanceStatusTitle, 17);
        viewIds.put(R.id.tvAttendanceStatus, 18);
        viewIds.put(R.id.llAttendanceExceptionStatusT, 19);
        viewIds.put(R.id.tvAttendanceStatusTypeT, 20);
        viewIds.put(R.id.llRegulariseApplyLeaveLayoutT, 21);
        viewIds.put(R.id.btnApplyLeaveForExceptionT, 22);
        viewIds.put(R.id.btnResubmitRegulariseT, 23);
        viewIds.put(R.id.viewAttendanceExceptionStatusLine, 24);
        viewIds.put(R.id.rvShiftDetails, 25);
        viewIds.put(R.id.rvAttendanceCheckInDetails, 26);
        viewIds.put(R.id.tv_offline_attendance_header, 27);
        viewIds.put(R.id.rvOfflineAttendanceCheckInDetails, 28);
        viewIds.put(R.id.llCheckInOutButtons, 29);
        viewIds.put(R.id.btnCheckIn, 30);
        viewIds.put(R.id.btnCheckOut, 31);
    }

    public AttendanceDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns the views and include bindings at
        // their slot indexes, which the private constructor then casts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, includeIds, viewIds));
    }

    private AttendanceDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] os) {
        // Slot order here must match the superclass constructor's parameter order; a wrong index
        // gives a ClassCastException or a view wired to the wrong field. Slot 8 is wrapped only
        // when mapBindings found that view, otherwise null is passed.
        super(
                bindingComponent,
                view,
                (NeumorphButton) os[22],
                (SlidingButton) os[30],
                (SlidingButton) os[31],
                (NeumorphButton) os[23],
                (HorizontalCalendarView) os[14],
                (StatusTextsBinding) os[12],
                (FourTextBinding) os[11],
                (TripleTextBinding) os[10],
                os[8] != null ? LeaveRequestStatusBinding.bind((View) os[8]) : null,
                (ActionButtonsBinding2) os[9],
                (LinearLayout) os[5],
                (LinearLayout) os[4],
                (LinearLayout) os[19],
                (LinearLayout) os[16],
                (NeumorphCardView) os[6],
                (FrameLayout) os[29],
                (NeumorphCardView) os[7],
                (LinearLayout) os[1],
                (LinearLayout) os[3],
                (LinearLayout) os[21],
                (RecyclerView) os[26],
                (RecyclerView) os[28],
                (RecyclerView) os[25],
                (NeumorphButton) os[2],
                (TextView) os[18],
                (TextView) os[17],
                (TextView) os[20],
                (TextView) os[27],
                (View) os[24]
        );
        // Each include is attached as a child of this binding so it follows this binding's
        // rebinds; the null checks skip any include that mapBindings did not find.
        ViewDataBinding binding;
        binding = this.itemFooterAttendanceCalendarException;
        if (binding != null) {
            setContainedBinding(binding);
        }
        binding = this.itemHeaderAttendanceCalenderException;
        if (binding != null) {
            setContainedBinding(binding);
        }
        binding = this.inflateHolidayDataLayout;
        if (binding != null) {
            setContainedBinding(binding);
        }
        binding = this.layoutHeaderAttendance;
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Clears the tags mapBindings used to locate these views, so the views do not keep those
        // markers.
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.cardOne.setTag(null);
        this.cardTwo.setTag(null);
        this.layoutFive.setTag(null);
        this.layoutSix.setTag(null);
        ((RelativeLayout) os[0]).setTag(null);
        // layoutProgress is a field of this class, so it can only be assigned after super returns,
        // and it is attached as a child separately.
        this.layoutProgress = (LayoutProgressBaseBinding) os[13];

        binding = this.layoutProgress;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.btnFourth.setTag(null);
        // Lets the root view be mapped back to this binding.
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 0x100 and requests the first bind. With no view model yet, that pass
        // shows cardOne, hides cardTwo and sets btnFourth's text to null.
        invalidateAll();

    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutHeaderAttendance.setLifecycleOwner(lifecycleOwner);
        this.inflateHolidayDataLayout.setLifecycleOwner(lifecycleOwner);
        this.itemHeaderAttendanceCalenderException.setLifecycleOwner(lifecycleOwner);
        this.itemFooterAttendanceCalendarException.setLifecycleOwner(lifecycleOwner);
        this.layoutProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setVm(AttendanceDetailsVM attendanceDetailsVM) {
        this.vm = attendanceDetailsVM;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        super.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        AttendanceDetailsVM attendanceDetailsVM = vm;
        LayoutProgressVM layoutProgressVM = null;
        String subHeaderText = null;

        int btnFourthVisibility = 0;
        int btnFifthVisibility = 0;
        ViewClickAdapter attendanceHeaderViewModel = null;

        boolean loading = false;

        // Mask 0x186 is the union of the view-model, invalidate-all, title and loading bits.
        // Example: only the title changed, so l = 0x2; this block and the 0x182 text block run,
        // while the visibility and 0x180 blocks are skipped.
        if ((l & 0x186L) != 0) {
            ObservableField<String> title = null;
            if ((l & 0x182L) != 0) {
                if (attendanceDetailsVM != null) {
                    title = attendanceDetailsVM.getSubHeaderTitle();
                }
                // Points listener slot 1 at the current title field, so later changes to it reach
                // onFieldChange with id 1.
                updateRegistration(1, title);
                if (title != null) {
                    subHeaderText = title.get();
                }
            }
            if ((l & 0x184L) != 0) {
                ObservableBoolean observableBoolean = null;
                if (attendanceDetailsVM != null) {
                    observableBoolean = attendanceDetailsVM.isLoading();
                }
                // Points listener slot 2 at the current loading flag; its changes arrive in
                // onFieldChange as id 2.
                updateRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    loading = observableBoolean.get();
                }
            }

            if ((l & 0x184L) != 0) {
                if (loading) {
                    l |= 0x400L;
                    l |= 0x1000L;
                } else {
                    l |= 0x200L;
                    l |= 0x800L;
                }
            }
            // Visibility 8 is View.GONE and 0 is View.VISIBLE. While loading, cardTwo is shown and
            // cardOne hidden, and the reverse otherwise; with a null view model, loading stays
            // false.
            if (loading) {
                btnFourthVisibility = 8;
            } else {
                btnFourthVisibility = 0;
            }
            if (loading) {
                btnFifthVisibility = 0;
            } else {
                btnFifthVisibility = 8;
            }
        }
        // Progress and header state come from plain getters, not observables, so they are re-read
        // only when the view model itself changes or everything is invalid.
        if ((l & 0x180L) != 0) {
            if (attendanceDetailsVM != null) {
                layoutProgressVM = attendanceDetailsVM.getProgress();
                attendanceHeaderViewModel = attendanceDetailsVM.getSubHeaderState();
            }
        }

        if ((l & 0x180L) != 0) {
            // Hands the new values to the included header and progress bindings; their own
            // bindings run in the executeBindingsOn calls below.
            this.layoutHeaderAttendance.setViewModel(attendanceHeaderViewModel);
            this.layoutProgress.setLayoutProgressVm(layoutProgressVM);
        }
        if ((l & 0x184L) != 0) {
            this.cardOne.setVisibility(btnFourthVisibility);
            this.cardTwo.setVisibility(btnFifthVisibility);
        }
        if ((l & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.btnFourth, subHeaderText);
        }
        // Runs each include's pending bindings in this same pass, after their variables were set
        // above.
        executeBindingsOn(layoutHeaderAttendance);
        executeBindingsOn(inflateHolidayDataLayout);
        executeBindingsOn(itemHeaderAttendanceCalenderException);
        executeBindingsOn(itemFooterAttendanceCalendarException);
        executeBindingsOn(layoutProgress);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (layoutHeaderAttendance.hasPendingBindings()) {
            return true;
        }
        if (inflateHolidayDataLayout.hasPendingBindings()) {
            return true;
        }
        if (itemHeaderAttendanceCalenderException.hasPendingBindings()) {
            return true;
        }
        if (itemFooterAttendanceCalendarException.hasPendingBindings()) {
            return true;
        }
        if (layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        layoutHeaderAttendance.invalidateAll();
        inflateHolidayDataLayout.invalidateAll();
        itemHeaderAttendanceCalenderException.invalidateAll();
        itemFooterAttendanceCalendarException.invalidateAll();
        layoutProgress.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeFilterBinding((ActionButtonsBinding2) obj, i2);
            case 1:
                return onChangeDetailBinding((ObservableField<String>) obj, i2);
            case 2:
                return onChangeSummaryBinding((ObservableBoolean) obj, i2);
            case 3:
                return onChangeLoadingBinding((TripleTextBinding) obj, i2);
            case 4:
                return onChangeDetailBinding((FourTextBinding) obj, i2);
            case 5:
                return onChangeDetailBinding((StatusTextsBinding) obj, i2);
        }
        return false;
    }

    /**
     * Each handler reacts only to property id 0 and sets one bit: slot 0 sets 0x1, 1 sets 0x2, 2
     * sets 0x4, 3 sets 0x8, 4 sets 0x10 and 5 sets 0x20. Any other property id returns false and
     * requests nothing.
     */
    private boolean onChangeFilterBinding(ActionButtonsBinding2 attendanceHeaderBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailBinding(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummaryBinding(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingBinding(TripleTextBinding tripleTextBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailBinding(FourTextBinding fourTextBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailBinding(StatusTextsBinding statusTextsBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setVm((AttendanceDetailsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
