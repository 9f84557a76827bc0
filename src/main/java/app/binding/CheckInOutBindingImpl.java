/*
 * Shows one of two sliding cards and a divider according to a SettingHeaderState. Its hasPhoto
 * flag picks which card is visible, and its badgeCount value is applied directly as the divider's
 * visibility. Setting the state, or a change in either observable, sets a dirty bit and requests a
 * rebind; executeBindings then reads and clears the bits and updates only the affected views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.setting.ui.SettingHeaderState;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.widget.SlidingButton;

public final class CheckInOutBindingImpl extends SlidingCardBinding {
   public static final SparseIntArray viewIdMap;
   /**
    * Bits: 1 badgeCount, 2 hasPhoto, 4 state set, 8 full refresh; 13 (8+4+1) gates the divider and
    * 14 (8+4+2) the cards.
    */
   public long dirtyFlags;

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   static {
      // The two sliding buttons are located only by id at slots 4 and 5; slots 1 to 3 are the
      // tagged cards and divider.
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.btn_checkin, 4);
      viewIdMap.put(R.id.btn_checkout, 5);
   }

   public CheckInOutBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
   }

   private CheckInOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (NeumorphCardView)bindings[1], (SlidingButton)bindings[4], (SlidingButton)bindings[5], (NeumorphCardView)bindings[2], (View)bindings[3]);
      this.dirtyFlags = -1L;
      this.firstCard.setTag(null);
      this.secondCard.setTag(null);
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      rootLayout.setTag(null);
      this.divider.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void setViewModel(SettingHeaderState viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         // Bit 4 is in both masks, so a new state refreshes the cards and the divider.
         this.dirtyFlags |= 4L;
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

      SettingHeaderState state = this.mViewModel;
      int firstVisibility = 0;
      int dividerVisibility;
      int secondVisibility;
      // 15 covers every bit that a view update here depends on.
      if ((15L & dirty) != 0L) {
         ObservableBoolean hasPhoto = null;
         if ((dirty & 13L) != 0L) {
            ObservableInt badgeCount;
            if (state != null) {
               badgeCount = state.badgeCount;
            } else {
               badgeCount = null;
            }

            // Re-registering slot 0 follows the current state's counter, so its changes set bit 1
            // through onFieldChange.
            this.updateRegistration(0, badgeCount);
            if (badgeCount != null) {
               // The raw int is used as a visibility code, e.g. 8 hides the divider and 0 shows
               // it; no state gives 0.
               dividerVisibility = badgeCount.get();
            } else {
               dividerVisibility = 0;
            }
         } else {
            dividerVisibility = 0;
         }

         long photoDirty = dirty & 14L;
         if (photoDirty != 0L) {
            if (state != null) {
               hasPhoto = state.hasPhoto;
            }

            this.updateRegistration(1, hasPhoto);
            boolean photo;
            if (hasPhoto != null) {
               photo = hasPhoto.get();
            } else {
               photo = false;
            }

            if (photoDirty != 0L) {
               // Records which visibility branch was taken.
               long flagged;
               long extra;
               if (photo) {
                  flagged = dirty | 32L;
                  extra = 128L;
               } else {
                  flagged = dirty | 16L;
                  extra = 64L;
               }

               dirty = flagged | extra;
            }

            // Example: hasPhoto true gives the first card 8 (gone) and the second 0 (visible);
            // false or no state gives the first 0 and the second 8.
            secondVisibility = photo ? 0 : 8;
            if (photo) {
               firstVisibility = 8;
            }
         } else {
            secondVisibility = 0;
         }
      } else {
         dividerVisibility = 0;
         secondVisibility = 0;
      }

      // Both cards are set together so the pair always switches as one.
      if ((14L & dirty) != 0L) {
         this.firstCard.setVisibility(firstVisibility);
         this.secondCard.setVisibility(secondVisibility);
      }

      if ((dirty & 13L) != 0L) {
         this.divider.setVisibility(dividerVisibility);
      }

   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 8 is in both masks, so a full refresh updates the cards and the divider.
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         } else {
            ObservableBoolean hasPhoto = (ObservableBoolean)object;
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  changed = true;
               }
            }

            return changed;
         }
      } else {
         ObservableInt badgeCount = (ObservableInt)object;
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
        // 21 is the only variable id; any other id is refused with false.
        if (21 == variableId) {
            setViewModel((SettingHeaderState) variable);
        } else {
            return false;
        }
        return true;
    }
}
