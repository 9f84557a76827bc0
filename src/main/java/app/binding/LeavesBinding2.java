/*
 * Holds only a LeavesVM variable and no views. With 0 local field slots, a subclass has no
 * observable registrations to track.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.leave.LeavesVM;

public abstract class LeavesBinding2 extends ViewDataBinding {
  // variables
  public LeavesVM mViewModel;

  public LeavesBinding2(@Nullable Object _bindingComponent, @NonNull View _root) {
    super(_bindingComponent, _root, 0);
  }
  public abstract void setViewModel(@Nullable LeavesVM vm);
}
