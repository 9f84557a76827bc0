/*
 * Holds a header layout's caption, divider, footer, detail, title and summary views plus a back
 * button, bound to an AttendanceItemViewModel that subclasses set through setHeaderViewModel; the
 * base constructor reserves six observed-field slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.checkin.AttendanceItemViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class HeaderBackLayoutBinding extends ViewDataBinding {

    public AttendanceItemViewModel headerViewModel;
    public final TextView captionText;
    public final View dividerView;
    public final TextView footerText;
    public final TextView detailText;
    public final TextView titleText;
    public final TextView summaryText;
    public final NeumorphImageButton backButton;

    public HeaderBackLayoutBinding(Object _bindingComponent, View _root, TextView captionText, View dividerView, TextView footerText, TextView detailText, TextView reasonText, TextView summaryText, NeumorphImageButton backButton) {
        super(_bindingComponent, _root, 6);
        this.captionText = captionText;
        this.dividerView = dividerView;
        this.footerText = footerText;
        this.detailText = detailText;
        // The view passed in as reasonText is exposed as titleText.
        this.titleText = reasonText;
        this.summaryText = summaryText;
        this.backButton = backButton;
    }

    public abstract void setHeaderViewModel(AttendanceItemViewModel headerViewModel);
}
