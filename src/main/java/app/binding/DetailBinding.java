/*
 * Abstract data-binding base for a request detail layout, holding a submit button, five text views
 * and the MyRequestItemViewModel they show; a subclass supplies setModel and the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import myrequests.MyRequestItemViewModel;

public abstract class DetailBinding extends ViewDataBinding {
   public MyRequestItemViewModel model;
   public final NeumorphButton btnSubmit;
   public final TextView tvLabel;
   public final TextView tvValue;
   public final TextView tvUnit;
   public final TextView tvHint;
   public final TextView tvStatus;

   public DetailBinding(Object bindingComponent, View root, NeumorphButton submitButton, TextView label, TextView value, TextView unit, TextView hint, TextView status) {
      // 5 is the number of observable slots a subclass may register.
      super(bindingComponent, root, 5);
      this.btnSubmit = submitButton;
      this.tvLabel = label;
      this.tvValue = value;
      this.tvUnit = unit;
      this.tvHint = hint;
      this.tvStatus = status;
   }

   public abstract void setModel(MyRequestItemViewModel model);
}
