/*
 * Abstract binding for the report-problem screen. It holds the submit and back buttons, the root
 * layout, the nested header binding and the problem text input, plus a ReportProblemVM that a
 * subclass binds through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.more.ReportProblemVM;

abstract public class ReportProblemBinding extends ViewDataBinding {

    public final NeumorphButton submitButton;
    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    /**
     * A nested binding for the included image-and-text header rather than a plain view.
     */
    public final ImageTextHeaderBinding includedLayout;
    public final TextInputEditText problemText;
    public ReportProblemVM viewModel;

    public ReportProblemBinding(Object _bindingComponent, View _root, NeumorphButton submitButton, ConstraintLayout rootLayout,
                                ImageButton backButton, ImageTextHeaderBinding includedLayout, TextInputEditText problemText) {
        // Reserves three observable slots for the subclass to watch fields of the view model.
        super(_bindingComponent, _root, 3);
        
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.includedLayout = includedLayout;
        this.problemText = problemText;
    }

    abstract public void setViewModel(ReportProblemVM viewModel);
}
