/*
 * Binds the forgot-password bottom sheet to a ForgetPasswordFragmentVM with two-way text.
 * emailInput shows vm.countryCode and writes back to it, confirmInput does the same for vm.email,
 * and the included small progress layout receives vm.getProgress(). Field changes, setVm and
 * invalidateAll set bits in mDirtyFlags, and executeBindings clears them and rebinds only the
 * affected views. The cancel listener raises vm.successLiveData. The submit listener validates the
 * entry as a phone number or an email according to vm.isMobileLogin, checks connectivity, and then
 * sends a forgot-password request through CAApiService with progress shown, handing the
 * subscription to the view model.
 */
package com.velnetia.kca.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.CallbackDispatcher2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.network.api.CAApiService;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.utils.CallbackDispatcher;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.login.ForgetPasswordFragmentVM;

import java.util.HashMap;

import kotlin.text.StringsKt;

import app.binding.ForgetPasswordBinding;
import app.binding.LayoutProgressBaseBinding2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

public final class BottomsheetForgotPasswordBindingImpl extends ForgetPasswordBinding {

    /**
     * The small progress layout is included under root slot 0 and bound in slot 5 of the
     * eleven-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6 to 10 hold views found by id; slot 9 is passed to the base class as a TextView.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means vm.email changed, 0x2 means vm.countryCode changed, 0x4 means a new vm and 0x8
     * means a full rebind; access is synchronized on this.
     */
    public long mDirtyFlags;

    public final LayoutProgressBaseBinding2 mboundView01;
    public OnClickListenerImpl onClickListenerImpl;
    public OnClickListenerImpl1 onClickListenerImpl1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_progress_small"}, new int[]{5}, new int[]{R.layout.layout_progress_small});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_enter_email, 7);
        sViewsWithIds.put(R.id.llEmailLoginView, 8);
        sViewsWithIds.put(R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.et_email_mobile_card, 10);
    }

    public BottomsheetForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BottomsheetForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 become cancelButton and submitButton, and slots 1 and 2 become emailInput
        // and confirmInput.
        super(bindingComponent, root, (NeumorphButton) bindings[3],
                (NeumorphButton) bindings[4], (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[2], (TextView) bindings[9]);
        this.mDirtyFlags = -1L;
        this.cancelButton.setTag(null);
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.confirmInput.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView01 = (LayoutProgressBaseBinding2) bindings[5];
        if (mboundView01 != null) {
            setContainedBinding(this.mboundView01);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 attaches the text watchers, and it also passes the 0xd, 0xc and 0xe
            // masks, so the first pass binds everything.
            mDirtyFlags = 8L;
        }
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress binding also counts as pending here.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is vm.email and field 1 is vm.countryCode, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEmail((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmCountryCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmEmail(ObservableField<String> vmEmail, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new value in vm.email sets bit 0x1 and
        // schedules a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCountryCode(ObservableField<String> vmCountryCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setVm(ForgetPasswordFragmentVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Reports variable id 21, the id that setVariable maps to the view model.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long DirtyFlags;
        synchronized(this) {
            DirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String vmEmailGet = null;
        LayoutProgressVM vmProgress = null;
        ForgetPasswordFragmentVM vm = this.vm;
        String vmCountryCodeGet = null;
        OnClickListenerImpl vmTextInputLayout__Binding_layoutProgress_SuccessListenerAndroidViewViewOnClickListenerImpl = null;
        ObservableField<String> vmEmail = null;
        OnClickListenerImpl1 vmOnForgotClickedAndroidViewViewOnClickListenerImpl1 = null;
        ObservableField<String> vmCountryCode = null;

        // Example: a country-code change alone leaves the flags at 0x2, which passes only the 0xe
        // mask, so only emailInput is rebound. A new vm (0x4) passes 0xd, 0xc and 0xe.
        if ((DirtyFlags & 0xfL) != 0) {

            if ((DirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.email
                        vmEmail = vm.email;
                    }
                    // Registering field 0 again moves the change listener to the current vm.email,
                    // or drops it when that is null.
                    updateRegistration(0, vmEmail);


                    if (vmEmail != null) {
                        // read vm.email.get()
                        vmEmailGet = vmEmail.get();
                    }
            }

            // Listeners and progress depend only on the vm itself, so field changes alone skip
            // this block.
            if ((DirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // the cancel listener raises vm.successLiveData (the close event)
                        vmTextInputLayout__Binding_layoutProgress_SuccessListenerAndroidViewViewOnClickListenerImpl = this.onClickListenerImpl;
                        if (vmTextInputLayout__Binding_layoutProgress_SuccessListenerAndroidViewViewOnClickListenerImpl == null) {
                            vmTextInputLayout__Binding_layoutProgress_SuccessListenerAndroidViewViewOnClickListenerImpl = new OnClickListenerImpl();
                            this.onClickListenerImpl = vmTextInputLayout__Binding_layoutProgress_SuccessListenerAndroidViewViewOnClickListenerImpl;
                        }
                        vmTextInputLayout__Binding_layoutProgress_SuccessListenerAndroidViewViewOnClickListenerImpl.value = vm;
                        // read vm.progress
                        vmProgress = vm.getProgress();
                        // read vm.onForgotClicked
                        vmOnForgotClickedAndroidViewViewOnClickListenerImpl1 = this.onClickListenerImpl1;
                        if (vmOnForgotClickedAndroidViewViewOnClickListenerImpl1 == null) {
                            vmOnForgotClickedAndroidViewViewOnClickListenerImpl1 = new OnClickListenerImpl1();
                            this.onClickListenerImpl1 = vmOnForgotClickedAndroidViewViewOnClickListenerImpl1;
                        }
                        vmOnForgotClickedAndroidViewViewOnClickListenerImpl1.value = vm;
                    }
            }

            if ((DirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.countryCode
                        vmCountryCode = vm.countryCode;
                    }
                    updateRegistration(1, vmCountryCode);


                    if (vmCountryCode != null) {
                        // read vm.countryCode.get()
                        vmCountryCodeGet = vmCountryCode.get();
                    }
            }
        }
        // With a null vm the locals are null, so both button listeners are cleared and the
        // progress layout receives null.
        if ((DirtyFlags & 0xcL) != 0) {

            this.cancelButton.setOnClickListener(vmTextInputLayout__Binding_layoutProgress_SuccessListenerAndroidViewViewOnClickListenerImpl);
            this.submitButton.setOnClickListener(vmOnForgotClickedAndroidViewViewOnClickListenerImpl1);
            this.mboundView01.setViewModel(vmProgress);
        }
        if ((DirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText does nothing when the text equals what is already
            // shown, so a value that came from the watcher is not written back over itself.
            TextViewBindingAdapter.setText(this.emailInput, vmCountryCodeGet);
        }
        // Text watchers are attached only on a full rebind; they read this.vm at every change, so
        // a later setVm needs no new watcher.
        if ((DirtyFlags & 0x8L) != 0) {

            BindingAdapters.setTextWatcher(this.emailInput, (mboundView1androidTextAttrChanged));
            BindingAdapters.setTextWatcher(this.confirmInput, (mboundView2androidTextAttrChanged));

        }
        if ((DirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.confirmInput, vmEmailGet);
        }
        executeBindingsOn(this.mboundView01);
    }
    // Listener Stub Implementations

    public InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.countryCode.get()
            //         is vm.countryCode.set((java.lang.String) callbackArg_0)

            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // vm
            ForgetPasswordFragmentVM vm = BottomsheetForgotPasswordBindingImpl.this.vm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.countryCode
            ObservableField<java.lang.String> vmCountryCode1 = null;
            // vm.countryCode != null
            boolean vmCountryCodeJavaLangObjectNull = false;



            // Typed text is stored only when both vm and vm.countryCode exist; otherwise it stays
            // only in the view.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCountryCode1 = vm.countryCode;

                vmCountryCodeJavaLangObjectNull = (vmCountryCode1) != (null);
                if (vmCountryCodeJavaLangObjectNull) {




                    // When the value differs, this set fires the field's change callback, which
                    // sets bit 0x2 and rebinds emailInput with the same text.
                    vmCountryCode1.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Works like the listener above, but for confirmInput and vm.email.
     */
    public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.email.get()
            //         is vm.email.set((java.lang.String) callbackArg_0)

            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmInput);
            // localize variables for thread safety
            // vm
            ForgetPasswordFragmentVM vm = BottomsheetForgotPasswordBindingImpl.this.vm;
            // vm.email
            ObservableField<java.lang.String> vmEmail = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.email != null
            boolean vmEmailJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEmail = vm.email;

                vmEmailJavaLangObjectNull = (vmEmail) != (null);
                if (vmEmailJavaLangObjectNull) {




                    vmEmail.set(callbackArg_0);
                }
            }
        }
    };
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Assigned on each rebind that has a non-null vm.
         */
        public ForgetPasswordFragmentVM value;
        @Override
        public void onClick(android.view.View arg0) {
            // Cancel only raises successLiveData, which closes the sheet; no request is made.
            this.value.successLiveData.setValue(Boolean.TRUE);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public ForgetPasswordFragmentVM value;
        @Override
        public void onClick(android.view.View arg0) {
            // The checks run in order and stop at the first failure, each with its own message.
            // They test for empty input first. Then they test for an invalid number when
            // isMobileLogin is set, or an invalid email otherwise, always on trimmed text.
            ForgetPasswordFragmentVM vm = this.value;
            CharSequence input = vm.email.get();
            boolean valid = false;
            if (input == null || input.length() == 0) {
                vm.showMessage(R.string.alert_empty_email_phone_number_msg);
            } else if (vm.isMobileLogin && !Utils.INSTANCE.isValidNumber(StringsKt.trim(String.valueOf(vm.email.get())).toString())) {
                vm.showMessage(R.string.alert_valid_phone_number_msg);
            } else if (!vm.isMobileLogin && !Utils.INSTANCE.isValidEmail(StringsKt.trim(String.valueOf(vm.email.get())).toString())) {
                vm.showMessage(R.string.alert_valid_email_msg);
            } else {
                valid = true;
            }
            if (valid) {
                Utils utils = Utils.INSTANCE;
                // Without a connection only a short toast appears, and no request is built.
                if (!utils.isInternetConnected(vm.context)) {
                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    Context context = vm.context;
                    toastUtils.showToastShort(context, context.getString(R.string.no_internet));
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    // The request carries a single userName entry. For example, countryCode +1 and
                    // email 5550100 give +15550100, while email logins send the trimmed email.
                    if (vm.isMobileLogin) {
                        // phone logins send the country code followed by the number
                        Object countryCode = vm.countryCode.get();
                        Object number = vm.email.get();
                        map.put("userName", StringsKt.trim("" + countryCode + number).toString());
                    } else {
                        map.put("userName", StringsKt.trim(String.valueOf(vm.email.get())).toString());
                    }
                    vm.showProgress();
                    CAApiService service = CAApiService.ServiceFactory.create();
                    // The call chosen by isMobileLogin runs on utils.getScheduler(). Its result
                    // and error are delivered on the Android main thread to the two dispatcher
                    // handlers, and the subscription is passed to vm.addDisposable.
                    vm.addDisposable((vm.isMobileLogin ? service.forgotPasswordPhoneNumber(map) : service.forgotPasswordEmail(map))
                            .subscribeOn(utils.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackDispatcher(vm, 7), new CallbackDispatcher2(vm, 9)));
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; any other id returns false.
        if (21 == variableId) {
            setVm((ForgetPasswordFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
