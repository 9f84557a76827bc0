/*
 * Binds one MyTeamMapResponse.Employee to a row of five text views; the circular profile image is
 * located but not bound. setEmployee sets bit 0x1 and invalidateAll sets 0x2. Once either bit is
 * set, executeBindings reads five strings from the employee and writes all of them together. No
 * observables are registered, so the row changes only when a new employee is set or the binding is
 * invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.team.MyTeamMapResponse;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class EmployeeBinding extends TeamMemberBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the profile image is found by id, at slot 6; slots 1 to 5 are the bound text views
        // and slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.ivProfileImage, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll resets them to 0x2.
     */
    public long dirtyFlags = -1L;

    public EmployeeBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, sViewsWithIds));
    }

    private EmployeeBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order: the image, then the text
        // views from slots 3, 4, 2, 1 and 5.
        super(_bindingComponent, _root, (CircleImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        nameText.setTag(null);
        designationText.setTag(null);
        emailText.setTag(null);
        phoneText.setTag(null);
        locationText.setTag(null);

        // Stores this binding on the root under R.id.dataBinding so it can be retrieved from the
        // view.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 0x1 records the new employee; 5 is the variable id that setVariable accepts.
     */
    @Override
    public final void setEmployee(MyTeamMapResponse.Employee Employee) {
        this.employee = Employee;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them under the lock, so a concurrent setEmployee
        // schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyTeamMapResponse.Employee employee = this.employee;
        String employeeEmployeeId = null;
        String employeeFullName = null;
        String employeeShowCheckInTime = null;
        String employeeShowCheckOutTime = null;
        String employeeShowEmployeeAddress = null;

        // 0x3 covers both the employee bit and the invalidate bit.
        final long DATA_BINDING_DIRTY_FLAGS = dirtyFlags & 0x3L;
        if (DATA_BINDING_DIRTY_FLAGS != 0) {
            // A null employee leaves all five values null, and they are still written below.
            if (employee != null) {
                employeeEmployeeId = employee.getEmployeeId();
                employeeFullName = employee.getFullName();
                employeeShowCheckInTime = employee.getShowCheckInTime();
                employeeShowCheckOutTime = employee.getShowCheckOutTime();
                employeeShowEmployeeAddress = employee.getShowEmployeeAddress();
            }
        }
        if (DATA_BINDING_DIRTY_FLAGS != 0) {
            // The views receive, in order, the check-in time, the check-out time, the employee id,
            // the full name and the address.
            TextViewBindingAdapter.setText(this.nameText, employeeShowCheckInTime);
            TextViewBindingAdapter.setText(this.designationText, employeeShowCheckOutTime);
            TextViewBindingAdapter.setText(this.emailText, employeeEmployeeId);
            TextViewBindingAdapter.setText(this.phoneText, employeeFullName);
            TextViewBindingAdapter.setText(this.locationText, employeeShowEmployeeAddress);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so no field change ever requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int v, Object _variable, int _bindingComponent) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5, the employee, is handled; other ids return false.
        if (5 == variableId) {
            setEmployee((MyTeamMapResponse.Employee) variable);
        } else {
            return false;
        }
        return true;
    }
}
