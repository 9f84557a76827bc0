/*
 * Holds the views of a location search screen (search input and icon, search and clear buttons,
 * and the results list) and a SearchLocationVM slot. A subclass supplies setVm and may register up
 * to two observables.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.journeyplans.SearchLocationVM;

public abstract class SearchLocationBinding extends ViewDataBinding {


    public final NeumorphButton searchButton;

    public final ImageView searchIcon;
    public final RecyclerView locationList;
    public final NeumorphImageButton clearButton;
    /**
     * Nothing here assigns vm, so it stays null until a subclass stores one.
     */
    public SearchLocationVM vm;

    public final EditText searchInput;

    public SearchLocationBinding(
            Object bindingComponent,
            View view,
            NeumorphButton searchButton,
            EditText searchInput,
            ImageView searchIcon,
            NeumorphImageButton clearButton,
            RecyclerView locationList) {
        super(bindingComponent, view, 2);
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.clearButton = clearButton;
        this.locationList = locationList;
    }


    public abstract void setVm(SearchLocationVM vm);
}
