/*
 * Binds the inbox shift-details screen to a MyInboxShiftDetailsVM. The shift title, status and
 * details strings fill three text views, and the isProcessing flag swaps which views are visible.
 * The model's dialog, toolbar and progress objects are passed on to four included bindings.
 * Observable changes reach onFieldChange, which sets a dirty bit and triggers a rebind;
 * executeBindings then takes and clears the bits under the lock and touches only the views whose
 * masks match. Two generated click listeners send button taps through onClick to
 * updateShiftStatus, and while no view model is set, taps do nothing and null texts are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.shift.ShiftStatus;
import com.velnetia.kca.neumorphism.NeumorphButton;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxShiftDetailsVM;

import app.viewmodel3.TimeViewModel;
import ui.adapter.ViewClickAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 and 0x2 the two DetailsBinding2 includes, 0x4 shiftTitle, 0x8 the
 * ImageTextHeaderBinding, 0x10 shiftDetails, 0x20 isProcessing, 0x40 shiftStatus, 0x80 view model,
 * 0x100 full invalidation.
 */
public final class MyInboxShiftDetailsBinding2 extends  MyInboxShiftDetailsBinding implements OnClickListener.ClickHandler {

    /**
     * Describes which slots of the bindings array hold included layouts, keyed by the index of the
     * parent view that contains them.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that have no binding expressions to their slot in the bindings array, so that
     * mapBindings can find them.
     */
    public static final SparseIntArray viewIds;
    /**
     * Include at slot 13; it receives the view model's progress object on each new model or full
     * pass.
     */
    public final LayoutProgressBaseBinding progressBinding;
    public final LinearLayout detailsContainer;
    // Source id 1: rejects the shift
    public final OnClickListener rejectListener;
    // Source id 2: approves the shift
    public final OnClickListener approveListener;
    /**
     * Bit set of pending work, laid out as in the class comment; it is read and written only while
     * synchronized on this.
     */
    public long dirtyFlags;

    static {
        // Fifteen slots: 0-9 for tagged views, 10-13 for the four includes and 14 for the profile
        // icon.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        // The root at slot 0 holds the back header at 10 and the progress overlay at 13.
        MyInboxShiftDetailsBinding2.includedLayouts.setIncludes(0, new String[]{"layout_header_back", "layout_progress_base"}, new int[]{10, 13}, new int[]{R.layout.layout_header_back, R.layout.layout_progress_base});
        // The LinearLayout at slot 1 holds two copies of the shift-details layout, at 11 and 12.
        MyInboxShiftDetailsBinding2.includedLayouts.setIncludes(1, new String[]{"layout_shift_details", "layout_shift_details"}, new int[]{11, 12}, new int[]{R.layout.layout_shift_details, R.layout.layout_shift_details});
        viewIds = new SparseIntArray();
        MyInboxShiftDetailsBinding2.viewIds.put(R.id.ivProfileIcon, 14);
    }

    public MyInboxShiftDetailsBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, MyInboxShiftDetailsBinding2.includedLayouts, MyInboxShiftDetailsBinding2.viewIds));
    }

    private MyInboxShiftDetailsBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The superclass takes the buttons from slots 9, 8 and 6, the header include from 10, and
        // the two details includes from 12 and 11.
        super(bindingComponent, root, (DetailsBinding2) bindings[12], (NeumorphButton) bindings[9], (NeumorphButton) bindings[8], (NeumorphButton) bindings[6], (ConstraintLayout) bindings[0], (DetailsBinding2) bindings[11], (CircleImageView) bindings[14], (ImageTextHeaderBinding) bindings[10], (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        // The -1 marks everything dirty until invalidateAll, at the end of the constructor,
        // narrows it to the full-pass bit.
        this.dirtyFlags = -1L;
        final ViewDataBinding headerLayoutBinding = this.headerLayout;
        if (headerLayoutBinding != null) {
            // Registers the include as a child so that this binding drives its bindings and its
            // pending state.
            setContainedBinding(headerLayoutBinding);
        }
        // Clears the layout tags that mapBindings used to find each view, now that the views are
        // held in fields.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.contentLayout.setTag(null);
        final ViewDataBinding footerLayoutBinding = this.footerLayout;
        if (footerLayoutBinding != null) {
            setContainedBinding(footerLayoutBinding);
        }
        final ViewDataBinding headerBackBinding = this.toolbar;
        if (headerBackBinding != null) {
            setContainedBinding(headerBackBinding);
        }
        this.progressBinding = (LayoutProgressBaseBinding) bindings[13];
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        this.detailsContainer = (LinearLayout) bindings[7];
        this.detailsContainer.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        this.rejectListener = new OnClickListener(this, 1);
        this.approveListener = new OnClickListener(this, 2);
        // Sets only the 0x100 bit, invalidates each include, and schedules the first pass, which
        // reads every value from the view model.
        this.invalidateAll();
    }

    @Override
    public void setViewModel(final MyInboxShiftDetailsVM viewModel) {
        // The model is stored before 0x80 is set, so the pass that sees the bit also reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        // Notifies listeners with the same id 21 that setVariable accepts.
        this.notifyPropertyChanged(21);
        // Schedules executeBindings; repeated calls before it runs fold into one pass over the
        // OR-ed bits.
        super.requestRebind();
    }

    @Override
    public void onClick(final int n) {
        // b is false only when no view model is set, and then a tap does nothing.
        boolean b = true;
        // Id 2 comes from approveListener and 1 from rejectListener; any other id falls through
        // with no effect.
        switch (n) {
            case 2: {
                final MyInboxShiftDetailsVM viewModel = this.viewModel;
                if (viewModel == null) {
                    b = false;
                }
                if (b) {
                    viewModel.updateShiftStatus(ShiftStatus.APPROVED.getStatusValue());
                    break;
                }
                break;
            }
            case 1: {
                final MyInboxShiftDetailsVM viewModel2 = this.viewModel;
                if (viewModel2 == null) {
                    b = false;
                }
                if (b) {
                    viewModel2.updateShiftStatus(ShiftStatus.REJECTED.getStatusValue());
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Copies and clears the dirty bits under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MyInboxShiftDetailsVM viewModel = this.viewModel;
        // visibility3 keeps 0 (View.VISIBLE) unless the isProcessing branch runs, and it is
        // applied only when that branch has run.
        int visibility3 = 0;
        LayoutProgressVM progress;
        ViewClickAdapter toolbarState;
        String title;
        String details;
        int visibility;
        String status;
        TimeViewModel rejectDialog;
        TimeViewModel approveDialog;

        // 0x1f4 holds every bit that needs a read from the view model: 0x4, 0x10, 0x20, 0x40, 0x80
        // and 0x100. The include bits 0x1, 0x2 and 0x8 skip all reads.
        if ((dirtyFlags & 0x1f4L) != 0L) {
            // The dialogs, progress and toolbar state are read without being observed, and only
            // when the model changes or on a full pass.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                approveDialog = viewModel.approveDialog;
                progress = viewModel.getProgress();
                rejectDialog = viewModel.rejectDialog;
                toolbarState = viewModel.toolbarState;
            } else {
                approveDialog = null;
                progress = null;
                toolbarState = null;
                rejectDialog = null;
            }
            // Each block below fires on its own bit or on 0x180, so a model swap or a full pass
            // rereads every observable.
            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableField<String> shiftTitle;
                if (viewModel != null) {
                    shiftTitle = viewModel.shiftTitle;
                } else {
                    shiftTitle = null;
                }
                // Observes shiftTitle in slot 2, so its changes come back through onFieldChange
                // case 2; a null field drops any earlier observer.
                this.updateRegistration(2, shiftTitle);
                if (shiftTitle != null) {
                    title = shiftTitle.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                ObservableField<String> shiftDetails;
                if (viewModel != null) {
                    shiftDetails = viewModel.shiftDetails;
                } else {
                    shiftDetails = null;
                }
                this.updateRegistration(4, shiftDetails);
                if (shiftDetails != null) {
                    details = shiftDetails.get();
                } else {
                    details = null;
                }
            } else {
                details = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableField<Boolean> isProcessing;
                if (viewModel != null) {
                    isProcessing = viewModel.isProcessing;
                } else {
                    isProcessing = null;
                }
                this.updateRegistration(5, isProcessing);
                // safeUnbox turns a null Boolean, or a missing field, into false.
                final boolean safeUnbox = ViewDataBinding.safeUnbox(isProcessing != null ? isProcessing.get() : null);
                if ((dirtyFlags & 0x1a0L) != 0x0L) {
                    if (safeUnbox) {
                        dirtyFlags |= 1024L;
                        dirtyFlags |= 4096L;
                    }
                    else {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 2048L;
                    }
                }
                // Example: isProcessing true gives 8 (View.GONE) for the third button and 0 for
                // the two containers; false gives the reverse.
                visibility = (safeUnbox ? 8 : 0);
                visibility3 = (safeUnbox ? 0 : 8);
            } else {
                visibility = 0;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                ObservableField<String> shiftStatus;
                if (viewModel != null) {
                    shiftStatus = viewModel.shiftStatus;
                } else {
                    shiftStatus = null;
                }
                this.updateRegistration(6, shiftStatus);
                if (shiftStatus != null) {
                    status = shiftStatus.get();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
        } else {
            // Only include bits were dirty, so none of the updates below run and these defaults
            // are never applied.
            rejectDialog = null;
            status = null;
            visibility3 = 0;
            progress = null;
            toolbarState = null;
            title = null;
            approveDialog = null;
            details = null;
            visibility = 0;
        }
        // Hands the unobserved objects to the includes: approveDialog to headerLayout,
        // rejectDialog to footerLayout, and the toolbar state and progress to the other two.
        if ((0x180L & dirtyFlags) != 0x0L) {
            this.headerLayout.setViewModel(approveDialog);
            this.footerLayout.setViewModel(rejectDialog);
            this.toolbar.setVm(toolbarState);
            this.progressBinding.setLayoutProgressVm(progress);
        }
        // Click listeners are attached only on a full pass, because the listener objects never
        // change.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            this.firstButton.setOnClickListener(this.approveListener);
            this.secondButton.setOnClickListener(this.rejectListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0x0L) {
            this.thirdButton.setVisibility(visibility);
            this.detailsContainer.setVisibility(visibility3);
            this.container.setVisibility(visibility3);
        }
        // Example: shiftTitle changes and onFieldChange sets 0x4. Here 0x4 & 0x184 is nonzero, so
        // nameText is updated, while the status and details texts, whose masks lack 0x4, are left
        // as they were.
        if ((dirtyFlags & 0x184L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameText, title);
        }
        if ((dirtyFlags & 0x1c0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.dateText, status);
        }
        if ((dirtyFlags & 0x190L) != 0x0L) {
            TextViewBindingAdapter.setText(this.statusText, details);
        }
        // Runs each include's pending bindings after its inputs were set above, so the values just
        // passed in are applied in this pass.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.footerLayout);
        executeBindingsOn(this.headerLayout);
        executeBindingsOn(this.progressBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.footerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten rather than OR-ed, because every mask above includes
            // 0x100, so this bit alone forces every read and update.
            this.dirtyFlags = 256L;
        }
        // The includes are invalidated too, since their state is kept apart from these bits.
        this.toolbar.invalidateAll();
        this.footerLayout.invalidateAll();
        this.headerLayout.invalidateAll();
        this.progressBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 6: {
                final ObservableField<String> shiftStatus = (ObservableField<String>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                    return true;
                }
            }
            case 5: {
                final ObservableField<Boolean> isProcessing = (ObservableField<Boolean>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                    return true;
                }
            }
            case 4: {
                final ObservableField<String> shiftDetails = (ObservableField<String>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                }
            }
            case 3: {
                final ImageTextHeaderBinding headerLayoutBinding = (ImageTextHeaderBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return true;
                }
            }
            case 2: {
                final ObservableField<String> shiftTitle = (ObservableField<String>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final DetailsBinding2 footerDetailsBinding = (DetailsBinding2) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final DetailsBinding2 headerDetailsBinding = (DetailsBinding2) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 21, the one setViewModel notifies with; any other id returns false, so
        // the caller can tell the value was not applied.
        if (21 == variableId) {
            setViewModel((MyInboxShiftDetailsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
