/*
 * Wires a FeedbackFormVM into two included layouts: a back-header binding is given the view
 * model's UI state, and a progress binding is given its LayoutProgressVM. setViewModel and
 * invalidateAll only mark dirtyFlags and request a rebind. executeBindings later takes and clears
 * those marks, pushes new values into the includes only when the view model or a full rebind is
 * marked, then always runs the includes' own pending work. hasPendingBindings and invalidateAll
 * also reach into both included bindings, so this binding and its children stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.form.FeedbackFormVM;
import ui.adapter.ViewClickAdapter;

public final class FeedbackFormBinding2 extends FeedbackFormBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIds;

    // Bit 0 tracks the header binding, bit 1 the view model, bit 2 a full rebind.
    public long dirtyFlags;

    public final LayoutProgressBaseBinding progressBase;

    static {
        // The root at slot 0 includes the progress layout into slot 3, and the LinearLayout at
        // slot 1 includes the header layout into slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        FeedbackFormBinding2.includedLayouts.setIncludes(0, new String[] { "layout_progress_base" }, new int[] { 3 },
                new int[] { R.layout.layout_progress_base });
        FeedbackFormBinding2.includedLayouts.setIncludes(1, new String[] { "layout_header_back" }, new int[] { 2 }, new int[] { R.layout.layout_header_back });
        (viewIds = new SparseIntArray()).put(R.id.nsvContainer, 4);
        FeedbackFormBinding2.viewIds.put(R.id.llContainer, 5);
    }

    public FeedbackFormBinding2(final DataBindingComponent bindingComponent, final View _root) {
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 6, FeedbackFormBinding2.includedLayouts,
                FeedbackFormBinding2.viewIds));
    }

    private FeedbackFormBinding2(final DataBindingComponent bindingComponent, final View _root, final Object[] bindings) {
        super(bindingComponent, _root, (ImageTextHeaderBinding) bindings[2], (LinearLayout) bindings[5]);
        // The -1 is replaced at once by invalidateAll at the end of the constructor, which also
        // requests the first bind.
        this.dirtyFlags = -1;
        final ViewDataBinding binding = this.headerBinding;
        if (binding != null) {
            // Registers the included header as a child of this binding, so its changes can reach
            // onFieldChange.
            setContainedBinding(this.headerBinding);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        this.progressBase = (LayoutProgressBaseBinding) bindings[3];
        if (this.progressBase != null) {
            setContainedBinding(this.progressBase);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view
        // later.
        _root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(final FeedbackFormVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 21 is the same variable id that setVariable routes here.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change marked while this method
            // runs triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FeedbackFormVM viewModel = this.viewModel;
        ViewClickAdapter uiState = null;
        // The 0x6 mask covers the view-model and full-rebind bits. A change marked only on the
        // header (bit 0) skips the setters and just runs the child passes below. With a null view
        // model, both includes receive null.
        final long viewModelChanged = dirtyFlags & 0x6L;
        LayoutProgressVM progress;
        if (viewModelChanged != 0x0L && viewModel != null) {
            uiState = viewModel.getUiState();
            progress = viewModel.getProgress();
        } else {
            progress = null;
        }
        if (viewModelChanged != 0x0L) {
            this.headerBinding.setVm(uiState);
            this.progressBase.setLayoutProgressVm(progress);
        }
        // Both children run on every pass, even when nothing here was dirty, so their own queued
        // changes are flushed.
        executeBindingsOn(headerBinding);
        executeBindingsOn(progressBase);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit. It falls inside the 0x6 mask, so both includes get fresh
            // values on the next pass.
            this.dirtyFlags = 4L;
        }
        this.headerBinding.invalidateAll();
        this.progressBase.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                final ImageTextHeaderBinding headerBinding = (ImageTextHeaderBinding) o;
                // Only property id 0 from the header marks bit 0. Any other id is ignored and
                // reports no change.
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((FeedbackFormVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
