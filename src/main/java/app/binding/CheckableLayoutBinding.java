/*
 * Declares the checkbox, content container and ExceptionFilterViewModel slot for a checkable
 * layout; the 1 passed to the base constructor reserves one observed-field slot, and subclasses
 * implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.filter.ExceptionFilterViewModel;

public abstract class CheckableLayoutBinding extends ViewDataBinding {

    public ExceptionFilterViewModel mViewModel;
    public final CheckBox agreeCheckBox;
    public final LinearLayout contentLayout;

    public CheckableLayoutBinding(Object _bindingComponent, View _root, CheckBox agreeCheckBox, LinearLayout contentLayout) {
        super(_bindingComponent, _root, 1);
        this.agreeCheckBox = agreeCheckBox;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(ExceptionFilterViewModel viewModel);
}
