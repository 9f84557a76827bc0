/*
 * Abstract data-binding holder that keeps references to ten text views of one layout and a
 * DetailState view model; a concrete subclass implements setViewModel and the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks2.DetailState;

public abstract class AttendanceSummaryBinding extends ViewDataBinding {
    public final TextView summaryText1;
    public final TextView summaryText10;
    public final TextView summaryText2;
    public final TextView summaryText3;
    public final TextView summaryText4;
    public final TextView summaryText5;
    public final TextView summaryText6;
    public final TextView summaryText7;
    public final TextView summaryText8;
    public final TextView summaryText9;
    /**
     * Nothing in this class assigns it, so it is null after construction until code elsewhere sets
     * it.
     */
    public DetailState mViewModel;

    public abstract void setViewModel(DetailState detailState);

    public AttendanceSummaryBinding(Object _bindingComponent, View _root, TextView summaryText12, TextView summaryText22, TextView summaryText32, TextView summaryText42, TextView summaryText52, TextView summaryText62, TextView summaryText72, TextView summaryText82, TextView summaryText92, TextView summaryText102) {
        // The third argument reserves twelve local observable-field slots in ViewDataBinding, a
        // count separate from the ten views held here.
        super(_bindingComponent, _root, 12);
        // Parameters map to fields by position: the Nth TextView argument becomes summaryTextN,
        // whatever order the fields are declared in.
        this.summaryText1 = summaryText12;
        this.summaryText2 = summaryText22;
        this.summaryText3 = summaryText32;
        this.summaryText4 = summaryText42;
        this.summaryText5 = summaryText52;
        this.summaryText6 = summaryText62;
        this.summaryText7 = summaryText72;
        this.summaryText8 = summaryText82;
        this.summaryText9 = summaryText92;
        this.summaryText10 = summaryText102;
    }
}
