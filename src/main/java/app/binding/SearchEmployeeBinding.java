/*
 * Abstract holder for a search layout's input field, icon, clear button and result RecyclerView,
 * with the SearchEmployeeVM that a subclass binds through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.journeyplans.SearchEmployeeVM;

public abstract class SearchEmployeeBinding extends ViewDataBinding {

    public final EditText searchInput;

    public final ImageView searchIcon;

    public final NeumorphImageButton clearButton;

    public final RecyclerView employeeList;

    public SearchEmployeeVM viewModel;

    public SearchEmployeeBinding(Object obj, View root, EditText searchInput,
            ImageView searchIcon, NeumorphImageButton clearButton,
            RecyclerView employeeList) {
        // 1 reserves a single observable listener slot for the subclass to register a field under.
        super(obj, root, 1);
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.clearButton = clearButton;
        this.employeeList = employeeList;
    }

    public abstract void setViewModel(SearchEmployeeVM searchEmployeeVM);
}
