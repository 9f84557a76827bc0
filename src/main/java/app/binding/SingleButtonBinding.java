/*
 * Declares an abstract binding holder for a single neumorphic button plus a LoadingViewModel,
 * whose setter a concrete subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LoadingViewModel;

import com.velnetia.kca.neumorphism.NeumorphButton;

/**
 * Binding that contains one button.
 */
public abstract class SingleButtonBinding extends ViewDataBinding {

    /** The only button in this container */
    public final NeumorphButton button;

    public LoadingViewModel viewModel;

    /**
     * The constructor's btnLeft argument becomes button; no observable slots are reserved.
     */
    public SingleButtonBinding(Object view, View root, NeumorphButton btnLeft) {
        super(view, root, 0);
        this.button = btnLeft;
    }

    public abstract void setViewModel(LoadingViewModel viewModel);


}
