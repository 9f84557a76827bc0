/*
 * Binds the my-requests screen to a MyRequestsFragmentVM, and it binds only one value: the view
 * model's toolbar adapter, which goes to the header include. setViewModel or invalidateAll sets a
 * bit, and executeBindings then reads the toolbar once and runs the header. No LiveData is
 * registered, so a new toolbar inside the same view model reaches the header only after another
 * setViewModel call or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.request.MyRequestsFragmentVM;

import ui.adapter.ViewClickAdapter;

public final class MyRequestsBinding3 extends MyRequestsFragmentBinding {

    /**
     * The header include fills slot 1 of the 8-entry array; slots 2 to 7 are views found by id,
     * and only the list at slot 2 is passed to the base class.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_header_back"},
            new int[] {1},
            new int[] {R.layout.layout_header_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_my_request, 2);
        sViewsWithIds.put(R.id.divider2, 3);
        sViewsWithIds.put(R.id.short_filter_ll, 4);
        sViewsWithIds.put(R.id.tv_sort, 5);
        sViewsWithIds.put(R.id.sort_divider, 6);
        sViewsWithIds.put(R.id.tv_filter, 7);
    }
    // dirty flag
    public long hydrationflags = -1L;

    public MyRequestsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MyRequestsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
, (ConstraintLayout) bindings[0]
, (ImageTextHeaderBinding) bindings[1]
, (RecyclerView) bindings[2]
        );
        this.rootLayout.setTag(null);
        // Adopting the header lets hasPendingBindings and executeBindings include its changes.
        ViewDataBinding binding = this.headerBinding;
        if (binding != null) {
            setContainedBinding(this.headerBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 0x2 marks a new view model; 21 is the id that setVariable accepts.
     */
    @Override
    public final void setViewModel(MyRequestsFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            hydrationflags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = hydrationflags;
            hydrationflags = 0L;
        }
        ViewClickAdapter toolbar = null;
        MyRequestsFragmentVM vm = mViewModel;
        // 0x6 covers a new view model (0x2) and a full refresh (0x4); a header change sets only
        // 0x1, which this mask leaves out.
        long toolbarDirty = dirtyFlags & 0x6L;

        if (toolbarDirty != 0L && vm != null) {
            toolbar = vm.getToolbar();
        }
        // With no view model, the header receives null.
        if (toolbarDirty != 0L) {
            this.headerBinding.setVm(toolbar);
        }
        // Runs on every pass, so the header's own pending changes are applied even when no bit of
        // this binding is set.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (hydrationflags != 0L) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings())        return true;
        return false;
    }

    /**
     * Sets 0x4, which the toolbar mask contains, and invalidates the header as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            hydrationflags = 0x4L;
        }
        headerBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ImageTextHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 only marks this binding as pending; any field id other than BR._all leaves the flags
     * unchanged and returns false.
     */
    private boolean onChangeHeader(ImageTextHeaderBinding headerBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                hydrationflags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only id 21, cast to MyRequestsFragmentVM; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((MyRequestsFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
