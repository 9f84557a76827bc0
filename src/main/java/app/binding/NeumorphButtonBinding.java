/*
 * Shows a check-in category as a NeumorphButton. Its text follows the view model's name field and
 * its text color follows the selected ObservableBoolean. Setting the view model, or a change in
 * either observable, sets a bit in dirtyFlags and requests a rebind. executeBindings snapshots and
 * clears those bits, re-reads only what they cover, and writes the text and the color to the
 * button.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import checkin.CheckInCategoryItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class NeumorphButtonBinding extends ButtonOnlyBinding {
   // Bit 1: name, bit 2: selected state, bit 4: view model, bit 8: full rebind.
   public long dirtyFlags = -1L;

   public NeumorphButtonBinding(DataBindingComponent dataBindingComponent, View root) {
      // Only one slot is mapped and no id map is given, so slot 0, the root view itself, is the
      // button.
      super(dataBindingComponent, root, (NeumorphButton) ViewDataBinding.mapBindings(dataBindingComponent, root, 1, null, null)[0]);
      this.button.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void setViewModel(CheckInCategoryItemViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // Bit 4 lies in both mask 13 and mask 14, so a new model refreshes the name and the color
         // and re-registers both observables.
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(21);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CheckInCategoryItemViewModel viewModel = this.viewModel;
      int textColor = 0;
      ObservableBoolean selected = null;
      String name = null;
      // Mask 13 covers name, view model and full rebind; mask 14 covers selected, view model and
      // full rebind; mask 15 matches any of them.
      if ((15L & dirty) != 0L) {
         if ((dirty & 13L) != 0L) {
            ObservableField nameField;
            if (viewModel != null) {
               nameField = (ObservableField) viewModel.name;
            } else {
               nameField = null;
            }

            // Slot 0 is the name field and slot 1 the selected flag; onFieldChange maps them back
            // to bits 1 and 2.
            this.updateRegistration(0, nameField);
            if (nameField != null) {
               name = (String) nameField.get();
            } else {
               name = null;
            }
         } else {
            name = null;
         }

         long selectedDirty = dirty & 14L;
         if (selectedDirty != 0L) {
            if (viewModel != null) {
               selected = viewModel.selected;
            }

            this.updateRegistration(1, selected);
            boolean isSelected = false;
            if (selected != null) {
               isSelected = selected.get();
            }

            if (selectedDirty != 0L) {
               dirty |= isSelected ? 32L : 16L;
            }

            // A true selected value gives dark_sky_blue, while false or a missing flag gives
            // gray_text. For example, dirty = 2 after selection turns on: 2 & 13 is 0, so the text
            // is left as it is, while 2 & 14 applies the new color.
            textColor = ViewDataBinding.getColorFromResource(this.button, isSelected ? R.color.dark_sky_blue : R.color.gray_text);
         }
      }

      if ((dirty & 13L) != 0L) {
         // A missing model or name field sets null text.
         TextViewBindingAdapter.setText(this.button, name);
      }

      if ((dirty & 14L) != 0L) {
         this.button.setTextColor(textColor);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 8 alone yields a full pass because it lies in masks 13, 14 and 15.
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Any other slot, or any field id other than 0, returns false, so no rebind is requested.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         } else {
            ObservableBoolean selected = (ObservableBoolean) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 2L;
               }

               return true;
            } else {
               return false;
            }
         }
      } else {
         ObservableField nameField = (ObservableField) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
            }

            return true;
         } else {
            return false;
         }
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((CheckInCategoryItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
