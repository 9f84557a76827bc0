/*
 * Binds the leave encashment detail screen to a LeaveEncashmentDetailsVM. Seven observable fields
 * fill, show or hide text views and the scroll view, and the model's toolbarState and progress go
 * to two included layouts, a header and a progress layout. Each observable owns one dirty bit; a
 * new model sets 0x100 and invalidateAll sets 0x200. executeBindings snapshots the bits, re-reads
 * and applies only the affected values, then runs the included bindings' own passes.
 * hasPendingBindings and invalidateAll also reach both included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.leave.LeaveEncashmentDetailsVM;

import ui.adapter.ViewClickAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LeaveEncashmentDetailBinding extends LeaveEncashmentDetailsBinding {

    /**
     * Tells mapBindings that the root at slot 0 includes layout_header_back and
     * layout_progress_base, whose bindings land in slots 8 and 9 of the 14-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Views without a binding tag are found by these ids at slots 10 to 13; slots 12 and 13 reach
     * the superclass as its two buttons.
     */
    public static final SparseIntArray viewsWithIds;

    public final TextView subtitleText;

    public final TextView titleText;

    public long dirtyFlags;

    /**
     * Binding of the included progress layout; the view model's progress value is passed to it.
     */
    public final LayoutProgressBaseBinding headerBinding2;

    public final ScrollView scrollView;

    static {
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(
                0,
                new String[]{"layout_header_back", "layout_progress_base"},
                new int[]{8, 9},
                new int[]{R.layout.layout_header_back, R.layout.layout_progress_base});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_leave_remarks_til, 10);
        viewsWithIds.put(R.id.dividerLine2, 11);
        viewsWithIds.put(R.id.btn_encashment_request_status, 12);
        viewsWithIds.put(R.id.btn_withdraw, 13);
    }

    public LeaveEncashmentDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private LeaveEncashmentDetailBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((NeumorphButton) (bindings[12])),
                ((NeumorphButton) (bindings[13])), ((RelativeLayout) (bindings[0])),
                ((ImageTextHeaderBinding) (bindings[8])), ((TextView) (bindings[7])),
                ((TextView) (bindings[5])), ((TextView) (bindings[2])),
                ((TextView) (bindings[6])));
        // This -1 is replaced by 0x200 in invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.detailsLayout.setTag(null);
        ViewDataBinding binding = this.headerBinding;
        if (binding != null) {
            // Registers the included header as a child of this binding, so its rebind requests go
            // through this binding.
            setContainedBinding(this.headerBinding);
        }
        this.headerBinding2 = ((LayoutProgressBaseBinding) (bindings[9]));
        if (this.headerBinding2 != null) {
            setContainedBinding(this.headerBinding2);
        }
        this.scrollView = ((ScrollView) (bindings[1]));
        this.scrollView.setTag(null);
        this.titleText = ((TextView) (bindings[3]));
        this.titleText.setTag(null);
        this.subtitleText = ((TextView) (bindings[4]));
        this.subtitleText.setTag(null);
        this.firstDetailText.setTag(null);
        this.secondDetailText.setTag(null);
        this.thirdDetailText.setTag(null);
        this.fourthDetailText.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(LeaveEncashmentDetailsVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The snapshot and reset happen under the lock, so bits set by callbacks during the pass
        // trigger another pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LeaveEncashmentDetailsVM vm = viewModel;
        int adminRemarksVisibility = 0;
        String leaveTypeName = null;
        String createdOnText;
        int daysVisibility;
        String employeeRemarksText;
        String adminRemarksText;
        String daysCountText;
        LayoutProgressVM progress;
        ViewClickAdapter header;

        // 0x3fe is every bit from 0x2 to 0x200; each block below tests its own bit plus 0x300.
        if ((flags & 0x3feL) != 0) {

            if ((flags & 0x302L) != 0) {
                ObservableField createdOnField = vm != null ? vm.createdOnText : null;
                // Registers on createdOnText under slot 1, replacing the previous slot-1
                // observable; a null field unregisters the slot and leaves titleText cleared.
                updateRegistration(1, createdOnField);
                createdOnText = createdOnField != null ? ((String) (createdOnField.get())) : null;
            } else {
                createdOnText = null;
            }

            if ((flags & 0x304L) != 0) {
                ObservableField daysVisibilityField = vm != null ? vm.daysVisibility : null;
                updateRegistration(2, daysVisibilityField);
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing model
                // or value leaves the scroll view shown; a stored View.GONE hides it.
                daysVisibility = ViewDataBinding.safeUnbox(
                        daysVisibilityField != null ? ((Integer) (daysVisibilityField.get())) : null);
            } else {
                daysVisibility = 0;
            }

            if ((flags & 0x308L) != 0) {
                ObservableField employeeRemarksField = vm != null ? vm.employeeRemarksText : null;
                updateRegistration(3, employeeRemarksField);
                employeeRemarksText = employeeRemarksField != null ? ((String) (employeeRemarksField.get())) : null;
            } else {
                employeeRemarksText = null;
            }

            if ((flags & 0x310L) != 0) {
                // adminRemarksVisibility stays 0 (View.VISIBLE) when the model or field is null;
                // one value drives both firstDetailText and fourthDetailText.
                ObservableInt adminRemarksVisibilityField = vm != null ? vm.adminRemarksVisibility : null;
                updateRegistration(4, adminRemarksVisibilityField);

                if (adminRemarksVisibilityField != null) {
                    adminRemarksVisibility = adminRemarksVisibilityField.get();
                }
            }

            if ((flags & 0x320L) != 0) {
                ObservableField adminRemarksField = vm != null ? vm.adminRemarksText : null;
                updateRegistration(5, adminRemarksField);
                adminRemarksText = adminRemarksField != null ? ((String) (adminRemarksField.get())) : null;
            } else {
                adminRemarksText = null;
            }

            if ((flags & 0x340L) != 0) {
                ObservableField daysCountField = vm != null ? vm.daysCountText : null;
                updateRegistration(6, daysCountField);
                daysCountText = daysCountField != null ? ((String) (daysCountField.get())) : null;
            } else {
                daysCountText = null;
            }

            // progress and toolbarState are read directly and never registered, so they are
            // refreshed only when a new model is set or everything is invalidated, not when this
            // binding sees them change.
            if ((flags & 0x300L) != 0 && vm != null) {
                // read viewModel.progress
                progress = vm.getProgress();
                // read viewModel.toolbarState
                header = vm.toolbarState;
            } else {
                header = null;
                progress = null;
            }

            if ((flags & 0x380L) != 0) {
                // read viewModel.leaveTypeName
                ObservableField leaveTypeNameField = vm != null ? vm.leaveTypeName : null;
                // Slot 7 tracks leaveTypeName, whose value goes to thirdDetailText.
                updateRegistration(7, leaveTypeNameField);

                if (leaveTypeNameField != null) {
                    leaveTypeName = ((String) (leaveTypeNameField.get()));
                }
            }
        } else {
            // Reached only when no bit in 0x3fe is set; every apply step below also needs such a
            // bit, so these defaults are never written to the views.
            createdOnText = null;
            employeeRemarksText = null;
            adminRemarksText = null;
            header = null;
            leaveTypeName = null;
            daysCountText = null;
            progress = null;
            adminRemarksVisibility = 0;
            daysVisibility = 0;
        }

        if ((flags & 0x300L) != 0) {
            // Hands the toolbar state and progress model to the included bindings, which apply
            // them in their own passes run at the end of this method.
            this.headerBinding.setVm(header);
            this.headerBinding2.setLayoutProgressVm(progress);
        }

        if ((flags & 0x304L) != 0) {

            this.scrollView.setVisibility(daysVisibility);
        }

        if ((flags & 0x302L) != 0) {
            // createdOnText fills titleText and daysCountText fills subtitleText.
            TextViewBindingAdapter.setText(this.titleText, createdOnText);
        }

        if ((flags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, daysCountText);
        }

        if ((flags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.firstDetailText, adminRemarksText);
        }

        if ((flags & 0x310L) != 0) {

            // Applied after the admin remarks text in this pass.
            this.firstDetailText.setVisibility(adminRemarksVisibility);
            this.fourthDetailText.setVisibility(adminRemarksVisibility);
        }

        if ((flags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.secondDetailText, employeeRemarksText);
        }

        if ((flags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.thirdDetailText, leaveTypeName);
        }

        // The included bindings run their pending work after their variables were set above, so
        // the header and progress layout show the new values in this same pass.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.headerBinding2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        headerBinding.invalidateAll();
        headerBinding2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        boolean updateRegistration = false;
        switch (localFieldId) {
            case 0: {

                updateRegistration = ((fieldId == 0));
                if (updateRegistration) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                }
                break;
            }
            case 1: {

                updateRegistration = ((fieldId == 0));
                if (updateRegistration) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                }
                break;
            }
            case 2: {

                updateRegistration = ((fieldId == 0));
                if (updateRegistration) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                }
                break;
            }
            case 3: {

                updateRegistration = (((fieldId == 0)));
                if (updateRegistration) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                }
                break;
            }
            case 4: {

                updateRegistration = (((fieldId == 0)));
                if (updateRegistration) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                }
                break;
            }
            case 5: {

                updateRegistration = (((fieldId == 0)));
                if (updateRegistration) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                }
                break;
            }
            case 6: {

                updateRegistration = (((fieldId == 0)));
                if (updateRegistration) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                }
                break;
            }
            case 7: {

                updateRegistration = ((fieldId == 0));
                if (updateRegistration) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                }
                break;
            }
        }
        return updateRegistration;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((LeaveEncashmentDetailsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
