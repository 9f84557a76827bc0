/*
 * Binds a dashboard card to a DashboardItemViewModel: its icon drawable becomes the action
 * button's background, its visibility int the button's visibility, its title the title text, and
 * its item's title the subtitle. The item model and click handler are stored only for onClick,
 * which passes the item to the handler when the whole card is tapped. Setters and observable
 * changes set dirtyFlags bits and request a rebind, and executeBindings applies only the views
 * whose masks those bits touch.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.dashboard.DashboardItemViewModel;
import app.dashboard2.DashboardAdapter;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.dashboard.DashboardItemModel;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DashboardItemBindingImpl extends DashboardItemBinding implements OnClickListener.ClickHandler {
   public static final SparseIntArray viewIdMap;
   /**
    * Root card that carries the single click callback.
    */
   public final NeumorphCardView mboundView0;
   public final OnClickListener mCallback1;
   /**
    * Bits: 1 icon, 2 visibility, 4 title observables, 8 item, 16 handler, 32 stats model, 64 full
    * refresh.
    */
   public long dirtyFlags;

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      // The icon image sits at slot 4 and is found only by id; nothing here binds data to it.
      ids.put(R.id.ivActionIcon, 4);
   }

   public DashboardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
   }

   private DashboardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (Button)bindings[2], (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[1]);
      this.dirtyFlags = -1L;
      this.actionButton.setTag(null);
      NeumorphCardView card = (NeumorphCardView)bindings[0];
      this.mboundView0 = card;
      card.setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.mCallback1 = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 64 alone: every mask in executeBindings contains it.
         this.dirtyFlags = 64L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slots 0, 1 and 2 are the stats model's icon, visibility and title (bits 1, 2 and 4).
      if (localFieldId >= 0 && localFieldId <= 2 && fieldId == BR._all) {
         synchronized(this) {
            this.dirtyFlags |= 1L << localFieldId;
         }
         return true;
      }
      return false;
   }

   @Override
   public final void setItem(DashboardItemModel item) {
      this.mItem = item;
      synchronized(this) {
         // Bit 8 is in no mask of executeBindings, so a new item redraws nothing; it only changes
         // what onClick passes on.
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public final void setActionHandler(DashboardAdapter.OnItemClickListener handler) {
      this.mActionHandler = handler;
      synchronized(this) {
         // Like bit 8, bit 16 triggers no view update, because the handler is read at tap time.
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public final void setStatsModel(DashboardItemViewModel model) {
      this.mStatsModel = model;
      synchronized(this) {
         // Bit 32 is in every value mask (97, 98, 100, 96), refreshing all views fed by the stats
         // model.
         this.dirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(21);
      this.requestRebind();
   }

   @Override
   public final void onClick(int sourceId) {
      // Read at tap time, so the latest item and handler are used; a null item is still passed
      // when a handler exists, and a null handler ignores the tap.
      DashboardItemModel item = this.mItem;
      DashboardAdapter.OnItemClickListener handler = this.mActionHandler;
      boolean hasHandler;
      if (handler != null) {
         hasHandler = true;
      } else {
         hasHandler = false;
      }

      if (hasHandler) {
         handler.onItemClick(item);
      }

   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      DashboardItemViewModel stats = this.mStatsModel;
      String itemTitle;
      int visibility;
      String text;
      Drawable background;
      // 103 = 64+32+4+2+1, the union of all value masks.
      if ((103L & dirty) != 0L) {
         if ((dirty & 97L) != 0L) {
            ObservableField iconField;
            if (stats != null) {
               iconField = stats.getIcon();
            } else {
               iconField = null;
            }

            // Slot 0 follows the current model's icon field, so its changes set bit 1.
            this.updateRegistration(0, iconField);
            if (iconField != null) {
               background = (Drawable)iconField.get();
            } else {
               background = null;
            }
         } else {
            background = null;
         }

         // The subtitle comes from stats.getItem(), not from mItem, and is not observed, so it
         // refreshes only on bit 32 or 64.
         itemTitle = (dirty & 96L) != 0L && stats != null ? stats.getItem().getTitle() : null;
         if ((dirty & 98L) != 0L) {
            ObservableInt visibilityField;
            if (stats != null) {
               visibilityField = stats.getVisibility();
            } else {
               visibilityField = null;
            }

            this.updateRegistration(1, visibilityField);
            if (visibilityField != null) {
               visibility = visibilityField.get();
            } else {
               visibility = 0;
            }
         } else {
            visibility = 0;
         }

         if ((dirty & 100L) != 0L) {
            ObservableField titleField;
            if (stats != null) {
               titleField = stats.getTitle();
            } else {
               titleField = null;
            }

            this.updateRegistration(2, titleField);
            if (titleField != null) {
               text = (String)titleField.get();
            } else {
               text = null;
            }
         } else {
            text = null;
         }
      } else {
         text = null;
         itemTitle = null;
         visibility = 0;
         background = null;
      }

      if ((97L & dirty) != 0L) {
         // A null icon or a missing model clears the button background.
         this.actionButton.setBackground(background);
      }

      if ((98L & dirty) != 0L) {
         this.actionButton.setVisibility(visibility);
      }

      if ((64L & dirty) != 0L) {
         // Bit 64 only: the callback object never changes.
         this.mboundView0.setOnClickListener(this.mCallback1);
      }

      if ((100L & dirty) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, text);
      }

      if ((dirty & 96L) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
      }

   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setItem((DashboardItemModel) variable);
        } else if (3 == variableId) {
            setActionHandler((DashboardAdapter.OnItemClickListener) variable);
        } else if (21 == variableId) {
            setStatsModel((DashboardItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
