package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Declares no variables, so there is no setter. The binding only holds references to the container
 * and the nine TextViews.
 */
public abstract class PayslipDetailsBinding extends ViewDataBinding {
    public static final int NONE;
    public final LinearLayout container;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;

    static {
        NONE = 0;
    }

    public PayslipDetailsBinding(Object _bindingComponent, View _root
        , LinearLayout container, TextView textView1, TextView textView2, TextView textView3
        , TextView textView4, TextView textView5, TextView textView6, TextView textView7
        , TextView textView8, TextView textView9) {
        // Zero local observable field ids are reserved, so no observable can be registered against
        // this binding.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }
}
