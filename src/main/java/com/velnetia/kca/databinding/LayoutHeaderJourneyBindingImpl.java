/*
 * Keeps the journey header views in step with a LocationSearchViewModel. setViewModel,
 * invalidateAll and onFieldChange record changes as bits in dirtyFlags under the object lock and
 * ask for a rebind. executeBindings then takes and clears those bits, reads the model's observable
 * fields, registers for their changes and writes only the views whose bits were set. A change to a
 * registered field comes back through onFieldChange with the slot that was given to
 * updateRegistration, which sets the matching bit so the next pass refreshes just that view.
 * Clicks reach the model two ways: the cancel button through OnClickListenerImpl, and the confirm
 * button through onClick here.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.binding.BottomBarBinding;
import app.ui.checkin.LocationSearchViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for the journey header layout. Every change is recorded as a bit in dirtyFlags, and executeBindings()
 * later applies all pending bits to the views in one pass.
 */
public final class LayoutHeaderJourneyBindingImpl extends BottomBarBinding implements OnClickListener.ClickHandler {
    /**
     * Maps the four views that have no binding tag to slots 6-9 of the array bindViews() returns.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Created on the first pass that has a model and then reused, so a model change only swaps the
     * model it forwards to.
     */
    public OnClickListenerImpl clickListenerImpl;
    // Bits 0-5 track the observed fields, 0x40 the view model, 0x80 a full rebind.
    public long dirtyFlags;
    public final OnClickListener boundClickListener;

    /**
     * Forwards cancel-button clicks to handleClick on the model stored by the last pass.
     * executeBindings attaches it only while that model is non-null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public LocationSearchViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.handleClick(view);
        }
    }

    static {
        // Filled once, before any instance is built, because bindViews() reads it during
        // construction.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 6);
        viewIdMap.put(R.id.iv_menu_switch, 7);
        viewIdMap.put(R.id.btnTeamSelfSwitch, 8);
        viewIdMap.put(R.id.viewDivider, 9);
    }

    public LayoutHeaderJourneyBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // bindViews is static, so the views can be found before super() runs, which needs them as
        // arguments.
        this(dataBindingComponent, view, bindViews(dataBindingComponent, view));
    }

    private LayoutHeaderJourneyBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindViews) {
        // Slot 0 is the root LinearLayout, which is kept only to clear its tag. Slots 1-5 are the
        // typed views that the base class stores as fields.
        super(dataBindingComponent, view, (NeumorphButton) bindViews[4], (NeumorphImageButton) bindViews[1], (TextView) bindViews[5], (TextView) bindViews[3], (TextView) bindViews[2]);
        // This sets every bit, but invalidateAll() below overwrites them with only the full-rebind bit 0x80.
        this.dirtyFlags = -1;
        // Clears the layout's binding tags on each bound view now that mapBindings has read them.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        ((LinearLayout) bindViews[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        // This listener holds this binding, not the view model, so executeBindings() attaches it only on a full
        // rebind.
        this.boundClickListener = new OnClickListener(this, 1);
        // Marks a full rebind and schedules the first executeBindings pass.
        invalidateAll();
    }

    private static Object[] bindViews(DataBindingComponent dataBindingComponent, View view) {
        // 10 is the slot count: slots 0-5 hold tagged views and slots 6-9 hold the ids listed in
        // viewIdMap.
        return ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewIdMap);
    }

    @Override
    public final void setViewModel(LocationSearchViewModel locationSearchViewModel) {
        // The field is written before the dirty bit, so the next executeBindings() reads the new model. A null
        // model is accepted; executeBindings() then sets the views to visibility 0 and clears their texts to
        // null.
        this.viewModel = locationSearchViewModel;
        synchronized (this) {
            // Uses the same lock executeBindings() uses to read and clear the flags, so this bit cannot be lost.
            this.dirtyFlags |= 64;
        }
        // Uses the same id that setVariable accepts, so listeners on this binding learn that the
        // variable changed.
        notifyPropertyChanged(21);
        // Only schedules executeBindings, so several setter calls in a row share one pass.
        requestRebind();
    }

    @Override
    public final void onClick(int i) {
        // The click id is ignored. With no model bound, the click does nothing.
        boolean z = false;
        LocationSearchViewModel locationSearchViewModel = this.viewModel;
        if (locationSearchViewModel != null) {
            z = true;
        }
        if (z) {
            // Reset first so observers are notified again even if the value was already true.
            locationSearchViewModel.getLoadingState().setValue(Boolean.FALSE);
            locationSearchViewModel.getLoadingState().setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a bit set while this pass runs is
            // kept for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so that every branch below uses the same model.
        LocationSearchViewModel locationSearchViewModel = this.viewModel;
        OnClickListenerImpl onClickListenerImpl;
        int rightVisibility;
        int centerVisibility;
        String title;
        int progressVisibility;
        int emptyVisibility;
        String subtitle;
        // 255 covers every bit. With none set, all values keep their defaults, and no view is
        // touched below because each write has its own mask.
        if ((255 & j) != 0) {
            // 192 is the model bit 64 plus the full bit 128, so the listener is re-pointed only
            // when the model itself may have changed.
            if ((j & 192) != 0 && locationSearchViewModel != null) {
                onClickListenerImpl = this.clickListenerImpl;
                if (onClickListenerImpl == null) {
                    onClickListenerImpl = new OnClickListenerImpl();
                    this.clickListenerImpl = onClickListenerImpl;
                }
                onClickListenerImpl.viewModel = locationSearchViewModel;
            } else {
                onClickListenerImpl = null;
            }
            // 193 = 128 + 64 + 1, so emptyVisibility is re-read on a full pass, on a new model, or
            // when only that field changed. The later blocks use bits 2, 4, 8, 16 and 32 the same
            // way.
            if ((j & 193) != 0) {
                ObservableInt observableInt;
                if (locationSearchViewModel != null) {
                    observableInt = locationSearchViewModel.getEmptyVisibility();
                } else {
                    observableInt = null;
                }
                // Moves slot 0's change listener onto the current field. With a null model it
                // passes null, which drops the old registration so the previous model's field no
                // longer marks this binding dirty.
                updateRegistration(0, observableInt);
                if (observableInt != null) {
                    emptyVisibility = observableInt.get();
                } else {
                    // With no model the view gets 0, which is View.VISIBLE.
                    emptyVisibility = 0;
                }
            } else {
                emptyVisibility = 0;
            }
            if ((j & 194) != 0) {
                ObservableField observableField;
                if (locationSearchViewModel != null) {
                    observableField = locationSearchViewModel.getSubtitle();
                } else {
                    observableField = null;
                }
                updateRegistration(1, observableField);
                if (observableField != null) {
                    // The field's value is cast to String without a check.
                    subtitle = (String) observableField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((j & 196) != 0) {
                ObservableInt observableInt;
                if (locationSearchViewModel != null) {
                    observableInt = locationSearchViewModel.getRightVisibility();
                } else {
                    observableInt = null;
                }
                updateRegistration(2, observableInt);
                if (observableInt != null) {
                    rightVisibility = observableInt.get();
                } else {
                    rightVisibility = 0;
                }
            } else {
                rightVisibility = 0;
            }
            if ((j & 200) != 0) {
                ObservableInt observableInt;
                if (locationSearchViewModel != null) {
                    observableInt = locationSearchViewModel.getCenterVisibility();
                } else {
                    observableInt = null;
                }
                updateRegistration(3, observableInt);
                if (observableInt != null) {
                    centerVisibility = observableInt.get();
                } else {
                    centerVisibility = 0;
                }
            } else {
                centerVisibility = 0;
            }
            if ((j & 208) != 0) {
                ObservableField observableField;
                if (locationSearchViewModel != null) {
                    observableField = locationSearchViewModel.getTitle();
                } else {
                    observableField = null;
                }
                updateRegistration(4, observableField);
                if (observableField != null) {
                    title = (String) observableField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((j & 224) != 0) {
                ObservableInt observableInt;
                if (locationSearchViewModel != null) {
                    observableInt = locationSearchViewModel.getProgressVisibility();
                } else {
                    observableInt = null;
                }
                updateRegistration(5, observableInt);
                if (observableInt != null) {
                    progressVisibility = observableInt.get();
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
            onClickListenerImpl = null;
            subtitle = null;
            emptyVisibility = 0;
            rightVisibility = 0;
            centerVisibility = 0;
            title = null;
        }
        if ((j & 128) != 0) {
            this.confirmButton.setOnClickListener(this.boundClickListener);
        }
        if ((j & 193) != 0) {
            // The confirm button's visibility follows emptyVisibility. Each view write below is
            // guarded by the mask of the value it uses.
            this.confirmButton.setVisibility(emptyVisibility);
        }
        if ((j & 192) != 0) {
            // With a null model this is null, so the cancel button is left with no click handler.
            this.cancelButton.setOnClickListener(onClickListenerImpl);
        }
        if ((j & 224) != 0) {
            this.titleText.setVisibility(progressVisibility);
        }
        if ((j & 194) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((j & 200) != 0) {
            this.subtitleText.setVisibility(centerVisibility);
        }
        if ((j & 208) != 0) {
            TextViewBindingAdapter.setText(this.hintText, title);
        }
        if ((j & 196) != 0) {
            this.hintText.setVisibility(rightVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the full-rebind bit.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them. Bit 128 alone is enough because every mask
            // checked in executeBindings includes it.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the slot passed to updateRegistration: 0 emptyVisibility, 1 subtitle, 2
        // rightVisibility, 3 centerVisibility, 4 title, 5 progressVisibility. Each slot sets bit 1
        // << i; for example, slot 3 sets 8 and so re-runs the 200 block.
        switch (i) {
            case 0:
                ObservableInt observableInt = (ObservableInt) obj;
                // Only field id 0 marks a bit. Any other id returns false, and returning true is
                // what lets the library schedule a rebind.
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                ObservableField observableField = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                ObservableInt observableInt2 = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                ObservableInt observableInt3 = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                ObservableField observableField2 = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                ObservableInt observableInt4 = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 21. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (21 == variableId) {
            setViewModel((LocationSearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
