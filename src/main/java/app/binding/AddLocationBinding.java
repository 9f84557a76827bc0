/*
 * Abstract data binding for the add-location layout: it holds an AddLocationVM that a subclass
 * stores and binds through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.addlocation.AddLocationVM;

abstract public class AddLocationBinding extends ViewDataBinding {

    public AddLocationVM viewModel;

    public AddLocationBinding(Object _bindingComponent, View _root) {
        // The 0 tells ViewDataBinding that no observable fields are tracked here.
        super(_bindingComponent, _root, 0);
    }

    public abstract void setViewModel(AddLocationVM viewModel);
}
