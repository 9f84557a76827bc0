/*
 * Keeps the back-button header's button and three text views in step with a ViewClickAdapter held
 * in mVm. A new mVm, a full invalidate or a change in one of six observables sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears the bits under the lock,
 * re-reads and re-registers only the flagged observables, then writes text, visibility and the
 * back button's click listener. The action text's visibility follows rightVisibility and the back
 * button's follows leftVisibility. Back-button clicks go through one reused OnClickListenerImpl to
 * the view model's handleClick.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.ImageTextHeaderBinding;
import ui.adapter.ViewClickAdapter;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the back-button header to a ViewClickAdapter. mDirtyFlags bits: 0x1 actionVisibility, 0x2
 * subtitleVisibility, 0x4 actionText, 0x8 backVisibility, 0x10 subtitle, 0x20 title,
 * 0x40 vm replaced, 0x80 full rebind.
 */
public final class LayoutHeaderBackBindingImpl extends ImageTextHeaderBinding {

    /**
     * Only viewDivider is found by id, in slot 5; the tagged views fill slots 0 to 4.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewDivider, 5);
    }

    public LayoutHeaderBackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped, and the casts in the private constructor depend on these slot
        // positions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutHeaderBackBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Slot 1 is the back button and slots 2 to 4 are the text views. Slot 0, the LinearLayout,
        // has its tag cleared below but is not kept in a field.
        super(bindingComponent, root, (NeumorphImageButton) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // Overwritten by invalidateAll at the end of the constructor, which leaves just the
        // full-rebind bit 0x80.
        this.mDirtyFlags = -1L;
        this.btnBack.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        this.textAction.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask executeBindings tests, so this single bit forces all six reads
            // and all view writes.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any field change, view-model change or full invalidate is still waiting
            // for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        // Case numbers are the slots used by updateRegistration in executeBindings. A true return
        // makes the library schedule a rebind; an unknown index returns false.
        switch (index) {
            case 0:
                return onChangeVmActionVisibility((ObservableInt) localFieldObj, fieldId);
            case 1:
                return onChangeVmSubtitleVisibility((ObservableInt) localFieldObj, fieldId);
            case 2:
                return onChangeVmActionText((ObservableField<String>) localFieldObj, fieldId);
            case 3:
                return onChangeVmBackVisibility((ObservableInt) localFieldObj, fieldId);
            case 4:
                return onChangeVmSubtitle((ObservableField<String>) localFieldObj, fieldId);
            case 5:
                return onChangeVmTitle((ObservableField<String>) localFieldObj, fieldId);

        }
        return false;
    }

    private boolean onChangeVmActionVisibility(ObservableInt vmActionVisibility, int fieldId) {
        // field id 0: the observable itself changed
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        // A non-zero field id is ignored and reports no change.
        return false;
    }

    private boolean onChangeVmSubtitleVisibility(ObservableInt vmSubtitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmActionText(ObservableField<String> vmActionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmBackVisibility(ObservableInt vmBackVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSubtitle(ObservableField<String> vmSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTitle(ObservableField<String> vmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setVm(ViewClickAdapter vm) {
        // Stored before the dirty bit is set. executeBindings reads mVm again, so it sees the
        // latest value.
        this.mVm = vm;
        synchronized (this) {
            // 0x40 is in every per-field mask, so a new vm causes all six observables to be
            // re-read and re-registered and the back button's listener to be refreshed.
            this.mDirtyFlags |= 64;
        }
        // Notifies property observers that variable 21, the one setVariable handles, has changed.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        int vmActionVisibilityGet = 0;
        int vmSubtitleVisibilityGet = 0;
        String vmActionTextGet = null;
        int vmBackVisibilityGet = 0;
        String vmSubtitleGet = null;
        OnClickListenerImpl vmAndroidViewViewOnClickListener = null;
        String vmTitleGet = null;
        // Taken once, so the whole pass works on a single vm.
        ViewClickAdapter vm = this.mVm;
        long dirtyFlags;
        // Reading and zeroing the bits in one locked step keeps any change that arrives during the
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 255 spans all eight bits. Each inner mask adds 0x40 and 0x80 to one field bit; for
        // example, 193 = 128 + 64 + 1 re-reads the action visibility.
        if ((dirtyFlags & 255) != 0) {
            if ((dirtyFlags & 193) != 0) {
                // With no vm the field is null, so null is registered at slot 0 and the value
                // stays 0, which is View.VISIBLE.
                ObservableInt actionVisibilityField = vm != null ? vm.getRightVisibility() : null;
                updateRegistration(0, actionVisibilityField);
                if (actionVisibilityField != null) {
                    vmActionVisibilityGet = actionVisibilityField.get();
                }
            }
            if ((dirtyFlags & 194) != 0) {
                ObservableInt subtitleVisibilityField = vm != null ? vm.getSubtitleVisibility() : null;
                updateRegistration(1, subtitleVisibilityField);
                if (subtitleVisibilityField != null) {
                    vmSubtitleVisibilityGet = subtitleVisibilityField.get();
                }
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableField<String> actionTextField = vm != null ? vm.getActionText() : null;
                updateRegistration(2, actionTextField);
                if (actionTextField != null) {
                    vmActionTextGet = actionTextField.get();
                }
            }
            // 192 = 0x80 | 0x40, so the listener is refreshed only for a full rebind or a new vm.
            // One OnClickListenerImpl is created on first use and its mViewModel repointed; with a
            // null vm the local stays null.
            if ((dirtyFlags & 192) != 0 && vm != null) {
                if (this.mClickHandler == null) {
                    vmAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.mClickHandler = vmAndroidViewViewOnClickListener;
                } else {
                    vmAndroidViewViewOnClickListener = this.mClickHandler;
                }
                vmAndroidViewViewOnClickListener.mViewModel = vm;
            }
            if ((dirtyFlags & 200) != 0) {
                ObservableInt backVisibilityField = vm != null ? vm.getLeftVisibility() : null;
                updateRegistration(3, backVisibilityField);
                if (backVisibilityField != null) {
                    vmBackVisibilityGet = backVisibilityField.get();
                }
            }
            if ((dirtyFlags & 208) != 0) {
                ObservableField<String> subtitleField = vm != null ? vm.getSubtitle() : null;
                updateRegistration(4, subtitleField);
                if (subtitleField != null) {
                    vmSubtitleGet = subtitleField.get();
                }
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableField<String> titleField = vm != null ? vm.getTitle() : null;
                updateRegistration(5, titleField);
                if (titleField != null) {
                    vmTitleGet = titleField.get();
                }
            }
        }
        if ((dirtyFlags & 192) != 0) {
            // A null listener here, which comes from a null vm, removes the back button's click
            // handling.
            this.btnBack.setOnClickListener(vmAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 200) != 0) {
            this.btnBack.setVisibility(vmBackVisibilityGet);
        }
        if ((dirtyFlags & 224) != 0) {
            // The title's text follows the vm's title and always shows (the view models set
            // centerVisibility with their subtitle, and hide it on screens that have a title).
            TextViewBindingAdapter.setText(this.textTitle, vmTitleGet);
        }
        if ((dirtyFlags & 208) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, vmSubtitleGet);
        }
        if ((dirtyFlags & 194) != 0) {
            this.textSubtitle.setVisibility(vmSubtitleVisibilityGet);
        }
        // Each write reuses the mask of its read, so a view is only touched when its value was
        // re-read this pass. For example, bit 0x4 alone updates only the action text.
        if ((dirtyFlags & 196) != 0) {
            TextViewBindingAdapter.setText(this.textAction, vmActionTextGet);
        }
        if ((dirtyFlags & 193) != 0) {
            this.textAction.setVisibility(vmActionVisibilityGet);
        }
    }

    /**
     * Back-button listener that hands the clicked view to handleClick on the vm last stored by
     * executeBindings.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public ViewClickAdapter mViewModel;

        @Override
        public void onClick(View view) {
            // Not null-checked, because executeBindings attaches this listener only after giving
            // it a non-null vm.
            this.mViewModel.handleClick(view);
        }
    }

    /**
     * Created once, on the first rebind that has a vm, and reused afterwards.
     */
    public OnClickListenerImpl mClickHandler;
    /**
     * Pending bits as listed in the class comment; after construction they are changed only under
     * this binding's lock.
     */
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 21 is the only one this layout takes; any other id returns false.
        if (21 == variableId) {
            setVm((ViewClickAdapter) variable);
        } else {
            return false;
        }
        return true;
    }
}
