/*
 * Binds the location-details form to its view model: the save button, the back header, the
 * progress overlay and a title that shows the view model's address. Setting the view model or a
 * change to the observed address field sets dirty bits and asks for a rebind. executeBindings then
 * updates only the views those bits cover. The constructor also looks up the name field and a set
 * of address icons for use outside the binding pass.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.addlocation.LocationDetailsFragmentVM;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;

import ui.adapter.ViewClickAdapter;
import android.widget.ImageView;

import app.binding.ImageTextHeaderBinding;
import app.binding.LayoutProgressBaseBinding;
import app.binding.LocationDetailsFragmentBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 address field (slot 0), 0x2 slot 1, 0x4 view model, 0x8 full invalidate.
 */
public final class FragmentLocationDetailsBindingImpl extends LocationDetailsFragmentBinding {

    /**
     * Twelve binding slots. The header and progress layouts are included at slots 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;
    public OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so the binding reports pending work before its first bind.
     */
    public long mDirtyFlags = -1L;
    public final LayoutProgressBaseBinding mboundView4;

    static {
        sIncludes.setIncludes(0,
            new String[] {"layout_header_back", "layout_progress_base"},
            new int[] {3, 4},
            new int[] {com.velnetia.kca.R.layout.layout_header_back,
                com.velnetia.kca.R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 11 are id-mapped views with no expressions. Slot 6, the location-name field,
        // is also exposed as etReference.
        sViewsWithIds.put(com.velnetia.kca.R.id.et_location_name_card, 5);
        sViewsWithIds.put(com.velnetia.kca.R.id.et_location_name, 6);
        sViewsWithIds.put(com.velnetia.kca.R.id.et_flat_no_card, 7);
        sViewsWithIds.put(com.velnetia.kca.R.id.et_flat_no, 8);
        sViewsWithIds.put(com.velnetia.kca.R.id.et_street_address_card, 9);
        sViewsWithIds.put(com.velnetia.kca.R.id.et_street_address, 10);
        sViewsWithIds.put(com.velnetia.kca.R.id.tv_address_title, 11);
    }

    public FragmentLocationDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentLocationDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sIncludes or sViewsWithIds. For example, slot 8 is the flat-number
        // field and slot 10 the street address.
        super(bindingComponent, root
            , (NeumorphButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[8]
            , (EditText) bindings[10]
            , (ImageTextHeaderBinding) bindings[3]
            , (TextView) bindings[1]
            );
        this.saveButton.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.header);
        this.mboundView4 = (LayoutProgressBaseBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.titleText.setTag(null);
        // The reference (name) field and the address icons the fragment reads.
        this.etReference = (EditText) bindings[6];
        // These icons are not in the id map. findViewById returns null for any id that is not in
        // the inflated tree, so callers must handle null.
        this.ivIndex = (ImageView) root.findViewById(com.velnetia.kca.R.id.iv_index);
        this.ivHomeAddress = (ImageView) root.findViewById(com.velnetia.kca.R.id.iv_home_address);
        this.ivAddress1 = (ImageView) root.findViewById(com.velnetia.kca.R.id.iv_address_1);
        this.ivAddress2 = (ImageView) root.findViewById(com.velnetia.kca.R.id.iv_address_2);
        this.ivAddress3 = (ImageView) root.findViewById(com.velnetia.kca.R.id.iv_address_3);
        this.ivAddress4 = (ImageView) root.findViewById(com.velnetia.kca.R.id.iv_address_4);
        this.ivAddress5 = (ImageView) root.findViewById(com.velnetia.kca.R.id.iv_address_5);
        this.ivAddress6 = (ImageView) root.findViewById(com.velnetia.kca.R.id.iv_address_6);
        // Lets the binding be found from the root view.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(LocationDetailsFragmentVM Vm) {
        this.viewModel = Vm;
        synchronized (this) {
            // Bit 0x4 drives the save listener, the header, the progress model and the title.
            mDirtyFlags |= 0x4L;
        }
        // Id 21 is the same id that setVariable accepts.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns only 0x8, which sits in both apply masks, so everything rebinds.
            mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks own bits first, then the header and progress bindings.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Field id 0 means "all properties changed".
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 maps to 0x1 and slot 1 to 0x2. Any other slot, or a nonzero fieldId, leaves the
        // flags unchanged and returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits under the lock so changes that arrive during binding
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LocationDetailsFragmentVM vm = this.viewModel;
        OnClickListenerImpl clickListener = null;
        // 0xd is the address bit, the view model bit and full invalidate.
        long currentLocationDirty = 0xdL & dirtyFlags;
        ViewClickAdapter headerVM;
        String currentLocation;
        LayoutProgressVM layoutProgressVM;
        if (currentLocationDirty != 0L) {
            ObservableField currentLocationField;
            if (vm != null) {
                currentLocationField = vm.getAddress();
            } else {
                currentLocationField = null;
            }
            // Observes the address field under slot 0, so each later set on it marks 0x1 and
            // rebinds the title.
            updateRegistration(0, currentLocationField);
            if (currentLocationField != null) {
                currentLocation = (String) currentLocationField.get();
            } else {
                currentLocation = null;
            }
            // For example, an address-only change (0x1) skips this block. The header and listener
            // are not reapplied because the 0xc mask below is also off.
            if ((dirtyFlags & 0xcL) != 0L && vm != null) {
                layoutProgressVM = vm.getProgress();
                clickListener = mClickListenerOnClickAndroidViewViewOnClickListener;
                if (clickListener == null) {
                    clickListener = new OnClickListenerImpl();
                    mClickListenerOnClickAndroidViewViewOnClickListener = clickListener;
                }
                // The cached listener is reused and only its target view model is swapped.
                clickListener.value = vm;
                headerVM = vm.getToolbar();
            } else {
                headerVM = null;
                layoutProgressVM = null;
            }
        } else {
            headerVM = null;
            layoutProgressVM = null;
            currentLocation = null;
        }
        // A null view model clears the save listener and passes null models to both included
        // bindings.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.saveButton.setOnClickListener(clickListener);
            this.header.setVm(headerVM);
            this.mboundView4.setLayoutProgressVm(layoutProgressVM);
        }
        if (currentLocationDirty != 0L) {
            // The title shows the address text. It becomes empty when there is no view model or no
            // address.
            TextViewBindingAdapter.setText(this.titleText, currentLocation);
        }
        // Included bindings run last so they bind the models just set.
        executeBindingsOn(this.header);
        executeBindingsOn(this.mboundView4);
    }

    /**
     * Save button handler. It sends the click and its view to the view model's submit method.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public LocationDetailsFragmentVM value;

        @Override
        public void onClick(View view) {
            this.value.onSubmitClick(view);
        }
    }

    /**
     * Only id 21 (the view model) is accepted. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((LocationDetailsFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
