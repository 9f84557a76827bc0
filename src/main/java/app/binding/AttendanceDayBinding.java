/*
 * Binds one day cell from five observable fields of an AttendanceDayVM. The cell has a
 * date-of-month text, a status text, and a shift label with its divider. Each observable is
 * registered under a local id from 0 to 4. A change reaches onFieldChange, which sets that field's
 * dirty bit and returns true, so the base class schedules executeBindings. That pass reads only
 * the fields whose bits, or the view-model or full-rebind bits, are set, and writes only the
 * matching views; selection drives colours and the date background.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.attendance.AttendanceDayVM;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AttendanceDayBinding extends TextViewsBinding {

    /**
     * Only the four views with ids are mapped through this table, to slots 5 to 8 of nine; slots 0
     * to 4 hold the root and the tagged bound views.
     */
    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.velnetia.kca.R.id.dateOfTheMonthShiftLayout, 5);
        VIEW_IDS.put(com.velnetia.kca.R.id.tvAttendanceStatus, 6);
        VIEW_IDS.put(com.velnetia.kca.R.id.tvCheckInTime, 7);
        VIEW_IDS.put(com.velnetia.kca.R.id.tvCheckOutTime, 8);
    }

    // bits 0x1..0x10: observed fields, 0x20: view model, 0x40: full rebind
    public long dirtyFlags;

    public final TextView shiftLabel;

    public final View shiftDivider;

    public final TextView statusText;

    public final TextView dateOfMonthText;

    public AttendanceDayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    // the views are looked up once and handed on to the superclass
    private AttendanceDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container; slots 6 to 8 are the attendance status, check-in and
        // check-out text views kept by the superclass.
        super(bindingComponent, root,
              (LinearLayout) bindings[0],
              (TextView) bindings[6],
              (TextView) bindings[7],
              (TextView) bindings[8]);

        LinearLayout shiftLayout = (LinearLayout) bindings[5];

        this.dirtyFlags = -1;

        this.container.setTag(null);

        this.shiftLabel = (TextView) bindings[1];
        this.shiftLabel.setTag(null);

        this.shiftDivider = (View) bindings[2];
        this.shiftDivider.setTag(null);

        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);

        this.dateOfMonthText = (TextView) bindings[4];
        this.dateOfMonthText.setTag("dateOfTheMonthDate");

        // Lets DataBindingUtil.getBinding return this binding for the root view.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(AttendanceDayVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only the view-model bit is added, yet every field is re-read on the next pass
            // because 0x20 is part of each field's mask.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change flagged while
            // bindings run sets a fresh bit for the following pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // With a null view model every field reads as null, so isSelected is false, giving gray
        // texts and a transparent date background. Visibility stays 0, which is View.VISIBLE, and
        // the texts are null.
        boolean isSelected = false;
        int dateTextColor = 0;
        int statusTextColor = 0;
        Drawable background = null;
        AttendanceDayVM vm = viewModel;
        String dateText = null;
        String shiftText = null;
        String statusLabel = null;
        int containerVisibility = 0;

        // 0x7f covers every defined bit; with none set, nothing is read.
        if ((flags & 0x7fL) != 0) {
            // 0x61 is the selected bit plus the view-model and full-rebind bits. For example,
            // after the selected field fires, flags is 0x1. Then 0x1 & 0x61 is nonzero, but 0x1
            // masked with 0x62, 0x64, 0x68 and 0x70 is zero, so only the colours and background
            // are redone.
            if ((flags & 0x61L) != 0) {
                androidx.databinding.ObservableBoolean selectedField = vm != null ? vm.getSelected() : null;
                // Registering the current view model's field under local id 0 keeps the listener
                // on the field being shown; its changes arrive as case 0 of onFieldChange.
                updateRegistration(0, selectedField);
                isSelected = selectedField != null ? selectedField.get() : false;

                if ((flags & 0x61L) != 0) {
                    flags |= isSelected ? 0x1500L : 0xa80L;
                }

                // A selected day shows its status in dark sky blue and a white date on a blue
                // circle; other days use gray text on a transparent background.
                if (isSelected) {
                    statusTextColor = getColorFromResource(statusText, com.velnetia.kca.R.color.dark_sky_blue);
                } else {
                    statusTextColor = getColorFromResource(statusText, com.velnetia.kca.R.color.gray_text);
                }

                if (isSelected) {
                    dateTextColor = getColorFromResource(dateOfMonthText, com.velnetia.kca.R.color.colorWhite);
                } else {
                    dateTextColor = getColorFromResource(dateOfMonthText, com.velnetia.kca.R.color.gray_text);
                }

                if (isSelected) {
                    background = AppCompatResources.getDrawable(dateOfMonthText.getContext(), com.velnetia.kca.R.drawable.bg_circle_blue);
                } else {
                    background = AppCompatResources.getDrawable(dateOfMonthText.getContext(), com.velnetia.kca.R.drawable.background_transparent);
                }
            }

            if ((flags & 0x62L) != 0) {
                androidx.databinding.ObservableInt visibilityField = vm != null ? vm.getShiftVisibility() : null;
                updateRegistration(1, visibilityField);
                containerVisibility = visibilityField != null ? visibilityField.get() : 0;
            }

            if ((flags & 0x64L) != 0) {
                androidx.databinding.ObservableField dateField = vm != null ? vm.getDate() : null;
                updateRegistration(2, dateField);
                dateText = dateField != null ? (String) dateField.get() : null;
            }

            if ((flags & 0x68L) != 0) {
                androidx.databinding.ObservableField shiftField = vm != null ? vm.getShiftName() : null;
                updateRegistration(3, shiftField);
                shiftText = shiftField != null ? (String) shiftField.get() : null;
            }

            if ((flags & 0x70L) != 0) {
                androidx.databinding.ObservableField statusField = vm != null ? vm.getStatus() : null;
                updateRegistration(4, statusField);
                statusLabel = statusField != null ? (String) statusField.get() : null;
            }
        }

        // Each view write uses the same mask as the read that produced its value, so only values
        // computed in this pass are written.
        if ((flags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(shiftLabel, shiftText);
        }

        // The label and divider share one visibility value, so they are always shown or hidden
        // together.
        if ((flags & 0x62L) != 0) {
            shiftLabel.setVisibility(containerVisibility);
            shiftDivider.setVisibility(containerVisibility);
        }

        if ((flags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(statusText, statusLabel);
        }

        if ((flags & 0x61L) != 0) {
            statusText.setTextColor(statusTextColor);
            dateOfMonthText.setBackground(background);
            dateOfMonthText.setTextColor(dateTextColor);
        }

        if ((flags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(dateOfMonthText, dateText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR, since 0x40 alone satisfies every mask.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 selected, 1 shift visibility, 2 date, 3
        // shift name, 4 status.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelDate((androidx.databinding.ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelShiftName((androidx.databinding.ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelStatus((androidx.databinding.ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean field, int fieldId) {
        // fieldId 0 is the whole-value notification an observable sends on set. The bit is raised,
        // and returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(androidx.databinding.ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDate(androidx.databinding.ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShiftName(androidx.databinding.ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(androidx.databinding.ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false, so the caller knows this layout does not use that variable.
        if (21 == variableId) {
            setViewModel((AttendanceDayVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
