/*
 * Binds a leave-filter row to a CheckBoxItemViewModel in both directions: the item's checked flag
 * drives the checkbox and a checked text view, and user toggles of the checkbox are written back
 * into that flag. The row label comes from the wrapped LeaveFilterModel's name. Setters and flag
 * changes set dirtyFlags bits and request a rebind; executeBindings reads and clears them and
 * updates only the views those bits affect.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import filter.CheckBoxItemViewModel;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveFilterModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class LeaveFilterItemBindingImpl extends CheckableItemBinding {
   public static final SparseIntArray viewIdMap;
   /**
    * Inverse listener attached to the checkbox in executeBindings; it is the path from user
    * toggles back into the model.
    */
   public InverseBindingListener checkedListener;
   /**
    * Bits: 1 checked flag, 2 item set, 4 full refresh; 7 gates the checked state, 6 the label and
    * 4 alone the listener.
    */
   public long dirtyFlags;
   public final AppCompatCheckedTextView checkedText;

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.viewLine, 3);
      viewIdMap.put(R.id.ll_filter_item, 4);
   }

   public LeaveFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
   }

   private LeaveFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (CheckBox)bindings[2], (LinearLayout)bindings[4]);
      // Writes the checkbox state back into the bound item's observable flag.
      this.checkedListener = new InverseBindingListener() {
         @Override
         public final void onChange() {
            // Reads the new box state; with no item or no checked flag the toggle is dropped.
            // Setting the flag fires onFieldChange slot 0, so the next pass pushes the same value
            // to both views and keeps the checked text in step.
            boolean checked = LeaveFilterItemBindingImpl.this.checkBox.isChecked();
            CheckBoxItemViewModel item = LeaveFilterItemBindingImpl.this.viewModel;
            boolean hasItem;
            if (item != null) {
               hasItem = true;
            } else {
               hasItem = false;
            }

            if (hasItem) {
               ObservableBoolean checkedState = item.checked;
               if (checkedState != null) {
                  checkedState.set(checked);
               }
            }

         }
      };
      this.dirtyFlags = -1L;
      this.checkBox.setTag(null);
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      rootLayout.setTag(null);
      AppCompatCheckedTextView textView = (AppCompatCheckedTextView)bindings[1];
      this.checkedText = textView;
      textView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void setItem(CheckBoxItemViewModel item) {
      this.viewModel = item;
      synchronized(this) {
         // Bit 2 is in both the checked mask (7) and the label mask (6).
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(21);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CheckBoxItemViewModel item = this.viewModel;
      boolean checked = false;
      long checkedDirty = 7L & dirty;
      String name;
      if (checkedDirty != 0L) {
         // The label needs bit 2 or 4, and the item's payload is cast to LeaveFilterModel, so it
         // must hold one; a null name becomes an empty string, while no item gives null.
         if ((dirty & 6L) != 0L && item != null) {
            name = ((LeaveFilterModel)item.item).getName();
            if (name == null) {
               name = "";
            }
         } else {
            name = null;
         }

         ObservableBoolean checkedState;
         if (item != null) {
            checkedState = item.checked;
         } else {
            checkedState = null;
         }

         // Slot 0 follows the current item's flag; with no item the registration is removed and
         // both views show unchecked.
         this.updateRegistration(0, checkedState);
         if (checkedState != null) {
            checked = checkedState.get();
         }
      } else {
         name = null;
      }

      if (checkedDirty != 0L) {
         // Both views get the same value so the text view mirrors the checkbox.
         CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
         this.checkedText.setChecked(checked);
      }

      if ((4L & dirty) != 0L) {
         // Attached once on a full refresh; with null as the plain listener, only the inverse
         // listener reacts to checked changes.
         CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
      }

      if ((dirty & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.checkedText, name);
      }

   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         return false;
      } else {
         ObservableBoolean checkedState = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               changed = true;
            }
         }

         return changed;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the only accepted id; others return false.
        if (21 == variableId) {
            setItem((CheckBoxItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
