/*
 * Abstract holder for a screen shell: a RelativeLayout root, an included header binding and a
 * LinearLayout footer.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final RelativeLayout root;

    public final ImageTextHeaderBinding toolbar;

    public final LinearLayout footer;

    public ContainerBinding(Object _bindingComponent, View _root, RelativeLayout root,
        ImageTextHeaderBinding toolbar, LinearLayout footer) {
        // One observable slot is reserved in the base class for the subclass to track.
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.toolbar = toolbar;
        this.footer = footer;
    }
}
