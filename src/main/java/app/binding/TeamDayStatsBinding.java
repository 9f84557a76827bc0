/*
 * Abstract binding that stores ten text views and an ExceptionItemViewModel slot, with the
 * abstract setDetailsModel left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.exceptions.ExceptionItemViewModel;

public abstract class TeamDayStatsBinding extends ViewDataBinding {

    public final TextView textEight;

    public final TextView textFive;

    public final TextView textFour;

    public final TextView textNine;

    public final TextView textOne;

    public final TextView textSeven;

    public final TextView textSix;

    public final TextView textTen;

    public final TextView textThree;

    public final TextView textTwo;

    // variables
    public ExceptionItemViewModel viewModel;

    // constructor
    public TeamDayStatsBinding(Object bindingComponent, View root, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, TextView textNine, TextView textTen) {
        // Twelve observable-field slots are reserved, so subclass registrations may use local
        // field ids 0 to 11.
        super(bindingComponent, root, 12);
        // Fields are assigned by parameter name, so callers must follow the parameter order one
        // through ten, not the order of these assignments.
        this.textEight = textEight;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textNine = textNine;
        this.textOne = textOne;
        this.textSeven = textSeven;
        this.textSix = textSix;
        this.textTen = textTen;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    // variable setters
    public abstract void setDetailsModel(ExceptionItemViewModel detailsModel);
}
