/*
 * Abstract holder for a search header: an ImageButton, an EditText, three NeumorphImageButtons, a
 * RelativeLayout and three TextViews, plus a SearchBarViewModel variable. Each view is held by two
 * final fields that are set from the same constructor argument, so both names reach one object.
 */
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

    /**
     * Plain field: assigning it directly neither marks anything dirty nor triggers a rebind.
     */
    public SearchBarViewModel mViewModel;

    // The names the layout's ids give these views (layout_header_inbox), used by its binding.
    public final ImageButton ivClear;
    public final EditText etSearch;
    public final NeumorphImageButton btnOpen;
    public final NeumorphImageButton btnBack;
    public final NeumorphImageButton btnSearch;
    public final RelativeLayout relativeLayout;
    public final TextView tvHeader;
    public final TextView tvTitle;
    public final TextView tvValue;

    public SearchBarBinding(Object _bindingComponent, View _root, ImageButton backButton,
        EditText searchInput, NeumorphImageButton filterButton, NeumorphImageButton sortButton,
        NeumorphImageButton clearButton, RelativeLayout container, TextView headerText,
        TextView subtitleText, TextView countText) {
        // Reserves nine observable slots in the base class.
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
        // The aliases pair up by constructor position, not by role: for example, btnBack holds the
        // view passed as sortButton and btnSearch the one passed as clearButton, and a change made
        // through either name shows through the other.
        this.ivClear = backButton;
        this.etSearch = searchInput;
        this.btnOpen = filterButton;
        this.btnBack = sortButton;
        this.btnSearch = clearButton;
        this.relativeLayout = container;
        this.tvHeader = headerText;
        this.tvTitle = subtitleText;
        this.tvValue = countText;
    }

    public abstract void setViewModel(@Nullable SearchBarViewModel viewModel);
}
