/*
 * Abstract binding for an app settings screen that holds a root ConstraintLayout, an included
 * header binding, and the AppSettingsVM that a concrete subclass receives through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.more.AppSettingsVM;

public abstract class AppSettingsBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageTextHeaderBinding headerBinding;

    public AppSettingsVM viewModel;

    public AppSettingsBinding(Object component, View root, ConstraintLayout rootLayout,
            ImageTextHeaderBinding header) {
        // Reserves two local observable slots for the subclass's registrations.
        super(component, root, 2);
        this.rootLayout = rootLayout;
        this.headerBinding = header;
    }

    public abstract void setViewModel(AppSettingsVM viewModel);
}
