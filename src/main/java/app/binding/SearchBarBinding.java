package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callbacks2.SearchBarViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

/**
 * Holds the search bar views and its view model; a concrete subclass does the actual binding.
 */
public abstract class SearchBarBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final EditText searchInput;

    public final NeumorphImageButton filterButton;

    public final NeumorphImageButton sortButton;

    public final NeumorphImageButton clearButton;

    public final RelativeLayout container;

    public final TextView headerText;

    public final TextView subtitleText;

    public final TextView countText;

    public SearchBarViewModel viewModel;

    public SearchBarBinding(Object _bindingComponent, View _root, ImageButton backButton,
        EditText searchInput, NeumorphImageButton filterButton, NeumorphImageButton sortButton,
        NeumorphImageButton clearButton, RelativeLayout container, TextView headerText,
        TextView subtitleText, TextView countText) {
        // Reserves nine local field slots for observables the subclass registers; a registration
        // index of nine or more is out of range.
        super(_bindingComponent, _root, 9);
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.filterButton = filterButton;
        this.sortButton = sortButton;
        this.clearButton = clearButton;
        this.container = container;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    /**
     * Null is accepted and unbinds the view model.
     */
    public abstract void setViewModel(@Nullable SearchBarViewModel viewModel);
}
