/*
 * Holds two buttons bound to a BaseStateVM through an abstract setter.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.leave.BaseStateVM;

import com.velnetia.kca.neumorphism.NeumorphButton;

public abstract class TwoButtonDialogBinding extends ViewDataBinding {
    public BaseStateVM mViewModel;
    public final NeumorphButton btn1;
    public final NeumorphButton btn2;

    public TwoButtonDialogBinding(Object _bindingComponent, View _root,
            NeumorphButton positiveButton, NeumorphButton negativeButton) {
        super(_bindingComponent, _root, 0);
        // btn1 receives the positiveButton argument and btn2 the negativeButton argument.
        this.btn1 = positiveButton;
        this.btn2 = negativeButton;
    }

    public abstract void setViewModel(BaseStateVM baseStateVM);
}
