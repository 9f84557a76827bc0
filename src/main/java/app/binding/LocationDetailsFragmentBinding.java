/*
 * Abstract base binding for a form layout: a save button, a root layout, name and address inputs,
 * an included header binding and a title text, all final and set once by the constructor.
 * Subclasses implement setViewModel for a LocationDetailsFragmentVM.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.addlocation.LocationDetailsFragmentVM;

public abstract class LocationDetailsFragmentBinding extends ViewDataBinding {
    public final NeumorphButton saveButton;

    public final ConstraintLayout rootLayout;

    public final EditText nameInput;

    public final EditText addressInput;

    public final ImageTextHeaderBinding header;

    public final TextView titleText;

    public LocationDetailsFragmentVM viewModel;

    /** The reference (name) field and the address icons: the picked one and the seven choices. */
    public EditText etReference;
    /**
     * Unlike the final views above, this field and the ones below are not assigned by the
     * constructor, so they stay null until other code sets them.
     */
    public ImageView ivIndex;
    public ImageView ivHomeAddress;
    public ImageView ivAddress1;
    public ImageView ivAddress2;
    public ImageView ivAddress3;
    public ImageView ivAddress4;
    public ImageView ivAddress5;
    public ImageView ivAddress6;

    public LocationDetailsFragmentBinding(Object component, View root,
                                             NeumorphButton saveButton,
                                             ConstraintLayout rootLayout,
                                             EditText nameInput,
                                             EditText addressInput,
                                             ImageTextHeaderBinding header,
                                             TextView titleText) {
        // Reserves two observable listener slots for subclasses' registrations.
        super(component, root, 2);
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.addressInput = addressInput;
        this.header = header;
        this.titleText = titleText;
    }

    public abstract void setViewModel(LocationDetailsFragmentVM vm);

}
