/*
 * Binds an attendance card layout whose views are split between the CardLayoutBinding base and
 * three included child bindings, all located in one 35-slot array filled by mapBindings. The
 * constructor hands slots to the base, keeps local aliases, and links the toolbar, shift-time and
 * progress children so that invalidation, pending checks and execution reach them too. Each bit of
 * mDirtyFlags marks either one observable slot (bits 0 to 8, set by onFieldChange) or a full
 * refresh (0x400, set by invalidateAll). executeBindings consumes the bits and updates only the
 * views whose mask matches. Every registration and bound value here is null, so the views settle
 * to fixed visibilities and empty text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;

public final class AttendanceBinding extends CardLayoutBinding {

    /**
     * Describes which included layouts sit under which parent slot: slot 0 holds the header and
     * progress layouts (child slots 13 and 15), and slot 1 holds the default shift time layout
     * (child slot 14).
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 16 to 34 so mapBindings can place those views in the array.
     */
    public static final SparseIntArray sViewIds;
    static
    {
        // 35 matches the slot count passed to mapBindings, so every index used below must stay
        // under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        String[] include0 = new String[] {"layout_header_attendance", "layout_progress_base"};
        int[] include0Id = new int[] {13, 15};
        int[] include0Layout = new int[] {com.velnetia.kca.R.layout.layout_header_attendance, com.velnetia.kca.R.layout.layout_progress_base};
        sIncludes.setIncludes(0, include0,
                include0Id, include0Layout);
        String[] include1 = new String[] {"inflate_default_shift_time_layout"};
        int[] include1Id = new int[] {14};
        int[] include1Layout = new int[] {com.velnetia.kca.R.layout.inflate_default_shift_time_layout};
        sIncludes.setIncludes(1, include1,
                include1Id, include1Layout);
        sViewIds = new SparseIntArray();
        sViewIds.put(com.velnetia.kca.R.id.llRootLayout, 16);
        sViewIds.put(com.velnetia.kca.R.id.calendarView, 17);
        sViewIds.put(com.velnetia.kca.R.id.currentDateDivider, 18);
        sViewIds.put(com.velnetia.kca.R.id.dividerLine, 19);
        sViewIds.put(com.velnetia.kca.R.id.rv__attendance_check_in_details, 20);
        sViewIds.put(com.velnetia.kca.R.id.ll_dummy_attendance, 21);
        sViewIds.put(com.velnetia.kca.R.id.iv_location, 22);
        sViewIds.put(com.velnetia.kca.R.id.tv_address_title, 23);
        sViewIds.put(com.velnetia.kca.R.id.ll_check_info, 24);
        sViewIds.put(com.velnetia.kca.R.id.rl_in_time, 25);
        sViewIds.put(com.velnetia.kca.R.id.rl_out_time, 26);
        sViewIds.put(com.velnetia.kca.R.id.rl_total_time, 27);
        sViewIds.put(com.velnetia.kca.R.id.viewBottomLine, 28);
        sViewIds.put(com.velnetia.kca.R.id.applyLeave, 29);
        sViewIds.put(com.velnetia.kca.R.id.fl_att_regularise, 30);
        sViewIds.put(com.velnetia.kca.R.id.rejected_status, 31);
        sViewIds.put(com.velnetia.kca.R.id.resubmit_status, 32);
        sViewIds.put(com.velnetia.kca.R.id.btn_checkin, 33);
        sViewIds.put(com.velnetia.kca.R.id.btn_checkout, 34);
    }

    /**
     * Starts with every bit set. Field initializers run after super(), so the constructor's later
     * call to invalidateAll narrows this to 0x400. Bits 0 to 8 each stand for one observable slot,
     * and 0x400 stands for a full refresh.
     */
    public long mDirtyFlags = -1L;
    /**
     * Child bindings from slots 15 and 14. Both are linked through setContainedBinding and are
     * executed after this binding's own views.
     */
    public final LayoutProgressBaseBinding progressBaseBinding;
    public final SingleLayoutBinding defaultShiftTimeBinding;
    /**
     * Views from slots 4, 5 and 8. They receive the text and visibility set in executeBindings.
     */
    public final TextView mboundView4;
    public final LinearLayout mboundView5;
    public final TextView mboundView8;
    // This binding's names for the base's views (CardLayoutBinding keeps them under its own names).
    public final NeumorphCardView cardTop;
    public final NeumorphCardView cardBottom;
    public final RelativeLayout headerLayout;
    public final NeumorphButton actionButton;
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final RelativeLayout rowLayout;
    public final LinearLayout rowThird;
    public final LinearLayout rowFourth;

    /**
     * Finds all 35 slots in the inflated view tree, including the included layouts and id-mapped
     * views, then delegates to the private constructor.
     */
    public AttendanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewIds));
    }

    // The mapped views have to exist before the base binding is constructed.
    private AttendanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of slots passed here is fixed by the base constructor's parameters. Slot 13 is
        // one of the included layouts and is cast to its binding type.
        super(bindingComponent, root
                , (NeumorphCardView) bindings[10], (NeumorphCardView) bindings[11], (RelativeLayout) bindings[0], (NeumorphButton) bindings[7]
                , (ActionButtonsBinding2) bindings[13], (LinearLayout) bindings[6], (LinearLayout) bindings[2], (RelativeLayout) bindings[9], (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
        );
        // Copies the base's fields into this class's aliases. super() has already assigned them,
        // so none is read before it is set.
        this.cardTop = headerBitsimCardView;
        this.cardBottom = endBitsimCardView;
        this.headerLayout = rlBitsimEnrollStartHeaderContainer;
        this.actionButton = ibBitsimEnrollStartHeaderOptions;
        this.rowFirst = llBitsimEnrollStartHeaderBody1;
        this.rowSecond = llBitsimEnrollStartHeaderBody2;
        this.rowLayout = rlBitsimEnrollStartHeaderFooter;
        this.rowThird = llBitsimEnrollStartTextImgBody2;
        this.rowFourth = llBitsimEnrollStartTextImgBody1;
        // Tags are cleared once each view has been mapped to its slot.
        this.cardTop.setTag(null);
        this.cardBottom.setTag(null);
        this.headerLayout.setTag(null);
        this.actionButton.setTag(null);
        // Links the included header binding to this one so that its rebinds run under this
        // binding.
        setContainedBinding(this.toolbar);
        this.rowFirst.setTag(null);
        this.rowSecond.setTag(null);
        this.rowLayout.setTag(null);
        this.rowThird.setTag(null);
        this.rowFourth.setTag(null);
        this.progressBaseBinding = (LayoutProgressBaseBinding) bindings[15];
        setContainedBinding(this.progressBaseBinding);
        this.defaultShiftTimeBinding = (SingleLayoutBinding) bindings[14];
        setContainedBinding(this.defaultShiftTimeBinding);
        // Slot 12 is bound only when mapBindings actually found a view there.
        if (bindings[12] != null) {
            LeaveRequestStatusBinding.bind((View) bindings[12]);
        }
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Registers this binding on the root view so it can be looked up from the view later.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // Sets the full-refresh bit so the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        toolbar.invalidateAll();
        defaultShiftTimeBinding.invalidateAll();
        progressBaseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (defaultShiftTimeBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBaseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int rowFourthVisibility;
        int cardBottomVisibility;

        // 0x7fd covers every bit except bit 1. A change reported on slot 1 therefore skips every
        // view update here and only reaches the child executions at the end. Example: flags 0x2
        // give 0x2 & 0x7fd = 0, so the else branch runs and no guarded setter fires.
        if ((dirtyFlags & 0x7fdL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                // Passing null drops any listener held in slot 0, and the same holds for each slot
                // handled below.
                updateRegistration(0, (Observable) null);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                updateRegistration(2, (Observable) null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                updateLiveDataRegistration(3, null);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                updateLiveDataRegistration(4, null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                updateRegistration(5, (Observable) null);
            }
            long rowFourthFlags = dirtyFlags & 0x640L;
            if (rowFourthFlags != 0) {
                updateLiveDataRegistration(6, null);
                // safeUnbox turns the null into false, so rowFourth is hidden (8, GONE) whenever
                // its mask matches.
                boolean rowFourthShown = ViewDataBinding.safeUnbox((Boolean) null);
                if (rowFourthFlags != 0) {
                    dirtyFlags |= rowFourthShown ? 65536L : 32768L;
                }
                if (!rowFourthShown) {
                    rowFourthVisibility = 8;
                } else {
                    rowFourthVisibility = 0;
                }
            } else {
                rowFourthVisibility = 0;
            }
            long cardBottomFlags = dirtyFlags & 0x680L;
            if (cardBottomFlags != 0) {
                updateRegistration(7, (Observable) null);
                if (cardBottomFlags != 0) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                }
                // The bottom card is set to 8 whenever bit 7, 9 or 10 is set. The 0 default is
                // never applied, because the setter below shares the same 0x680 mask.
                cardBottomVisibility = 8;
            } else {
                cardBottomVisibility = 0;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                updateRegistration(8, (Observable) null);
            }
        } else {
            rowFourthVisibility = 0;
            cardBottomVisibility = 0;
        }
        // Worked example after invalidateAll: flags 0x400 match 0x680, so cardTop becomes VISIBLE
        // (0) and cardBottom GONE (8).
        if ((dirtyFlags & 0x680L) != 0) {
            this.cardTop.setVisibility(0);
            this.cardBottom.setVisibility(cardBottomVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, null);
        }
        // Only bits 9 and 10 match here, so a full refresh clears the view models of the toolbar
        // and progress children.
        if ((dirtyFlags & 0x600L) != 0) {
            this.toolbar.setViewModel(null);
            this.progressBaseBinding.setLayoutProgressVm(null);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.rowFirst.setVisibility(0);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.rowLayout.setVisibility(0);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.rowFourth.setVisibility(rowFourthVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, null);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView5.setVisibility(0);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, null);
        }
        // Children are executed after this binding's own views, in the same order in which they
        // were invalidated.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.defaultShiftTimeBinding);
        executeBindingsOn(this.progressBaseBinding);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0:
                {
                    ObservableInt observableInt = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 1:
                {
                    ActionButtonsBinding2 headerBinding = (ActionButtonsBinding2) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 2:
                {
                    ObservableInt observableInt = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 3:
                {
                    androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 4:
                {
                    androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 5:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 6:
                {
                    androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 7:
                {
                    ObservableBoolean observableBoolean = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 8:
                {
                    ObservableInt observableInt = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x100L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
