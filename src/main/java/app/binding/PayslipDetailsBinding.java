/*
 * Wraps a layout of nine TextViews in a LinearLayout and gives them readable names through
 * getters, with inflate creating it via DataBindingUtil. The numbered textView1 to textView9
 * fields are the stored handles and each getter returns one of them, so code filling in the window
 * should go through the getters rather than the numbered fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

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
        // No observable slots are reserved.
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

    /** The roster shift window (custom_roster_info_window), under the names its user reads. */
    public static PayslipDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, com.velnetia.kca.R.layout.custom_roster_info_window, parent, attachToParent);
    }

    /**
     * The getters do not follow field order: the start-time label is textView7 and its value
     * textView6, the end-time label textView4 and its value textView3; reordering the numbered
     * fields changes which view each name points to.
     */
    public TextView getShiftNameValue() { return textView5; }

    public TextView getShiftTypeValue() { return textView9; }

    public TextView getStartTimeLabel() { return textView7; }

    public TextView getStartTimeValue() { return textView6; }

    public TextView getEndTimeLabel() { return textView4; }

    public TextView getEndTimeValue() { return textView3; }

    public TextView getTotalHoursValue() { return textView8; }

    public TextView getCoreStartHoursValue() { return textView1; }

    public TextView getCoreEndHoursValue() { return textView2; }
}
