/*
 * Binds a progress overlay layout to a LayoutProgressVM. The VM's visibility sets the container's
 * visibility, clickableFocusable makes the container clickable and focusable, and loaderVisibility
 * shows or hides the progress bar. The setter and field changes only mark bits in mDirtyFlags and
 * request a rebind. executeBindings then updates only the views whose inputs changed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;

public final class LayoutProgressBinding extends LayoutProgressBaseBinding {

    public final LinearLayout container;
    /**
     * Bits: 0x1 visibility, 0x2 clickableFocusable, 0x4 loaderVisibility changed, 0x8 VM replaced,
     * 0x10 full invalidation.
     */
    public long mDirtyFlags;

    public LayoutProgressBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two slots and no id map: slot 0 is the root container and slot 1 is the tagged progress
        // bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    // Views are mapped before the superclass is constructed so they can be handed to it
    private LayoutProgressBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[1]);
        // -1 marks everything dirty until invalidateAll narrows it to 0x10.
        this.mDirtyFlags = -1L;
        this.container = (LinearLayout) bindings[0];
        (this.container).setTag((Object) null);
        (this.progressBar).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setLayoutProgressVm(final LayoutProgressVM layoutProgressVm) {
        this.mLayoutProgressVm = layoutProgressVm;
        synchronized (this) {
            // Locked so the bit is not lost to a concurrent read-and-clear in executeBindings.
            this.mDirtyFlags |= 0x8L;
        }
        // 18 is the variable id that setVariable routes to this setter.
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LayoutProgressVM layoutProgressVm = this.mLayoutProgressVm;
        int n = 0;
        boolean b = false;
        int n2 = 0;
        // Each mask pairs one field bit with the VM and invalidation bits: 0x19 is 0x1|0x8|0x10,
        // 0x1A is 0x2|0x8|0x10 and 0x1C is 0x4|0x8|0x10. For example, a loaderVisibility change
        // sets only 0x4, so only the progress bar is updated.
        if ((0x1FL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                ObservableInt visibility;
                if (layoutProgressVm != null) {
                    visibility = layoutProgressVm.getVisibility();
                } else {
                    visibility = null;
                }
                // Uses local id 0, which matches case 0 in onFieldChange. A missing VM or field
                // leaves n at 0 (View.VISIBLE).
                this.updateRegistration(0, visibility);
                if (visibility != null) {
                    n = visibility.get();
                }
            }
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                ObservableBoolean clickableFocusable;
                if (layoutProgressVm != null) {
                    clickableFocusable = layoutProgressVm.getClickableFocusable();
                } else {
                    clickableFocusable = null;
                }
                // With no VM, b stays false, so the container is made neither clickable nor
                // focusable.
                this.updateRegistration(1, clickableFocusable);
                if (clickableFocusable != null) {
                    b = clickableFocusable.get();
                }
            }
            if ((mDirtyFlags & 0x1CL) != 0x0L) {
                ObservableInt loaderVisibility;
                if (layoutProgressVm != null) {
                    loaderVisibility = layoutProgressVm.getLoaderVisibility();
                } else {
                    loaderVisibility = null;
                }
                this.updateRegistration(2, loaderVisibility);
                if (loaderVisibility != null) {
                    n2 = loaderVisibility.get();
                }
            }
        }
        // Both properties follow the same flag.
        if ((0x1AL & mDirtyFlags) != 0x0L) {
            (this.container).setClickable(b);
            (this.container).setFocusable(b);
        }
        if ((0x19L & mDirtyFlags) != 0x0L) {
            (this.container).setVisibility(n);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            (this.progressBar).setVisibility(n2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, because 0x10 alone satisfies every mask in executeBindings.
            this.mDirtyFlags = 16L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local id from updateRegistration: 0 is visibility, 1 is clickableFocusable and
        // 2 is loaderVisibility. Only property id 0 marks the matching bit; other notifications
        // return false.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (18 == variableId) {
            setLayoutProgressVm((LayoutProgressVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
