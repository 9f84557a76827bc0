/*
 * Two-way binds a SignInVM to a sign-in form. The email, password and mobile ObservableFields flow
 * into three edit texts, and three InverseBindingListeners write user edits back into the same
 * fields. The model's progress object goes to an included progress layout, whose invalidation,
 * pending state and binding pass follow this one. setViewModel() and the field callbacks set bits
 * in mDirtyFlags. executeBindings() takes the bits under the lock, re-reads and re-registers only
 * the matching fields, writes the matching views, and hands the listeners to
 * BindingAdapters.setTextWatcher on a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.login.SignInVM;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;


public final class SignInBinding2 extends SignInBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    public final LayoutProgressBaseBinding progressBinding;
    /**
     * Copies the email input's text into viewModel.email. With no model or no email field, the
     * edit is dropped.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(emailInput);
            SignInVM viewModel = SignInBinding2.this.viewModel;

            if (viewModel != null) {
                ObservableField<String> email = viewModel.email;
                if (email != null) {
                    email.set(value);
                }
            }
        }
    };

    /**
     * Works like the email listener, copying from passwordEdit into viewModel.password.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(passwordEdit);
            SignInVM viewModel = SignInBinding2.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> password = viewModel.password;
                if (password != null) {
                    password.set(value);
                }
            }
        }
    };

    /**
     * Reads passwordInput and writes viewModel.mobile. executeBindings() pushes mobile into that same view, so
     * both directions must name the same input.
     */
    public InverseBindingListener mobileWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(passwordInput);
            SignInVM viewModel = SignInBinding2.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> mobile = viewModel.mobile;
                if (mobile != null) {
                    mobile.set(value);
                }
            }
        }
    };

    static {
        // Root index 0 includes layout_progress_base at index 4. Views with these ids map to
        // indices 5 to 11 of a 12-slot array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(0, new String[] {"layout_progress_base"}, new int[] {4}, new int[] { R.layout.layout_progress_base });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.logo, 5);
        VIEWS_WITH_IDS.put(R.id.llEmailLoginView, 6);
        VIEWS_WITH_IDS.put(R.id.tv_user_name, 7);
        VIEWS_WITH_IDS.put(R.id.et_email_mobile_card, 8);
        VIEWS_WITH_IDS.put(R.id.tv_password, 9);
        VIEWS_WITH_IDS.put(R.id.et_password_card, 10);
        VIEWS_WITH_IDS.put(R.id.btn_sign_in, 11);
    }
    /**
     * Starts with every bit set, so everything counts as pending until the first executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;
    public SignInBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }
    private SignInBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1 to 3 are the tagged inputs, and 5, 9 and 7 come from the id table above.
        super(bindingComponent, root
            , (TextInputEditText) bindings[1]
            , (EditText) bindings[3]
            , (TextInputEditText) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        
        // Clears the binding tags that mapBindings read on the inputs and the root.
        this.emailInput.setTag(null);
        this.passwordEdit.setTag(null);
        this.passwordInput.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Index 4 holds the included progress binding, made a child so its rebind requests go
        // through this binding.
        this.progressBinding = (LayoutProgressBaseBinding) bindings[4];
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Leaves only bit 4 set. Every mask in executeBindings() includes bit 4, so the next pass re-reads every
     * field and also attaches the text watchers.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so it rebinds its own views.
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included progress binding also counts as pending here.
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings(): 0 is email, 1 is mobile, 2 is
     * password. Any other slot is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModelMobile((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<String> viewModelEmail, int fieldId) {
        // Only fieldId 0, the change that ObservableField.set() reports, is acted on.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 matches mask 0x19, so only the email input is re-read and rewritten.
                    // For example, typing an email reaches this bit through emailWatcher, and the
                    // next pass writes that same text back.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobile(ObservableField<String> viewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> viewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 3, which every field mask in executeBindings() contains. The next pass therefore re-reads and
     * re-registers all fields of the new model.
     */
    @Override
    public final void setViewModel(SignInVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Reports the change under id 21, the only id setVariable() accepts.
        notifyPropertyChanged(21);
        requestRebind();
    }



    @Override
    public final void executeBindings() {
        // Taking and zeroing the flags in one locked step means a callback during the pass sets
        // new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass uses one model. A setViewModel() during the
        // pass sets bit 3 again for the next pass.
        SignInVM viewModel = this.viewModel;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        String viewModelPasswordGet = null;
        LayoutProgressVM viewModelProgress = null;
        ObservableField<String> viewModelMobile = null;
        String viewModelMobileGet = null;
        ObservableField<String> viewModelPassword = null;

        // Bits 3 and 4 match every inner mask, while bits 0 to 2 each match one field mask. For
        // example, 0x4 from a password change matches only 0x1c.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // Moves the slot-0 listener to this field, or removes it when null, so an old
                // model's email stops marking this binding dirty.
                updateRegistration(0, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            // progress is a plain field, not observed. It is re-read only when the view model is
            // replaced (bit 3) or on invalidateAll() (bit 4).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.mobile
                    viewModelMobile = viewModel.mobile;
                }
                updateRegistration(1, viewModelMobile);


                if (viewModelMobile != null) {
                    // read viewModel.mobile.get()
                    viewModelMobileGet = viewModelMobile.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(2, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so text
            // that emailWatcher just copied into the model is not written back to the input again.
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        // Only the initial bit attaches the watchers, so they are added once per invalidateAll() and not on
        // every text change.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapters.setTextWatcher(this.emailInput, emailWatcher);
            BindingAdapters.setTextWatcher(this.passwordEdit, passwordWatcher);
            BindingAdapters.setTextWatcher(this.passwordInput, mobileWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no model or a null field, the input is given null text and shows empty.
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // With no view model, the progress layout receives null.
                this.progressBinding.setLayoutProgressVm(viewModelProgress);
        }
        // Binds the included layout in this same pass, after its model has been set.
        executeBindingsOn(progressBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.mobile
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false, so a caller can tell the variable was not handled.
        if (21 == variableId) {
            setViewModel((SignInVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
