/*
 * Abstract data-binding base with no view fields that only holds a MyRequestsVM, which a subclass
 * sets through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.request.MyRequestsVM;

public abstract class MyRequestsBinding extends ViewDataBinding {

    public MyRequestsVM mViewModel;

    public MyRequestsBinding(final Object _bindingComponent, final View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setViewModel(MyRequestsVM viewModel);

}
