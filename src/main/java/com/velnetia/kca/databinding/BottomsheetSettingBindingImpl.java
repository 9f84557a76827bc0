/*
 * Binds a settings bottom sheet to a SettingFragmentVM, feeding four included child layouts and
 * two clickable views from it. setVm sets bit 0x10 and requests a rebind. executeBindings then
 * reads the toolbar state and three dashboard card models from the view model and passes them to
 * the child bindings, and it gives the button and the icon one shared click listener. Changes
 * reported by the child bindings set their own bits (0x1 to 0x8) through onFieldChange.
 * invalidateAll and hasPendingBindings pass on to all four children, and every executeBindings
 * pass also runs the children's bindings.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.DashboardCardViewModel;
import app.setting.ui.SettingHeaderState;

import app.binding.SettingBinding;
import app.binding.SlidingCardBinding;
import app.binding.ToolbarBinding;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.setting.SettingFragmentVM;

public final class BottomsheetSettingBindingImpl extends SettingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. The LinearLayout at slot 1 hosts one item_setting_check_in include at
        // slot 4 and three item_menu_setting includes at slots 5 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"item_setting_check_in", "item_menu_setting", "item_menu_setting", "item_menu_setting"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.item_setting_check_in, R.layout.item_menu_setting, R.layout.item_menu_setting,
                    R.layout.item_menu_setting});
        sViewsWithIds = new SparseIntArray();
        // fl_menu takes slot 8; it has no binding expression and is only located by id.
        sViewsWithIds.put(R.id.fl_menu, 8);
    }
    public OnClickListenerImpl clickListener;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark changes in the four child bindings, 0x10 a new view model
     * and 0x20 a full rebind. The initial -1 keeps the binding pending until the constructor runs
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public BottomsheetSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomsheetSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NeumorphImageButton) bindings[2]
            , (SlidingCardBinding) bindings[4]
            , (ToolbarBinding) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (ToolbarBinding) bindings[7]
            , (ToolbarBinding) bindings[6]
            );
        this.button.setTag(null);
        // Registering each included binding as contained lets its changes reach onFieldChange on
        // this binding.
        setContainedBinding(this.switchBinding);
        setContainedBinding(this.itemBinding);
        this.iconView.setTag(null);
        androidx.constraintlayout.widget.ConstraintLayout _localCL = (ConstraintLayout) bindings[0];
        _localCL.setTag(null);
        android.widget.LinearLayout _localLL = (LinearLayout) bindings[1];
        _localLL.setTag(null);
        setContainedBinding(this.item1Binding);
        setContainedBinding(this.item2Binding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is kept for this binding. Each child is then
                // invalidated as well, so the whole tree is redrawn on the next pass.
                mDirtyFlags = 0x20L;
        }
        switchBinding.invalidateAll();
        itemBinding.invalidateAll();
        item2Binding.invalidateAll();
        item1Binding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock. After that each child is asked in turn,
            // and the first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (switchBinding.hasPendingBindings()) {
            return true;
        }
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        if (item2Binding.hasPendingBindings()) {
            return true;
        }
        if (item1Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setVm(SettingFragmentVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values 0 to 3 select the child that changed. Any other id, or any field
        // other than BR._all, counts as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchBinding((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeItemBinding((ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeItem2Binding((SlidingCardBinding) object, fieldId);
            case 3 :
                return onChangeItem1Binding((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitchBinding(ToolbarBinding SwitchBinding, int fieldId) {
        // Only a change to all fields sets this child's bit. A change to a single property returns
        // false, and this binding then ignores it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBinding(ToolbarBinding ItemBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem2Binding(SlidingCardBinding Item2Binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem1Binding(ToolbarBinding Item1Binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingFragmentVM vm = mVm;
        SettingHeaderState vmToolbar = null;
        DashboardCardViewModel vmMoreItem = null;
        DashboardCardViewModel vmHolidayItem = null;
        OnClickListenerImpl FragmentScanAndroidViewViewAndroidX1 = null;
        DashboardCardViewModel vmNotificationItem = null;

        // 0x30 matches only a new view model or a full invalidate. For example, flags of 0x2 from
        // a child change give 0x2 & 0x30 = 0, so these values are not re-read and only the child
        // bindings run at the end.
        if ((dirtyFlags & 0x30L) != 0) {
                if (vm != null) {
                    // read vm.toolbar
                    vmToolbar = vm.getToolbar();
                    // read vm.moreItem
                    vmMoreItem = vm.getMoreItem();
                    // read vm.holidayItem
                    vmHolidayItem = vm.getHolidayItem();
                    // The same listener object serves both the button and the icon. When vm is
                    // null it stays null, and the children get null models.
                    FragmentScanAndroidViewViewAndroidX1 = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setValue(vm));
                    // read vm.notificationItem
                    vmNotificationItem = vm.getNotificationItem();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.button.setOnClickListener(FragmentScanAndroidViewViewAndroidX1);
            this.switchBinding.setViewModel(vmToolbar);
            this.itemBinding.setVm(vmHolidayItem);
            this.iconView.setOnClickListener(FragmentScanAndroidViewViewAndroidX1);
            this.item1Binding.setVm(vmMoreItem);
            this.item2Binding.setVm(vmNotificationItem);
        }
        // Runs on every pass, whatever the flags, so pending changes inside the included layouts
        // are drawn even when nothing on this binding changed.
        executeBindingsOn(switchBinding);
        executeBindingsOn(itemBinding);
        executeBindingsOn(item2Binding);
        executeBindingsOn(item1Binding);
        }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SettingFragmentVM value;
        public OnClickListenerImpl setValue(SettingFragmentVM value) {
            this.value = value;
            // Returning null for a null view model detaches the click handlers from both views
            // instead of leaving them pointing at nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Non-null here, because executeBindings attaches this listener only after setValue
            // received a view model.
            SettingFragmentVM vm = this.value;
            // Both the button and the icon end here: the sheet's toolbar state asks for the sheet to
            // close.
            vm.getToolbar().isEnabled().setValue(Boolean.TRUE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 21 carries the view model; any other id returns false so the caller knows it was not
        // applied.
        if (21 == variableId) {
            setVm((SettingFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
