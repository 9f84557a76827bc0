package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;

import app.checkin.viewmodel.ElapsedTimeViewModel;

/**
 * Base binding for the check-out confirmation sheet (bottomsheet_check_out_confirm): the other-time and
 * check-out buttons and the elapsed time text, plus the ElapsedTimeViewModel in mModel.
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public ElapsedTimeViewModel mModel;
    public final NeumorphButton btnAddOtherTime;
    public final NeumorphButton btnCheckOut;
    public final TextView tvElapsedTime;

    public ConfirmDialogBinding(Object _bindingComponent, View _root, NeumorphButton btnAddOtherTime, NeumorphButton btnCheckOut, TextView tvElapsedTime) {
        // Only one observer slot is reserved, so subclasses may register id 0 only.
        super(_bindingComponent, _root, 1);
        this.btnAddOtherTime = btnAddOtherTime;
        this.btnCheckOut = btnCheckOut;
        this.tvElapsedTime = tvElapsedTime;
    }

    public abstract void setModel(ElapsedTimeViewModel model);

}
