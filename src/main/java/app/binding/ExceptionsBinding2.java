/*
 * Binds an exceptions screen to an ExceptionsVM. The view model's isLoading flag decides whether
 * the swipe-refresh list or the message text is visible, and its toolbar and progress models go to
 * two included bindings, a header and a progress layout. The setter and the field-change callbacks
 * record changes as bits in mDirtyFlags. executeBindings reads and clears those bits, updates only
 * the views they cover, and then runs both included bindings' passes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.exceptions.ExceptionsViewModel;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.exceptions.ExceptionsVM;

public final class ExceptionsBinding2 extends ExceptionsBinding {
    /**
     * Six slots: the root at 0, the message text at 1, the swipe refresh at 2, the two included
     * layouts at 3 and 4, and the list at 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the header binding, bit 2 the isLoading field, bit 4 the view model and bit 8 a
     * full rebind. All bits are set until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final LayoutProgressBaseBinding mboundView2;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_header_exceptions", "layout_progress_base"}, new int[]{3, 4},
                new int[]{R.layout.layout_header_exceptions, R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_exceptions, 5);
    }

    public ExceptionsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExceptionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButtonsBinding) bindings[3], (RecyclerView) bindings[5],
                (SwipeRefreshLayout) bindings[2], (TextView) bindings[1]);
        // Each included binding is null-checked and then registered as contained, so its rebind
        // requests go through this binding.
        ViewDataBinding imageButtonsBinding = this.headerBinding;
        if (imageButtonsBinding != null) {
            setContainedBinding(imageButtonsBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (LayoutProgressBaseBinding) bindings[4];
        LayoutProgressBaseBinding layoutProgressBaseBinding = this.mboundView2;
        if (layoutProgressBaseBinding != null) {
            setContainedBinding(layoutProgressBaseBinding);
        }
        this.swipeRefresh.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is handled as the header binding and 1 as the isLoading field; any other
        // id reports no change, and only field id 0 sets a bit.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelIsLoading((ObservableField) object, fieldId);
        }
        return onChangeHeaderBinding((ImageButtonsBinding) object, fieldId);
    }

    private boolean onChangeHeaderBinding(ImageButtonsBinding headerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelIsLoading(ObservableField<Boolean> viewModelIsLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void setViewModel(ExceptionsVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so this can return true while
        // mDirtyFlags is 0.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Invalidating the included bindings as well makes the next pass refresh them fully.
        this.headerBinding.invalidateAll();
        this.mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExceptionsVM viewModel = this.viewModel;
        int swipeRefreshVisibility = 0;
        ExceptionsViewModel viewModelToolbar = null;
        // Mask 14 is bits 2, 4 and 8: a loading, view-model or full change. A header-only change
        // (bit 1) skips to the included bindings' passes.
        long loadingChanged = dirtyFlags & 14L;
        int messageTextVisibility;
        LayoutProgressVM viewModelProgressVm;
        if (loadingChanged != 0L) {
            ObservableField<Boolean> viewModelIsLoading;
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading;
            } else {
                viewModelIsLoading = null;
            }
            // Registering slot 1 on the current isLoading field moves observation off any earlier
            // field, so later flips arrive through onFieldChange.
            updateRegistration(1, viewModelIsLoading);
            // A null view model or an empty field unboxes to false. When isLoading is true, the
            // message gets visibility 0 (View.VISIBLE) and the list 8 (View.GONE); when it is
            // false, the reverse.
            boolean viewModelIsLoadingGetIsLoading = ViewDataBinding.safeUnbox(
                    viewModelIsLoading != null ? viewModelIsLoading.get() : null);
            if (loadingChanged != 0L) {
                long loadingFlag;
                long visibilityFlag;
                if (viewModelIsLoadingGetIsLoading) {
                    loadingFlag = dirtyFlags | 32L;
                    visibilityFlag = 128L;
                } else {
                    loadingFlag = dirtyFlags | 16L;
                    visibilityFlag = 64L;
                }
                dirtyFlags = loadingFlag | visibilityFlag;
            }
            // While loading, the message is shown and the refresh list hidden
            messageTextVisibility = viewModelIsLoadingGetIsLoading ? 0 : 8;
            if (viewModelIsLoadingGetIsLoading) {
                swipeRefreshVisibility = 8;
            }
            // The toolbar and progress models are read only on a view-model or full change; a null
            // view model leaves both null, which clears the included bindings.
            if ((dirtyFlags & 12L) != 0L && viewModel != null) {
                viewModelProgressVm = viewModel.getProgress();
                viewModelToolbar = viewModel.toolbar;
            } else {
                viewModelProgressVm = null;
            }
        } else {
            viewModelProgressVm = null;
            messageTextVisibility = 0;
        }
        if ((dirtyFlags & 12L) != 0L) {
            this.headerBinding.setViewModel(viewModelToolbar);
            this.mboundView2.setLayoutProgressVm(viewModelProgressVm);
        }
        if ((dirtyFlags & 14L) != 0L) {
            this.swipeRefresh.setVisibility(swipeRefreshVisibility);
            this.messageText.setVisibility(messageTextVisibility);
        }
        // Runs after the models are set, so the included bindings show the new values in this same
        // pass.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.mboundView2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 21 is refused with false.
        if (21 == variableId) {
            setViewModel((ExceptionsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
