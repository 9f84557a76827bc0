/*
 * Declares the view handles for an add-location layout and the slot for its AddNewLocationVM; a
 * concrete data-binding subclass supplies the views and implements setVm. The constructor only
 * stores the views it is given, and mVm stays null until a subclass assigns it. Callers reach the
 * two text inputs, the map and locate buttons, the save button, the scroll area and the recycler
 * through these final fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.addlocation.AddNewLocationVM;

public abstract class AddNewLocationBinding extends ViewDataBinding {
    public final NeumorphButton buttonSave;
    public final CoordinatorLayout coordinatorLayout;
    public final View divider;
    public final EditText etLocationName;
    public final EditText etLocationAddress;
    public final NeumorphImageButton buttonMap;
    public final NeumorphImageButton buttonLocate;
    public final LinearLayout layoutContainer;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public AddNewLocationVM mVm;

    public AddNewLocationBinding(Object _bindingComponent, View _root
        , NeumorphButton buttonSave, CoordinatorLayout coordinatorLayout, View divider
        , EditText etLocationName, EditText etLocationAddress, NeumorphImageButton buttonMap
        , NeumorphImageButton buttonLocate, LinearLayout layoutContainer, NestedScrollView scrollView
        , RecyclerView recyclerView, TextView textFirst, TextView textSecond, TextView textThird
        , TextView textFourth) {
        // The third argument sizes ViewDataBinding's table of observable slots, so a subclass may
        // register up to two observables for change callbacks.
        super(_bindingComponent, _root, 2);
        this.buttonSave = buttonSave;
        this.coordinatorLayout = coordinatorLayout;
        this.divider = divider;
        this.etLocationName = etLocationName;
        this.etLocationAddress = etLocationAddress;
        this.buttonMap = buttonMap;
        this.buttonLocate = buttonLocate;
        this.layoutContainer = layoutContainer;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }
    /**
     * Abstract, so each concrete subclass decides how mVm is stored and what rebinding follows.
     */
    public abstract void setVm(AddNewLocationVM Vm);
}
