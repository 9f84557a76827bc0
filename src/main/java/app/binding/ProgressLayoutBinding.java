/*
 * Binds a progress overlay to a LayoutProgressVM. The model's observable int drives the
 * container's visibility, and its observable boolean makes the container clickable and focusable.
 * Bits 0x1 and 0x2 mark those two observables, 0x4 a new model and 0x8 a full pass. onFieldChange
 * and setViewModel set bits and request a rebind, and executeBindings then reads only what the
 * bits call for.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;

public final class ProgressLayoutBinding extends LayoutProgressBaseBinding2  {

    public static final SparseIntArray viewIds;
    public final LinearLayout progressContainer;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Only the ProgressBar is listed here; the root LinearLayout is found by its tag at slot
        // 0.
        viewIds.put(R.id.progressBar, 1);
    }

    public ProgressLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private ProgressLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // invalidateAll replaces this -1 with 8 at the end of the constructor.
        this.dirtyFlags = -1L;
        final ProgressBar progressBar = (ProgressBar) bindings[1];
        final LinearLayout layout = (LinearLayout) bindings[0];
        this.progressContainer = layout;
        this.progressContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(final LayoutProgressVM viewModel) {
        // The model is stored before 0x4 is set, so the pass that sees the bit reads the new
        // model; 18 is the id that setVariable accepts.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LayoutProgressVM viewModel = this.mViewModel;
        boolean clickable = false;
        int visibilityValue;

        // 0xd is visibility, model and full-pass bits, and 0xe is flag, model and full-pass bits,
        // so each observable is reread only when it or the model changed.
        if ((dirtyFlags & 0xfL) != 0L) {
            ObservableBoolean clickableFocusable = null;
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableInt visibility;
                if (viewModel != null) {
                    visibility = viewModel.getVisibility();
                } else {
                    visibility = null;
                }
                this.updateRegistration(0, visibility);
                if (visibility != null) {
                    visibilityValue = visibility.get();
                } else {
                    // With no model or no observable, the container falls back to 0, View.VISIBLE.
                    visibilityValue = 0;
                }
            } else {
                visibilityValue = 0;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                if (viewModel != null) {
                    clickableFocusable = viewModel.getClickableFocusable();
                }
                // Registers slot 1, so changes to the flag return through onFieldChange case 1; a
                // null drops the old observer.
                this.updateRegistration(1, clickableFocusable);
                if (clickableFocusable != null) {
                    clickable = clickableFocusable.get();
                }
            }
        } else {
            visibilityValue = 0;
        }
        // Example: only the visibility observable fires, giving 0x1. 0x1 & 0xd applies the
        // visibility, while 0x1 & 0xe is zero, so clickability is left alone.
        if ((0xeL & dirtyFlags) != 0x0L) {
            // A null model leaves clickable false, so the container is then neither clickable nor
            // focusable.
            this.progressContainer.setClickable(clickable);
            this.progressContainer.setFocusable(clickable);
        }
        if ((dirtyFlags & 0xdL) != 0x0L) {
            this.progressContainer.setVisibility(visibilityValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone is enough, since both 0xd and 0xe contain it.
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 1: {
                final ObservableBoolean clickableFocusable = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final ObservableInt visibility = (ObservableInt) object;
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
        // Accepts only id 18; other ids return false.
        if (18 == variableId) {
            setViewModel((LayoutProgressVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
