/*
 * Declares a progress layout binding with no view references, only a LayoutProgressVM slot and
 * room for two observable local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.common.LayoutProgressVM;

public abstract class LayoutProgressBaseBinding2 extends ViewDataBinding {
    public LayoutProgressVM mViewModel;

    public LayoutProgressBaseBinding2(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 2);
    }

    public abstract void setViewModel(LayoutProgressVM layoutProgressVM);
}
