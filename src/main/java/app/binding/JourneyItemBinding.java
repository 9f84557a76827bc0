/*
 * Binds an attendance journey row to an AttendanceItemViewModel through a bitmask of dirty flags.
 * setHeaderViewModel, or setVariable with id 21, stores the model and sets bit 0x40. Each of the
 * model's six registered observable fields sets its own bit, from 0x1 to 0x20, through
 * onFieldChange, and invalidateAll sets 0x80. executeBindings takes and clears the flags under the
 * lock, re-reads and re-registers only the fields whose bits are set, and then pushes those values
 * into the text views, the divider's visibility and the visibility of the back button's parent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.ui.checkin.AttendanceItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class JourneyItemBinding extends HeaderBackLayoutBinding {

    public JourneyItemBinding(DataBindingComponent androidDataBindingComponent, View root) {
        // Eight slots, 0 to 7, and no id-to-slot map. Every cast in the next constructor must
        // match the view found at that slot.
        this(androidDataBindingComponent, root, ViewDataBinding.mapBindings(androidDataBindingComponent, root, 8, null, null));
    }

    private JourneyItemBinding(DataBindingComponent androidDataBindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, is not passed to the parent. It is only untagged below.
        super(androidDataBindingComponent, root, (TextView) bindings[4], (View) bindings[7], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (NeumorphImageButton) bindings[6]);
        // The plain tag is cleared on every bound view, including the root at slot 0, before the
        // root gets the binding tag.
        this.titleText.setTag(null);
        this.dividerView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.detailText.setTag(null);
        this.captionText.setTag(null);
        this.summaryText.setTag(null);
        this.footerText.setTag(null);
        this.backButton.setTag(null);
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bits are 0x1 date text, 0x2 title, 0x4 frmVisibility, 0x8 remark, 0x10 separator visibility,
     * 0x20 time, 0x40 model replaced, and 0x80 full invalidation.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void setHeaderViewModel(AttendanceItemViewModel AttendanceItemViewModel) {
        // Storing the model does not re-register any listeners by itself. Bit 0x40 is in every
        // mask in executeBindings, so the next pass fetches and registers all six fields of the
        // new model.
        this.headerViewModel = AttendanceItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        // Notifies observers of this binding under property id 21, the same id that setVariable
        // accepts.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 is also in every mask in executeBindings, so every field is re-read and
            // every view is set on the next pass.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passes to updateRegistration: 0 date
        // text, 1 title, 2 frmVisibility, 3 remark, 4 separator visibility, 5 time. A true return
        // makes the library request a rebind.
        switch(localFieldId) {
            case 0: {
                return onChangeHeaderViewModelDateText((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeHeaderViewModelTitle((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeHeaderViewModelFrmVisibility((ObservableInt) object, fieldId);
            }
            case 3: {
                return onChangeHeaderViewModelRemark((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeHeaderViewModelSeparatorVisibility((ObservableInt) object, fieldId);
            }
            case 5: {
                return onChangeHeaderViewModelTime((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeHeaderViewModelDateText(ObservableField<String> HeaderViewModelDateText, int fieldId) {
        // Only a change reported under BR._all marks the field dirty. Any other fieldId returns
        // false and asks for no rebind.
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderViewModelTitle(ObservableField<String> HeaderViewModelTitle, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderViewModelFrmVisibility(ObservableInt HeaderViewModelFrmVisibility, int fieldId) {
        // Follows the same rule as the text handlers, but for the integer frmVisibility field it
        // sets bit 0x4.
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderViewModelRemark(ObservableField<String> HeaderViewModelRemark, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderViewModelSeparatorVisibility(ObservableInt HeaderViewModelSeparatorVisibility, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderViewModelTime(ObservableField<String> HeaderViewModelTime, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A change that arrives during this
            // pass sets fresh bits and gets its own later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model or a field is null: text becomes null and
        // visibility becomes 0, which is View.VISIBLE.
        java.lang.String headerViewModelDateText = null;
        java.lang.String headerViewModelTitle = null;
        int headerViewModelFrmVisibility = 0;
        java.lang.String headerViewModelRemark = null;
        int headerViewModelSeparatorVisibility = 0;
        AttendanceItemViewModel HeaderViewModel = this.headerViewModel;
        java.lang.String headerViewModelTime = null;

        // 0xff covers all eight bits. If none are set, no field is read and no view is touched.
        if ((dirtyFlags & 0xff) != 0) {

            // 0xc1 is 0x80 | 0x40 | 0x1, so this branch runs on full invalidation, a new model, or
            // a date text change. For example, if only the remark changes the flags are 0x8, and
            // only the 0xc8 branch matches.
            if ((dirtyFlags & 0xc1) != 0) {
                ObservableField<String> dateTextField = null;
                if (HeaderViewModel != null) {
                    dateTextField = HeaderViewModel.getDateText();
                }
                // Registers the field under local id 0 and replaces the listener on any earlier
                // field at that id. A null field drops the registration, so a null model stops
                // further updates.
                updateRegistration(0, dateTextField);
                if (dateTextField != null) {
                    headerViewModelDateText = dateTextField.get();
                }
            }

            if ((dirtyFlags & 0xc2) != 0) {
                ObservableField<String> titleField = null;
                if (HeaderViewModel != null) {
                    titleField = HeaderViewModel.getTitle();
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    headerViewModelTitle = titleField.get();
                }
            }

            if ((dirtyFlags & 0xc4) != 0) {
                ObservableInt frmVisibilityField = null;
                if (HeaderViewModel != null) {
                    frmVisibilityField = HeaderViewModel.getFrmVisibility();
                }
                updateRegistration(2, frmVisibilityField);
                if (frmVisibilityField != null) {
                    headerViewModelFrmVisibility = frmVisibilityField.get();
                }
            }

            if ((dirtyFlags & 0xc8) != 0) {
                ObservableField<String> remarkField = null;
                if (HeaderViewModel != null) {
                    remarkField = HeaderViewModel.getRemark();
                }
                updateRegistration(3, remarkField);
                if (remarkField != null) {
                    headerViewModelRemark = remarkField.get();
                }
            }

            // 0xd0 is 0x80 | 0x40 | 0x10, so the separator visibility is refreshed by its own bit
            // or by either of the two shared bits.
            if ((dirtyFlags & 0xd0) != 0) {
                ObservableInt separatorVisibilityField = null;
                if (HeaderViewModel != null) {
                    separatorVisibilityField = HeaderViewModel.getSeparatorVisibility();
                }
                updateRegistration(4, separatorVisibilityField);
                if (separatorVisibilityField != null) {
                    headerViewModelSeparatorVisibility = separatorVisibilityField.get();
                }
            }

            if ((dirtyFlags & 0xe0) != 0) {
                ObservableField<String> timeField = null;
                if (HeaderViewModel != null) {
                    timeField = HeaderViewModel.getTime();
                }
                updateRegistration(5, timeField);
                if (timeField != null) {
                    headerViewModelTime = timeField.get();
                }
            }
        }
        // Each value computed above is only meaningful when its mask matched, so every view update
        // repeats the same mask check. The date text is shown in titleText.
        if ((dirtyFlags & 0xc1) != 0) {
            TextViewBindingAdapter.setText(this.titleText, headerViewModelDateText);
        }
        if ((dirtyFlags & 0xd0) != 0) {
            this.dividerView.setVisibility(headerViewModelSeparatorVisibility);
        }
        if ((dirtyFlags & 0xc8) != 0) {
            TextViewBindingAdapter.setText(this.detailText, headerViewModelRemark);
        }
        // The single time value is written to both captionText and summaryText.
        if ((dirtyFlags & 0xe0) != 0) {
            TextViewBindingAdapter.setText(this.captionText, headerViewModelTime);
            TextViewBindingAdapter.setText(this.summaryText, headerViewModelTime);
        }
        if ((dirtyFlags & 0xc2) != 0) {
            // footerText displays the model's title.
            TextViewBindingAdapter.setText(this.footerText, headerViewModelTitle);
        }
        // The frmVisibility value is applied to the back button's parent view, not to the button,
        // so the whole container shows or hides.
        if ((dirtyFlags & 0xc4) != 0) {
            ((View) this.backButton.getParent()).setVisibility(headerViewModelFrmVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the only variable id this binding takes. Any other id returns false without
        // storing anything.
        if (21 == variableId) {
            setHeaderViewModel((AttendanceItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
