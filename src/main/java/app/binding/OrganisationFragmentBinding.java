/*
 * Holds the container and title views of an organisation screen and a slot for its
 * OrganisationFragmentVM; a subclass provides setVm, and no observable slots are reserved.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.more.OrganisationFragmentVM;

public abstract class OrganisationFragmentBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView titleText;
    public OrganisationFragmentVM vm;

    public OrganisationFragmentBinding(Object bindingComponent, View view, LinearLayout container, TextView titleText) {
        super(bindingComponent, view, 0);
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setVm(OrganisationFragmentVM vm);
}
