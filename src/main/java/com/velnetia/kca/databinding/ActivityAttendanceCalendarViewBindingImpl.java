/*
 * Binds an AttendanceCalendarViewVM to an attendance screen. It switches between a scrolling
 * calendar and a RecyclerView, styles two text views as selected or unselected tabs, and passes
 * the model's toolbar and progress models to the included header and progress layouts. Setting the
 * model, or a change in an observed ObservableBoolean, sets bits in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose mask
 * matches. The two click listeners flip the same three booleans, and onFieldChange turns those
 * flips into the next rebind.
 */
package com.velnetia.kca.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AttendanceCalendarBinding;
import app.binding.ImageButtonRowBinding;
import app.binding.ImageTextHeaderBinding;
import app.binding.LayoutProgressBaseBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.attendance.AttendanceCalendarViewVM;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.widget.AttendanceCalendarView;

import androidx.appcompat.content.res.AppCompatResources;
import ui.adapter.ViewClickAdapter;

public final class ActivityAttendanceCalendarViewBindingImpl extends AttendanceCalendarBinding  {

    /**
     * Describes 14 binding slots. The root (slot 0) holds the header and progress includes at
     * slots 8 and 10, and the view at slot 1 holds the month-header include at slot 9.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    /**
     * Maps layout ids of views that carry no binding tag to slots 11 to 13, so mapBindings places
     * them in the same array.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Created once and reused across rebinds. It is attached to subtitleView and selects the empty
     * state.
     */
    public OnClickListenerImpl firstTabListener;

    /**
     * Created once and reused across rebinds. It is attached to titleView and selects the list
     * state.
     */
    public OnClickListenerImpl1 secondTabListener;

    /**
     * Pending-work bits: 0x1 header binding, 0x2 isCalendarVisible, 0x4 isEmptyVisible, 0x8 footer
     * binding, 0x10 isListVisible, 0x20 new model, 0x40 full invalidation. It starts at -1 so
     * everything is pending until the constructor's invalidateAll sets it to 0x40. Access is
     * guarded by this.
     */
    public long dirtyFlags = -1L;

    public final ScrollView scrollView;
    public final LayoutProgressBaseBinding layoutProgressBase;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(14);
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[] { "layout_header_back", "layout_progress_base" },
                new int[] { 8, 10 },
                new int[] { R.layout.layout_header_back, R.layout.layout_progress_base });
        INCLUDED_LAYOUTS.setIncludes(1,
                new String[] { "roster_calendar_month_header" },
                new int[] { 9 },
                new int[] { R.layout.roster_calendar_month_header });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.calendarViewMonth, 11);
        VIEW_IDS.put(R.id.divider, 12);
        VIEW_IDS.put(R.id.attendance_tab_ll, 13);
    }

    public ActivityAttendanceCalendarViewBindingImpl(final DataBindingComponent bindingComponent,
                                                     final View rootView) {
        // mapBindings walks rootView and fills a 14-element array indexed by the slot numbers
        // above. The private constructor then casts each entry to its view type.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 14, ActivityAttendanceCalendarViewBindingImpl.INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ActivityAttendanceCalendarViewBindingImpl(final DataBindingComponent bindingComponent,
                                                      final View rootView,
                                                      final Object[] todo) {
        // Slots passed up, in order: 11 calendar view, 0 root, 8 header include, 3 footer layout,
        // 9 footer include, 4 recycler, 5 title, 6 subtitle.
        super(bindingComponent,
                rootView,
                (AttendanceCalendarView) todo[11],
                (ConstraintLayout) todo[0],
                (ImageTextHeaderBinding) todo[8],
                (LinearLayout) todo[3],
                (ImageButtonRowBinding) todo[9],
                (RecyclerView) todo[4],
                (TextView) todo[5],
                (TextView) todo[6]);

        // The layout tags are needed only to locate views during mapBindings, so each is cleared
        // once its view is captured.
        rootLayout.setTag(null);
        final ViewDataBinding binding = headerBinding;
        if (binding != null) {
            // Registers the include as a child of this binding. The null check covers an empty
            // include slot.
            setContainedBinding(binding);
        }
        footerLayout.setTag(null);
        layoutProgressBase = (LayoutProgressBaseBinding) todo[10];
        final ViewDataBinding binding2 = layoutProgressBase;
        if (binding2 != null) {
            setContainedBinding(binding2);
        }
        ((LinearLayout) todo[1]).setTag(null);
        scrollView = (ScrollView) todo[2];
        scrollView.setTag(null);
        final ViewDataBinding binding3 = footerBinding;
        if (binding3 != null) {
            setContainedBinding(binding3);
        }
        recyclerView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Makes the first executeBindings apply every value, even before a model is set.
        invalidateAll();
    }

    @Override
    public void setViewModel(final AttendanceCalendarViewVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 falls inside every mask executeBindings tests, so a new model refreshes
            // visibility, tab styling, listeners, toolbar and progress.
            dirtyFlags |= 0x20L;
        }
        // Uses id 21, the same id setVariable routes here.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 already matches every mask and the other bits
            // would add nothing.
            dirtyFlags = 0x40L;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        layoutProgressBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own bits first, then each child. Any pending child makes the whole
            // binding pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return layoutProgressBase.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1, 2 and 4 come from
        // executeBindings, and 0 and 3 are the header and footer bindings. A true result asks for
        // a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((ImageTextHeaderBinding) object, fieldId);
            case 1:
                return onChangeHeaderBinding1((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeHeaderBinding2((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeFooterBinding((ImageButtonRowBinding) object, fieldId);
            case 4:
                return onChangeFooterBinding2((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(final ImageTextHeaderBinding headerBinding, final int fieldId) {
        // Only field id 0 counts as a change. Any other id leaves dirtyFlags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 lies outside mask 0x76, so it only keeps hasPendingBindings true. The
                // header itself is redrawn by executeBindingsOn.
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding1(final ObservableBoolean isCalendarVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 feeds mask 0x62, which controls scroll view and recycler visibility.
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding2(final ObservableBoolean isEmptyVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 feeds mask 0x64, which controls the subtitle tab's colour and
                // background.
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterBinding(final ImageButtonRowBinding footerBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Like 0x1, bit 0x8 causes no local view update.
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterBinding2(final ObservableBoolean isListVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 feeds mask 0x70, which controls the title tab's colour and background.
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock. A change arriving mid-bind then sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AttendanceCalendarViewVM viewModel = this.viewModel;
        boolean isListVisibleBool = false;
        int scrollViewVisibility;
        int subtitleViewTextColor;
        Drawable subtitleViewBackgroundFromResource;
        LayoutProgressVM layoutProgressVm;
        OnClickListenerImpl onClickListenerImpl;
        OnClickListenerImpl1 onClickListenerImpl1;
        ViewClickAdapter toolbar;
        int secondTabViewColor;
        Drawable secondTabViewBackgroundFromResource;
        int recyclerViewVisibility;
        // 0x76 combines every bit that needs the model (0x2, 0x4, 0x10, 0x20, 0x40); header and
        // footer bits skip to the child rebinds. For example, if only isEmptyVisible changed,
        // dirtyFlags is 0x4, and only the 0x64 branch computes and applies subtitle styling.
        if ((dirtyFlags & 0x76L) != 0L) {
            final long dirtyFlagsCalendar = (dirtyFlags & 0x62L);
            if (dirtyFlagsCalendar != 0L) {
                ObservableBoolean isCalendarVisible = null;
                if (viewModel != null) {
                    isCalendarVisible = viewModel.isCalendarVisible();
                }
                // Re-registering at slot 1 moves the listener to whichever ObservableBoolean the
                // model now returns, or drops it for null. Later flips then arrive as
                // onFieldChange(1).
                updateRegistration(1, isCalendarVisible);
                // A null model or observable counts as false, which shows the recycler and hides
                // the scroll view.
                final boolean isCalendarVisibleBool = (isCalendarVisible != null) && isCalendarVisible.get();
                if (dirtyFlagsCalendar != 0L) {
                    if (isCalendarVisibleBool) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x40000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x20000L;
                    }
                }
                // The two visibilities are exclusive: true gives scroll VISIBLE and recycler GONE,
                // and false gives the reverse.
                scrollViewVisibility = isCalendarVisibleBool ? View.VISIBLE : View.GONE;
                recyclerViewVisibility = isCalendarVisibleBool ? View.GONE : View.VISIBLE;
            } else {
                // These values are never applied, because the 0x62 check below fails whenever this
                // branch runs.
                scrollViewVisibility = 0;
                recyclerViewVisibility = 0;
            }
            final long dirtyFlagsEmpty = (dirtyFlags & 0x64L);
            if (dirtyFlagsEmpty != 0L) {
                ObservableBoolean isEmptyVisible = null;
                if (viewModel != null) {
                    isEmptyVisible = viewModel.isEmptyVisible();
                }
                updateRegistration(2, isEmptyVisible);
                final boolean isEmptyVisibleBool = (isEmptyVisible != null) && isEmptyVisible.get();
                if (dirtyFlagsEmpty != 0L) {
                    if (isEmptyVisibleBool) {
                        dirtyFlags = dirtyFlags | 0x400L | 0x10000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 0x8000L;
                    }
                }
                if (isEmptyVisibleBool) {
                    // When isEmptyVisible is true, the subtitle tab is shown as selected with a
                    // highlight colour and an inset shadow; otherwise it is grey on a transparent
                    // background.
                    subtitleViewTextColor = getColorFromResource(subtitleView, R.color.dark_sky_blue);
                } else {
                    subtitleViewTextColor = getColorFromResource(subtitleView, R.color.gray_text);
                }
                if (isEmptyVisibleBool) {
                    subtitleViewBackgroundFromResource = AppCompatResources.getDrawable(subtitleView.getContext(), R.drawable.bg_inside_shadow_rect);
                } else {
                    subtitleViewBackgroundFromResource = AppCompatResources.getDrawable(subtitleView.getContext(), R.drawable.background_transparent);
                }
            } else {
                subtitleViewBackgroundFromResource = null;
                subtitleViewTextColor = 0;
            }
            // Listeners, toolbar and progress depend only on which model is bound, so they refresh
            // for 0x20 or 0x40 but not for boolean flips.
            if (((dirtyFlags & 0x60L) != 0L) && (viewModel != null)) {
                layoutProgressVm = viewModel.getProgress();

                // Each listener is allocated once and then pointed at the current model on every
                // rebind.
                onClickListenerImpl = firstTabListener;
                if (onClickListenerImpl == null) {
                    onClickListenerImpl = new OnClickListenerImpl();
                    firstTabListener = onClickListenerImpl;
                }
                onClickListenerImpl.value = viewModel;

                onClickListenerImpl1 = secondTabListener;
                if (onClickListenerImpl1 == null) {
                    onClickListenerImpl1 = new OnClickListenerImpl1();
                    secondTabListener = onClickListenerImpl1;
                }
                onClickListenerImpl1.value = viewModel;

                toolbar = viewModel.getToolbar();
            } else {
                // If the model is null while 0x20 or 0x40 is set, these nulls are applied below.
                // That clears the header model, the progress model and both click listeners.
                toolbar = null;
                layoutProgressVm = null;
                onClickListenerImpl = null;
                onClickListenerImpl1 = null;
            }
            final long dirtyFlagsList = (dirtyFlags & 0x70L);
            if (dirtyFlagsList != 0L) {
                ObservableBoolean isListVisible = null;
                if (viewModel != null) {
                    isListVisible = viewModel.isListVisible();
                }
                updateRegistration(4, isListVisible);
                // isListVisibleBool stays false when the observable is missing, so the title tab
                // shows as unselected.
                if (isListVisible != null) {
                    isListVisibleBool = isListVisible.get();
                }
                if (dirtyFlagsList != 0L) {
                    if (isListVisibleBool) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                    }
                }
                if (isListVisibleBool) {
                    secondTabViewColor = getColorFromResource(titleView, R.color.dark_sky_blue);
                } else {
                    secondTabViewColor = getColorFromResource(titleView, R.color.gray_text);
                }
                if (isListVisibleBool) {
                    secondTabViewBackgroundFromResource = AppCompatResources.getDrawable(titleView.getContext(), R.drawable.bg_inside_shadow_rect);
                } else {
                    secondTabViewBackgroundFromResource = AppCompatResources.getDrawable(titleView.getContext(), R.drawable.background_transparent);
                }
            } else {
                secondTabViewBackgroundFromResource = null;
                secondTabViewColor = 0;
            }
        } else {
            // Only header or footer bits, or none, reach here. Every mask below fails, so these
            // defaults never touch a view.
            recyclerViewVisibility = 0;
            layoutProgressVm = null;
            scrollViewVisibility = 0;
            subtitleViewBackgroundFromResource = null;
            toolbar = null;
            onClickListenerImpl = null;
            onClickListenerImpl1 = null;
            secondTabViewBackgroundFromResource = null;
            secondTabViewColor = 0;
            subtitleViewTextColor = 0;
        }
        // titleView gets the list-selecting listener and subtitleView the empty-selecting one.
        if ((dirtyFlags & 0x60L) != 0L) {
            headerBinding.setVm(toolbar);
            layoutProgressBase.setLayoutProgressVm(layoutProgressVm);
            titleView.setOnClickListener(onClickListenerImpl1);
            subtitleView.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            scrollView.setVisibility(scrollViewVisibility);
            recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            titleView.setBackground(secondTabViewBackgroundFromResource);
            titleView.setTextColor(secondTabViewColor);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            subtitleView.setBackground(subtitleViewBackgroundFromResource);
            subtitleView.setTextColor(subtitleViewTextColor);
        }
        // Each child rebinds according to its own flags, whether or not this binding changed
        // anything.
        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(layoutProgressBase);
    }

    /**
     * Selects the empty state and turns the list and calendar off. A tap does nothing if the empty
     * state is already selected. The set calls reach onFieldChange, which schedules the rebind
     * that restyles the tabs and swaps the visible view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        public AttendanceCalendarViewVM value;
        @Override
        public void onClick(final View view) {
            final AttendanceCalendarViewVM value = this.value;
            final ObservableBoolean isEmptyVisible = value.isEmptyVisible();
            if (!isEmptyVisible.get()) {
                isEmptyVisible.set(true);
                value.isListVisible().set(false);
                value.isCalendarVisible().set(false);
            }
        }
    }
    /**
     * Selects the list state: list on, empty off and calendar on. Through mask 0x62 this shows the
     * scroll view and hides the recycler. A tap does nothing if the list state is already
     * selected.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public AttendanceCalendarViewVM value;
        @Override
        public void onClick(final View view) {
            final AttendanceCalendarViewVM value = this.value;
            final ObservableBoolean isListVisible = value.isListVisible();
            if (!isListVisible.get()) {
                isListVisible.set(true);
                value.isEmptyVisible().set(false);
                value.isCalendarVisible().set(true);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted. Any other id returns false to signal that the variable was not
        // bound.
        if (21 == variableId) {
            setViewModel((AttendanceCalendarViewVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
