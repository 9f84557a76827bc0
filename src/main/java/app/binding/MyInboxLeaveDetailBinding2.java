/*
 * mapBindings collects the root, the views and the included header into a 20-slot array, which the
 * constructor passes to MyInboxLeaveDetailBinding before it builds the click callbacks and
 * schedules a first pass. Dirty bits record why a pass is due. executeBindings snapshots them and
 * writes the view model's values to the views. On a full pass only, it also attaches the header
 * state, the callbacks and the remark watcher. Taps return through onClick to
 * vm.updateLeaveStatus, and remark edits return through remarksInputAttrChanged.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.leave.LeaveStatus;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.inbox.MyInboxLeaveDetailVM;

import adapters.BindingAdapters;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyInboxLeaveDetailVM to the inbox leave detail screen (activity_my_inbox_leave_detail):
 * the leave's texts, the status label on the status button, the approve and reject buttons with the
 * supervisor's remark, and the back header. Slots 1-18 are the views in MyInboxLeaveDetailBinding's
 * constructor order, slot 19 the included header. Any observed field change rebinds every view.
 */
public final class MyInboxLeaveDetailBinding2 extends MyInboxLeaveDetailBinding implements OnClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);

    static {
        // Slot 0, the root, includes layout_header_back; that include's binding is placed in slot
        // 19, which the constructor casts to ImageTextHeaderBinding.
        sIncludes.setIncludes(0, new String[]{"layout_header_back"}, new int[]{19},
                new int[]{R.layout.layout_header_back});
    }

    /**
     * Bit 0x1 marks an observed field change and bit 0x2 a full pass that also wires listeners;
     * every read and write holds the lock on this. The initial -1 is overwritten by invalidateAll
     * in the constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * Both callbacks are built once in the constructor with source ids 1 and 2, which onClick maps
     * to approve and reject, so each full pass reattaches the same two objects.
     */
    public final OnClickListener approveCallback;
    public final OnClickListener rejectCallback;

    /**
     * Writes the remark typed by the supervisor back to vm.adminRemarks.
     */
    public final InverseBindingListener remarksInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            MyInboxLeaveDetailVM vm = MyInboxLeaveDetailBinding2.this.vm;
            // vm is read when the text changes, not when the listener is made, so edits typed
            // while no vm is set are dropped.
            if (vm != null) {
                vm.adminRemarks.setValue(TextViewBindingAdapter.getTextString(remarksInput));
            }
        }
    };

    public MyInboxLeaveDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, null));
    }

    private MyInboxLeaveDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[1], (NeumorphButton) bindings[2],
                (NeumorphButton) bindings[3], (TextInputEditText) bindings[4], (TextView) bindings[5],
                (CircleImageView) bindings[6], (TextView) bindings[7], (ImageTextHeaderBinding) bindings[19],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[11],
                (RecyclerView) bindings[12], (NestedScrollView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // mapBindings has already found these views by their tags, so the tags are cleared; slot
        // 19 holds a binding rather than a view, so the loop stops at 18.
        for (int i = 1; i <= 18; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setContainedBinding(this.headerBinding);
        this.approveCallback = new OnClickListener(this, 1);
        this.rejectCallback = new OnClickListener(this, 2);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x2 so the first pass also wires the header, the buttons and the remark
        // watcher.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because a 0x2 pass already writes every view that a
            // pending 0x1 would.
            mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return headerBinding.hasPendingBindings();
    }

    @Override
    public final void setVm(MyInboxLeaveDetailVM vm) {
        this.vm = vm;
        synchronized (this) {
            // Bit 0x2 makes the next pass hand the new vm's toolbarState to the header and
            // reattach the click callbacks and the remark watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR._all);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this one variable id is handled; any other returns false, so the caller knows the
        // value was not applied.
        if (21 == variableId) {
            setVm((MyInboxLeaveDetailVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField and ObservableBoolean report a set through notifyChange with BR._all, so
        // each observed value change lands here; returning true makes ViewDataBinding request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change during the pass sets new
            // bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyInboxLeaveDetailVM vm = this.vm;
        // Without a vm no view is written and earlier values stay; the header still executes
        // below.
        if (dirtyFlags != 0L && vm != null) {
            // Every observed field is (re)registered under its own local id.
            Observable[] fields = {vm.title, vm.subtitle, vm.employeeName, vm.errorMessage, vm.leaveUnitLabel,
                    vm.leaveType, vm.statusText, vm.remarksText, vm.imageUrl, vm.durationText, vm.isActionEnabled,
                    vm.isLoading};
            for (int i = 0; i < fields.length; i++) {
                // Index i is the local field id; registering the same observable again keeps its
                // listener, while an observable from a new vm replaces the old one's registration.
                updateRegistration(i, fields[i]);
            }
            TextViewBindingAdapter.setText(this.nameText, vm.title.get());
            TextViewBindingAdapter.setText(this.statusText, vm.subtitle.get());
            TextViewBindingAdapter.setText(this.typeText, vm.employeeName.get());
            TextViewBindingAdapter.setText(this.dateText, vm.errorMessage.get());
            TextViewBindingAdapter.setText(this.daysText, vm.leaveUnitLabel.get());
            TextViewBindingAdapter.setText(this.fromText, vm.leaveType.get());
            TextViewBindingAdapter.setText(this.reasonText, vm.statusText.get());
            TextViewBindingAdapter.setText(this.commentText, vm.remarksText.get());
            TextViewBindingAdapter.setText(this.withdrawButton, vm.durationText.get());
            // The approve and reject buttons and the remark input show only while the leave can be
            // decided; the supervisor's earlier remark shows once it is decided.
            int actionVisibility = vm.isActionEnabled.get() ? View.VISIBLE : View.GONE;
            this.approveButton.setVisibility(actionVisibility);
            this.rejectButton.setVisibility(actionVisibility);
            this.remarksInput.setVisibility(actionVisibility);
            this.commentText.setVisibility(vm.isLoading.get() ? View.VISIBLE : View.GONE);
            // This runs on 0x2 passes only, so a field change alone (0x1) never reattaches the
            // header state, the click callbacks or the remark watcher.
            if ((dirtyFlags & 0x2L) != 0L) {
                this.headerBinding.setVm(vm.toolbarState);
                this.approveButton.setOnClickListener(this.approveCallback);
                this.rejectButton.setOnClickListener(this.rejectCallback);
                BindingAdapters.setTextWatcher(this.remarksInput, this.remarksInputAttrChanged);
            }
        }
        executeBindingsOn(headerBinding);
    }

    /**
     * 1 approves and 2 rejects the leave with the remark typed in remarksInput.
     */
    @Override
    public final void onClick(int sourceId) {
        MyInboxLeaveDetailVM vm = this.vm;
        if (vm == null) {
            return;
        }
        // Any id other than 1 rejects; the two callbacks use 1 and 2.
        vm.updateLeaveStatus(sourceId == 1 ? LeaveStatus.APPROVED.getType() : LeaveStatus.REJECTED.getType());
    }
}
