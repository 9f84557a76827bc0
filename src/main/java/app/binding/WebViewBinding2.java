/*
 * Binds a WebViewVM to a screen holding a WebView and two included layouts, a back header and a
 * progress block. The view model's status LiveData is observed at local slot 1, and its current
 * value is passed with the WebView to CustomBindingAdapter.setWebView. The view model's binding
 * and progress values go to the two includes. Dirty bits decide which parts a pass refreshes.
 * Invalidation, pending checks and the lifecycle owner are forwarded to both includes.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.velnetia.kca.R;
import com.velnetia.kca.utils.CustomBindingAdapter;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.more.WebViewVM;

import androidx.lifecycle.MutableLiveData;
import ui.adapter.ViewClickAdapter;

public final class WebViewBinding2 extends WebViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The WebView has a binding expression, so it is found by its tag in slot 1; the header
        // and progress includes take slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0, new String[] {"layout_header_back", "layout_progress_base"},
            new int[] {2, 3}, new int[] {R.layout.layout_header_back, R.layout.layout_progress_base});
    }
    // views
    public final LayoutProgressBaseBinding layoutProgress;

    public long dirtyFlags = -1;
    public WebViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageTextHeaderBinding) bindings[2],
                (WebView) bindings[1]);
        this.rootLayout.setTag(null);
        ViewDataBinding containedBinding0 = this.header;
        if (containedBinding0 != null) {
            setContainedBinding(containedBinding0);
        }
        this.layoutProgress = (LayoutProgressBaseBinding) bindings[3];
        ViewDataBinding containedBinding1 = (ViewDataBinding) bindings[3];
        if (containedBinding1 != null) {
            setContainedBinding(containedBinding1);
        }
        this.webView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 means the header changed, 0x2 the status LiveData changed, 0x4 the view
            // model was set, and 0x8 a full rebind. executeBindings() masks them as 0xe for the
            // status and 0xc for the includes, so a header-only change (0x1) re-sets neither.
            dirtyFlags = 0x8L;
        }
        header.invalidateAll();
        layoutProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeHeader((ImageTextHeaderBinding) data, fieldId);
        case 1 :
            // Local id 1 matches the id used with ViewModel.status in executeBindings().
            return onChangeLayoutProgressVM((MutableLiveData) data, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ImageTextHeaderBinding Header
        , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutProgressVM(MutableLiveData LayoutProgressVM
        , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner as this binding. updateLiveDataRegistration observes
        // LiveData only once an owner is set, so status changes reach onFieldChange(1, ...) only
        // after this call.
        header.setLifecycleOwner(lifecycleOwner);
        layoutProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable WebViewVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Example: after construction the flags are 0x8, and this call makes them 0xc. That
        // matches both masks, so the next pass re-reads everything.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebViewVM ViewModel = viewModel;
        String layoutProgressStatus = null;
        LiveData layoutProgressVMStatus = null;
        ViewClickAdapter binding = null;
        LayoutProgressVM layoutProgressVM = null;
        if ((dirtyFlags & 0xeL) != 0) {
            // Binding and progress are read only when the view model was set or a full rebind is
            // due. A status-only change (0x2) leaves them null and the includes untouched.
            if ((dirtyFlags & 0xcL) != 0 && ViewModel != null) {
                // read ViewModel.binding
                binding = ViewModel.binding;
                // read ViewModel.progress
                layoutProgressVM = ViewModel.getProgress();
            }
            if (ViewModel != null) {
                // read ViewModel.status
                layoutProgressVMStatus = ViewModel.status;
            }
            // Re-registers slot 1 on each pass so the observer follows the status LiveData of the
            // current view model. A new value then arrives as onFieldChange(1, ...) and sets 0x2.
            updateLiveDataRegistration(1, layoutProgressVMStatus);

            if (layoutProgressVMStatus != null) {
                // read the current value of ViewModel.status
                layoutProgressStatus = (String) layoutProgressVMStatus.getValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.header.setVm(binding);
            this.layoutProgress.setLayoutProgressVm(layoutProgressVM);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // Example: the status LiveData emits, giving flags 0x2. Since 0x2 & 0xe is non-zero,
            // setWebView runs with the new value; 0x2 & 0xc is 0, so the includes are not re-set.
            CustomBindingAdapter.setWebView(this.webView, layoutProgressStatus);
        }
        // Runs after the setVm and setLayoutProgressVm calls, so each include binds the new values
        // in this same pass.
        executeBindingsOn(header);
        executeBindingsOn(layoutProgress);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            // Only variable id 21 is accepted; any other id returns false.
            setViewModel((WebViewVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
