/*
 * Keeps a check-box row in step with a CheckBoxItemViewModel. Setting a view model, or a change in
 * its checked ObservableBoolean, sets bits in dirtyFlags and requests a rebind. executeBindings
 * then reads and clears those bits and pushes only the affected values into the check box and the
 * text view. A click writes through checkedListener into the same ObservableBoolean, which marks
 * the checked bit dirty again. dirtyFlags is shared between setters and the bind pass, so each
 * access to it is synchronized on the binding.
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
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import filter.CheckBoxItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Binds a CheckBoxItemViewModel two ways: its checked box drives the check box and the text
 * view, and user clicks on the check box write back through checkedListener.
 */
public final class FilterItemBinding extends CheckBoxLayoutBinding {
   /**
    * Maps the two layout ids to fixed slots 3 and 4 of the five-slot array that mapBindings fills.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Writes the check box state back into the view model.
   public InverseBindingListener checkedListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
         boolean checked = FilterItemBinding.this.checkBox.isChecked();
         CheckBoxItemViewModel viewModel = FilterItemBinding.this.viewModel;
         // With no view model or no checked field, the click is dropped without error.
         if (viewModel != null) {
            ObservableBoolean checkedBox = viewModel.checked;
            if (checkedBox != null) {
               checkedBox.set(checked);
            }
         }

      }
   };
   // Bit 1: checked state, bit 2: view model, bit 4: full rebind.
   public long dirtyFlags = -1L;
   public final AppCompatCheckedTextView checkedText;

   static {
      sViewsWithIds.put(R.id.viewLine, 3);
      sViewsWithIds.put(R.id.ll_filter_item, 4);
   }

   public FilterItemBinding(DataBindingComponent dataBindingComponent, View root) {
      // There are five slots: the root layout, the text view and the check box at 0 to 2, and the
      // two id-mapped views at 3 and 4.
      this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, sViewsWithIds));
   }

   private FilterItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
      super(dataBindingComponent, root, (CheckBox) bindings[2], (LinearLayout) bindings[4]);
      View viewLine = (View) bindings[3];
      this.checkBox.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      this.checkedText = (AppCompatCheckedTextView) bindings[1];
      this.checkedText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Marks a full rebind, so the first pass sets the check state, the listeners and the text
      // even before a view model is set.
      this.invalidateAll();
   }

   @Override
   public final void setViewModel(CheckBoxItemViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // Bit 2 makes the next pass re-read both the text and the checked field, and re-register
         // against the new model's ObservableBoolean.
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(21);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         // Snapshot and clear under the lock, so a change that lands during the pass sets fresh
         // bits and triggers another pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CheckBoxItemViewModel viewModel = this.viewModel;
      boolean checked = false;
      // Mask 7 matches any bit, so the checked value is re-read on every pass that does anything.
      // For example, dirty = 1 after a click re-reads checked but leaves the text alone, because 1
      // & 6 is 0.
      long checkedDirty = dirty & 7L;
      String filterText;
      if (checkedDirty != 0L) {
         filterText = (dirty & 6L) != 0L && viewModel != null ? viewModel.getFilterText() : null;
         ObservableBoolean checkedBox;
         if (viewModel != null) {
            checkedBox = viewModel.checked;
         } else {
            checkedBox = null;
         }

         // Slot 0 ties localFieldId 0 in onFieldChange to the current checked field; passing null
         // drops the registration.
         this.updateRegistration(0, checkedBox);
         if (checkedBox != null) {
            checked = checkedBox.get();
         }
      } else {
         filterText = null;
      }

      if (checkedDirty != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
         this.checkedText.setChecked(checked);
      }

      if ((dirty & 4L) != 0L) {
         // Listeners are attached only on a full rebind, so they are not reset on every pass.
         CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
      }

      if ((dirty & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.checkedText, filterText);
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
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only slot 0, the checked field, is registered. Field id 0 on it sets bit 1 and returns
      // true to ask for a rebind.
      if (localFieldId != 0) {
         return false;
      } else {
         ObservableBoolean checkedBox = (ObservableBoolean) object;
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
        // The id must match the one passed to notifyPropertyChanged in setViewModel; any other id
        // returns false and changes nothing.
        if (21 == variableId) {
            setViewModel((CheckBoxItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
