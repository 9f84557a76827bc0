/*
 * Abstract binding with no view fields that only holds a view model, which a concrete subclass
 * sets through setViewModel, and it reserves no observable slots.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callbacks2.ExceptionClearViewModel;

public abstract class ViewModelHolderBinding extends ViewDataBinding {
    public ExceptionClearViewModel viewModel;

    public ViewModelHolderBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setViewModel(ExceptionClearViewModel viewModel);
}
