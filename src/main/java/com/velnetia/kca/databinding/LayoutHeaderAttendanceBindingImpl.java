/*
 * Keeps the attendance header views in step with a ViewClickAdapter held in viewModel. A new view
 * model, a full invalidate, or a change in any of seven observables the view model exposes sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the lock, re-reads only the flagged observables, re-registers for their changes and writes
 * the values to the buttons and text views. The first button sends clicks through mCallback to
 * onClick(int), which looks up the view model at click time. The second button gets one shared
 * OnClickListenerImpl whose view model is swapped on each rebind.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.ActionButtonsBinding2;
import ui.adapter.ViewClickAdapter;
import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the attendance header layout to a ViewClickAdapter (the screen VM's subHeaderState): message = its
 * subtitle, messageVisibility = centerVisibility, status = title, statusVisibility = subtitleVisibility,
 * first/secondButtonVisibility = left/rightVisibility, titleVisibility = progressVisibility. mDirtyFlags bits: 0x1
 * message, 0x2 statusVisibility, 0x4 messageVisibility, 0x8 firstButtonVisibility, 0x10 status,
 * 0x20 secondButtonVisibility, 0x40 titleVisibility, 0x80 view model replaced, 0x100 full rebind.
 */
public final class LayoutHeaderAttendanceBindingImpl extends ActionButtonsBinding2 implements OnClickListener.ClickHandler {

    /**
     * Maps the ids of views that carry no binding tag to their slots in the array mapBindings
     * fills: llTitle to 6 and viewDivider to 7. The tagged views occupy slots 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 6);
        sViewsWithIds.put(R.id.viewDivider, 7);
    }

    public LayoutHeaderAttendanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into an array of 8 slots. The private constructor
        // then casts the slots by position, so these slot numbers and the layout must agree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutHeaderAttendanceBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // Slots 1 and 4 are the two NeumorphImageButtons and slots 2, 3 and 5 are the TextViews.
        // Slot 0, the LinearLayout, has its tag cleared below but is kept in no field.
        super(bindingComponent, root, (NeumorphImageButton) bindings[4], (NeumorphImageButton) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        // The all-ones value is replaced by invalidateAll at the end of the constructor, which
        // leaves only the full-rebind bit 0x100.
        this.mDirtyFlags = -1L;
        // Each bound view's tag is cleared here in turn, once mapBindings has used those tags to
        // find the views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.statusView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where the data binding library
        // looks it up for an existing view.
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is handed back to onClick(int). The listener holds this binding rather than
        // the view model, so it needs attaching only once and reads the current view model on each
        // click.
        this.mCallback = new OnClickListener(this, 1);
        // Schedules the first executeBindings, so the views get their initial values from whatever
        // view model is set by then.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. The bit 0x100 alone is part of every mask
            // executeBindings tests, so it forces every observable re-read and every view write,
            // including the first button's listener, which only this bit sets.
            this.mDirtyFlags = 256;
        }
        // requestRebind defers executeBindings instead of running it here, so several changes
        // before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a field change, a new view model or invalidateAll, means
            // executeBindings still has work to do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        // index is the local slot passed to updateRegistration in executeBindings, so each case
        // must match the slot its observable was registered under. A true result makes the library
        // request a rebind.
        switch (index) {
            case 0:
                return onChangeViewModelMessage((ObservableField<String>) localFieldObj, fieldId);
            case 1:
                return onChangeViewModelStatusVisibility((ObservableInt) localFieldObj, fieldId);
            case 2:
                return onChangeViewModelMessageVisibility((ObservableInt) localFieldObj, fieldId);
            case 3:
                return onChangeViewModelFirstButtonVisibility((ObservableInt) localFieldObj, fieldId);
            case 4:
                return onChangeViewModelStatus((ObservableField<String>) localFieldObj, fieldId);
            case 5:
                return onChangeViewModelSecondButtonVisibility((ObservableInt) localFieldObj, fieldId);
            case 6:
                return onChangeViewModelTitleVisibility((ObservableInt) localFieldObj, fieldId);
        }
        // An index with no registration is ignored, and no rebind follows.
        return false;
    }

    private boolean onChangeViewModelMessage(ObservableField<String> viewModelMessage, int fieldId) {
        // field id 0: the observable itself changed
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        // A non-zero field id leaves the flags unchanged and reports no change.
        return false;
    }

    private boolean onChangeViewModelStatusVisibility(ObservableInt viewModelStatusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessageVisibility(ObservableInt viewModelMessageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstButtonVisibility(ObservableInt viewModelFirstButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(ObservableField<String> viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondButtonVisibility(ObservableInt viewModelSecondButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleVisibility(ObservableInt viewModelTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ViewClickAdapter viewModel) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        // executeBindings reads viewModel again, so it sees the latest one set.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is part of every per-field mask, so a new view model makes executeBindings
            // re-read all seven observables and refresh the second button's listener. It leaves
            // the first button's listener alone, because that listener looks up the view model at
            // click time.
            this.mDirtyFlags |= 128;
        }
        // Tells property observers of this binding that variable 21, the only id setVariable
        // accepts, has changed.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String viewModelMessageGet = null;
        int viewModelStatusVisibilityGet = 0;
        OnClickListenerImpl viewModelClickHandlerAndroidViewViewOnClickListener = null;
        int viewModelMessageVisibilityGet = 0;
        int viewModelFirstButtonVisibilityGet = 0;
        String viewModelStatusGet = null;
        int viewModelSecondButtonVisibilityGet = 0;
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        ViewClickAdapter viewModel = this.viewModel;
        int viewModelTitleVisibilityGet = 0;
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change reported while the views
        // are being updated sets a fresh bit. That change then gets its own pass instead of being
        // wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 511 covers all nine bits, 0x1 to 0x100. Each inner mask is one field bit plus 0x80 and
        // 0x100; for example, 385 = 256 + 128 + 1 re-reads the message text.
        if ((dirtyFlags & 511) != 0) {
            if ((dirtyFlags & 385) != 0) {
                ObservableField<String> messageField = viewModel != null ? viewModel.getSubtitle() : null;
                // Registering at slot 0 routes later changes of this field to
                // onChangeViewModelMessage through onFieldChange. With no view model, null is
                // registered and the text stays null.
                updateRegistration(0, messageField);
                if (messageField != null) {
                    viewModelMessageGet = messageField.get();
                }
            }
            if ((dirtyFlags & 386) != 0) {
                ObservableInt statusVisibilityField = viewModel != null ? viewModel.getSubtitleVisibility() : null;
                updateRegistration(1, statusVisibilityField);
                if (statusVisibilityField != null) {
                    // A missing view model or field leaves the visibility at 0, which is
                    // View.VISIBLE, so the view shows rather than hides.
                    viewModelStatusVisibilityGet = statusVisibilityField.get();
                }
            }
            if ((dirtyFlags & 388) != 0) {
                ObservableInt messageVisibilityField = viewModel != null ? viewModel.getCenterVisibility() : null;
                updateRegistration(2, messageVisibilityField);
                if (messageVisibilityField != null) {
                    viewModelMessageVisibilityGet = messageVisibilityField.get();
                }
            }
            if ((dirtyFlags & 392) != 0) {
                ObservableInt firstButtonVisibilityField = viewModel != null ? viewModel.getLeftVisibility() : null;
                updateRegistration(3, firstButtonVisibilityField);
                if (firstButtonVisibilityField != null) {
                    viewModelFirstButtonVisibilityGet = firstButtonVisibilityField.get();
                }
            }
            if ((dirtyFlags & 400) != 0) {
                ObservableField<String> statusField = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(4, statusField);
                if (statusField != null) {
                    viewModelStatusGet = statusField.get();
                }
            }
            if ((dirtyFlags & 416) != 0) {
                ObservableInt secondButtonVisibilityField = viewModel != null ? viewModel.getRightVisibility() : null;
                updateRegistration(5, secondButtonVisibilityField);
                if (secondButtonVisibilityField != null) {
                    viewModelSecondButtonVisibilityGet = secondButtonVisibilityField.get();
                }
            }
            if ((dirtyFlags & 448) != 0) {
                ObservableInt titleVisibilityField = viewModel != null ? viewModel.getProgressVisibility() : null;
                updateRegistration(6, titleVisibilityField);
                if (titleVisibilityField != null) {
                    viewModelTitleVisibilityGet = titleVisibilityField.get();
                }
            }
            // 384 = 0x100 | 0x80, so only a full rebind or a new view model updates the click
            // listener. One OnClickListenerImpl is made on first use and reused, with its
            // mViewModel repointed to the current view model. With a null view model, the local
            // stays null.
            if ((dirtyFlags & 384) != 0 && viewModel != null) {
                if (this.mClickHandler == null) {
                    viewModelClickHandlerAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.mClickHandler = viewModelClickHandlerAndroidViewViewOnClickListener;
                } else {
                    viewModelClickHandlerAndroidViewViewOnClickListener = this.mClickHandler;
                }
                viewModelClickHandlerAndroidViewViewOnClickListener.mViewModel = viewModel;
            }
        }
        // Only the full-rebind bit attaches mCallback, and invalidateAll in the constructor
        // guarantees that bit on the first pass.
        if ((dirtyFlags & 256) != 0) {
            this.firstButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 392) != 0) {
            this.firstButton.setVisibility(viewModelFirstButtonVisibilityGet);
        }
        // With a null view model this passes null, which removes the second button's click
        // handling until a non-null view model is set.
        if ((dirtyFlags & 384) != 0) {
            this.secondButton.setOnClickListener(viewModelClickHandlerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 416) != 0) {
            this.secondButton.setVisibility(viewModelSecondButtonVisibilityGet);
        }
        if ((dirtyFlags & 448) != 0) {
            this.titleView.setVisibility(viewModelTitleVisibilityGet);
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // only touched when its value was re-read in this pass. For example, with only 0x1 set,
        // just the message text is written.
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.messageView, viewModelMessageGet);
        }
        if ((dirtyFlags & 388) != 0) {
            this.messageView.setVisibility(viewModelMessageVisibilityGet);
        }
        if ((dirtyFlags & 400) != 0) {
            TextViewBindingAdapter.setText(this.statusView, viewModelStatusGet);
        }
        if ((dirtyFlags & 386) != 0) {
            this.statusView.setVisibility(viewModelStatusVisibilityGet);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        ViewClickAdapter viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        // Without a view model, or with no click listener on it, the click is dropped. sourceId is
        // not checked, because mCallback is the only listener created here and it uses id 1.
        if (viewModelNotNull) {
            // a plain click (type 0) to the view model's listener
            if (viewModel.getClickListener() != null) viewModel.getClickListener().onClick(this.firstButton);
        }
    }

    /**
     * Click listener for the second button. It forwards the clicked view to handleClick on
     * whatever view model executeBindings last stored in mViewModel.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public ViewClickAdapter mViewModel;

        @Override
        public void onClick(View view) {
            // mViewModel is not null-checked here, because executeBindings attaches this listener
            // only after giving it a non-null view model.
            this.mViewModel.handleClick(view);
        }
    }

    public final OnClickListener mCallback;
    /**
     * Created on the first rebind that has a view model and kept for the binding's life; later
     * view models only replace its mViewModel.
     */
    public LayoutHeaderAttendanceBindingImpl.OnClickListenerImpl mClickHandler;
    /**
     * Pending-work bits laid out as in the class comment; after construction they are changed only
     * under this binding's lock.
     */
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 21 is known here. Any other id returns false, so the caller can tell
        // the variable does not belong to this layout.
        if (21 == variableId) {
            setViewModel((ViewClickAdapter) variable);
        } else {
            return false;
        }
        return true;
    }
}
