/*
 * Holds the OK and Cancel buttons, an image and a recycler of an exception-filter layout, plus the
 * ExceptionFilterFragment reference that a concrete subclass receives through setFragment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.exceptions.ExceptionFilterFragment;

public abstract class ExceptionFilterBinding extends ViewDataBinding {
    public final NeumorphButton buttonOk;
    public final NeumorphButton buttonCancel;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public ExceptionFilterFragment mFragment;

    public ExceptionFilterBinding(Object _bindingComponent, View _root
        , NeumorphButton buttonOk, NeumorphButton buttonCancel, ImageView imageView
        , RecyclerView recyclerView) {
        // Zero observable slots are reserved, so this base registers no field listeners of its
        // own.
        super(_bindingComponent, _root, 0);
        this.buttonOk = buttonOk;
        this.buttonCancel = buttonCancel;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
    public abstract void setFragment(ExceptionFilterFragment Fragment);
}
