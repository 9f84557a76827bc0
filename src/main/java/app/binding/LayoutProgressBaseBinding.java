/*
 * Exposes the ProgressBar of an included progress layout and the LayoutProgressVM slot that parent
 * bindings such as MyTeamPlanBinding2 and SearchEmployeeBinding2 fill through setLayoutProgressVm.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.common.LayoutProgressVM;

public abstract class LayoutProgressBaseBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public LayoutProgressVM mLayoutProgressVm;

    public LayoutProgressBaseBinding(Object _bindingComponent, View _root
        , ProgressBar progressBar) {
        // Three observable slots are reserved for the subclass.
        super(_bindingComponent, _root, 3);
        this.progressBar = progressBar;
    }
    public abstract void setLayoutProgressVm(LayoutProgressVM LayoutProgressVm);
}
