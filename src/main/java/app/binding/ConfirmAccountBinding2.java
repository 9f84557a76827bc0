/*
 * Binds the confirm-account layout to a ConfirmAccountVM. The three text inputs are two-way bound
 * to the view model's messageLiveData, successLiveData and errorLiveData, and two ObservableInt
 * fields set the visibility of the title and the card. The confirm button validates the inputs and
 * then posts a request. Observed changes reach onFieldChange, which sets bits in dirtyFlags; the
 * library's requestRebind then leads to executeBindings, which reads and clears those bits and
 * updates only the views whose bits are set. The included header and progress layouts are child
 * bindings that are invalidated, checked for pending work and executed together with this one.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.ViewModelCallbackHandler;
import app.callbacks2.ResponseHandler;
import ui.adapter.ViewClickAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.login.ConfirmAccountVM;

import java.util.HashMap;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

/**
 * Generated binding that also handles clicks: mcallback1 routes confirm-button clicks to onClick,
 * and nothing happens until a view model has been set through setViewModel or setVariable id 21.
 */
public final class ConfirmAccountBinding2 extends ConfirmAccountBinding implements OnClickListener.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Inverse binding for codeInput: whenever its text changes, the text is copied into
     * viewModel.messageLiveData. If the view model or that LiveData is null, the edit is dropped.
     */
    public InverseBindingListener codeWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                java.lang.String value = TextViewBindingAdapter.getTextString(codeInput);
                ConfirmAccountVM ViewModel = viewModel;


                boolean viewModelEnteredCodeNotNull = false;
                boolean viewModelEnteredCodeHasObservers = false;
                MutableLiveData<java.lang.String> viewModelEnteredCode = null;

                viewModelEnteredCodeNotNull = (ViewModel) != (null);
                if (viewModelEnteredCodeNotNull) {


                    viewModelEnteredCode = ViewModel.messageLiveData;

                    viewModelEnteredCodeHasObservers = (viewModelEnteredCode) != (null);
                    if (viewModelEnteredCodeHasObservers) {
                        // setValue must run on the main thread, which holds here because text
                        // watchers fire on the UI thread.
                        viewModelEnteredCode.setValue(value);
                    }
                }
            }
        };
    /**
     * Inverse binding for nameInput: it writes the typed text into viewModel.successLiveData,
     * which onClick later reads as the confirmation password.
     */
    public InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                java.lang.String value = TextViewBindingAdapter.getTextString(nameInput);
                ConfirmAccountVM ViewModel = viewModel;


                boolean viewModelNewPasswordNotNull = false;
                boolean viewModelNewPasswordHasObservers = false;
                MutableLiveData<java.lang.String> viewModelNewPassword = null;

                viewModelNewPasswordNotNull = (ViewModel) != (null);
                if (viewModelNewPasswordNotNull) {


                    viewModelNewPassword = ViewModel.successLiveData;

                    viewModelNewPasswordHasObservers = (viewModelNewPassword) != (null);
                    if (viewModelNewPasswordHasObservers) {
                        viewModelNewPassword.setValue(value);
                    }
                }
            }
        };
    /**
     * Inverse binding for remarksInput: it writes into viewModel.errorLiveData, which onClick
     * reads as the new password and sends as newPassword.
     */
    public InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                java.lang.String value = TextViewBindingAdapter.getTextString(remarksInput);
                ConfirmAccountVM ViewModel = viewModel;


                boolean viewModelConfirmPasswordNotNull = false;
                boolean viewModelConfirmPasswordHasObservers = false;
                MutableLiveData<java.lang.String> viewModelConfirmPassword = null;

                viewModelConfirmPasswordNotNull = (ViewModel) != (null);
                if (viewModelConfirmPasswordNotNull) {


                    viewModelConfirmPassword = ViewModel.errorLiveData;

                    viewModelConfirmPasswordHasObservers = (viewModelConfirmPassword) != (null);
                    if (viewModelConfirmPasswordHasObservers) {
                        viewModelConfirmPassword.setValue(value);
                    }
                }
            }
        };
    /**
     * Bit set of pending updates; the flag mapping at the end of the class names each bit. The
     * constructor's invalidateAll replaces the initial -1 with 0x80.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final LayoutProgressBaseBinding mboundView11;
    @NonNull
    public final OnClickListener mcallback1;
    static {
        // Under the root (index 0), the header include lands in slot 7 and the progress include in
        // slot 8.
        INCLUDES.setIncludes(0, new String[] {"layout_header_back","layout_progress_base"}, new int[] {7,8}, new int[] {com.velnetia.kca.R.layout.layout_header_back,com.velnetia.kca.R.layout.layout_progress_base});
        viewIds = new SparseIntArray();
        viewIds.put(com.velnetia.kca.R.id.scrollView, 9);
        viewIds.put(com.velnetia.kca.R.id.tv_password, 10);
        viewIds.put(com.velnetia.kca.R.id.tv_confirm_password, 11);
    }

    public ConfirmAccountBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull
    View root) {
        // mapBindings walks the view tree and fills a 12-slot array; slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, viewIds));
    }

    private ConfirmAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order the superclass expects: 6 button, 2 card, 3 codeInput, 5 nameInput, 4
        // remarksInput, 7 header binding, 1 title, then slots 11 and 10.
        super(bindingComponent, root
            , (NeumorphButton) bindings[6]
            , (NeumorphCardView) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[4]
            , (ImageTextHeaderBinding) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.confirmButton.setTag(null);
        this.accountCard.setTag(null);
        this.codeInput.setTag(null);
        this.nameInput.setTag(null);
        this.remarksInput.setTag(null);
        // Registers the header include as a child, so it follows this binding's rebinds.
        setContainedBinding(this.headerLayout);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView11 = (LayoutProgressBaseBinding) bindings[8];
        setContainedBinding(this.mboundView11);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // Created before invalidateAll, so the listener already exists when executeBindings
        // attaches it under bit 0x80.
        mcallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 rather than OR-ing it is enough, because every group mask in
                // executeBindings (0xc0, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) includes 0x80, so all
                // groups run.
                dirtyFlags = 0x80L;
        }
        this.headerLayout.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Returning true makes the library request a rebind; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((ImageTextHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelErrorLiveData((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelMessageLiveData((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelSuccessLiveData((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelFirstVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSecondVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(ImageTextHeaderBinding HeaderLayout, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the binding dirty; other property ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorLiveData(MutableLiveData ViewModelErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageLiveData(MutableLiveData ViewModelMessageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuccessLiveData(MutableLiveData ViewModelSuccessLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstVisibility(ObservableInt ViewModelFirstVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondVisibility(ObservableInt ViewModelSecondVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable ConfirmAccountVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MutableLiveData<java.lang.String> viewModelErrorLiveData = null;
        MutableLiveData<java.lang.String> viewModelMessageLiveData = null;
        MutableLiveData<java.lang.String> viewModelSuccessLiveData = null;
        int viewModelFirstVisibilityGet = 0;
        LayoutProgressVM viewModelProgress = null;
        ViewClickAdapter viewModelToolbar = null;
        java.lang.String viewModelErrorLiveDataGet = null;
        int viewModelSecondVisibilityGet = 0;
        ObservableInt viewModelFirstVisibility = null;
        java.lang.String viewModelMessageLiveDataGet = null;
        java.lang.String viewModelSuccessLiveDataGet = null;
        ObservableInt viewModelSecondVisibility = null;
        ConfirmAccountVM viewModel2 = this.viewModel;

        // 0xfe excludes only the header bit 0x1, so a header-only change skips reading the view
        // model.
        if ((dirtyFlags & 0xfeL) != 0) {


            // Example: errorLiveData changes, setting 0x2; 0x2 & 0xc2 is nonzero, so the error
            // value is re-read here and pushed into remarksInput later, while the 0xc4 and 0xc8
            // groups are skipped.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel2 != null) {
                        viewModelErrorLiveData = viewModel2.errorLiveData;
                    }
                    // Moves the observation in slot 1 to the current LiveData; with a null value
                    // the previous one is no longer observed.
                    updateLiveDataRegistration(1, viewModelErrorLiveData);

                    if (viewModelErrorLiveData != null) {
                        viewModelErrorLiveDataGet = viewModelErrorLiveData.getValue();
                    }
            }

            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel2 != null) {
                        viewModelMessageLiveData = viewModel2.messageLiveData;
                    }
                    updateLiveDataRegistration(2, viewModelMessageLiveData);

                    if (viewModelMessageLiveData != null) {
                        viewModelMessageLiveDataGet = viewModelMessageLiveData.getValue();
                    }
            }

            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel2 != null) {
                        viewModelSuccessLiveData = viewModel2.successLiveData;
                    }
                    updateLiveDataRegistration(3, viewModelSuccessLiveData);

                    if (viewModelSuccessLiveData != null) {
                        viewModelSuccessLiveDataGet = viewModelSuccessLiveData.getValue();
                    }
            }

            // Progress and toolbar depend only on the view model itself, so only bits 0x40 or 0x80
            // refresh them.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel2 != null) {
                    viewModelProgress = viewModel2.getProgress();
                    viewModelToolbar = viewModel2.toolbar;
            }

            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel2 != null) {
                        viewModelFirstVisibility = viewModel2.firstVisibility;
                    }
                    // Observing slot 4 means a later set() on firstVisibility arrives through
                    // onFieldChange as bit 0x10.
                    updateRegistration(4, viewModelFirstVisibility);


                    if (viewModelFirstVisibility != null) {
                        viewModelFirstVisibilityGet = viewModelFirstVisibility.get();
                    }
            }

            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel2 != null) {
                        viewModelSecondVisibility = viewModel2.secondVisibility;
                    }
                    updateRegistration(5, viewModelSecondVisibility);


                    if (viewModelSecondVisibility != null) {
                        viewModelSecondVisibilityGet = viewModelSecondVisibility.get();
                    }
            }
        }
        // Listeners and text watchers are attached only on a full invalidation, not on each data
        // change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.confirmButton.setOnClickListener(mcallback1);
            BindingAdapters.setTextWatcher(this.codeInput, codeWatcher);
            BindingAdapters.setTextWatcher(this.nameInput, newPasswordWatcher);
            BindingAdapters.setTextWatcher(this.remarksInput, confirmPasswordWatcher);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // With no view model the default 0 is passed, the same int as View.VISIBLE.
            this.accountCard.setVisibility(viewModelSecondVisibilityGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // TextViewBindingAdapter.setText skips text that has not changed, so a value a watcher
            // just wrote back does not reset the field.
            TextViewBindingAdapter.setText(this.codeInput, viewModelMessageLiveDataGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelSuccessLiveDataGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.remarksInput, viewModelErrorLiveDataGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.headerLayout.setVm(viewModelToolbar);
            this.mboundView11.setLayoutProgressVm(viewModelProgress);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.titleText.setVisibility(viewModelFirstVisibilityGet);
        }
        // Children run after their variables are set above, so they bind with the current toolbar
        // and progress VMs.
        executeBindingsOn(this.headerLayout);
        executeBindingsOn(this.mboundView11);
    }

    @Override
    public final void onClick(int callbackArg_0) {
        ConfirmAccountVM viewModel = this.viewModel;
        if (viewModel != null) {
            // the code is only checked while its card is visible (View.VISIBLE == 0)
            if (viewModel.secondVisibility.get() == 0) {
                CharSequence code = viewModel.messageLiveData.getValue();
                if (code == null || code.length() == 0) {
                    viewModel.showMessage(com.velnetia.kca.R.string.enter_code);
                    return;
                }
            }
            // Example: with the card visible, code "12345" (length 5) shows enter_valid_code,
            // while "123456" moves on to the password checks.
            if (viewModel.secondVisibility.get() == 0 && String.valueOf(viewModel.messageLiveData.getValue()).length() < 6) {
                viewModel.showMessage(com.velnetia.kca.R.string.enter_valid_code);
            } else {
                // The password comes from errorLiveData, which remarksInput feeds.
                CharSequence password = viewModel.errorLiveData.getValue();
                if (password == null || password.length() == 0) {
                    viewModel.showMessage(com.velnetia.kca.R.string.enter_password);
                } else {
                    // Checks run in order: the confirmation in successLiveData is present, then
                    // the password is at least 8 characters (7 fails), then the two values must be
                    // equal. Each failure shows a short toast and stops.
                    CharSequence confirmPassword = viewModel.successLiveData.getValue();
                    if (confirmPassword == null || confirmPassword.length() == 0) {
                        ToastUtils toastUtils = ToastUtils.INSTANCE;
                        Context context = viewModel.context;
                        toastUtils.showToastShort(context,
                                context.getString(com.velnetia.kca.R.string.enter_confirm_new_password));
                    } else if (String.valueOf(viewModel.errorLiveData.getValue()).length() < 8) {
                        ToastUtils toastUtils = ToastUtils.INSTANCE;
                        Context context = viewModel.context;
                        toastUtils.showToastShort(context, context.getString(com.velnetia.kca.R.string.password_length_message));
                    } else if (!Intrinsics.areEqual(viewModel.successLiveData.getValue(), viewModel.errorLiveData.getValue())) {
                        ToastUtils toastUtils = ToastUtils.INSTANCE;
                        Context context = viewModel.context;
                        toastUtils.showToastShort(context, context.getString(com.velnetia.kca.R.string.enter_password_not_match));
                    } else {
                        // Request body keys: userName, verificationCode, requestType, newPassword
                        // and origin.
                        HashMap map = new HashMap<>();
                        // A userName of 10 characters or fewer, for example "0123456789", gets
                        // Utils.getCountryCode prepended. Longer names get a "+" unless
                        // they start with one.
                        if (viewModel.userName.length() > 10) {
                            map.put("userName", StringsKt.startsWith(viewModel.userName, "+", false) ? viewModel.userName : "+" + viewModel.userName);
                        } else if (viewModel.userName.length() <= 10) {
                            map.put("userName", Utils.INSTANCE.getCountryCode(viewModel.context) + viewModel.userName);
                        } else {
                            map.put("userName", viewModel.userName);
                        }
                        // A verification code already held by the view model takes precedence;
                        // only when it is empty is the typed code used, with null turned into "".
                        if (viewModel.verificationCode.length() == 0) {
                            String enteredCode = viewModel.messageLiveData.getValue();
                            viewModel.verificationCode = enteredCode == null ? "" : enteredCode;
                        }
                        map.put("verificationCode", viewModel.verificationCode);
                        map.put("requestType", viewModel.requestType);
                        // The length check above counts untrimmed text, but the trimmed text is
                        // sent; "  abcdefg " passes with length 10 and sends "abcdefg".
                        map.put("newPassword", StringsKt.trim((CharSequence) String.valueOf(viewModel.errorLiveData.getValue())).toString());
                        map.put("origin", "mobile");
                        Utils utils = Utils.INSTANCE;
                        // Without connectivity, only a toast is shown and no request is made.
                        if (!utils.isInternetConnected(viewModel.context)) {
                            ToastUtils toastUtils = ToastUtils.INSTANCE;
                            Context context = viewModel.context;
                            toastUtils.showToastShort(context, context.getString(com.velnetia.kca.R.string.no_internet));
                        } else {
                            // Sets the progress visibility to 0 (View.VISIBLE) before the request
                            // starts.
                            viewModel.getProgress().getVisibility().set(0);
                            // The request runs on the scheduler from Utils and delivers results on
                            // the Android main thread; the subscription is handed to the view
                            // model's addDisposable.
                            viewModel.addDisposable(viewModel.repository.postConfirmAccountRequest(map).subscribeOn(utils.getScheduler())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ViewModelCallbackHandler(viewModel, 5), new ResponseHandler(viewModel, 3)));
                        }
                    }
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): viewModel.errorLiveData
        flag 2 (0x4L): viewModel.messageLiveData
        flag 3 (0x8L): viewModel.successLiveData
        flag 4 (0x10L): viewModel.firstVisibility
        flag 5 (0x20L): viewModel.secondVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 21 is the view model variable; any other id returns false. A value of the wrong type
        // throws ClassCastException on the cast.
        if (21 == variableId) {
            setViewModel((ConfirmAccountVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
