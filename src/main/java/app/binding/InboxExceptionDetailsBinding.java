/*
 * Abstract binding with a title text view, a value text view and an inbox exception details view
 * model, which a concrete subclass assigns in setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM;

public abstract class InboxExceptionDetailsBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView value;
    public MyInboxExceptionDetailsVM viewModel;
    public InboxExceptionDetailsBinding(Object _bindingComponent, View _root, TextView title, TextView value) {
        // Reserves two local observable slots, and InboxExceptionDetailsDataBinding registers the
        // view model's two Boolean fields in them.
        super(_bindingComponent, _root, 2);
        this.title = title;
        this.value = value;
    }
    public abstract void setViewModel(MyInboxExceptionDetailsVM viewModel);
}
