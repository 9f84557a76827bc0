/*
 * Binds a dialog layout's two buttons and seven text views to the ObservableFields of an
 * ActionViewModel. setViewModel, or setVariable with id 21, stores the model and sets the 0x200
 * bit. executeBindings then fetches each field, registers it in one of slots 0 to 8 and writes its
 * value to one view. When a registered field later changes, onFieldChange sets that slot's single
 * bit, so the next pass refreshes only its view. The visibility fields are read as Integer and
 * become 0 when the field or its value is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import action.ActionViewModel;

import com.velnetia.kca.neumorphism.NeumorphButton;

public final class ShiftDetailsBinding2 extends DialogBinding {

    /**
     * Slots 10 to 16 come from view ids. Slots 0 to 9 have no entry in this map.
     */
    public static final SparseIntArray sViewIds;
    static
    {
        sViewIds = new SparseIntArray();
        sViewIds.put(com.velnetia.kca.R.id.tv_in_actual_time, 10);
        sViewIds.put(com.velnetia.kca.R.id.tv_in_diff_time, 11);
        sViewIds.put(com.velnetia.kca.R.id.tv_out_actual_time, 12);
        sViewIds.put(com.velnetia.kca.R.id.tv_out_diff_time, 13);
        sViewIds.put(com.velnetia.kca.R.id.tv_total_actual_time, 14);
        sViewIds.put(com.velnetia.kca.R.id.tv_total_diff_time, 15);
        sViewIds.put(com.velnetia.kca.R.id.flMoreShifts, 16);
    }

    /**
     * Bits 0 to 8 follow observable slots 0 to 8, 0x200 marks a new view model and 0x400 a full
     * refresh. The field starts with every bit set until the constructor's invalidateAll narrows
     * it to 0x400.
     */
    public long mDirtyFlags = -1L;

    public ShiftDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // 17 slots and no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewIds));
    }

    // The mapped views have to exist before the base binding is constructed.
    private ShiftDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (NeumorphButton) bindings[2], (NeumorphButton) bindings[3], (FrameLayout) bindings[16], (LinearLayout) bindings[0]
                , (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7]
                , (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        // Tags are cleared once each view has been mapped to its slot.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.cancelText.setTag(null);
        this.rowText.setTag(null);
        this.footerText.setTag(null);
        this.hintText.setTag(null);
        this.counterText.setTag(null);
        // Registers this binding on the root view so it can be looked up from the view later.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ActionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so a single pass works from one model reference throughout.
        ActionViewModel viewModel = mViewModel;
        // Starts at 0 because its block has no else branch. When its mask misses, the value is not
        // applied, since the setter shares that mask.
        int primaryButtonVisibility = 0;
        int secondaryButtonVisibility;
        String hint;
        String message;
        String counter;
        String rowText;
        String footer;
        String cancel;
        String title;

        // 0x7ff covers every bit this class sets, so the else branch only runs on a pass with no
        // bits set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField secondaryButtonVisibilityField = null;
                if (viewModel != null) {
                    secondaryButtonVisibilityField = viewModel.getSecondaryButtonVisibility();
                }
                // updateRegistration moves slot 0's listener to the current model's field, or
                // drops it when the field is null. Changes to a previous model's field are then no
                // longer reported.
                updateRegistration(0, secondaryButtonVisibilityField);
                // safeUnbox turns a missing field or a null value into 0 (VISIBLE). A value of 8
                // read here hides the secondary button.
                secondaryButtonVisibility = ViewDataBinding.safeUnbox(secondaryButtonVisibilityField != null ? (Integer) secondaryButtonVisibilityField.get() : null);
            } else {
                secondaryButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField primaryButtonVisibilityField = null;
                if (viewModel != null) {
                    primaryButtonVisibilityField = viewModel.getPrimaryButtonVisibility();
                }
                updateRegistration(1, primaryButtonVisibilityField);
                // Example: with a new model whose primary field holds 8, flags 0x200 match 0x602,
                // slot 1 registers that field and the primary button is set to 8. If that field
                // later changes, onFieldChange sets 0x2, and only this block and its setter run.
                primaryButtonVisibility = ViewDataBinding.safeUnbox(primaryButtonVisibilityField != null ? (Integer) primaryButtonVisibilityField.get() : null);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField hintField = null;
                if (viewModel != null) {
                    hintField = viewModel.getHint();
                }
                updateRegistration(2, hintField);
                if (hintField != null) {
                    // Each text field is expected to hold a String, and the cast throws otherwise.
                    hint = (String) hintField.get();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField messageField = null;
                if (viewModel != null) {
                    messageField = viewModel.getMessage();
                }
                updateRegistration(3, messageField);
                if (messageField != null) {
                    message = (String) messageField.get();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField titleField = null;
                if (viewModel != null) {
                    titleField = viewModel.getTitle();
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField counterField = null;
                if (viewModel != null) {
                    counterField = viewModel.getCounter();
                }
                updateRegistration(5, counterField);
                if (counterField != null) {
                    counter = (String) counterField.get();
                } else {
                    counter = null;
                }
            } else {
                counter = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField rowTextField = null;
                if (viewModel != null) {
                    rowTextField = viewModel.getRowText();
                }
                updateRegistration(6, rowTextField);
                if (rowTextField != null) {
                    rowText = (String) rowTextField.get();
                } else {
                    rowText = null;
                }
            } else {
                rowText = null;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField footerField = null;
                if (viewModel != null) {
                    footerField = viewModel.getFooter();
                }
                updateRegistration(7, footerField);
                if (footerField != null) {
                    footer = (String) footerField.get();
                } else {
                    footer = null;
                }
            } else {
                footer = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField cancelField = null;
                if (viewModel != null) {
                    cancelField = viewModel.getCancel();
                }
                updateRegistration(8, cancelField);
                if (cancelField != null) {
                    cancel = (String) cancelField.get();
                } else {
                    cancel = null;
                }
            } else {
                cancel = null;
            }
        } else {
            // These are defaults only. Every setter below is guarded by a mask inside 0x7ff, so
            // none of them runs on this path.
            cancel = null;
            secondaryButtonVisibility = 0;
            hint = null;
            message = null;
            counter = null;
            rowText = null;
            footer = null;
            title = null;
        }
        // A view is written only when its slot bit, 0x200 or 0x400 is set, so views whose fields
        // did not change keep their current state.
        if ((dirtyFlags & 0x602L) != 0) {
            this.primaryButton.setVisibility(primaryButtonVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.cancelText, cancel);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.rowText, rowText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footer);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hint);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.counterText, counter);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 1:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 2:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 3:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 4:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 5:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 6:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 7:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 8:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x100L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((ActionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
