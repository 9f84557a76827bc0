/*
 * Binds a layout holding one list view, with no observed values and no variables. The binding
 * tracks only whether its first pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;

public final class LeaveApplyTypeBinding2 extends ListBinding  {

  public static final SparseIntArray VIEW_IDS;
  
  static {
    VIEW_IDS = new SparseIntArray();
    // The list is found by id at slot 1. Slot 0 is the root linear layout.
    VIEW_IDS.put(R.id.leaveApplyTypeList, 1);
  }
  
  public long dirtyFlags = -1L;
  public LeaveApplyTypeBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }
  private LeaveApplyTypeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the list view goes to the parent. The root's tag is cleared after mapping.
    super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding,this);
    invalidateAll();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so a change is never reported.
    return false;
  }
  
  @Override
  public final void executeBindings() {
    // Clearing the flags is the whole pass. After it, hasPendingBindings() returns false.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // 0x2 is the only bit this class sets; executeBindings() clears it without binding any value.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
