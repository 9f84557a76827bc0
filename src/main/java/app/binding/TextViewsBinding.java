/*
 * Abstract binding for one attendance day row. It holds a container and three text views, plus the
 * AttendanceDayVM that a subclass binds through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.attendance.AttendanceDayVM;

abstract public class TextViewsBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public AttendanceDayVM viewModel;

    public TextViewsBinding(Object _bindingComponent, View _root, LinearLayout container,
                            TextView firstText, TextView secondText, TextView thirdText) {
        // Reserves five observable slots for the subclass to watch fields of the day view model.
        super(_bindingComponent, _root, 5);
        
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    abstract public void setViewModel(AttendanceDayVM viewModel);


}
