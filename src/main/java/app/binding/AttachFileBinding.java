/*
 * Binds the attach-file layout for Android data binding. The public constructor collects the
 * layout's views into a four-slot array, hands the title, attach button and list to the parent
 * class, and marks the binding dirty. It declares no variables and observes no fields, so the
 * dirty flag only ever holds the invalidate bit, which executeBindings clears without touching any
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

public final class AttachFileBinding extends RecyclerViewBinding2 {

  /**
   * Maps view ids to slots in the bindings array; slot 0 is taken by the root LinearLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.iv_attach_file, 2);
    sViewsWithIds.put(R.id.rvItems, 3);
  }

  public long mDirtyFlags = -1L;

  public AttachFileBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AttachFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (NeumorphImageButton) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);

    // Starts with a pending rebind, so hasPendingBindings reports true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
