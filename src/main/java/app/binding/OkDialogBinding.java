/*
 * Binds a dialog with a primary text, a secondary text and an OK view found by id. There are no
 * observables or variables, so invalidateAll() is the only source of flags. executeBindings()
 * takes and clears the flags under the lock and writes each text whose mask matches.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OkDialogBinding extends TextPairBinding  {

  public static final SparseIntArray VIEW_IDS;
  
  static {
    VIEW_IDS = new SparseIntArray();
    // tvOk sits at slot 3, found by id. Slots 1 and 2 hold the two texts and slot 0 the root
    // layout.
    VIEW_IDS.put(R.id.tvOk, 3);
  }
  
  public long dirtyFlags = -1L;
  public OkDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  private OkDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    final android.widget.TextView tvOk = (android.widget.TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    root.setTag(R.id.dataBinding,this);
    invalidateAll();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change is ever reported.
    return false;
  }
  
  @Override
  public final void executeBindings() {
    java.lang.String primaryTextTextModel = null;
    long dirtyFlags = 0;
    java.lang.String secondaryTextTextModel = null;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x4 from invalidateAll() is in both 0x6 and 0x5, so the first pass writes both views. 0x2 alone
    // writes only primaryText and 0x1 alone only secondaryText.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.primaryText, primaryTextTextModel);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.secondaryText, secondaryTextTextModel);
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // The constructor's call sets this to 0x4, so the first pass writes both texts. Every
        // later call does the same.
        dirtyFlags = 0x4L;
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
    // Returns true from invalidateAll() until executeBindings() clears the flags.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
