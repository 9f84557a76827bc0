/*
 * Holds the views of an image item: a ConstraintLayout container, an ImageView and a caption
 * TextView. The constructor only stores them and sizes the binding for zero observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout clImageContainer;
    public final ImageView ivImageLayout;
    public final TextView tvImageText;

    public ImageLayoutBinding(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, 0);
        this.ivImageLayout = imageView;
        this.clImageContainer = constraintLayout;
        this.tvImageText = textView;
    }
}
