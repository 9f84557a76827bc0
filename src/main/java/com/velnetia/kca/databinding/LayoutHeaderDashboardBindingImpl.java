/*
 * Binds the dashboard header's title text, value text, subtitle visibility and a clickable
 * container to a DashboardViewModel. A new view model, a full invalidate, or a change in the
 * title, value or subtitle-visibility observable sets a bit in mDirtyFlags and asks for a rebind.
 * The field bits are 0x1, 0x2 and 0x4, with 0x8 for a new view model and 0x10 for a full rebind.
 * executeBindings takes and clears the bits under the lock, re-reads only the flagged observables,
 * re-registers for their changes and writes them to the views. Clicking the container posts TRUE
 * to the view model's events LiveData.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import app.binding.LayoutHeaderDashboardBinding;
import app.dashboard.DashboardViewModel;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LayoutHeaderDashboardBindingImpl extends LayoutHeaderDashboardBinding {

    /**
     * Views found by id rather than by binding tag sit in slots 5 to 10. None of them receives
     * bound values in executeBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_profile_image, 5);
        sViewsWithIds.put(R.id.iv_profile_image, 6);
        sViewsWithIds.put(R.id.fl_menu, 7);
        sViewsWithIds.put(R.id.btn_menu, 8);
        sViewsWithIds.put(R.id.iv_menu_icon, 9);
        sViewsWithIds.put(R.id.viewDivider, 10);
    }

    public LayoutHeaderDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots are mapped, and the casts in the private constructor read them by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private LayoutHeaderDashboardBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        super(bindingComponent, root, (NeumorphImageButton) bindings[8], (ImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        // Replaced by invalidateAll below, which leaves just the full-rebind bit 0x10.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1, the ConstraintLayout, is kept as mRoot because executeBindings attaches the
        // click listener to it.
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        // Lets the data binding library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask executeBindings tests, so it forces every read and write on
            // the next pass.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        // Cases match the slots given to updateRegistration: 0 is the title, 1 the value and 2 the
        // subtitle visibility. A true return leads the library to schedule a rebind.
        switch (index) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) localFieldObj, fieldId);
            case 1:
                return onChangeViewModelValue((ObservableField<String>) localFieldObj, fieldId);
            case 2:
                return onChangeViewModelSubtitleVisibility((ObservableInt) localFieldObj, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // field id 0: the observable itself changed
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        // A non-zero field id leaves the flags unchanged.
        return false;
    }

    private boolean onChangeViewModelValue(ObservableField<String> viewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitleVisibility(ObservableInt viewModelSubtitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every per-field mask, so a new view model re-reads all three observables
            // and refreshes mRoot's listener.
            this.mDirtyFlags |= 8;
        }
        // Notifies property observers that variable 21, the one setVariable handles, has changed.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String viewModelTitleGet = null;
        String viewModelValueGet = null;
        OnClickListenerImpl viewModelViewModelClickAndroidViewViewOnClickListener = null;
        int viewModelSubtitleVisibilityGet = 0;
        DashboardViewModel viewModel = this.viewModel;
        long dirtyFlags;
        // Zeroing the bits in the same locked step keeps any change reported during the pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 31 covers bits 0x1 to 0x10. Each inner mask adds 0x8 and 0x10 to one field bit; for
        // example, 26 = 16 + 8 + 2 re-reads the value text.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                ObservableField<String> titleField = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(0, titleField);
                if (titleField != null) {
                    viewModelTitleGet = titleField.get();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                // The value observable is read as a field of the view model, not through a getter.
                // A null view model leaves the text null.
                ObservableField<String> valueField = viewModel != null ? viewModel.value : null;
                updateRegistration(1, valueField);
                if (valueField != null) {
                    viewModelValueGet = valueField.get();
                }
            }
            // 24 = 0x10 | 0x8. One OnClickListenerImpl is created on first use and repointed at
            // the current view model. A null view model leaves the local null, and mRoot's
            // listener is then cleared.
            if ((dirtyFlags & 24) != 0 && viewModel != null) {
                if (this.mViewModelViewModelClickAndroid == null) {
                    viewModelViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.mViewModelViewModelClickAndroid = viewModelViewModelClickAndroidViewViewOnClickListener;
                } else {
                    viewModelViewModelClickAndroidViewViewOnClickListener = this.mViewModelViewModelClickAndroid;
                }
                viewModelViewModelClickAndroidViewViewOnClickListener.mViewModel = viewModel;
            }
            if ((dirtyFlags & 28) != 0) {
                ObservableInt subtitleVisibilityField = viewModel != null ? viewModel.getSubtitleVisibility() : null;
                updateRegistration(2, subtitleVisibilityField);
                if (subtitleVisibilityField != null) {
                    viewModelSubtitleVisibilityGet = subtitleVisibilityField.get();
                }
            }
        }
        if ((dirtyFlags & 24) != 0) {
            this.mRoot.setOnClickListener(viewModelViewModelClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // Only visibility is bound for subtitleText; its text is not set here.
        if ((dirtyFlags & 28) != 0) {
            this.subtitleText.setVisibility(viewModelSubtitleVisibilityGet);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelValueGet);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        public DashboardViewModel mViewModel;

        @Override
        public void onClick(View view) {
            // requireNonNull throws NullPointerException if no view model was stored, and
            // checkNotNullParameter throws if view is null, both before the event is posted.
            // LiveData.setValue must run on the main thread, which a click callback does.
            DashboardViewModel viewModel = this.mViewModel;
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(view, "view");
            ((MutableLiveData) viewModel.events).setValue(Boolean.TRUE);
        }
    }

    public long mDirtyFlags;
    /**
     * Created on the first rebind that has a view model and reused afterwards; only its mViewModel
     * changes.
     */
    public OnClickListenerImpl mViewModelViewModelClickAndroid;
    public final ConstraintLayout mRoot;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            // Only variable 21 is accepted; any other id returns false.
            setViewModel((DashboardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
