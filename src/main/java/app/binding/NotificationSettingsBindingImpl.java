/*
 * Binds a notification settings screen with three switches, a header and a progress layout to a
 * NotificationSettingsVM, in both directions. executeBindings reads three ObservableBooleans from
 * the view model and sets the switches. A switch change first runs a listener that sends all three
 * flags to updateNotificationSettings when the new state differs, then an inverse callback writes
 * the state back into the view model. Dirty bits 0x2, 0x4 and 0x8 track the observables, 0x10 the
 * view model and 0x20 a full refresh, and the included header and progress bindings are
 * invalidated, checked and executed together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.setting.NotificationSettingsVM;
import com.kyleduo.switchbutton.SwitchButton;
import ui.adapter.ViewClickAdapter;

import java.util.HashMap;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class NotificationSettingsBindingImpl extends NotificationSettingsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots in total, and slot 0 is the root that contains both included
        // layouts.
        final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        // The included header goes to slot 4 and the progress layout to slot 5, so the constructor
        // reads those slots as bindings, not views.
        includedLayouts.setIncludes(0,
                new String[] {
                        "layout_header_back",
                        "layout_progress_base"
                },
                new int[] {
                        4, 5
                },
                new int[] {
                        R.layout.layout_header_back,
                        R.layout.layout_progress_base
                }
        );

        final SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The icons take slots 6 to 8; the switches at slots 1 to 3 are not listed by id.
        viewsWithIds.put(R.id.iv_email, 6);
        viewsWithIds.put(R.id.iv_app, 7);
        viewsWithIds.put(R.id.iv_sms, 8);
    }

    /**
     * Each inverse callback copies its switch's checked state into one view model
     * ObservableBoolean.
     */
    public InverseBindingListener mEmailChangeCallback;
    public InverseBindingListener mAppChangeCallback;
    public InverseBindingListener mSmsChangeCallback;
    public long mDirtyFlags;
    public final LayoutProgressBaseBinding progressBinding;
    public final SwitchButton emailSwitch;
    public final SwitchButton appSwitch;
    public final SwitchButton smsSwitch;
    /**
     * These listeners are created on the first pass that has a view model and are reused
     * afterwards; only their vm field is updated.
     */
    public NotificationSettingsBindingImpl.EmailListener mEmailListener;
    public NotificationSettingsBindingImpl.SmsListener mSmsListener;
    public NotificationSettingsBindingImpl.AppListener mAppListener;

    public NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed over here, so the super call can use them.
    private NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The header binding from slot 4 is passed up to the superclass; the progress binding and
        // the switches are read below.
        super(
                bindingComponent, view,
                (ConstraintLayout) bindings[0],
                (ImageTextHeaderBinding) bindings[4]
        );
        // This writes the email switch's state into getPushEnabled, the same observable that
        // executeBindings reads to check this switch. A null view model or observable makes it do
        // nothing.
        this.mEmailChangeCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean checked = NotificationSettingsBindingImpl.this.emailSwitch.isChecked();
                final NotificationSettingsVM viewModel = NotificationSettingsBindingImpl.this.viewModel;
                if (!(viewModel != null)) return;
                final ObservableBoolean observableBoolean = viewModel.getPushEnabled();
                if (!(observableBoolean != null)) return;
                observableBoolean.set(checked);
            }
        };
        // The app switch pairs with getEmailEnabled in both directions, matching the 0x38 block in
        // executeBindings.
        this.mAppChangeCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean checked = NotificationSettingsBindingImpl.this.appSwitch.isChecked();
                final NotificationSettingsVM viewModel = NotificationSettingsBindingImpl.this.viewModel;
                if (!(viewModel != null)) return;
                final ObservableBoolean observableBoolean = viewModel.getEmailEnabled();
                if (!(observableBoolean != null)) return;
                observableBoolean.set(checked);
            }
        };
        // The SMS switch pairs with getSmsEnabled in both directions, matching the 0x34 block in
        // executeBindings.
        this.mSmsChangeCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean checked = NotificationSettingsBindingImpl.this.smsSwitch.isChecked();
                final NotificationSettingsVM viewModel = NotificationSettingsBindingImpl.this.viewModel;
                if (!(viewModel != null)) return;
                final ObservableBoolean observableBoolean = viewModel.getSmsEnabled();
                if (!(observableBoolean != null)) return;
                observableBoolean.set(checked);
            }
        };
        // invalidateAll at the end of the constructor overwrites this value.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        final ImageTextHeaderBinding binding = this.headerBinding;
        if (binding != null) {
            // This registers the header as a child of this binding, so it is rebound along with
            // this binding.
            setContainedBinding(this.headerBinding);
        }
        // This must be assigned before invalidateAll below, which calls invalidateAll on it.
        this.progressBinding = (LayoutProgressBaseBinding) bindings[5];
        final LayoutProgressBaseBinding progressBinding = this.progressBinding;
        if (progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        this.emailSwitch = (SwitchButton) bindings[1];
        this.emailSwitch.setTag(null);
        this.appSwitch = (SwitchButton) bindings[2];
        this.appSwitch.setTag(null);
        this.smsSwitch = (SwitchButton) bindings[3];
        this.smsSwitch.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is inside every mask that executeBindings tests, so one pass refreshes all
            // switches, listeners and included bindings.
            this.mDirtyFlags = 0x20;
        }
        this.headerBinding.invalidateAll();
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        // Pending work in either included binding also counts, even when this binding's own flags
        // are clear.
        return this.headerBinding.hasPendingBindings()
                || this.progressBinding.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(final int i, final Object object, final int i2) {
        // Local slot i sets bit 1 << i, and only a field id i2 of 0 counts as a change; any other
        // id returns false. Slots 1 to 3 are the ones that executeBindings registers.
        switch (i) {
            case 0: {
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(NotificationSettingsVM notificationSettingsVM) {
        // The field is assigned outside the lock. Bit 0x10 makes the next pass rebuild the
        // listeners and the included view models and reread all three switch states.
        this.viewModel = notificationSettingsVM;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        // Twenty-one is the id that setVariable routes here.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and reset under the lock, so changes that arrive during this pass
        // set fresh bits for the next one.
        long mDirtyFlags = 0;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final NotificationSettingsVM viewModel = this.viewModel;
        boolean checked3 = false;
        EmailListener mEmailListener;
        SmsListener mSmsListener;
        AppListener mAppListener;
        LayoutProgressVM layoutProgressVm;
        ViewClickAdapter headerViewModel;
        boolean pushEnabled;
        boolean checked2;
        // 0x3e is the union of every bit except 0x1, which no branch in this method tests.
        if ((mDirtyFlags & 0x3eL) != 0x0) {
            // Listeners and included view models change only on a view model change or a full
            // refresh. With a null view model the listener arguments are null, which leaves only
            // the inverse callbacks on the switches. When the mask fails, the null locals are
            // never applied, because the step that installs them tests the same mask.
            if ((mDirtyFlags & 0x30L) != 0x0 && viewModel != null) {
                mEmailListener = this.mEmailListener;
                if (mEmailListener == null) {
                    mEmailListener = new NotificationSettingsBindingImpl.EmailListener();
                    this.mEmailListener = mEmailListener;
                }
                mEmailListener.vm = viewModel;
                mSmsListener = this.mSmsListener;
                if (mSmsListener == null) {
                    mSmsListener = new NotificationSettingsBindingImpl.SmsListener();
                    this.mSmsListener = mSmsListener;
                }
                mSmsListener.vm = viewModel;
                mAppListener = this.mAppListener;
                if (mAppListener == null) {
                    mAppListener = new NotificationSettingsBindingImpl.AppListener();
                    this.mAppListener = mAppListener;
                }
                mAppListener.vm = viewModel;
                layoutProgressVm = viewModel.getProgress();
                headerViewModel = viewModel.getToolbar();
            } else {
                mEmailListener = null;
                mSmsListener = null;
                mAppListener = null;
                layoutProgressVm = null;
                headerViewModel = null;
            }
            if ((mDirtyFlags & 0x32L) != 0x0) {
                ObservableBoolean pushEnabled2;
                if (viewModel != null) pushEnabled2 = viewModel.getPushEnabled();
                else pushEnabled2 = null;
                // Registering in slot 1 ties this observable to bit 0x2 through onFieldChange, and
                // passing null drops any earlier registration in that slot. For example, if only
                // pushEnabled changes, bit 0x2 alone is set: this pass rereads it and sets the
                // email switch, and skips the 0x30 steps.
                this.updateRegistration(1, pushEnabled2);
                if (pushEnabled2 != null) {
                    pushEnabled = pushEnabled2.get();
                } else {
                    pushEnabled = false;
                }
            } else {
                pushEnabled = false;
            }
            if ((mDirtyFlags & 0x34L) != 0x0) {
                ObservableBoolean smsEnabled;
                if (viewModel != null) smsEnabled = viewModel.getSmsEnabled();
                else smsEnabled = null;
                // Slot 2 maps to bit 0x4, which gates the SMS switch.
                this.updateRegistration(2, smsEnabled);
                if (smsEnabled != null) {
                    checked2 = smsEnabled.get();
                } else {
                    checked2 = false;
                }
            } else {
                checked2 = false;
            }
            if ((mDirtyFlags & 0x38L) != 0x0) {
                ObservableBoolean emailEnabled;
                if (viewModel != null) emailEnabled = viewModel.getEmailEnabled();
                else emailEnabled = null;
                // Slot 3 maps to bit 0x8; checked3 keeps its false default when the observable is
                // null.
                this.updateRegistration(3, emailEnabled);
                if (emailEnabled != null) checked3 = emailEnabled.get();
            }
        } else {
            mAppListener = null;
            mEmailListener = null;
            mSmsListener = null;
            headerViewModel = null;
            pushEnabled = false;
            checked3 = false;
            layoutProgressVm = null;
            checked2 = false;
        }
        if ((mDirtyFlags & 0x30L) != 0x0) {
            this.headerBinding.setVm(headerViewModel);
            this.progressBinding.setLayoutProgressVm(layoutProgressVm);
            // setListeners wraps both arguments: on a change the listener runs first and the
            // inverse callback second, so the listener still sees the view model's old value.
            CompoundButtonBindingAdapter.setListeners(this.emailSwitch, mEmailListener, this.mEmailChangeCallback);
            CompoundButtonBindingAdapter.setListeners(this.appSwitch, mAppListener, this.mAppChangeCallback);
            CompoundButtonBindingAdapter.setListeners(this.smsSwitch, mSmsListener, this.mSmsChangeCallback);
        }
        // setChecked changes the switch only when its state differs. In that case the listener
        // finds the view model already equal to the new state and sends no update.
        if ((mDirtyFlags & 0x32L) != 0x0) {
            CompoundButtonBindingAdapter.setChecked(this.emailSwitch, pushEnabled);
        }
        if ((mDirtyFlags & 0x38L) != 0x0) {
            CompoundButtonBindingAdapter.setChecked(this.appSwitch, checked3);
        }
        if ((mDirtyFlags & 0x34L) != 0x0) {
            CompoundButtonBindingAdapter.setChecked(this.smsSwitch, checked2);
        }
        // The included bindings execute last, after their view models were set above.
        executeBindingsOn(headerBinding);
        executeBindingsOn(progressBinding);
    }

    /**
     * This compares the new state with getPushEnabled before the inverse callback overwrites it,
     * so a user toggle triggers exactly one update and a change driven by the binding triggers
     * none. The full three-key map is rebuilt each time: emailNotification carries the new state,
     * while appNotification and smsNotification take the current view model values.
     */
    public static final class EmailListener implements CompoundButton.OnCheckedChangeListener {
        public NotificationSettingsVM vm;

        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            final NotificationSettingsVM vm = this.vm;
            if (vm.getPushEnabled().get() != b) {
                HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
                hashMap.put("emailNotification", b);
                hashMap.put("appNotification", vm.getEmailEnabled().get());
                hashMap.put("smsNotification", vm.getSmsEnabled().get());
                vm.updateNotificationSettings(hashMap);
            }
        }
    }

    /**
     * Same pattern, keyed on getSmsEnabled: smsNotification carries the new state and the other
     * two keys are read from the view model.
     */
    public static final class SmsListener implements CompoundButton.OnCheckedChangeListener {
        public NotificationSettingsVM vm;

        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            final NotificationSettingsVM vm = this.vm;
            if (vm.getSmsEnabled().get() != b) {
                HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
                hashMap.put("emailNotification", vm.getPushEnabled().get());
                hashMap.put("appNotification", vm.getEmailEnabled().get());
                hashMap.put("smsNotification", b);
                vm.updateNotificationSettings(hashMap);
            }
        }
    }

    /**
     * Same pattern, keyed on getEmailEnabled: appNotification carries the new state, and
     * emailNotification and smsNotification come from getPushEnabled and getSmsEnabled.
     */
    public static final class AppListener implements CompoundButton.OnCheckedChangeListener {
        public NotificationSettingsVM vm;

        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            final NotificationSettingsVM vm = this.vm;
            if (vm.getEmailEnabled().get() != b) {
                HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
                hashMap.put("emailNotification", vm.getPushEnabled().get());
                hashMap.put("appNotification", b);
                hashMap.put("smsNotification", vm.getSmsEnabled().get());
                vm.updateNotificationSettings(hashMap);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted, and setViewModel then sets the dirty bit and requests the
        // rebind.
        if (21 == variableId) {
            setViewModel((NotificationSettingsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
