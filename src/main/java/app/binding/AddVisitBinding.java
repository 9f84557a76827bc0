/*
 * Abstract data-binding base for a visit form: it holds the submit button, notes input, included
 * header binding and status text as final fields, plus an AddVisitVM reference whose setter is
 * left abstract for a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.journeyplans.AddVisitVM;

public abstract class AddVisitBinding extends ViewDataBinding {

    public final NeumorphButton submitButton;

    public final TextInputEditText notesEditText;

    public final ImageTextHeaderBinding headerLayout;

    public final TextView statusText;

    public AddVisitVM viewModel;

    public AddVisitBinding(final Object _bindingComponent, final View _root, final NeumorphButton submitButton, final TextInputEditText notesEditText,
            final ImageTextHeaderBinding headerLayout, final TextView statusText) {
        // The 26 is the local field count given to ViewDataBinding, the number of observable
        // registration slots a subclass may use.
        super(_bindingComponent, _root, 26);
        this.submitButton = submitButton;
        this.notesEditText = notesEditText;
        this.headerLayout = headerLayout;
        this.statusText = statusText;
    }

    public abstract void setViewModel(AddVisitVM viewModel);

}
