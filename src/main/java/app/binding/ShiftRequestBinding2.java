/*
 * Binds the shift change request screen to a ShiftRequestVM. Two observable ints set the
 * visibility of a label and an error text, an observable string fills the reason field, and the
 * model's toolbar helper and progress object go to the two included bindings. Dirty bits are 0x1
 * for the header include, 0x2 emptyVisibility, 0x4 loadingVisibility, 0x8 selectedShiftText, 0x10
 * a new model and 0x20 a full pass. Observers and setters set these bits, and executeBindings
 * clears them and updates only the views whose masks match. Tapping the reason field sets the
 * model's shift selection event to true.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.shift.ShiftRequestVM;

import ui.adapter.ViewClickAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ShiftRequestBinding2 extends  ShiftRequestBinding implements OnClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    public final LayoutProgressBaseBinding progressBinding;
    public final TextView shiftLabel;
    public final TextInputEditText reasonInput;
    /**
     * Generated listener with source id 1; onClick ignores the id, so this is the only action.
     */
    public final OnClickListener clickListener;
    /**
     * Pending-work bits as listed at the top, read and written only while synchronized on this.
     */
    public long dirtyFlags;

    static {
        // Nine slots: 0-3 for tagged views, 4-5 for the includes and 6-8 for the views in viewIds.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        // The root at slot 0 holds the back header at slot 4 and the progress overlay at slot 5.
        ShiftRequestBinding2.includedLayouts.setIncludes(0, new String[]{"layout_header_back", "layout_progress_base"}, new int[]{4, 5}, new int[]{R.layout.layout_header_back, R.layout.layout_progress_base});
        viewIds = new SparseIntArray();
        ShiftRequestBinding2.viewIds.put(R.id.et_remark_card, 6);
        ShiftRequestBinding2.viewIds.put(R.id.et_shift_change_reason, 7);
        ShiftRequestBinding2.viewIds.put(R.id.btn_shift_change_request, 8);
    }

    public ShiftRequestBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, ShiftRequestBinding2.includedLayouts, ShiftRequestBinding2.viewIds));
    }

    private ShiftRequestBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The superclass receives the TextInputEditText from slot 7, the header include from 4 and
        // a TextView from 3.
        super(bindingComponent, root, (TextInputEditText) bindings[7], (ImageTextHeaderBinding) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        final NeumorphButton changeRequestButton = (NeumorphButton) bindings[8];
        final NeumorphCardView remarkCard = (NeumorphCardView) bindings[6];
        // The header include becomes a child binding, so invalidateAll, hasPendingBindings and
        // executeBindings can reach it.
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.progressBinding = (LayoutProgressBaseBinding) bindings[5];
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        this.shiftLabel = (TextView) bindings[1];
        this.shiftLabel.setTag(null);
        this.reasonInput = (TextInputEditText) bindings[2];
        this.reasonInput.setTag(null);
        this.errorText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created once here and attached during the first full pass.
        this.clickListener = new OnClickListener(this, 1);
        // Replaces the -1 with 0x20, then schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void setViewModel(final ShiftRequestVM viewModel) {
        // The model is stored before bit 0x10 is set, so the pass that sees the bit reads it; 21
        // is the id that setVariable accepts.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void onClick(final int n) {
        // Any source id lands here; with no model, the tap is dropped.
        final ShiftRequestVM viewModel = this.mViewModel;
        final boolean b = viewModel != null;
        if (b) {
            viewModel.getShiftSelectionEvent().setValue(Boolean.TRUE);
        }
    }

    @Override
    public void executeBindings() {
        // Takes and clears the bits under the lock, so changes made during the pass schedule a new
        // one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ShiftRequestVM viewModel = this.mViewModel;
        int visibility2 = 0;
        LayoutProgressVM progress;
        String value;
        int visibility;
        ViewClickAdapter toolbarState;

        // 0x3e covers every bit except the header include bit 0x1, which needs no reads.
        if ((dirtyFlags & 0x3eL) != 0L) {
            // The toolbar helper and progress object are read without being observed, and only on
            // a new model or a full pass.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                progress = viewModel.getProgress();
                toolbarState = viewModel.getViewHelper();
            } else {
                progress = null;
                toolbarState = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableInt emptyVisibility;
                if (viewModel != null) {
                    emptyVisibility = viewModel.getEmptyVisibility();
                } else {
                    emptyVisibility = null;
                }
                // Observer in slot 1; its changes arrive as onFieldChange case 1 and set 0x2.
                this.updateRegistration(1, emptyVisibility);
                if (emptyVisibility != null) {
                    visibility = emptyVisibility.get();
                } else {
                    visibility = 0;
                }
            } else {
                visibility = 0;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableInt loadingVisibility;
                if (viewModel != null) {
                    loadingVisibility = viewModel.getLoadingVisibility();
                } else {
                    loadingVisibility = null;
                }
                this.updateRegistration(2, loadingVisibility);
                if (loadingVisibility != null) {
                    // visibility2 stays 0 (View.VISIBLE) when there is no model or no observable.
                    visibility2 = loadingVisibility.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableField<String> selectedShiftText;
                if (viewModel != null) {
                    selectedShiftText = viewModel.getSelectedShiftText();
                } else {
                    selectedShiftText = null;
                }
                this.updateRegistration(3, selectedShiftText);
                if (selectedShiftText != null) {
                    value = selectedShiftText.get();
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
        } else {
            // Only 0x1 was dirty, so none of the updates below run and these defaults go unused.
            value = null;
            progress = null;
            visibility2 = 0;
            toolbarState = null;
            visibility = 0;
        }
        // Example: emptyVisibility fires, giving 0x2. Only the 0x32 test below passes, so only
        // errorText's visibility is updated.
        if ((dirtyFlags & 0x30L) != 0x0L) {
            this.toolbar.setVm(toolbarState);
            this.progressBinding.setLayoutProgressVm(progress);
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            this.shiftLabel.setVisibility(visibility2);
        }
        if ((dirtyFlags & 0x20L) != 0x0L) {
            // Attached only on a full pass, since the listener never changes.
            this.reasonInput.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            // The selected shift text is written into reasonInput, the same field whose tap raises
            // the selection event.
            TextViewBindingAdapter.setText(this.reasonInput, value);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            this.errorText.setVisibility(visibility);
        }
        // Applies the includes' own pending work after their inputs were set above.
        executeBindingsOn(toolbar);
        executeBindingsOn(progressBinding);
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
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask, so this one bit forces every read and update; the includes
            // are invalidated as well.
            this.dirtyFlags = 32L;
        }
        this.toolbar.invalidateAll();
        this.progressBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 3: {
                final ObservableField<String> selectedShiftText = (ObservableField<String>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return true;
                }
            }
            case 2: {
                final ObservableInt loadingVisibility = (ObservableInt) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final ObservableInt emptyVisibility = (ObservableInt) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final ImageTextHeaderBinding headerLayoutBinding = (ImageTextHeaderBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; the return value tells the caller whether it was applied.
        if (21 == variableId) {
            setViewModel((ShiftRequestVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
