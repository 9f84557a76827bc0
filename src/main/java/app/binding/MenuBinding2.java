/*
 * Binds the menu screen to a MenuVM: a header include, a progress include, a list, and an
 * empty-state text view whose text and visibility come from two LiveData fields. setViewModel and
 * LiveData changes set bits in hydrationflags. executeBindings reads those bits to choose which
 * views to rewrite, then runs both includes at the end of each pass. The flag word is read and
 * written under a lock on this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.more.MenuVM;

import ui.adapter.ViewClickAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MenuBinding2 extends MenuBinding {

    /**
     * The root at index 0 holds the header at slot 2 and the progress layout at slot 3 of the
     * 5-entry array; the list at slot 4 is found by its id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_header_back", "layout_progress_base"},
            new int[] {2, 3},
            new int[] {R.layout.layout_header_back,
                R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_menu_list, 4);
    }
    // dirty flag
    public long hydrationflags = -1L;
    public final LayoutProgressBaseBinding progressBase;
    public final TextView emptyView;

    /**
     * Maps the inflated root into 5 slots and passes them to the private constructor.
     */
    public MenuBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root, slot 1 is the empty-state view found by its binding tag, 2 and 3 are the
     * includes, and 4 is the list.
     */
    private MenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
, (ConstraintLayout) bindings[0]
, (ImageTextHeaderBinding) bindings[2]
, (RecyclerView) bindings[4]
        );
        this.topBar.setTag(null);
        ViewDataBinding binding = this.includedLayout;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.progressBase = (LayoutProgressBaseBinding) bindings[3];
        if (this.progressBase != null) {
            setContainedBinding(this.progressBase);
        }
        // This subclass owns the empty view, not the base class; its tag is cleared like the
        // root's.
        this.emptyView = (TextView) bindings[1];
        this.emptyView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 0x8 marks a new view model and is in every mask that reads from it, so the header,
     * progress and empty-view values are all read again; 21 is the id that setVariable accepts.
     */
    @Override
    public final void setViewModel(MenuVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            hydrationflags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bits: 0x1 header, 0x2 empty-view visibility, 0x4 empty-view text, 0x8 new view model, 0x10
     * full refresh. For example, a visibility change sets 0x2, which matches only 0x1a, so the
     * visibility is read again and applied while the text and the include models stay as they are.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together means a change that arrives during the pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = hydrationflags;
            hydrationflags = 0L;
        }
        int emptyViewVisibility = 0;
        MenuVM vm = viewModel;
        LayoutProgressVM progress;
        String emptyViewText;
        ViewClickAdapter toolbar;

        if ((dirtyFlags & 0x1eL) != 0L) {
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData data;
                if (vm != null) {
                    data = vm.emptyViewVisibility;
                } else {
                    data = null;
                }
                // Slot 1 follows the current visibility LiveData; null drops the earlier
                // registration.
                updateLiveDataRegistration(1, data);
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so with no view
                // model or no value the empty view is shown.
                emptyViewVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            }
            // The progress and toolbar models are read only for a new view model or a full
            // refresh.
            if ((dirtyFlags & 0x18L) != 0L && vm != null) {
                progress = vm.getProgress();
                toolbar = vm.toolbar;
            } else {
                progress = null;
                toolbar = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData data;
                if (vm != null) {
                    data = vm.emptyViewText;
                } else {
                    data = null;
                }
                // Slot 2 follows the current text LiveData, in the same way as slot 1 follows the
                // visibility.
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    emptyViewText = (String) data.getValue();
                } else {
                    emptyViewText = null;
                }
            } else {
                emptyViewText = null;
            }
        } else {
            emptyViewText = null;
            progress = null;
            toolbar = null;
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.includedLayout.setVm(toolbar);
            this.progressBase.setLayoutProgressVm(progress);
        }
        // The text and the visibility each follow their own bits, so a text change alone does not
        // touch the visibility.
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.emptyView, emptyViewText);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.emptyView.setVisibility(emptyViewVisibility);
        }
        // The includes run on every pass; bit 0x1 from a header change is in no mask above and
        // only marks this binding as pending.
        executeBindingsOn(includedLayout);
        executeBindingsOn(progressBase);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (hydrationflags != 0L) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings())        return true;
        if (progressBase.hasPendingBindings())        return true;
        return false;
    }

    /**
     * Replaces the pending bits with 0x10, which every mask above contains, and also invalidates
     * both includes.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            hydrationflags = 0x10L;
        }
        includedLayout.invalidateAll();
        progressBase.invalidateAll();
        super.requestRebind();
    }

    /**
     * Slots 1 and 2 match the registrations in executeBindings(). Only whole-object changes set a bit.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ImageTextHeaderBinding) object, fieldId);
            case 1 :
                return onChangeEmptyViewVisibility((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeEmptyViewText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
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
     * Any fieldId other than BR._all is ignored and returns false, in the same way as for the
     * other two slots.
     */
    private boolean onChangeEmptyViewVisibility(androidx.lifecycle.MutableLiveData<Integer> emptyViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                hydrationflags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyViewText(androidx.lifecycle.MutableLiveData<String> emptyViewText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                hydrationflags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only id 21, the view model, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((MenuVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
