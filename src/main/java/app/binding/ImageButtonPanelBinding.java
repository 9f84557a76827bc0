package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.checkin.VisitLocationItem;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class ImageButtonPanelBinding extends ViewDataBinding {

    public final NeumorphImageButton btnLeft;

    public final NeumorphImageButton btnRight;

    public final View divider;

    public final TextView txtOne;

    public final TextView txtThree;

    public final TextView txtTwo;

    // variables
    public VisitLocationItem viewModel;

    // constructor
    public ImageButtonPanelBinding(Object bindingComponent, View root, NeumorphImageButton btnLeft, NeumorphImageButton btnRight, View divider, TextView txtOne, TextView txtTwo, TextView txtThree) {
        // Reserves 3 observable slots, so a subclass may register only on slots 0 to 2.
        super(bindingComponent, root, 3);
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.divider = divider;
        this.txtOne = txtOne;
        this.txtTwo = txtTwo;
        this.txtThree = txtThree;
    }

    // variable setters
    public abstract void setModel(VisitLocationItem model);
}
