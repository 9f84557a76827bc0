/*
 * Declares the image, text and item view references and the SettingItemState variable for a sheet
 * item layout; a concrete subclass implements setViewModel and the rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.setting.ui.SettingItemState;

public abstract class SheetItemBinding extends ViewDataBinding {

    public SettingItemState viewModel;
    public final ImageView imageView;
    public final TextView textView;
    public final View itemView;

    public SheetItemBinding(final Object bindingComponent, final View root, final ImageView imageView, final TextView textView, final View itemView) {
        // 4 is the number of observable slots a subclass may register.
        super(bindingComponent, root, 4);
        this.imageView = imageView;
        this.textView = textView;
        this.itemView = itemView;
    }

    public abstract void setViewModel(final SettingItemState viewModel);
}
