/*
 * Binds a saved check-in location row to a CheckInLocationViewModel. titleText shows the address,
 * subtitleText the location's name, and the whole row stays visible only while isSaved is true.
 * The close button either warns about a missing connection or posts ProfileEvent.INSTANCE on the
 * default EventBus. Observable changes and setViewModel set bits in mDirtyFlags, and
 * executeBindings snapshots and clears them, then updates only the affected views. Bit 0x4 (new
 * view model) and bit 0x8 (invalidateAll) appear in every mask, so either one refreshes
 * everything.
 */
package com.velnetia.kca.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.ItemTextBinding;
import app.model.ProfileEvent;
import app.profile.CheckInLocationViewModel;

import com.velnetia.kca.BR;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ItemMyLocationsBindingImpl extends ItemTextBinding  {

    /**
     * Only the location icon is listed; it has no binding expression and takes slot 4 of the
     * five-slot bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velnetia.kca.R.id.iv_location, 4);
    }
    public final ConstraintLayout mboundView0;
    public ItemMyLocationsBindingImpl.OnClickListenerImpl mItemOnClickCom_kent_kca_view_home_ProfileLocationAdapter;

    public ItemMyLocationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 to 3 are the bound views and 4 is the icon from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                5, null, sViewsWithIds));
    }
    private ItemMyLocationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NeumorphImageButton) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Lets the library return this binding for the root view later.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask checked in executeBindings, so setting it alone
                // rebinds the whole row.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is isSaved and case 1 is address, matching the ids used with updateRegistration;
        // only BR._all notifications mark bits.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSaved((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSaved(androidx.databinding.ObservableBoolean ViewModelIsSaved, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(CheckInLocationViewModel ViewModel) {
        // Bit 0x4 makes the next pass reread both observables and refresh the location name and
        // the listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelIsSavedGet = false;
        int viewModelIsSavedViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLocationLocationName = null;
        CheckInLocationViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> ViewModelAddress = null;
        androidx.databinding.ObservableBoolean ViewModelIsSaved = null;
        java.lang.String ViewModelAddressGet = null;
        ItemMyLocationsBindingImpl.OnClickListenerImpl ViewModelOnClickListener = null;

        // 0xf covers all four input bits; when none is set the whole read phase is skipped.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means isSaved, a new view model or an invalidation. Example: isSaved set to
            // false gives flags 0x1, and this block reads false so the row becomes GONE. titleText
            // and subtitleText are left alone, since 0x1 & 0xe and 0x1 & 0xc are both 0.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isSaved
                        ViewModelIsSaved = ViewModel.isSaved;
                    }
                    updateRegistration(0, ViewModelIsSaved);

                    if (ViewModelIsSaved != null) {
                        // read ViewModel.isSaved.get()
                        ViewModelIsSavedGet = ViewModelIsSaved.get();
                    }
                // 0x20 and 0x10 are added only to the local copy and record which branch of the
                // ternary applies; mDirtyFlags itself is not changed.
                if((dirtyFlags & 0xdL) != 0) {
                    if(ViewModelIsSavedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ViewModel.isSaved.get() ? View.VISIBLE : View.GONE
                    viewModelIsSavedViewVISIBLEViewGONE = ((ViewModelIsSavedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.address
                        ViewModelAddress = ViewModel.address;
                    }
                    updateRegistration(1, ViewModelAddress);

                    if (ViewModelAddress != null) {
                        // read ViewModel.address.get()
                        ViewModelAddressGet = ViewModelAddress.get();
                    }
            }


                // The location name and the listener refresh only on a new view model or an
                // invalidation. location is not observable, so a change to it shows only after one
                // of those happens.
                if ((dirtyFlags & 0xcL) != 0 && ViewModel != null) {
                    // read ViewModel.location.locationName
                    viewModelLocationLocationName = ViewModel.location.getLocationName();
                    // reuse the click listener and point it at the current view model
                    ViewModelOnClickListener = mItemOnClickCom_kent_kca_view_home_ProfileLocationAdapter;
                    if (ViewModelOnClickListener == null) {
                        ViewModelOnClickListener = new ItemMyLocationsBindingImpl.OnClickListenerImpl();
                        mItemOnClickCom_kent_kca_view_home_ProfileLocationAdapter = ViewModelOnClickListener;
                    }
                    ViewModelOnClickListener.value = ViewModel;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null view model both values stay null: the button loses its click handler and
            // subtitleText is cleared.
            this.closeButton.setOnClickListener(ViewModelOnClickListener);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelLocationLocationName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView0.setVisibility(viewModelIsSavedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ViewModelAddressGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Repointed by executeBindings on each new view model and read only when the button is
         * clicked.
         */
        public CheckInLocationViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            CheckInLocationViewModel value = this.value;
            // Connectivity is checked at click time, not at bind time. With no connection a short
            // toast with the no_internet string is shown and nothing is posted.
            if (!Utils.INSTANCE.isInternetConnected(value.context)) {
                ToastUtils utils = ToastUtils.INSTANCE;
                Context context = value.context;
                utils.showToastShort(context, context.getString(com.velnetia.kca.R.string.no_internet));
            } else {
                // The event is a singleton with no row data, so every row posts the same object
                // and subscribers cannot tell which location was tapped.
                EventBus.getDefault().post(ProfileEvent.INSTANCE);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSaved
        flag 1 (0x2L): viewModel.address
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isSaved.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isSaved.get() ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is handled; any other id returns false and leaves the binding unchanged.
        if (21 == variableId) {
            setViewModel((CheckInLocationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
