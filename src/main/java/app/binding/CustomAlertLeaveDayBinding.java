/*
 * Binding for the custom_alert_leave_day layout; it exposes one RecyclerView and reserves no
 * observer slots.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;

public abstract class CustomAlertLeaveDayBinding extends ViewDataBinding {
    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view.
     */
    public static CustomAlertLeaveDayBinding inflate(LayoutInflater inflater) {
        return (CustomAlertLeaveDayBinding) DataBindingUtil.inflate(inflater, R.layout.custom_alert_leave_day, null, false);
    }

    public final RecyclerView list;

    public CustomAlertLeaveDayBinding(Object _bindingComponent, View _root, RecyclerView list) {
        super(_bindingComponent, _root, 0);
        this.list = list;
    }

}
