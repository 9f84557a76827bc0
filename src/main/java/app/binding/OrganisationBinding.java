/*
 * Abstract base binding giving typed access to a root layout and an included header binding, with
 * a field for an OrganisationVM and setViewModel left to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.more.OrganisationVM;

public abstract class OrganisationBinding extends ViewDataBinding {
    public final ImageTextHeaderBinding header;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OrganisationVM viewModel;

    public OrganisationBinding(Object component, View root,
                                  androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                  ImageTextHeaderBinding header) {
        // Reserves one observable listener slot for subclasses' registrations.
        super(component, root, 1);
        this.rootLayout = rootLayout;
        this.header = header;
    }

    public abstract void setViewModel(OrganisationVM organisationVM);
}
