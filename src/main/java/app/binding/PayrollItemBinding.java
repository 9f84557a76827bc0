/*
 * Abstract base for a payroll row: it holds the icon and title views plus the payroll and listener
 * variables that concrete bindings set and read.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.model.payroll.Payroll;

import payroll.PayrollActions;

public abstract class PayrollItemBinding extends ViewDataBinding {

    public final ImageView icon;

    public Payroll payroll;

    public PayrollActions.PayrollListener listener;

    public final TextView title;

    public PayrollItemBinding(Object _bindingComponent, View _root, ImageView icon, TextView title) {
        // Zero observable slots: the payroll and the listener are plain fields, not observables.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setPayroll(@Nullable Payroll payroll);

    public abstract void setListener(@Nullable PayrollActions.PayrollListener listener);

    public abstract void clearBindings();
}
