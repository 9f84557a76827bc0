/*
 * Binds one menu row to a DashboardCardViewModel. The icon goes to the button, the title and a
 * selected-state color go to titleText, badgeCount drives the divider's visibility, and a click on
 * the row root reports the view and the model's position to the model's listener. Four observables
 * on the model are registered under local ids 0 to 3, and each change dirties a single bit. setVm
 * and invalidateAll dirty bits that appear in every mask. executeBindings reads only the dirtied
 * inputs and then writes only the matching views.
 */
package com.velnetia.kca.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;

import app.binding.ToolbarBinding;
import app.dashboard.DashboardCardViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * An implementation of {@link ToolbarBinding}
 */
public final class ItemMenuSettingBindingImpl extends ToolbarBinding {

    /**
     * Slot 0, the row root that takes the click listener.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public ItemMenuSettingBindingImpl.OnClickListenerImpl mItemClickListener;

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x20.
     */
    public long mDirtyFlags = -1L;


    public ItemMenuSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four tagged slots and no id-only views: 0 is the root ConstraintLayout, 1 is button, 2
        // is titleText, and 3 is divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemMenuSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.velnetia.kca.neumorphism.NeumorphImageButton) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
        );
        // Clears the inflation binding tags on all four tagged views.
        this.button.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 alone matches every mask, so all views are refreshed and all four observables
            // re-registered.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void setVm(DashboardCardViewModel Vm) {
        this.vm = Vm;
        synchronized (this) {
            // 0x10 is in every mask, so a new model refreshes every view and moves each
            // registration to the new model's observables.
            mDirtyFlags |= 0x10L;
        }
        // Same id that setVariable routes to this setter.
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Row click handler. Its value is assigned only when vm is non-null, and it passes the clicked
     * view and value.getPosition() to the model's listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public DashboardCardViewModel value;

        @Override
        public void onClick(View arg0) {
            DashboardCardViewModel value = this.value;
            value.getListener().onClick(arg0, value.getPosition());
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids given to updateRegistration: 0 is selected, 1 title, 2 icon
        // and 3 badgeCount. Unknown ids report no change.
        switch (localFieldId) {
            case 0 : {
                return onChangeVmSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 1 : {
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 2 : {
                return onChangeVmIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            }
            case 3 : {
                return onChangeVmBadgeCount((androidx.databinding.ObservableInt) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeVmSelected(androidx.databinding.ObservableBoolean VmSelected, int fieldId) {
        // Only a whole-value change (BR._all) dirties bit 0x1; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        // Same rule, setting bit 0x2 for the title.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmIcon, int fieldId) {
        // Same rule, setting bit 0x4 for the icon.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBadgeCount(androidx.databinding.ObservableInt VmBadgeCount, int fieldId) {
        // Same rule, setting bit 0x8 for the badge count.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made during this pass set bits for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGet = null;
        androidx.databinding.ObservableBoolean vmSelected = null;
        int vmSelectedTitleTextViewColorCORALREDTitleTextViewColorGRAYTEXT = 0;
        int vmBadgeCountBadgeCountVISIBLEViewGONEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        android.graphics.drawable.Drawable vmIconGet = null;
        DashboardCardViewModel vm = this.vm;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmIcon = null;
        ItemMenuSettingBindingImpl.OnClickListenerImpl androidViewViewOnClickListenerVmItemClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableInt vmBadgeCount = null;
        boolean vmSelectedGet = false;

        // 0x3f covers all six bits; with none set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the all bit 0x20 plus vm 0x10 plus selected 0x1. Example: selected true
            // gives coral_red, while false or a null selected gives gray_text, resolved through
            // titleText's context.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.selected
                        vmSelected = vm.getSelected();
                    }
                    // Registers under local id 0, replacing any earlier registration with that id;
                    // a null value leaves nothing registered.
                    updateRegistration(0, vmSelected);


                    if (vmSelected != null) {
                        // read vm.selected.get()
                        vmSelectedGet = vmSelected.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(vmSelectedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read vm.selected.get() ? @color/coral_red : @color/gray_text
                    vmSelectedTitleTextViewColorCORALREDTitleTextViewColorGRAYTEXT = ViewDataBinding.getColorFromResource(this.titleText, vmSelectedGet ? R.color.coral_red : R.color.gray_text);
            }
            // 0x32 selects the title, read and registered under local id 1.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    updateRegistration(1, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
            }
            // 0x34 selects the icon drawable, under local id 2.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.icon
                        vmIcon = vm.getIcon();
                    }
                    updateRegistration(2, vmIcon);


                    if (vmIcon != null) {
                        // read vm.icon.get()
                        vmIconGet = vmIcon.get();
                    }
            }
            // 0x38 selects the badge count, under local id 3. Example: badgeCount.set(View.GONE)
            // sets only 0x8, so only this read and the divider write run.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.badgeCount
                        vmBadgeCount = vm.getBadgeCount();
                    }
                    updateRegistration(3, vmBadgeCount);


                    // The count is passed unchanged to divider.setVisibility, so it must be a
                    // View visibility constant. A null badgeCount leaves 0, which is View.VISIBLE.
                    if (vmBadgeCount != null) {
                        // read vm.badgeCount.get()
                        vmBadgeCountBadgeCountVISIBLEViewGONEViewGONE = vmBadgeCount.get();
                    }
            }
            // The listener depends only on vm, so it updates on 0x30 and never on a field change
            // alone.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vm != null) {
                        // One listener object is reused with only its value replaced; a null vm
                        // leaves the row without a click handler.
                        androidViewViewOnClickListenerVmItemClickAndroidViewViewOnClickListener = (mItemClickListener == null) ? (mItemClickListener = new ItemMenuSettingBindingImpl.OnClickListenerImpl()) : mItemClickListener;
                        androidViewViewOnClickListenerVmItemClickAndroidViewViewOnClickListener.value = vm;
                    }
            }
        }
        // Writes follow all reads, each guarded by the same mask as its read, so inputs that were
        // not reread keep their views untouched.
        if ((dirtyFlags & 0x34L) != 0) {

            this.button.setImageDrawable(vmIconGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mRootLayout.setOnClickListener(androidViewViewOnClickListenerVmItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, vmTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The color was resolved to an int during the read phase above.
            this.titleText.setTextColor(vmSelectedTitleTextViewColorCORALREDTitleTextViewColorGRAYTEXT);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.divider.setVisibility(vmBadgeCountBadgeCountVISIBLEViewGONEViewGONE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm.selected
        flag 1 (0x2L): vm.title
        flag 2 (0x4L): vm.icon
        flag 3 (0x8L): vm.badgeCount
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; any other id returns false.
        if (21 == variableId) {
            setVm((DashboardCardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
