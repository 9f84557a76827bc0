/*
 * Binds the feedback form layout. Its view model supplies a toolbar click adapter for the included
 * back header and a progress view model for the included progress layout. Setters and change
 * callbacks set bits in dirtyFlags, and requestRebind() schedules executeBindings(). That pass
 * clears the flags, pushes both view models when bit 2 or 4 is set, then runs the two included
 * bindings. Every read and write of the flags happens under the binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ui.adapter.ViewClickAdapter;
import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.form.ViewFeedbackFormVM;

public final class FeedbackFormBinding3 extends ViewFeedbackFormBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final LayoutProgressBaseBinding progressBase;
    /**
     * Bit 1 means the included header changed, bit 2 means a new view model was set, and bit 4
     * means a full invalidation.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long j;
        ViewClickAdapter headerViewModel = null;
        LayoutProgressVM layoutProgressVM = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ViewFeedbackFormVM viewFeedbackFormVM = this.viewModel;
        // Mask 6 covers bits 2 and 4. A null view model leaves both locals null, so the included
        // layouts receive null view models.
        if ((j & 6) != 0 && viewFeedbackFormVM != null) {
            headerViewModel = viewFeedbackFormVM.getToolbar();
            layoutProgressVM = viewFeedbackFormVM.getProgress();
        }
        if ((j & 6) != 0) {
            this.includedHeader.setVm(headerViewModel);
            this.progressBase.setLayoutProgressVm(layoutProgressVM);
        }
        // These run after the setters above, so the included bindings apply the view models just
        // handed to them.
        executeBindingsOn(includedHeader);
        executeBindingsOn(progressBase);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedHeader.hasPendingBindings() || this.progressBase.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 alone satisfies the mask 6 in executeBindings(), so the first pass pushes both view models.
            this.dirtyFlags = 4L;
        }
        this.includedHeader.invalidateAll();
        this.progressBase.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local id 0 is the only one this class handles; any other id reports no change.
        if (i != 0) {
            return false;
        }
        return onChangeIncludedHeader((ImageTextHeaderBinding) obj, i2);
    }

    @Override
    public final void setViewModel(ViewFeedbackFormVM viewFeedbackFormVM) {
        this.viewModel = viewFeedbackFormVM;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    public FeedbackFormBinding3(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills a six-slot array: slot 0 is the FrameLayout, 2 and 3 are the included
        // header and progress bindings, and 4 and 5 are the views listed in VIEW_IDS.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    private FeedbackFormBinding3(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, (ImageTextHeaderBinding) objects[2], (LinearLayout) objects[5]);
        // This value is replaced by 4 when invalidateAll() runs at the end of this constructor.
        this.dirtyFlags = -1L;
        if (this.includedHeader != null) {
            setContainedBinding(this.includedHeader);
        }
        ((FrameLayout) objects[0]).setTag(null);
        this.progressBase = (LayoutProgressBaseBinding) objects[3];
        if (this.progressBase != null) {
            setContainedBinding(this.progressBase);
        }
        ((LinearLayout) objects[1]).setTag(null);
        // This lets DataBindingUtil.getBinding(view) return this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_base"}, new int[]{3}, new int[]{R.layout.layout_progress_base});
        INCLUDES.setIncludes(1, new String[]{"layout_header_back"}, new int[]{2}, new int[]{R.layout.layout_header_back});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.nsvContainer, 4);
        VIEW_IDS.put(R.id.llContainer, 5);
    }

    private boolean onChangeIncludedHeader(ImageTextHeaderBinding imageTextHeaderBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 21 is the only variable accepted. Its value is cast to ViewFeedbackFormVM, so a value
        // of another type throws ClassCastException.
        if (21 == variableId) {
            setViewModel((ViewFeedbackFormVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
