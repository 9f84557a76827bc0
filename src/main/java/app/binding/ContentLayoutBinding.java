/*
 * Abstract binding for a screen with a top bar ConstraintLayout that wraps an included
 * ImageTextHeaderBinding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentLayoutBinding extends ViewDataBinding {
    public final ImageTextHeaderBinding includedLayout;
    public final ConstraintLayout topBar;

    public ContentLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout topBar, ImageTextHeaderBinding includedLayout) {
        // One local field id is reserved; HeaderBackBinding uses it for the included header.
        super(_bindingComponent, _root, 1);
        this.topBar = topBar;
        this.includedLayout = includedLayout;
    }
}
