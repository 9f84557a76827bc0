/*
 * Binds a profile details screen: four text views show company name, designation, employee id and
 * employee name, a LinearLayout takes its visibility from an int, and the close button gets a
 * click handler built on the view model. Each of the five observables on ProfileViewModel is
 * registered under its own local id. A change to one arrives in onFieldChange, sets one dirty bit
 * and requests a rebind. executeBindings then takes the accumulated bits and refreshes only the
 * views whose own bit, or the view-model or all bit, is set. Replacing the view model dirties
 * every view that reads from it.
 */
package com.velnetia.kca.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;

import app.binding.DetailsBinding;
import org.greenrobot.eventbus.EventBus;
import app.model.ProfileEvent;
import app.profile.ProfileViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * An implementation of {@link DetailsBinding}
 */
public final class FragmentProfileBindingImpl extends DetailsBinding {

    /**
     * Maps the ids of views that have no binding expression to slots 7 to 20 of the mapped array;
     * slots 0 to 6 are the views tagged for binding.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Slot 5; its visibility is set from viewModel.homeLocationVisibility.
     */
    public final LinearLayout mRootLayout;

    public FragmentProfileBindingImpl.OnClickListenerImpl mOnClickListener;

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x40.
     */
    public long mDirtyFlags = -1L;


    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_profile_pic, 7);
        sViewsWithIds.put(R.id.iv_profile_pic, 8);
        sViewsWithIds.put(R.id.divider1, 9);
        sViewsWithIds.put(R.id.iv_location, 10);
        sViewsWithIds.put(R.id.tv_address_title, 11);
        sViewsWithIds.put(R.id.tv_address, 12);
        sViewsWithIds.put(R.id.iv_phone, 13);
        sViewsWithIds.put(R.id.tv_phone_title, 14);
        sViewsWithIds.put(R.id.tv_mobile, 15);
        sViewsWithIds.put(R.id.iv_email, 16);
        sViewsWithIds.put(R.id.tv_email_title, 17);
        sViewsWithIds.put(R.id.tv_email, 18);
        sViewsWithIds.put(R.id.profile_divider, 19);
        sViewsWithIds.put(R.id.rv_manager, 20);
    }

    public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the seven tagged views 0 to 6 plus the 14 id-only views listed above, with no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (NeumorphImageButton) bindings[6]
                , (ImageView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[18]
                , (TextView) bindings[15]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // type checks of the mapped views that have no field in the base binding
        View divider1 = (View) bindings[9];
        ImageView ivEmail = (ImageView) bindings[16];
        ImageView ivLocation = (ImageView) bindings[10];
        ImageView ivPhone = (ImageView) bindings[13];
        FrameLayout llProfilePic = (FrameLayout) bindings[7];
        View profileDivider = (View) bindings[19];
        RecyclerView rvManager = (RecyclerView) bindings[20];
        TextView tvEmailTitle = (TextView) bindings[17];
        TextView tvPhoneTitle = (TextView) bindings[14];
        // Clears the inflation binding tags on each tagged view, including the NestedScrollView
        // root in slot 0.
        this.closeButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.mRootLayout = (LinearLayout) bindings[5];
        this.mRootLayout.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);

        setRootTag(root);
        // Schedules the first full binding pass.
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
            // Bit 0x40 alone matches every mask in executeBindings, so all six bound views are
            // refreshed and all five observables re-registered.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of every mask, so a new view model refreshes all views and moves each
            // registration to the new model's observables.
            mDirtyFlags |= 0x20L;
        }
        // Same id that setVariable routes to this setter.
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Close-button handler. When Utils.isInternetConnected on the view model's app context is
     * false, it shows the no_internet string as a short toast. Otherwise it posts the single
     * ProfileEvent instance on the default EventBus for its subscribers.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public ProfileViewModel value;

        @Override
        public void onClick(View arg0) {
            ProfileViewModel value = this.value;
            if (!Utils.INSTANCE.isInternetConnected(value.getAppContext())) {
                ToastUtils utils = ToastUtils.INSTANCE;
                Context context = value.getAppContext();
                utils.showToastShort(context, context.getString(R.string.no_internet));
            } else {
                EventBus.getDefault().post(ProfileEvent.INSTANCE);
            }
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 is visibility,
        // 1 company name, 2 employee name, 3 employee id and 4 designation. Unknown ids report no
        // change.
        switch (localFieldId) {
            case 0 : {
                return onChangeViewModelHomeLocationVisibility((androidx.databinding.ObservableInt) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelCompanyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 2 : {
                return onChangeViewModelEmployeeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 3 : {
                return onChangeViewModelEmployeeId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 4 : {
                return onChangeViewModelDesignation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelHomeLocationVisibility(androidx.databinding.ObservableInt ViewModelHomeLocationVisibility, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableInt.set reports) dirties the bit;
        // returning true tells the caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyName(androidx.databinding.ObservableField<java.lang.String> ViewModelCompanyName, int fieldId) {
        // Same rule, setting bit 0x2 for the company name.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmployeeName(androidx.databinding.ObservableField<java.lang.String> ViewModelEmployeeName, int fieldId) {
        // Same rule, setting bit 0x4 for the employee name.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmployeeId(androidx.databinding.ObservableField<java.lang.String> ViewModelEmployeeId, int fieldId) {
        // Same rule, setting bit 0x8 for the employee id.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesignation(androidx.databinding.ObservableField<java.lang.String> ViewModelDesignation, int fieldId) {
        // Same rule, setting bit 0x10 for the designation.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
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
        String viewModelCompanyNameGet = null;
        ProfileViewModel viewModel = this.mViewModel;
        java.lang.String viewModelEmployeeNameGet = null;
        FragmentProfileBindingImpl.OnClickListenerImpl androidViewViewOnClickListenerViewModelCloseProfileAndroidViewViewOnClickListener = null;
        java.lang.String viewModelEmployeeIdGet = null;
        java.lang.String viewModelDesignationGet = null;
        androidx.databinding.ObservableInt viewModelHomeLocationVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCompanyName = null;
        // Defaults to 0, which is View.VISIBLE, when the view model or its observable is null.
        int iViewModelHomeLocationVisibilityVisibilityVISIBLEViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmployeeName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmployeeId = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDesignation = null;

        // 0x7f covers all seven bits; with none set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the all bit 0x40 plus viewModel 0x20 plus this field's bit 0x1. Example:
            // homeLocationVisibility.set(View.GONE) sets only 0x1, so this block and the
            // setVisibility below run while the text blocks are skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.homeLocationVisibility
                        viewModelHomeLocationVisibility = viewModel.homeLocationVisibility;
                    }
                    // Registers this binding as a listener on the observable under local id 0,
                    // replacing any earlier registration with that id; a null value leaves nothing
                    // registered.
                    updateRegistration(0, viewModelHomeLocationVisibility);


                    if (viewModelHomeLocationVisibility != null) {
                        // read viewModel.homeLocationVisibility.get()
                        iViewModelHomeLocationVisibilityVisibilityVISIBLEViewVISIBLEViewGONE = viewModelHomeLocationVisibility.get();
                    }
            }
            // 0x62 selects the company name, which follows the same read-register-get pattern
            // under local id 1.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyName
                        viewModelCompanyName = viewModel.companyName;
                    }
                    updateRegistration(1, viewModelCompanyName);


                    if (viewModelCompanyName != null) {
                        // read viewModel.companyName.get()
                        viewModelCompanyNameGet = viewModelCompanyName.get();
                    }
            }
            // 0x64 selects the employee name, under local id 2.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.employeeName
                        viewModelEmployeeName = viewModel.employeeName;
                    }
                    updateRegistration(2, viewModelEmployeeName);


                    if (viewModelEmployeeName != null) {
                        // read viewModel.employeeName.get()
                        viewModelEmployeeNameGet = viewModelEmployeeName.get();
                    }
            }
            // The listener depends only on the view model, so it updates on 0x60 (the all or
            // viewModel bit) and never on a field change alone.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // One listener object is reused and only its value is replaced. A null
                        // view model leaves it null, so the close button loses its handler.
                        androidViewViewOnClickListenerViewModelCloseProfileAndroidViewViewOnClickListener = (mOnClickListener == null) ? (mOnClickListener = new FragmentProfileBindingImpl.OnClickListenerImpl()) : mOnClickListener;
                        androidViewViewOnClickListenerViewModelCloseProfileAndroidViewViewOnClickListener.value = viewModel;
                    }
            }
            // 0x68 selects the employee id, under local id 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.employeeId
                        viewModelEmployeeId = viewModel.employeeId;
                    }
                    updateRegistration(3, viewModelEmployeeId);


                    if (viewModelEmployeeId != null) {
                        // read viewModel.employeeId.get()
                        viewModelEmployeeIdGet = viewModelEmployeeId.get();
                    }
            }
            // 0x70 selects the designation, under local id 4.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.designation
                        viewModelDesignation = viewModel.designation;
                    }
                    updateRegistration(4, viewModelDesignation);


                    if (viewModelDesignation != null) {
                        // read viewModel.designation.get()
                        viewModelDesignationGet = viewModelDesignation.get();
                    }
            }
        }
        // Views are written after all reads, each guarded by the same mask as its read, so a
        // skipped read never overwrites a view with a default null or 0.
        if ((dirtyFlags & 0x60L) != 0) {

            this.closeButton.setOnClickListener(androidViewViewOnClickListenerViewModelCloseProfileAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The int is passed unchanged, so it must hold a View visibility constant.
            this.mRootLayout.setVisibility(iViewModelHomeLocationVisibilityVisibilityVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text content is
            // unchanged.
            TextViewBindingAdapter.setText(this.textThree, viewModelCompanyNameGet);
        }
        // Designation goes to textFour. Example: designation.set(...) sets bit 0x10, which matches
        // only this write and the 0x70 read.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.textFour, viewModelDesignationGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.textSeven, viewModelEmployeeIdGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.textEight, viewModelEmployeeNameGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.homeLocationVisibility
        flag 1 (0x2L): viewModel.companyName
        flag 2 (0x4L): viewModel.employeeName
        flag 3 (0x8L): viewModel.employeeId
        flag 4 (0x10L): viewModel.designation
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; any other id returns false.
        if (21 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
