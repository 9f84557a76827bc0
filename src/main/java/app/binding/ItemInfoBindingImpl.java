/*
 * Locates a title and a value text view under a LinearLayout root but binds no data to them: no
 * variable is accepted, no observable is registered, and executeBindings only clears the pending
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;

public final class ItemInfoBindingImpl extends TwoTextBinding {
   public static final SparseIntArray viewIdMap;
   /**
    * Only bit 1 is used; invalidateAll sets it, so hasPendingBindings reports true until the next
    * executeBindings.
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
      // Both text views are found by id (slots 1 and 2) rather than through binding expressions.
      ids.put(R.id.tvTitle, 1);
      viewIdMap.put(R.id.tvValue, 2);
   }

   public ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
   }

   private ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (TextView)bindings[1], (TextView)bindings[2]);
      this.dirtyFlags = -1L;
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Always false: nothing is ever registered, so no field change can need a rebind.
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }
}
