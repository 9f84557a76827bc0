/*
 * Binds an update prompt whose two buttons are found by id inside a row layout. There are no
 * observed values or variables, so the binding tracks only whether its first pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;

/**
 * Binds a two-button row with no observed values, so y() always returns false and executeBindings() only clears
 * the flags.
 */
public final class UpdateAppBinding extends ButtonBarBinding  {

  public static final SparseIntArray VIEW_IDS;
  
  static {
    // The buttons sit at slots 1 and 2. Slot 0 is the row layout, whose tag is cleared after
    // mapping.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.btn_no_thanks, 1);
    VIEW_IDS.put(R.id.btn_update_app, 2);
  }
  
  /**
   * Every bit is set until the constructor's invalidateAll() replaces it with 0x1.
   */
  public long dirtyFlags = -1L;
  public UpdateAppBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }
  private UpdateAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (com.velnetia.kca.neumorphism.NeumorphButton) bindings[1]
        , (com.velnetia.kca.neumorphism.NeumorphButton) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.buttonRow.setTag(null);
    root.setTag(R.id.dataBinding,this);
    invalidateAll();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a change is never reported.
    return false;
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // 0x1 is the only bit used here; hasPendingBindings() reports true until executeBindings() clears it.
        dirtyFlags = 0x1L;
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
        // No variable id is accepted, and the caller gets false.
        return false;
    }
}
