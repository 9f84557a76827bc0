/*
 * Binds a leave history details view model to a layout with three text views and one included
 * header. The constructor maps 12 slots, attaches the header binding and schedules a full bind.
 * setVm, the observed LiveData and the two observed string fields set bits in dirtyFlags.
 * executeBindings clears those bits, updates the header's view model and whichever of the three
 * texts are marked, then runs the header's own bindings; the LiveData's leave type feeds
 * textThree, the status field textTwo and the title field textOne.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveHistory;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.leave.LeaveHistoryDetailsVM;

import ui.adapter.ViewClickAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LeaveHistoryDetailsBinding2 extends LeaveHistoryDetailsBinding {

    public static final ViewDataBinding.IncludedLayouts includeIds;

    public static final SparseIntArray viewIds;

    /**
     * Pending-update bits: 0x1 history LiveData, 0x2 header, 0x4 status field, 0x8 title field,
     * 0x10 new view model and 0x20 invalidate-all. It is -1 until the constructor's invalidateAll
     * replaces it with 0x20.
     */
    public long dirtyFlags = -1;

    static {
        // Twelve slots in all: the root holds the back-header include in slot 4, and views looked
        // up by id fill slots 5 to 11.
        includeIds = new ViewDataBinding.IncludedLayouts(12);
        includeIds.setIncludes(
                0,
                new String[]{"layout_header_back"},
                new int[]{4},
                new int[]{R.layout.layout_header_back});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_leave_remarks_til, 5);
        viewIds.put(R.id.tv_leave_remarks, 6);
        viewIds.put(R.id.tv_manager_remarks, 7);
        viewIds.put(R.id.tv_entered_mgr_leave_remarks, 8);
        viewIds.put(R.id.dividerLine2, 9);
        viewIds.put(R.id.btn_request_status, 10);
        viewIds.put(R.id.btn_withdraw, 11);
    }

    public LeaveHistoryDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includeIds, viewIds));
    }

    private LeaveHistoryDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] os) {
        // Slots 0 to 3 are tagged views and slot 4 is the header include; their order must follow
        // the superclass parameter order.
        super(
                bindingComponent,
                view,
                (LinearLayout) os[0],
                (ImageTextHeaderBinding) os[4],
                (TextView) os[3],
                (TextView) os[2],
                (TextView) os[1]
        );
        NeumorphButton btnRequestStatus = (NeumorphButton) os[10];
        NeumorphButton btnWithdraw = (NeumorphButton) os[11];
        View dividerLine2 = (View) os[9];
        TextView tv_entered_mgr_leave_remarks = (TextView) os[8];
        TextView tv_leave_remarks = (TextView) os[6];
        TextView tv_leave_remarks_til = (TextView) os[5];
        TextView tv_manager_remarks = (TextView) os[7];
        rootLayout.setTag(null);
        // Attaches the header include as a child so it rebinds with this binding; this is skipped
        // when mapBindings found no header.
        ViewDataBinding binding = headerBinding;
        if (binding != null) {
            setContainedBinding(this.headerBinding);
        }
        textOne.setTag(null);
        textTwo.setTag(null);
        textThree.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Forces a first pass with flags 0x20, so the header and all three texts are bound even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public final void setVm(LeaveHistoryDetailsVM leaveHistoryDetailsVM) {
        this.vm = leaveHistoryDetailsVM;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        super.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        String str = null;
        String str2 = null;
        String str3 = null;
        LeaveHistoryDetailsVM leaveHistoryDetailsVM = vm;
        ViewClickAdapter toolbarHelper = null;
        // 61 is 0x3D, the union of the bits tested below. Masks 49, 52, 48 and 56 each combine
        // 0x10 and 0x20 with one source bit: 0x1 for the LiveData, 0x4 for status, none, and 0x8
        // for title. Example: only the status field changed, so l = 0x4, 52 matches and only
        // textTwo is rewritten.
        if ((l & 61L) != 0) {
            LiveData<LeaveHistory> historyLiveData = null;
            LeaveHistory leaveHistory = null;
            if ((l & 49L) != 0) {
                if (leaveHistoryDetailsVM != null) {
                    historyLiveData = leaveHistoryDetailsVM.historyLiveData;
                }
                // Observes the LiveData through listener slot 0; data binding delivers LiveData
                // changes only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, historyLiveData);
                if (historyLiveData != null) {
                    leaveHistory = historyLiveData.getValue();
                }
                // A null view model, LiveData or current value leaves the leave type null, and
                // textThree is then set to null.
                if (leaveHistory != null) {
                    str = leaveHistory.getLeaveType();
                }
            }
            if ((l & 52L) != 0) {
                ObservableField<String> statusField = null;
                if (leaveHistoryDetailsVM != null) {
                    statusField = leaveHistoryDetailsVM.statusField;
                }
                updateRegistration(2, statusField);
                if (statusField != null) {
                    str2 = statusField.get();
                }
            }
            // toolbarHelper is a plain field, re-read only when the view model changes or
            // everything is invalid.
            if ((l & 48L) != 0) {
                if (leaveHistoryDetailsVM != null) {
                    toolbarHelper = leaveHistoryDetailsVM.toolbarHelper;
                }
            }
            if ((l & 56L) != 0) {
                ObservableField<String> titleField = null;
                if (leaveHistoryDetailsVM != null) {
                    titleField = leaveHistoryDetailsVM.titleField;
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    str3 = titleField.get();
                }
            }
        }

        if ((l & 48L) != 0) {
            this.headerBinding.setVm(toolbarHelper);
        }
        if ((l & 56L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, str3);
        }
        if ((l & 52L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, str2);
        }
        if ((l & 49L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, str);
        }
        // Runs the header's pending bindings after its view model was set above.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x20L;
        }
        this.headerBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeHeaderBinding((LiveData) obj, i2);
            case 1:
                return onChangeHeaderBinding((ImageTextHeaderBinding) obj, i2);
            case 2:
                return onChangeVmStatusField((ObservableField) obj, i2);
            case 3:
                return onChangeVmTitleField((ObservableField) obj, i2);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(LiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding(ImageTextHeaderBinding imageTextHeaderBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmStatusField(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTitleField(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setVm((LeaveHistoryDetailsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
