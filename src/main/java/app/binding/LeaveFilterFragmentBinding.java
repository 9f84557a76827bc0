/*
 * Abstract data-binding holder for the leave filter screen, with two buttons, a close icon and a
 * RecyclerView; subclasses bind the owning fragment through setFragment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.leave.LeaveFilterFragment;

public abstract class  LeaveFilterFragmentBinding extends ViewDataBinding {
  public LeaveFilterFragment mFragment;

  public final NeumorphButton btnApply;

  public final NeumorphButton btnReset;

  public final ImageView closeIcon;

  public final RecyclerView leaveList;

  public LeaveFilterFragmentBinding(Object _bindingComponent, View _root,
      NeumorphButton cancelButton, NeumorphButton applyButton, ImageView closeIcon,
      RecyclerView leaveList) {
    // No observed-field slots are reserved, because the bound fragment is a plain variable, not an
    // observable.
    super(_bindingComponent, _root, 0);
    this.btnApply = cancelButton;
    this.btnReset = applyButton;
    this.closeIcon = closeIcon;
    this.leaveList = leaveList;
  }

  public abstract void setFragment(LeaveFilterFragment fragment);
}
