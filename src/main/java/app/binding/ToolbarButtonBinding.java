/*
 * Abstract binding base that keeps a back NeumorphImageButton and its ImageView icon as public
 * final fields; it passes 0 local fields to ViewDataBinding, so it observes nothing itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class ToolbarButtonBinding extends ViewDataBinding {

    public final NeumorphImageButton backButton;
    public final ImageView backIcon;



    public ToolbarButtonBinding(Object dataBindingComponent,
                                   View root,
                                   NeumorphImageButton backButton,
                                   ImageView backIcon) {

        // Pass dataBindingComponent to superclass constructor
        super(dataBindingComponent, root, 0);

        this.backButton = backButton;
        this.backIcon = backIcon;


    }
}
