/*
 * Binds an employee card in a search list to an EmployeeCardViewModel and reports taps on the
 * card. setViewModel sets bit 1 and invalidateAll sets bit 2; when either is set, executeBindings
 * reads the employee's code and name into three text views. The click listener is attached only on
 * bit 2. A tap reaches onClick through callback1 and is forwarded, with the card's position and
 * employee, to the view model's select listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attendance3.EmployeeCardViewModel;
import app.ui.adapter2.EmployeeSearchAdapter;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class EmployeeInfoBinding extends ProfileHeaderBinding5 implements OnClickListener.ClickHandler {
    /**
     * Views that have ids but no binding expressions: the divider and the profile image land in
     * slots 4 and 5 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final OnClickListener callback1;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.viewDivider, 4);
        sViewsWithIds.put(R.id.ivProfileImage, 5);
    }

    public EmployeeInfoBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EmployeeInfoBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (ConstraintLayout) bindings[0], (CircleImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        this.detailText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // A single listener with source id 1 forwards clicks to onClick; it is built in the
        // constructor so it exists before any pass attaches it.
        this.callback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.binding.ProfileHeaderBinding5
    public final void setViewModel(EmployeeCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * No observables are registered, so changes inside the view model never trigger a rebind; only
     * setViewModel or invalidateAll does.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the model at tap time, so a row rebound to another employee reports that employee. The
     * tap is dropped when no model or no listener is set. sourceId is not consulted, because only
     * callback1 exists.
     */
    @Override // com.velnetia.kca.generated.callback.OnClickListener.ClickHandler
    public final void onClick(int sourceId) {
        EmployeeCardViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            EmployeeSearchAdapter.EmployeeSelectListener listener = viewModel.getListener();
            if (listener != null) {
                listener.onEmployeeSelected(viewModel.getPosition(), viewModel.getEmployee());
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String viewModelEmployeeName;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EmployeeCardViewModel viewModel = this.viewModel;
        String viewModelEmployeeEmpCode = null;
        // 3 is bit 1 (model set) plus bit 2 (full rebind).
        boolean viewModelChanged = (dirtyFlags & 3) != 0;
        if (viewModelChanged && viewModel != null) {
            String empCode = viewModel.getEmployee().getEmpCode();
            // A null employee code becomes an empty string, while a null name is passed through
            // and shows as empty text.
            viewModelEmployeeEmpCode = empCode == null ? "" : empCode;
            viewModelEmployeeName = viewModel.getEmployee().getName();
        } else {
            viewModelEmployeeName = null;
        }
        // The listener does not depend on the model, so it is attached once per full rebind.
        if ((dirtyFlags & 2) != 0) {
            this.rootLayout.setOnClickListener(this.callback1);
        }
        // nameText and detailText both receive the employee code, and roleText receives the name;
        // with no model, all three receive null and show empty.
        if (viewModelChanged) {
            TextViewBindingAdapter.setText(this.nameText, viewModelEmployeeEmpCode);
            TextViewBindingAdapter.setText(this.roleText, viewModelEmployeeName);
            TextViewBindingAdapter.setText(this.detailText, viewModelEmployeeEmpCode);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 alone, which both passes mask 3 for the texts and attaches the click
            // listener.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    /**
     * Id 21 must carry an EmployeeCardViewModel, or the cast throws; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((EmployeeCardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
