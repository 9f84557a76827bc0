/*
 * Keeps the leaves header views in step with a ClickableItemVM, using the same dirty-bit scheme as
 * the journey header but with eight observed fields. setToolbarViewModel, invalidateAll and
 * onFieldChange record changes as bits in dirtyFlags under the object lock and ask for a rebind.
 * executeBindings takes and clears the bits, reads the model's observables, registers for their
 * changes in slots 0-7 and writes only the views whose masks match. Each of the three buttons gets
 * its own listener object: the left and center ones post TRUE to a model field, and the right one
 * calls handleClick.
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
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import java.util.Objects;

import app.binding.ToolbarBindingBase;
import app.leave.ClickableItemVM;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for the leaves header layout. Every change is recorded as a bit in dirtyFlags, and executeBindings()
 * later applies all pending bits to the views in one pass.
 */
public final class LayoutHeaderLeavesBindingImpl extends ToolbarBindingBase {
    /**
     * Maps R.id.viewDivider to slot 7, the last of the eight slots.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * The three listeners are created on the first pass that has a model and then reused. Each
     * pass with the full or model bit assigns them the current model.
     */
    public OnClickListenerImpl clickListenerImpl;
    public OnClickListenerImpl1 clickListenerImpl1;
    public OnClickListenerImpl2 clickListenerImpl2;
    // Bits 0-7 track the observed fields, 0x100 the view model, 0x200 a full rebind.
    public long dirtyFlags;

    /**
     * Attached to the right button, where it forwards the click to handleClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public ClickableItemVM viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.handleClick(view);
        }
    }

    /**
     * Attached to the left button. It posts TRUE to mutableLoading on every click without reading
     * the current value, so repeated clicks post TRUE again.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        public ClickableItemVM viewModel;

        @Override
        public void onClick(View view) {
            ClickableItemVM clickableItemVM = this.viewModel;
            // Throws if no model was assigned. executeBindings detaches this listener whenever the
            // model is null.
            Objects.requireNonNull(clickableItemVM);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            clickableItemVM.mutableLoading.postValue(Boolean.TRUE);
        }
    }

    /**
     * Attached to the center button, where it posts TRUE to mutableEmpty on each click.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        public ClickableItemVM viewModel;

        @Override
        public void onClick(View view) {
            ClickableItemVM clickableItemVM = this.viewModel;
            Objects.requireNonNull(clickableItemVM);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            clickableItemVM.mutableEmpty.postValue(Boolean.TRUE);
        }
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.viewDivider, 7);
    }

    public LayoutHeaderLeavesBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // bindViews is static, so the views can be found before super() runs, which needs them as
        // arguments.
        this(dataBindingComponent, view, bindViews(dataBindingComponent, view));
    }

    private LayoutHeaderLeavesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindViews) {
        // Slot 0 is the root LinearLayout, used here only to clear its tag. Slots 1-6 are the six
        // views the base class stores, and slot 7, the id-mapped divider, is not passed on.
        super(dataBindingComponent, view, (NeumorphImageButton) bindViews[4], (NeumorphImageButton) bindViews[5], (NeumorphImageButton) bindViews[1], (TextView) bindViews[6], (TextView) bindViews[3], (TextView) bindViews[2]);
        // This sets every bit, but invalidateAll() below overwrites them with only the full-rebind bit 0x200.
        this.dirtyFlags = -1;
        // Clears the layout's binding tags on each bound view now that mapBindings has read them.
        this.leftButton.setTag(null);
        this.centerButton.setTag(null);
        this.rightButton.setTag(null);
        ((LinearLayout) bindViews[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        // Marks a full rebind and schedules the first executeBindings pass.
        invalidateAll();
    }

    private static Object[] bindViews(DataBindingComponent dataBindingComponent, View view) {
        // 8 is the slot count: slots 0-6 hold tagged views and slot 7 holds the id in viewIdMap.
        return ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewIdMap);
    }

    @Override
    public final void setToolbarViewModel(ClickableItemVM clickableItemVM) {
        // The field is written before the dirty bit, so the next executeBindings() reads the new model. A null
        // model is accepted; executeBindings() then clears all three listeners, sets visibilities to 0 and
        // clears the texts.
        this.mToolbarViewModel = clickableItemVM;
        synchronized (this) {
            // Uses the same lock executeBindings() uses to read and clear the flags, so this bit cannot be lost.
            this.dirtyFlags |= 256;
        }
        // Uses the same id that setVariable accepts, so listeners on this binding learn that the
        // variable changed.
        notifyPropertyChanged(21);
        // Only schedules executeBindings, so several setter calls in a row share one pass.
        requestRebind();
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
        ClickableItemVM clickableItemVM = this.mToolbarViewModel;
        String subtitle;
        int centerVisibility;
        String title;
        int footerVisibility;
        int leftVisibility;
        int progressVisibility;
        int rightVisibility;
        int headerVisibility;
        OnClickListenerImpl onClickListenerImpl;
        OnClickListenerImpl2 onClickListenerImpl2;
        OnClickListenerImpl1 onClickListenerImpl1;
        // 1023 covers all ten bits. With none set, every value keeps its default, and the guarded
        // writes below skip every view.
        if ((1023 & j) != 0) {
            // 768 = 512 + 256, the full and model bits. Only then are the three listeners
            // re-pointed, and all three share the one model.
            if ((j & 768) != 0 && clickableItemVM != null) {
                onClickListenerImpl = this.clickListenerImpl;
                if (onClickListenerImpl == null) {
                    onClickListenerImpl = new OnClickListenerImpl();
                    this.clickListenerImpl = onClickListenerImpl;
                }
                onClickListenerImpl.viewModel = clickableItemVM;
                onClickListenerImpl1 = this.clickListenerImpl1;
                if (onClickListenerImpl1 == null) {
                    onClickListenerImpl1 = new OnClickListenerImpl1();
                    this.clickListenerImpl1 = onClickListenerImpl1;
                }
                onClickListenerImpl1.viewModel = clickableItemVM;
                onClickListenerImpl2 = this.clickListenerImpl2;
                if (onClickListenerImpl2 == null) {
                    onClickListenerImpl2 = new OnClickListenerImpl2();
                    this.clickListenerImpl2 = onClickListenerImpl2;
                }
                onClickListenerImpl2.viewModel = clickableItemVM;
            } else {
                onClickListenerImpl = null;
                onClickListenerImpl1 = null;
                onClickListenerImpl2 = null;
            }
            // 769 = 768 + 1, so subtitle is re-read on a full pass, on a new model, or on its own
            // change. The next blocks use 770, 772, 776, 784, 800, 832 and 896 for bits 1 to 7.
            if ((j & 769) != 0) {
                ObservableField observableField;
                if (clickableItemVM != null) {
                    observableField = clickableItemVM.getSubtitle();
                } else {
                    observableField = null;
                }
                // Slot 0 here must match case 0 in onFieldChange. Passing null when the model is
                // null drops the previous model's subscription.
                updateRegistration(0, observableField);
                if (observableField != null) {
                    subtitle = (String) observableField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((j & 770) != 0) {
                ObservableInt observableInt;
                if (clickableItemVM != null) {
                    observableInt = clickableItemVM.getRightVisibility();
                } else {
                    observableInt = null;
                }
                updateRegistration(1, observableInt);
                if (observableInt != null) {
                    rightVisibility = observableInt.get();
                } else {
                    // With no model the view gets 0, which is View.VISIBLE.
                    rightVisibility = 0;
                }
            } else {
                rightVisibility = 0;
            }
            if ((j & 772) != 0) {
                ObservableInt observableInt;
                if (clickableItemVM != null) {
                    observableInt = clickableItemVM.getCenterVisibility();
                } else {
                    observableInt = null;
                }
                updateRegistration(2, observableInt);
                if (observableInt != null) {
                    centerVisibility = observableInt.get();
                } else {
                    centerVisibility = 0;
                }
            } else {
                centerVisibility = 0;
            }
            if ((j & 776) != 0) {
                ObservableField observableField;
                if (clickableItemVM != null) {
                    observableField = clickableItemVM.getTitle();
                } else {
                    observableField = null;
                }
                updateRegistration(3, observableField);
                if (observableField != null) {
                    title = (String) observableField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((j & 784) != 0) {
                ObservableInt observableInt;
                if (clickableItemVM != null) {
                    observableInt = clickableItemVM.getFooterVisibility();
                } else {
                    observableInt = null;
                }
                updateRegistration(4, observableInt);
                if (observableInt != null) {
                    footerVisibility = observableInt.get();
                } else {
                    footerVisibility = 0;
                }
            } else {
                footerVisibility = 0;
            }
            if ((j & 800) != 0) {
                ObservableInt observableInt;
                if (clickableItemVM != null) {
                    observableInt = clickableItemVM.getHeaderVisibility();
                } else {
                    observableInt = null;
                }
                updateRegistration(5, observableInt);
                if (observableInt != null) {
                    headerVisibility = observableInt.get();
                } else {
                    headerVisibility = 0;
                }
            } else {
                headerVisibility = 0;
            }
            if ((j & 832) != 0) {
                ObservableInt observableInt;
                if (clickableItemVM != null) {
                    observableInt = clickableItemVM.getLeftVisibility();
                } else {
                    observableInt = null;
                }
                updateRegistration(6, observableInt);
                if (observableInt != null) {
                    leftVisibility = observableInt.get();
                } else {
                    leftVisibility = 0;
                }
            } else {
                leftVisibility = 0;
            }
            if ((j & 896) != 0) {
                ObservableInt observableInt;
                if (clickableItemVM != null) {
                    observableInt = clickableItemVM.getProgressVisibility();
                } else {
                    observableInt = null;
                }
                updateRegistration(7, observableInt);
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
            leftVisibility = 0;
            rightVisibility = 0;
            onClickListenerImpl2 = null;
            onClickListenerImpl = null;
            footerVisibility = 0;
            headerVisibility = 0;
            onClickListenerImpl1 = null;
            centerVisibility = 0;
            title = null;
            subtitle = null;
        }
        // The listeners change together, only on a full pass or a new model. With a null model all
        // three buttons lose their handlers.
        if ((j & 768) != 0) {
            this.leftButton.setOnClickListener(onClickListenerImpl1);
            this.centerButton.setOnClickListener(onClickListenerImpl2);
            this.rightButton.setOnClickListener(onClickListenerImpl);
        }
        // leftButton takes headerVisibility, centerButton takes footerVisibility and rightButton
        // takes leftVisibility. Each guard must keep the mask of the value it writes; for example,
        // 800 = 768 + 32 is bit 5, which is headerVisibility.
        if ((j & 800) != 0) {
            this.leftButton.setVisibility(headerVisibility);
        }
        if ((j & 784) != 0) {
            this.centerButton.setVisibility(footerVisibility);
        }
        if ((j & 832) != 0) {
            this.rightButton.setVisibility(leftVisibility);
        }
        if ((j & 896) != 0) {
            // titleText has only its visibility bound; its text is never set here.
            this.titleText.setVisibility(progressVisibility);
        }
        if ((j & 769) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((j & 772) != 0) {
            this.subtitleText.setVisibility(centerVisibility);
        }
        if ((j & 776) != 0) {
            // hintText shows the model's title text, and its visibility follows rightVisibility.
            TextViewBindingAdapter.setText(this.hintText, title);
        }
        if ((j & 770) != 0) {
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
            // 512 alone is enough because every mask checked in executeBindings includes it.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = true;
        // i is the updateRegistration slot: 0 subtitle, 1 rightVisibility, 2 centerVisibility, 3
        // title, 4 footerVisibility, 5 headerVisibility, 6 leftVisibility, 7 progressVisibility.
        // Each slot sets bit 1 << i; for example, slot 6 sets 64 and so re-runs the 832 block.
        switch (i) {
            case 0:
                ObservableField observableField = (ObservableField) obj;
                // Only field id 0 marks a bit. Any other id returns false, and returning true is
                // what lets the library schedule a rebind.
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return z;
            case 1:
                ObservableInt observableInt = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return z;
            case 2:
                ObservableInt observableInt2 = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return z;
            case 3:
                ObservableField observableField2 = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return z;
            case 4:
                ObservableInt observableInt3 = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return z;
            case 5:
                ObservableInt observableInt4 = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return z;
            case 6:
                ObservableInt observableInt5 = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return z;
            case 7:
                ObservableInt observableInt6 = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return z;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 21. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (21 == variableId) {
            setToolbarViewModel((ClickableItemVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
