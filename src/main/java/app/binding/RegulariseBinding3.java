/*
 * Abstract binding for two text views and a RegulariseVM that a concrete subclass sets through
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.exceptions.RegulariseVM;

public abstract class RegulariseBinding3 extends ViewDataBinding {

    public final TextView titleText;
    public final TextView messageText;

    public RegulariseVM viewModel;

    public RegulariseBinding3(Object component, View root, TextView tvDate, TextView tvDesc) {
        // Reserves two local observable slots for the subclass.
        super(component, root, 2);
        this.titleText = tvDate;
        this.messageText = tvDesc;
    }

    public abstract void setViewModel(RegulariseVM viewModel);
}
