/*
 * Binds a contact layout whose LinearLayout includes two setting-item layouts, driving them from a
 * ContactUsFragmentVM. setViewModel marks bit 4 and requests a rebind. executeBindings then hands
 * the model's callItem to the phoneItem child and its emailItem to the emailItem child, and always
 * lets both children run their own pending bindings. Bit 8 means a full rebind; bits 1 and 2 are
 * set by the child handlers in onFieldChange.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.setting.ui.SettingItemState;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.more.ContactUsFragmentVM;

public final class ContactUsBinding2 extends ContactUsBinding {
    /**
     * Four binding slots in total. Slot 1, the LinearLayout, includes two item_setting layouts
     * whose bindings fill slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    public long dirtyFlags;

    static {
        includedLayouts.setIncludes(1, new String[]{"item_setting", "item_setting"}, new int[]{2, 3}, new int[]{R.layout.item_setting, R.layout.item_setting});
    }

    public ContactUsBinding2(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, includedLayouts, null));
    }

    private ContactUsBinding2(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (SheetItemBinding) bindings[2], (SheetItemBinding) bindings[3]);
        // Every bit is set until invalidateAll below replaces them with the full-rebind bit.
        this.dirtyFlags = -1L;
        SheetItemBinding sheetItemBinding = this.phoneItem;
        // Marking each child as contained in this binding routes the child's rebind requests
        // through this one.
        if (sheetItemBinding != null) {
            setContainedBinding(sheetItemBinding);
        }
        SheetItemBinding sheetItemBinding2 = this.emailItem;
        if (sheetItemBinding2 != null) {
            setContainedBinding(sheetItemBinding2);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        linearLayout.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.binding.ContactUsBinding
    public final void setViewModel(ContactUsFragmentVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Local id 0 maps to bit 1 and id 1 maps to bit 2; the handlers count only property id 0.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePhoneItem((SheetItemBinding) object, fieldId);
            case 1:
                return onChangeEmailItem((SheetItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePhoneItem(SheetItemBinding phoneItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeEmailItem(SheetItemBinding emailItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        SettingItemState viewModelCallItem;
        SettingItemState viewModelEmailItem;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactUsFragmentVM viewModel = this.mViewModel;
        // 12 is bit 4 (model set) plus bit 8 (full rebind). When the mask matches but there is no
        // model, both states stay null and are still pushed below, which clears both children's
        // models.
        if ((dirtyFlags & 12) == 0 || viewModel == null) {
            viewModelCallItem = null;
            viewModelEmailItem = null;
        } else {
            SettingItemState viewModelEmailItem2 = viewModel.emailItem;
            viewModelCallItem = viewModel.callItem;
            viewModelEmailItem = viewModelEmailItem2;
        }
        if ((dirtyFlags & 12) != 0) {
            this.phoneItem.setViewModel(viewModelCallItem);
            this.emailItem.setViewModel(viewModelEmailItem);
        }
        // Children run every pass, even when only they are dirty, because their own changes never
        // set bit 4 or bit 8 here.
        executeBindingsOn(this.phoneItem);
        executeBindingsOn(this.emailItem);
    }

    /**
     * Reports pending work if this binding or either child has any, since executeBindings drives
     * the children too.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.phoneItem.hasPendingBindings()) {
            return true;
        }
        if (this.emailItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // Invalidating the children as well makes a full rebind refresh their views, not just
        // reassign their models.
        this.phoneItem.invalidateAll();
        this.emailItem.invalidateAll();
        super.requestRebind();
    }

    /**
     * Id 21 must carry a ContactUsFragmentVM, or the cast throws; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((ContactUsFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
