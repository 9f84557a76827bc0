/*
 * Abstract binding for an inbox exception details layout with title, subtitle, message and status
 * text views, plus a MyInboxExceptionDetailsVM that a concrete subclass sets through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM;

public abstract class ExceptionDetailsBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView messageText;
    public final TextView statusText;

    public MyInboxExceptionDetailsVM viewModel;

    public ExceptionDetailsBinding(Object component, View root, TextView tvTitle, TextView tvSubTitle,
                                      TextView tvMessage, TextView tvStatus) {
        // Reserves five local observable slots for the subclass's registrations.
        super(component, root, 5);
        this.titleText = tvTitle;
        this.subtitleText = tvSubTitle;
        this.messageText = tvMessage;
        this.statusText = tvStatus;
    }

    public abstract void setViewModel(MyInboxExceptionDetailsVM viewModel);
}
