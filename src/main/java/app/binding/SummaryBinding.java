/*
 * Abstract holder for a ConstraintLayout container and three text views, with an
 * AutoCompleteItemViewModel field that a subclass binds through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.location.AutoCompleteItemViewModel;

public abstract class SummaryBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public AutoCompleteItemViewModel viewModel;

    public SummaryBinding(Object obj, View root,
                         ConstraintLayout container,
                         TextView firstText,
                         TextView secondText,
                         TextView thirdText) {
        // 3 reserves three observable listener slots for the fields a subclass registers.
        super(obj, root, 3);
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setViewModel(AutoCompleteItemViewModel autoCompleteItemViewModel);
}
