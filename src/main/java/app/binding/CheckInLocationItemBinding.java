/*
 * Binds one check-in location row to a CheckInLocationViewModel. The location's name and distance
 * fill two text views, and the observable address and type texts fill two more. The observable
 * selected flag picks the radio icon on buttonNext, hasType shows or hides layoutContainer, and
 * buttonPrev is shown only for location id -1. Each source owns one bit in dirtyFlags:
 * setLeaveBalance and the observable callbacks set bits and request a rebind. executeBindings then
 * takes and clears the bits, re-reads only the values behind the set bits and re-applies only
 * those views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.checkin.CheckInLocationResponse;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.face.CheckInLocationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CheckInLocationItemBinding extends ProfileHeaderBinding {


    /**
     * Maps the two layout ids that mapBindings places at array slots 8 and 9; slots 1 to 7 come
     * from the layout's binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_location, 8);
        viewsWithIds.put(R.id.ll_address_name, 9);
    }

    public CheckInLocationItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 10-slot array of the views found under root, which the private
        // constructor casts and hands to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewsWithIds));
    }

    private CheckInLocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((NeumorphImageButton) (bindings[6])),
                ((NeumorphImageButton) (bindings[7])),
                ((LinearLayout) (bindings[2])), ((ConstraintLayout) (bindings[0])),
                ((TextView) (bindings[3])), ((TextView) (bindings[4])),
                ((TextView) (bindings[1])), ((TextView) (bindings[5])));
        // Every bit is set here, but invalidateAll at the end of this constructor replaces the
        // mask with 0x20, so the first pass binds every view.
        this.dirtyFlags = -1L;
        // Clears the tags mapBindings used to locate these views, so the views carry no binding
        // markers afterwards.
        this.buttonPrev.setTag(null);
        this.buttonNext.setTag(null);
        this.layoutContainer.setTag(null);
        this.layoutHeader.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 addressText, 0x2 typeText, 0x4 selected, 0x8 hasType, 0x10 a new view model,
     * 0x20 full invalidation. Every update, and the snapshot in executeBindings, holds the lock on
     * this.
     */
    public long dirtyFlags;

    /**
     * Setting 0x10, which every mask in executeBindings includes, makes the next pass re-read all
     * values and move the observer registrations to the new model's observables; listeners of
     * variable 21 are then notified and the pass is scheduled.
     */
    @Override
    public final void setLeaveBalance(CheckInLocationViewModel leaveBalance) {
        this.mLeaveBalance = leaveBalance;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The snapshot and reset happen under the lock, so a change arriving during the pass sets
        // fresh bits and gets its own pass. Example: if only addressText changed, flags is 0x1;
        // only the 0x31 block runs and only textSecond is updated.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckInLocationViewModel leaveBalance = this.mLeaveBalance;
        String locationLocationName = null;
        long locationId = 0L;
        String locationId1 = null;
        @androidx.annotation.Nullable String addressTextGet = null;
        @androidx.annotation.Nullable Drawable buttonNextDrawableVal = null;
        @androidx.annotation.Nullable String typeTextGet = null;
        boolean locationIdLocationIdInt0 = false;
        int locationIdInt0VISIBLEGONE = 0;
        int hasTypeVISIBLEGONE = 0;

        // 0x3f covers all six bits; each block below tests its own bit together with 0x10 and
        // 0x20.
        if ((flags & 0x3fL) != 0) {


            if ((flags & 0x30L) != 0) {


                // With no model, locationId stays 0, so buttonPrev is hidden and the name and
                // distance texts are cleared to null.
                if (leaveBalance != null) {
                    locationId = ((CheckInLocationResponse.CheckInLocation) leaveBalance.location).getId();
                    locationLocationName = ((CheckInLocationResponse.CheckInLocation) leaveBalance.location).getLocationName();
                    // Whatever getDistance returns is shown through String.valueOf.
                    locationId1 = String.valueOf(((CheckInLocationResponse.CheckInLocation) leaveBalance.location).getDistance());
                }


                // Example: id -1 gives View.VISIBLE for buttonPrev; any other id, including the 0
                // left when there is no model, gives View.GONE.
                boolean locationIdInt0 = locationId == -1L;

                if ((flags & 0x30L) != 0) {

                    if (locationIdInt0) {
                        flags |= 0x200L;
                    } else {
                        flags |= 0x100L;
                    }
                }


                // expression: locationId == -1 ? View.VISIBLE : View.GONE
                locationIdInt0VISIBLEGONE = locationIdInt0 ? View.VISIBLE : View.GONE;
            }

            if ((flags & 0x31L) != 0) {

                @androidx.annotation.Nullable ObservableField addressText = null;
                if (leaveBalance != null) {
                    addressText = (ObservableField) leaveBalance.addressText;
                }
                // Registers this binding on the model's addressText under slot 0, replacing any
                // earlier observable in that slot; a null field unregisters the slot, so a
                // previous model's field no longer reaches onFieldChange.
                updateRegistration(0, addressText);


                if (addressText != null) {
                    addressTextGet = (String) addressText.get();
                }
            }

            if ((flags & 0x32L) != 0) {

                @androidx.annotation.Nullable ObservableField typeText = null;
                if (leaveBalance != null) {
                    typeText = (ObservableField) leaveBalance.typeText;
                }
                // Same scheme for typeText under slot 1; its value ends up in textFirst.
                updateRegistration(1, typeText);


                if (typeText != null) {
                    typeTextGet = (String) typeText.get();
                }
            }

            if ((flags & 0x34L) != 0) {

                @androidx.annotation.Nullable ObservableBoolean selected = null;
                if (leaveBalance != null) {
                    selected = (ObservableBoolean) leaveBalance.selected;
                }
                // Slot 2 tracks selected; a null model or field leaves the flag false, which shows
                // the unchecked radio drawable.
                updateRegistration(2, selected);


                if (selected != null) {
                    locationIdLocationIdInt0 = selected.get();
                }

                if ((flags & 0x34L) != 0) {

                    if (locationIdLocationIdInt0) {
                        flags |= 0x80L;
                    } else {
                        flags |= 0x40L;
                    }
                }


                // expression: selected ? ic_radio_button_checked : ic_radio_button_unchecked
                buttonNextDrawableVal = locationIdLocationIdInt0 ?
                        AppCompatResources.getDrawable(this.buttonNext.getContext(), R.drawable.ic_radio_button_checked) :
                        AppCompatResources.getDrawable(this.buttonNext.getContext(), R.drawable.ic_radio_button_unchecked);
            }

            if ((flags & 0x38L) != 0) {

                @androidx.annotation.Nullable ObservableBoolean hasType = null;
                if (leaveBalance != null) {
                    hasType = (ObservableBoolean) leaveBalance.hasType;
                }
                // Slot 3 tracks hasType; when it is null the flag stays false and layoutContainer
                // is hidden.
                updateRegistration(3, hasType);

                boolean hasTypeGet = false;
                if (hasType != null) {
                    hasTypeGet = hasType.get();
                }

                if ((flags & 0x38L) != 0) {

                    if (hasTypeGet) {
                        flags |= 0x800L;
                    } else {
                        flags |= 0x400L;
                    }
                }

                // expression: hasType ? View.VISIBLE : View.GONE
                hasTypeVISIBLEGONE = hasTypeGet ? View.VISIBLE : View.GONE;
            }
        }


        // The apply phase repeats each block's mask, so a view is touched only when one of its
        // sources changed or everything was invalidated.
        if ((flags & 0x30L) != 0) {

            this.buttonPrev.setVisibility(locationIdInt0VISIBLEGONE);
            TextViewBindingAdapter.setText(this.textThird, locationLocationName);
            TextViewBindingAdapter.setText(this.textFourth, locationId1);
        }

        if ((flags & 0x34L) != 0) {

            this.buttonNext.setImageDrawable(buttonNextDrawableVal);
        }

        if ((flags & 0x38L) != 0) {

            this.layoutContainer.setVisibility(hasTypeVISIBLEGONE);
        }

        if ((flags & 0x32L) != 0) {

            // typeText goes to textFirst, while addressText below goes to textSecond.
            TextViewBindingAdapter.setText(this.textFirst, typeTextGet);
        }

        if ((flags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.textSecond, addressTextGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLeaveBalanceAddressText(((ObservableField) object), fieldId);
            }
            case 1: {
                return onChangeLeaveBalanceTypeText(((ObservableField) object), fieldId);
            }
            case 2: {
                return onChangeLeaveBalanceSelected(((ObservableBoolean) object), fieldId);
            }
            case 3: {
                return onChangeLeaveBalanceHasType(((ObservableBoolean) object), fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change that set() on an observable reports, marks bit 0x1;
     * returning true makes the library schedule a rebind.
     */
    private boolean onChangeLeaveBalanceAddressText(ObservableField LeaveBalanceAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as above, marking bit 0x2 for typeText.
     */
    private boolean onChangeLeaveBalanceTypeText(ObservableField LeaveBalanceTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4, so the next pass swaps the radio drawable.
     */
    private boolean onChangeLeaveBalanceSelected(ObservableBoolean LeaveBalanceSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x8, so the next pass recomputes layoutContainer's visibility.
     */
    private boolean onChangeLeaveBalanceHasType(ObservableBoolean LeaveBalanceHasType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setLeaveBalance((CheckInLocationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
