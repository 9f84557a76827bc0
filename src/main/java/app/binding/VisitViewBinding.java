/*
 * Binds a visit detail screen to a ViewVisitVM: it fills text views, sets the visibility of two
 * cards and a content frame, wires two image buttons and drives two included layouts, a visit
 * header and a progress overlay. Setting the view model, or a change in one of its observable
 * fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears the bits, re-reads only the fields whose bits are set, or all of them on a new model or a
 * full rebind, and pushes the values to the views. Button taps come back through onClick, which
 * writes to the model's click signals. The included bindings get the lifecycle owner, invalidation
 * and execution from this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.checkin.CheckInStatusViewModel;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM;
import com.velnetia.kca.widget.SlidingButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class VisitViewBinding extends ViewVisitBinding implements OnClickListener.ClickHandler {
    /**
     * Records which included layouts sit inside which parent slots; it is filled in the static
     * block at the end of the class and read by mapBindings in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slot in the 28-entry bindings array,
     * using slots 17 to 27.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bits 0-10 mark changed observed fields, bit 11 a new view model, bit 12 a full rebind.
    public long mDirtyFlags;
    public final LayoutProgressBaseBinding progressBinding;
    public final TextView remarksText;
    public final TextView subtitleText;
    public final TextView statusTextView;
    public final TextView descriptionText;
    public final TextView dateText;
    public final TextView titleText;
    /**
     * Created with source id 1, which onClick treats as the call tap; clickCallback2 carries id 2,
     * the map tap.
     */
    public final OnClickListener clickCallback1;
    public final OnClickListener clickCallback2;

    public VisitViewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a 28-slot array from tagged views, the
        // sViewsWithIds table and the two includes in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private VisitViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root frame, 15 the header include and 26 and 27 the sliding buttons; the
        // other slots are the cards, buttons, frame, footer layout, list and labels.
        super(bindingComponent, root, (SlidingButton) bindings[26], (SlidingButton) bindings[27], (FrameLayout) bindings[0],
            (ToolbarBinding3) bindings[15], (NeumorphImageButton) bindings[4], (NeumorphImageButton) bindings[9],
            (NeumorphCardView) bindings[13], (FrameLayout) bindings[12], (NeumorphCardView) bindings[14],
            (LinearLayout) bindings[20], (RecyclerView) bindings[25], (TextView) bindings[3],
            (TextView) bindings[11]);
        // The -1 marks every bit until invalidateAll at the end of the constructor replaces it
        // with only the full-rebind bit.
        this.mDirtyFlags = -1L;
        // The layout-time tags that mapBindings used to find each bound view are cleared once the
        // view is held in a field.
        this.frameOne.setTag(null);
        ViewDataBinding headerVisitBinding = this.headerBinding;
        if (headerVisitBinding != null) {
            // Registers the header as a contained binding so its rebind requests go through this
            // one.
            setContainedBinding(this.headerBinding);
        }
        this.firstImageButton.setTag(null);
        this.secondImageButton.setTag(null);
        this.firstCard.setTag(null);
        this.frameTwo.setTag(null);
        this.secondCard.setTag(null);
        this.progressBinding = (LayoutProgressBaseBinding) bindings[16];
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
        relativeLayout.setTag(null);
        this.remarksText = (TextView) bindings[10];
        this.remarksText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.statusTextView = (TextView) bindings[5];
        this.statusTextView.setTag(null);
        this.descriptionText = (TextView) bindings[6];
        this.descriptionText.setTag(null);
        this.dateText = (TextView) bindings[7];
        this.dateText.setTag(null);
        this.titleText = (TextView) bindings[8];
        this.titleText.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        // Stores this binding on the root under the dataBinding id so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this);
        this.clickCallback1 = new OnClickListener(this, 1);
        this.clickCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the header and progress bindings observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(ViewVisitVM viewVisitVM) {
        this.viewModel = viewVisitVM;
        synchronized (this) {
            // Bit 11 (2048) makes executeBindings re-read every field of the new model and move
            // its listeners to it.
            this.mDirtyFlags |= 2048;
        }
        // 21 is the variable id that setVariable accepts, so property listeners on this binding
        // learn that the model changed.
        notifyPropertyChanged(21);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        boolean hasViewModel = true;
        // Source id 1 is the first image button (call) and 2 is the second (map); any other id, or
        // a null model, does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ViewVisitVM viewVisitVM = this.viewModel;
                if (viewVisitVM == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    // Writing false then true leaves the value true after every tap but passes
                    // through false first, so an observer that acts on a move to true sees one
                    // even when the last tap already left it true.
                    viewVisitVM.getMapClick().setValue(false);
                    viewVisitVM.getMapClick().setValue(true);
                }
            }
        } else {
            ViewVisitVM viewVisitVM2 = this.viewModel;
            if (viewVisitVM2 == null) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                viewVisitVM2.getCallClick().setValue(false);
                viewVisitVM2.getCallClick().setValue(true);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a field change that arrives while the
        // views update marks a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ViewVisitVM viewVisitVM = this.viewModel;
        // Stays null when bit 10 is not dirty, because the read further down has no else branch.
        String description = null;
        // Starts at 0 (VISIBLE); only an editable model turns it to 8 (GONE) below.
        int inactiveCardVisibility = 0;
        String remarks;
        String title;
        LayoutProgressVM layoutProgressVM;
        CheckInStatusViewModel checkInStatus;
        int statusVisibility;
        String checkOutTime;
        String statusText;
        String subtitle;
        int activeCardVisibility;
        String date;
        String note;
        // 0x1ffe covers bits 1 to 12; if none are set, the else branch zeroes every value and no
        // view write below runs, because each write is guarded by a mask inside those bits.
        if ((dirtyFlags & 0x1ffeL) != 0L) {
            // Each field follows one pattern: its own bit, or bit 11 or 12, triggers a read, the
            // observable is registered under the local id that onFieldChange turns back into that
            // bit, and a null model or field gives null. Example: the remark changes,
            // onFieldChange(1, ..., 0) sets bit 1 (0x2), 0x1802 matches, and only remarksText is
            // re-read and set.
            if ((dirtyFlags & 0x1802L) != 0L) {
                ObservableField<String> viewVisitVMRemarks = viewVisitVM != null ? viewVisitVM.getVisitRemark() : null;
                // Passing null drops any listener left in slot 1 from an earlier model.
                updateRegistration(1, viewVisitVMRemarks);
                if (viewVisitVMRemarks != null) {
                    remarks = viewVisitVMRemarks.get();
                } else {
                    remarks = null;
                }
            } else {
                remarks = null;
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableField<String> viewVisitVMTitle = viewVisitVM != null ? viewVisitVM.getLocationName() : null;
                updateRegistration(2, viewVisitVMTitle);
                if (viewVisitVMTitle != null) {
                    title = viewVisitVMTitle.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The progress and header models come from plain getters rather than observables, so
            // they are refetched only on a new model or a full rebind.
            if ((dirtyFlags & 0x1800L) != 0L && viewVisitVM != null) {
                layoutProgressVM = viewVisitVM.getProgress();
                checkInStatus = viewVisitVM.getToolbar();
            } else {
                layoutProgressVM = null;
                checkInStatus = null;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                ObservableInt viewVisitVMStatusVisibility = viewVisitVM != null ? viewVisitVM.getContentVisibility() : null;
                updateRegistration(3, viewVisitVMStatusVisibility);
                if (viewVisitVMStatusVisibility != null) {
                    statusVisibility = viewVisitVMStatusVisibility.get();
                } else {
                    statusVisibility = 0;
                }
            } else {
                statusVisibility = 0;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                ObservableField<String> viewVisitVMCheckOutTime = viewVisitVM != null ? viewVisitVM.getEndTime() : null;
                updateRegistration(4, viewVisitVMCheckOutTime);
                if (viewVisitVMCheckOutTime != null) {
                    checkOutTime = viewVisitVMCheckOutTime.get();
                } else {
                    checkOutTime = null;
                }
            } else {
                checkOutTime = null;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableField<String> viewVisitVMNote = viewVisitVM != null ? viewVisitVM.getDuration() : null;
                updateRegistration(5, viewVisitVMNote);
                if (viewVisitVMNote != null) {
                    note = viewVisitVMNote.get();
                } else {
                    note = null;
                }
            } else {
                note = null;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                ObservableField<String> viewVisitVMStatusText = viewVisitVM != null ? viewVisitVM.getTotalDuration() : null;
                updateRegistration(6, viewVisitVMStatusText);
                if (viewVisitVMStatusText != null) {
                    statusText = viewVisitVMStatusText.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableField<String> viewVisitVMSubtitle = viewVisitVM != null ? viewVisitVM.getLocationType() : null;
                updateRegistration(7, viewVisitVMSubtitle);
                if (viewVisitVMSubtitle != null) {
                    subtitle = viewVisitVMSubtitle.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            // Bit 8 tracks the getEditable flag, which drives both cards.
            long activeFlags = dirtyFlags & 0x1900L;
            if (activeFlags != 0L) {
                ObservableBoolean viewVisitVMIsActive = viewVisitVM != null ? viewVisitVM.getEditable() : null;
                updateRegistration(8, viewVisitVMIsActive);
                boolean isActive;
                if (viewVisitVMIsActive != null) {
                    isActive = viewVisitVMIsActive.get();
                } else {
                    isActive = false;
                }
                if (activeFlags != 0L) {
                    if (isActive) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Example: editable true gives the second card 0 (VISIBLE) and the first card 8
                // (GONE); false gives the reverse, because inactiveCardVisibility keeps its
                // starting 0.
                activeCardVisibility = isActive ? 0 : 8;
                if (isActive) {
                    inactiveCardVisibility = 8;
                }
            } else {
                activeCardVisibility = 0;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                ObservableField<String> viewVisitVMDate = viewVisitVM != null ? viewVisitVM.getStartTime() : null;
                updateRegistration(9, viewVisitVMDate);
                if (viewVisitVMDate != null) {
                    date = viewVisitVMDate.get();
                } else {
                    date = null;
                }
            } else {
                date = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                ObservableField<String> viewVisitVMDescription = viewVisitVM != null ? viewVisitVM.getLocationAddress() : null;
                updateRegistration(10, viewVisitVMDescription);
                if (viewVisitVMDescription != null) {
                    description = viewVisitVMDescription.get();
                }
            }
        } else {
            description = null;
            statusText = null;
            subtitle = null;
            remarks = null;
            title = null;
            date = null;
            checkOutTime = null;
            note = null;
            layoutProgressVM = null;
            checkInStatus = null;
            inactiveCardVisibility = 0;
            statusVisibility = 0;
            activeCardVisibility = 0;
        }
        // Hands the sub-models to the included bindings, which apply them when executeBindingsOn
        // runs at the end.
        if ((dirtyFlags & 0x1800L) != 0L) {
            this.headerBinding.setViewModel(checkInStatus);
            this.progressBinding.setLayoutProgressVm(layoutProgressVM);
        }
        // Listeners are set only on a full rebind because onClick reads this.viewModel at tap
        // time, so a new model needs no new listeners.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.firstImageButton.setOnClickListener(this.clickCallback1);
            this.secondImageButton.setOnClickListener(this.clickCallback2);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            // firstCard shows when the model is not editable and secondCard when it is.
            this.firstCard.setVisibility(inactiveCardVisibility);
            this.secondCard.setVisibility(activeCardVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            // The model's content visibility value goes straight to setVisibility.
            this.frameTwo.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            TextViewBindingAdapter.setText(this.remarksText, remarks);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            // statusTextView shows getTotalDuration, while firstLabel and secondLabel below show
            // getEndTime and getDuration.
            TextViewBindingAdapter.setText(this.statusTextView, statusText);
        }
        if ((dirtyFlags & 0x1c00L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0x1a00L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, date);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            TextViewBindingAdapter.setText(this.firstLabel, checkOutTime);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            TextViewBindingAdapter.setText(this.secondLabel, note);
        }
        // Runs the included bindings after their models were set above, so they update with the
        // new models in this same pass.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.progressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since this binding runs them.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 12 alone instead of OR-ing; every read mask includes bit
            // 12, so executeBindings still refreshes everything.
            this.mDirtyFlags = 4096;
        }
        // The included bindings are invalidated too, so they redo all their views.
        this.headerBinding.invalidateAll();
        this.progressBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        boolean handled = false;
        switch (index) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId == 0) {
                    handled = true;
                }
                if (!handled) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case 8:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 9:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            case 10:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            default:
                return false;
        }
    }

    static {
        // Sized to the 28 slots. The first argument of setIncludes is the parent slot, so the
        // progress layout sits inside slot 0 and is bound at slot 16, and the header layout sits
        // inside slot 1 at slot 15.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(28);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_progress_base"}, new int[]{16}, new int[]{R.layout.layout_progress_base});
        sIncludes.setIncludes(1, new String[]{"layout_header_visit"}, new int[]{15}, new int[]{R.layout.layout_header_visit});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views known only by id take slots 17 to 27; slots 26 and 27 (btnCheckIn, btnCheckOut) go
        // to the superclass as SlidingButtons.
        sparseIntArray.put(R.id.tv_address_title, 17);
        sViewsWithIds.put(R.id.tv_phone_title, 18);
        sViewsWithIds.put(R.id.tv_phone_number, 19);
        sViewsWithIds.put(R.id.ll_visit_transaction_footer, 20);
        sViewsWithIds.put(R.id.tv_in_out_title, 21);
        sViewsWithIds.put(R.id.tv_required_time, 22);
        sViewsWithIds.put(R.id.tv_actual_time, 23);
        sViewsWithIds.put(R.id.tv_in_out_time_diff, 24);
        sViewsWithIds.put(R.id.rv_visit_check_in_out_details, 25);
        sViewsWithIds.put(R.id.btnCheckIn, 26);
        sViewsWithIds.put(R.id.btnCheckOut, 27);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 21 is accepted and its value is cast to ViewVisitVM, so another type
        // throws ClassCastException; any other id returns false.
        if (21 == variableId) {
            setViewModel((ViewVisitVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
