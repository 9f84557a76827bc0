/*
 * Holds a header's back button and three text views, plus a click adapter that is supplied through
 * the abstract setVm.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;
import ui.adapter.ViewClickAdapter;

public abstract class ImageTextHeaderBinding extends ViewDataBinding {
    public final NeumorphImageButton btnBack;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textAction;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public ViewClickAdapter mVm;

    public ImageTextHeaderBinding(Object obj, View view, NeumorphImageButton btnBack, TextView textTitle, TextView textSubtitle, TextView textAction) {
        // This reserves six local observable slots in the base binding.
        super(obj, view, 6);
        this.btnBack = btnBack;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textAction = textAction;
    }

    public abstract void setVm(ViewClickAdapter headerViewModel);
}
