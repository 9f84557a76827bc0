/*
 * Binds the change-password screen to a ChangePasswordVM: three password fields, a submit button,
 * a header include and a progress include. Text typed into a field goes through its
 * InverseBindingListener into the matching MutableLiveData. LiveData changes come back through
 * onFieldChange, which sets a bit in hydrationflags, and executeBindings reads those bits and
 * rewrites only the views they cover. The submit button calls onClick, which checks the three
 * values in a fixed order and then posts either an e-mail or a phone change-password request. The
 * flag word is read and written under a lock on this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.more.ChangePasswordVM;

import androidx.lifecycle.MutableLiveData;
import app.callbacks.ViewModelCallbackHandler;
import app.callbacks.ViewModelResponseHandler;
import app.callbacks2.ResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ui.adapter.ViewClickAdapter;

import java.util.HashMap;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

public final class ChangePasswordBinding2 extends ChangePasswordBinding implements OnClickListener.ClickHandler {

    /**
     * The root at binding index 0 holds the header layout at slot 5 and the progress layout at
     * slot 6 of the 11-entry array that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"layout_header_back", "layout_progress_base"},
            new int[] {5, 6},
            new int[] {R.layout.layout_header_back,
                R.layout.layout_progress_base});
        // Views found by id rather than by binding tag go to slots 7 to 10; the constructor does
        // not keep slot 7, the scroll view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.tv_old_password, 8);
        sViewsWithIds.put(R.id.tv_new_password, 9);
        sViewsWithIds.put(R.id.tv_confirm_new_password, 10);
    }
    /**
     * Copies the confirm field's text into confirmPassword on each edit; before a view model is
     * set, nothing is stored.
     */
    public InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String input = TextViewBindingAdapter.getTextString(edtConfirmPassword);
            ChangePasswordVM vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> confirmPassword = vm.confirmPassword;
                if (confirmPassword != null) {
                    // When the binding observes this LiveData, the new value returns through
                    // onFieldChange, and executeBindings writes the same text back to the field.
                    confirmPassword.setValue(input);
                }
            }
        }
    };
    /**
     * Works like confirmPasswordWatcher, but for the new-password field and newPassword.
     */
    public InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String input = TextViewBindingAdapter.getTextString(edtNewPassword);
            ChangePasswordVM vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> newPassword = vm.newPassword;
                if (newPassword != null) {
                    newPassword.setValue(input);
                }
            }
        }
    };
    /**
     * Works like confirmPasswordWatcher, but for the old-password field and oldPassword.
     */
    public InverseBindingListener oldPasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String input = TextViewBindingAdapter.getTextString(edtOldPassword);
            ChangePasswordVM vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> oldPassword = vm.oldPassword;
                if (oldPassword != null) {
                    oldPassword.setValue(input);
                }
            }
        }
    };
    // dirty flag
    public long hydrationflags = -1L;
    /**
     * This subclass holds the progress include itself, built from slot 6, and adopts it with
     * setContainedBinding so its pending work is checked and run with this binding's.
     */
    public final LayoutProgressBaseBinding progressBase;
    /**
     * Uses callback id 1; onClick ignores the id because this listener is the only click callback
     * created here.
     */
    public final OnClickListener submitClickListener;

    /**
     * Maps the inflated root into 11 slots using the include and id tables, then passes the array
     * to the private constructor.
     */
    public ChangePasswordBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root layout, slots 1 to 4 hold the three fields and the button, 5 and 6 are
     * the includes, and 8 to 10 are the labels.
     */
    private ChangePasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
, (NeumorphButton) bindings[4]
, (TextInputEditText) bindings[3]
, (TextInputEditText) bindings[2]
, (TextInputEditText) bindings[1]
, (ImageTextHeaderBinding) bindings[5]
, (TextView) bindings[10]
, (TextView) bindings[9]
, (TextView) bindings[8]
        );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.btnSubmit.setTag(null);
        this.edtConfirmPassword.setTag(null);
        this.edtNewPassword.setTag(null);
        this.edtOldPassword.setTag(null);
        // The header include comes through the base constructor; adopting it means this binding
        // reports and runs the header's pending changes.
        ViewDataBinding binding = this.includedLayout;
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBase = (LayoutProgressBaseBinding) bindings[6];
        if (this.progressBase != null) {
            setContainedBinding(this.progressBase);
        }
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // The listener is created before invalidateAll so it exists when the full-refresh pass
        // attaches it to the button.
        this.submitClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ChangePasswordVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 marks a new view model. Every mask in executeBindings() that reads from the view model
            // includes it, so all fields are re-read.
            hydrationflags |= 0x20L;
        }
        // 21 is the id that setVariable accepts; notifying it informs property callbacks on this
        // binding, and requestRebind schedules executeBindings.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId) {
        // The checks stop at the first failure and show one message, in this order: old password
        // empty, new password empty, new password too short, confirmation empty, confirmation
        // different. A request is built only when every check passes.
        ChangePasswordVM vm = viewModel;
        if (vm != null) {
            CharSequence oldPassword = vm.oldPassword.getValue();
            if (oldPassword == null || oldPassword.length() == 0) {
                vm.showMessage(R.string.enter_old_password);
            } else {
                CharSequence newPassword = vm.newPassword.getValue();
                if (newPassword == null || newPassword.length() == 0) {
                    vm.showMessage(R.string.enter_new_password);
                } else if (String.valueOf(vm.newPassword.getValue()).length() < 8) {
                    vm.showMessage(R.string.password_length_message);
                } else {
                    CharSequence confirmPassword = vm.confirmPassword.getValue();
                    if (confirmPassword == null || confirmPassword.length() == 0) {
                        vm.showMessage(R.string.enter_confirm_new_password);
                    } else if (!Intrinsics.areEqual(vm.confirmPassword.getValue(), vm.newPassword.getValue())) {
                        vm.showMessage(R.string.enter_password_not_match);
                    } else {
                        // The passwords are sent with surrounding whitespace trimmed; each branch
                        // below adds userName.
                        HashMap map = new HashMap<>();
                        map.put("oldpassword", StringsKt.trim((CharSequence) String.valueOf(vm.oldPassword.getValue())).toString());
                        map.put("newpassword", StringsKt.trim((CharSequence) String.valueOf(vm.newPassword.getValue())).toString());
                        PreferenceUtils.Companion companion = PreferenceUtils.Companion;
                        // The e-mail branch runs only when mobile_user_from is not "Mobile"
                        // (compared ignoring case) and phone_number_verified is false. A verified
                        // phone number always takes the phone branch.
                        if (!StringsKt.equals(companion.getInstance(vm.context).getString("mobile_user_from", ""), "Mobile", true)
                                && !companion.getInstance(vm.context).getBoolean("phone_number_verified", false)) {
                            // users registered by e-mail change the password by their e-mail address
                            map.put("userName", companion.getInstance(vm.context).getString("emp_email", ""));
                            Utils utils = Utils.INSTANCE;
                            // The connection is checked only after validation passes. Progress is
                            // shown only when a request is actually sent.
                            if (!utils.isInternetConnected(vm.context)) {
                                vm.showMessage(R.string.no_internet);
                            } else {
                                vm.showProgress();
                                // Runs the request on the Utils scheduler and delivers the result
                                // on the main thread; the view model keeps the disposable.
                                vm.addDisposable(vm.repository.postChangePasswordRequest(map).subscribeOn(utils.getScheduler())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ViewModelResponseHandler(vm, 6), new ViewModelCallbackHandler(vm, 7)));
                            }
                        } else {
                            // the phone number, with its country code, is the user name
                            String phone = companion.getInstance(vm.context).getString("emp_phone_number", "").replace(" ", "");
                            // Spaces are removed first. A value longer than 10 characters gets a
                            // leading plus if it lacks one, so "12 3456 789012" becomes
                            // "123456789012" and is sent as "+123456789012". Exactly 10 characters
                            // get Utils.getCountryCode prepended. Shorter values, an empty string
                            // included, are sent unchanged.
                            if (phone.length() > 10) {
                                map.put("userName", !phone.startsWith("+") ? "+" + phone : phone);
                            } else if (phone.length() == 10) {
                                map.put("userName", Utils.INSTANCE.getCountryCode(vm.context) + phone);
                            } else {
                                map.put("userName", phone);
                            }
                            Utils utils = Utils.INSTANCE;
                            if (!utils.isInternetConnected(vm.context)) {
                                vm.showMessage(R.string.no_internet);
                            } else {
                                vm.showProgress();
                                // The phone endpoint uses a different success handler from the
                                // e-mail branch, but its error handler is built the same way.
                                vm.addDisposable(vm.repository.postChangePasswordPhoneRequest(map).subscribeOn(utils.getScheduler())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ResponseHandler(vm, 4), new ViewModelCallbackHandler(vm, 7)));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bits: 0x1 header, 0x2 new password, 0x4 confirm password, 0x8 old password, 0x20 new view
     * model, 0x40 full refresh. For example, a newPassword change sets 0x2, which matches only
     * 0x62, so only the new-password field is read again and rewritten.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = hydrationflags;
            hydrationflags = 0L;
        }
        ChangePasswordVM vm = viewModel;
        String newPasswordText;
        String oldPasswordText;
        LayoutProgressVM progress;
        ViewClickAdapter toolbar;
        String confirmPasswordText;

        // 0x6e is the union of the inner masks; when none of its bits is set, every value stays
        // null and the writes below are skipped.
        if ((dirtyFlags & 0x6eL) != 0L) {
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData data;
                if (vm != null) {
                    data = vm.newPassword;
                } else {
                    data = null;
                }
                // Moves slot 1's observer to the current LiveData; with no view model it receives
                // null, which drops any earlier registration.
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    newPasswordText = (String) data.getValue();
                } else {
                    newPasswordText = null;
                }
            } else {
                newPasswordText = null;
            }
            // The header and progress models are plain fields, not LiveData, so they are read
            // again only for a new view model or a full refresh.
            if ((dirtyFlags & 0x60L) != 0L && vm != null) {
                progress = vm.getProgress();
                toolbar = vm.toolbar;
            } else {
                progress = null;
                toolbar = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData data;
                if (vm != null) {
                    data = vm.confirmPassword;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    confirmPasswordText = (String) data.getValue();
                } else {
                    confirmPasswordText = null;
                }
            } else {
                confirmPasswordText = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData data;
                if (vm != null) {
                    data = vm.oldPassword;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    oldPasswordText = (String) data.getValue();
                } else {
                    oldPasswordText = null;
                }
            } else {
                oldPasswordText = null;
            }
        } else {
            oldPasswordText = null;
            newPasswordText = null;
            toolbar = null;
            confirmPasswordText = null;
            progress = null;
        }
        // The listener and watchers are attached only on a full refresh, so a new view model does
        // not attach them again; the watchers read viewModel when they fire, so they follow the
        // current one.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.btnSubmit.setOnClickListener(this.submitClickListener);
            BindingAdapters.setTextWatcher(this.edtConfirmPassword, confirmPasswordWatcher);
            BindingAdapters.setTextWatcher(this.edtNewPassword, newPasswordWatcher);
            BindingAdapters.setTextWatcher(this.edtOldPassword, oldPasswordWatcher);
        }
        // TextViewBindingAdapter.setText skips a field whose text already matches, so writing back
        // a value a watcher just stored leaves the field as it is.
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.edtConfirmPassword, confirmPasswordText);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.edtNewPassword, newPasswordText);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            TextViewBindingAdapter.setText(this.edtOldPassword, oldPasswordText);
        }
        // With no view model, both includes receive null.
        if ((dirtyFlags & 0x60L) != 0L) {
            this.includedLayout.setVm(toolbar);
            this.progressBase.setLayoutProgressVm(progress);
        }
        // Bit 0x1, set by a header change, is in none of the masks above; it only marks this
        // binding as pending, and the header runs its own bindings here on every pass.
        executeBindingsOn(includedLayout);
        executeBindingsOn(progressBase);
    }

    /**
     * Reports pending work if any bit of its own is set or if either include has pending changes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (hydrationflags != 0L) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings())        return true;
        if (progressBase.hasPendingBindings())        return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            hydrationflags = 0x40L;
        }
        includedLayout.invalidateAll();
        progressBase.invalidateAll();
        super.requestRebind();
    }

    /**
     * Routes a change from an observer slot to its handler. Slots 1–3 match the registrations in
     * executeBindings(). Only whole-object changes set a dirty bit, and true is returned only then.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ImageTextHeaderBinding) object, fieldId);
            case 1 :
                return onChangeNewPassword((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeConfirmPassword((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeOldPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ImageTextHeaderBinding headerBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                hydrationflags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewPassword(MutableLiveData<String> newPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                hydrationflags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPassword(MutableLiveData<String> confirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                hydrationflags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldPassword(MutableLiveData<String> oldPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                hydrationflags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than 21, so the caller knows the variable is not in this
     * layout; a value of another type under id 21 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((ChangePasswordVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
