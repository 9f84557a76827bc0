/*
 * Abstract base for a feedback form view. It holds an included header binding and the LinearLayout
 * that contains the form, plus a ViewFeedbackFormVM that a subclass sets through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.form.ViewFeedbackFormVM;

public abstract class ViewFeedbackFormBinding extends ViewDataBinding {

    // variables
    public ViewFeedbackFormVM viewModel;

    // views
    public final ImageTextHeaderBinding includedHeader;
    public final LinearLayout formContainer;

    // constructor
    public ViewFeedbackFormBinding(Object _bindingComponent, View _root,
            ImageTextHeaderBinding includedHeader,
            LinearLayout formContainer
    ) {
        // One local observable field id is reserved for a subclass to register.
        super(_bindingComponent, _root, 1);

        // init
        this.includedHeader = includedHeader;
        this.formContainer = formContainer;
    }

    // abstract binders
    public abstract void setViewModel(ViewFeedbackFormVM ViewModel);
}
