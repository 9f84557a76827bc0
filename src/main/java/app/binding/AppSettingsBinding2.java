/*
 * Binds an app-settings screen (a root ConstraintLayout, an included back header and a time-format
 * SwitchButton) to an AppSettingsVM. setViewModel and invalidateAll set dirty bits and request a
 * rebind. executeBindings later snapshots those bits, passes the view model's toolbar adapter to
 * the header, wires the switch listeners and copies timeFormatEnabled into the switch. A toggle
 * flows back two ways: TimeFormatListener saves the state as the "time_format" preference, and
 * checkedListener writes it into timeFormatEnabled, whose change comes back in through
 * onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.more.AppSettingsVM;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Objects;

import ui.adapter.ViewClickAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

@SuppressWarnings("unchecked")
public final class AppSettingsBinding2 extends AppSettingsBinding{

    /**
     * Four slots for mapBindings, with the layout_header_back include placed in slot 2 under the
     * root at slot 0.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includeIds;
    /**
     * Maps viewBottomLine to slot 3; slot 1 is not listed here, so the switch reaches it through
     * its binding tag.
     */
    @Nullable
    public static final SparseIntArray idIndexMap;

    @NonNull
    public final SwitchButton timeFormatSwitch;

    public TimeFormatListener timeFormatListener;
    // Writes the switch state back into the view model (two-way binding).
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean isChecked = timeFormatSwitch.isChecked();
            AppSettingsVM vm = viewModel;
            if (vm != null) {
                ObservableBoolean timeFormatEnabled = vm.timeFormatEnabled;
                if (timeFormatEnabled != null) {
                    timeFormatEnabled.set(isChecked);
                }
            }
        }
    };
    /**
     * Bit 2 means timeFormatEnabled changed, 4 means a new view model and 8 means a full
     * invalidate; executeBindings tests them with masks 14 and 12.
     */
    public long dirtyFlags;

    static {
        includeIds = new IncludedLayouts(4);
        includeIds.setIncludes(0, new String[]{"layout_header_back"}, new int[]{2}, new int[]{R.layout.layout_header_back});
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.viewBottomLine, 3);
    }

    public AppSettingsBinding2(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 4, includeIds, idIndexMap));
    }

    private AppSettingsBinding2(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (ConstraintLayout) views[0], (ImageTextHeaderBinding) views[2]);

        // -1 marks everything dirty until invalidateAll at the end of the constructor replaces it
        // with 8.
        this.dirtyFlags = -1L;
        // The tags used while mapping are no longer needed once the views sit in their slots, so
        // they are cleared.
        rootLayout.setTag(null);
        ViewDataBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            // Registers the header as a child binding so its rebind requests go through this
            // binding.
            setContainedBinding(headerBinding);
        }
        timeFormatSwitch = (SwitchButton) views[1];
        timeFormatSwitch.setTag(null);
        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable AppSettingsVM vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 4 is in both masks, so the next pass rebinds the header and listeners (mask 12)
            // and the checked state (mask 14).
            dirtyFlags |= 4L;
        }
        // 21 is the same variable id that setVariable accepts.
        notifyPropertyChanged(21);
        requestRebind();
    }

    // executeBindings() binds(연결) each view with view_model and sets the switch listeners
    @Override
    public final void executeBindings() {
        long dirtyFlagSnapshot;
        TimeFormatListener checkedChangeListener = null;
        ViewClickAdapter viewClickAdapter = null;
        boolean timeFormatChecked = false;
        ObservableBoolean timeFormatEnabled = null;

        synchronized (this) {
            // Reading and clearing the bits in one locked step means bits set by another thread
            // during this pass are kept for the next pass.
            dirtyFlagSnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }
        AppSettingsVM vm = viewModel;

        long dirtyFlags = dirtyFlagSnapshot;
        // Example: a change to timeFormatEnabled sets only bit 2, so 2 & 14 = 2 refreshes the
        // checked state, while 2 & 12 = 0 leaves the header and listeners untouched.
        long switchFlags = dirtyFlags & 14L;
        if (switchFlags != 0L) {
            if ((dirtyFlags & 12L) != 0L && vm != null) {
                viewClickAdapter = vm.getToolbar();
                checkedChangeListener = this.timeFormatListener;
                // One TimeFormatListener is created lazily and reused; only its viewModel is
                // repointed when the view model changes.
                if (checkedChangeListener == null) {
                    checkedChangeListener = new TimeFormatListener();
                    timeFormatListener = checkedChangeListener;
                }
                checkedChangeListener.viewModel = vm;
            }
            if (vm != null) {
                timeFormatEnabled = vm.timeFormatEnabled;
            }
            // Slot 1 makes later changes to this ObservableBoolean call onFieldChange(1, ...),
            // which sets bit 2; passing null drops the old registration.
            this.updateRegistration(1, timeFormatEnabled);
            if (timeFormatEnabled != null) {
                timeFormatChecked = timeFormatEnabled.get();
            }
        }
        if ((dirtyFlags & 12L) != 0L) {
            headerBinding.setVm(viewClickAdapter);
            // With a null view model, the header adapter and the plain listener are both null,
            // while checkedListener stays attached and skips its write.
            CompoundButtonBindingAdapter.setListeners(timeFormatSwitch, checkedChangeListener, checkedListener);
        }
        if (switchFlags != 0L) {
            // This adapter only touches the switch when the state differs, so pushing back the
            // value checkedListener just wrote does not loop.
            CompoundButtonBindingAdapter.setChecked(timeFormatSwitch, timeFormatChecked);
        }
        executeBindingsOn(headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included header also counts, since executeBindingsOn runs it from
        // here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 8 is in both masks, so on its own it forces every
            // step.
            this.dirtyFlags = 8L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                // Only fieldId 0, meaning any property changed, marks the binding dirty; other ids
                // are ignored.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                changed = true;
                break;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                changed = true;
                break;
        }
        return changed;
    }

    /**
     * Runs from the combined listener that CompoundButtonBindingAdapter.setListeners installs,
     * ahead of checkedListener, so timeFormatEnabled still holds its earlier value when compared
     * below.
     */
    public static final class TimeFormatListener implements CompoundButton.OnCheckedChangeListener {
        public AppSettingsVM viewModel;

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            AppSettingsVM vm = viewModel;
            // Throws NullPointerException if the switch toggles before a view model has been
            // bound.
            Objects.requireNonNull(vm);
            PreferenceUtils.Companion.getInstance(vm.app).setBoolean("time_format", isChecked);
            // Logs when the stored value already matches the new state.
            if (vm.timeFormatEnabled.get() == isChecked) {
                AppLogger.INSTANCE.logError(vm.logTag + " timeFormatSwitchEnable true");
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows it is not handled here; a value for id 21
        // that is not an AppSettingsVM fails the cast.
        if (21 == variableId) {
            setViewModel((AppSettingsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
