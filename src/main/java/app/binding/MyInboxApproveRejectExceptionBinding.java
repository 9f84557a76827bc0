/*
 * Connects MyInboxApproveRejectExceptionVM and the screen's activity to the exception action
 * layout. Construction maps 19 slots, keeps five id-found views in their own fields, and wires the
 * remark watcher and every click listener once. The listeners read viewModel and activity when
 * tapped, so either may be set later. Setters and field changes only mark dirtyFlags and request a
 * rebind. executeBindings re-reads every observed field and refreshes texts and visibilities,
 * passing the toolbar adapter to loader only when a view model or full rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.view.inbox.MyInboxApproveRejectExceptionActivity;
import com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The clear-exception screen (activity_my_inbox_exception_action): the exception's title, date,
 * employee name and id and the employee's remark; the remark typed here becomes the request's
 * remark; submit sends the chosen action (MyInboxApproveRejectExceptionVM.submitException) and the
 * detail card opens the leave type list for a full-day leave. Slots 1-12 are the tagged views in
 * ExceptionApproveBinding's order, slot 13 the layout_header_back include.
 */
public final class MyInboxApproveRejectExceptionBinding extends ExceptionApproveBinding {
    /**
     * 19 slots: the root, the twelve tagged views, the header include and the five id-found views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(19);
    // Slots 14-17: the half-day-by-session controls, each half's attendance and its leave type; slot 18 the full-day leave type.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The include sits inside slot 0, the root, and its binding lands in slot 13.
        INCLUDES.setIncludes(0, new String[] {"layout_header_back"}, new int[] {13}, new int[] {R.layout.layout_header_back});
        VIEWS_WITH_IDS.put(R.id.tvFirstHalf, 14);
        VIEWS_WITH_IDS.put(R.id.tvFirstHalfLeave, 15);
        VIEWS_WITH_IDS.put(R.id.tvSecondHalf, 16);
        VIEWS_WITH_IDS.put(R.id.tvSecondHalfLeave, 17);
        VIEWS_WITH_IDS.put(R.id.tvLeaveType, 18);
    }

    /**
     * Not part of the base class: filled from slots 14 to 18 in the constructor and bound in
     * executeBindings.
     */
    public final TextView firstHalfText, firstHalfLeaveText, secondHalfText, secondHalfLeaveText, leaveTypeText;

    // 0x1-0x10 the observed fields, 0x20 the view model, 0x40 the activity, 0x80 a full rebind.
    public long dirtyFlags = -1L;

    public MyInboxApproveRejectExceptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private MyInboxApproveRejectExceptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[1], (NeumorphCardView) bindings[2],
                (TextInputEditText) bindings[3], (CircleImageView) bindings[4], (ImageTextHeaderBinding) bindings[13],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only the twelve tagged views have their tags cleared; slots 13 to 18 are left as they
        // are.
        for (int i = 1; i <= 12; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // setContainedBinding makes loader follow this binding's lifecycle owner.
        setContainedBinding(this.loader);
        // The remark typed is the remark sent with the request.
        this.remarkInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyInboxApproveRejectExceptionVM viewModel = MyInboxApproveRejectExceptionBinding.this.viewModel;
                if (viewModel != null) {
                    // Written on every keystroke, with null stored as an empty string;
                    // executeBindings never writes back into remarkInput, so the flow is one-way.
                    viewModel.previousRemark = s != null ? s.toString() : "";
                }
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        // Both listeners read the activity and view model at click time.
        this.submitButton.setOnClickListener(view -> {
            MyInboxApproveRejectExceptionVM viewModel = this.viewModel;
            MyInboxApproveRejectExceptionActivity activity = this.activity;
            // A tap before both are set, or while canClick() is false, does nothing.
            if (viewModel != null && activity != null && viewModel.canClick()) {
                viewModel.submitException(activity.getComingAction());
            }
        });
        this.detailCard.setOnClickListener(view -> {
            MyInboxApproveRejectExceptionActivity activity = this.activity;
            if (activity != null) {
                // The card passes null where the half listeners pass "First Half" or "Second
                // Half".
                activity.showLeaveTypeDialog(null);
            }
        });
        // By session: each half's attendance, and its leave type when that half is marked as leave.
        this.firstHalfText = (TextView) bindings[14];
        this.firstHalfLeaveText = (TextView) bindings[15];
        this.secondHalfText = (TextView) bindings[16];
        this.secondHalfLeaveText = (TextView) bindings[17];
        this.leaveTypeText = (TextView) bindings[18];
        // Each half's attendance text opens the status dialog and its leave text the leave type
        // dialog, with the session label as the argument; all do nothing while activity is null.
        this.firstHalfText.setOnClickListener(view -> { if (this.activity != null) this.activity.showAttendanceStatusDialog("First Half"); });
        this.firstHalfLeaveText.setOnClickListener(view -> { if (this.activity != null) this.activity.showLeaveTypeDialog("First Half"); });
        this.secondHalfText.setOnClickListener(view -> { if (this.activity != null) this.activity.showAttendanceStatusDialog("Second Half"); });
        this.secondHalfLeaveText.setOnClickListener(view -> { if (this.activity != null) this.activity.showLeaveTypeDialog("Second Half"); });
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // The texts in view order: title, date, employee name, employee id, remark.
    private static ObservableField<?>[] fields(MyInboxApproveRejectExceptionVM vm) {
        // Index i here pairs with texts()[i] and observer slot i, so employeeName fills
        // subjectText and a change to it sets bit 0x4.
        return new ObservableField<?>[] {vm.exceptionTitle, vm.exceptionDate, vm.employeeName, vm.employeeId, vm.empRemark};
    }

    private TextView[] texts() {
        return new TextView[] {titleText, dateText, subjectText, typeText, amountText};
    }

    @Override
    public final void setActivity(MyInboxApproveRejectExceptionActivity newActivity) {
        this.activity = newActivity;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        // 1 and 21 are the ids setVariable routes to setActivity and setViewModel.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(MyInboxApproveRejectExceptionVM newViewModel) {
        this.viewModel = newViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setActivity((MyInboxApproveRejectExceptionActivity) variable);
        } else if (21 == variableId) {
            setViewModel((MyInboxApproveRejectExceptionVM) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x80L;
        }
        // A full rebind also marks the included header dirty.
        this.loader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too.
        return this.loader.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Observer slots 8 to 16 set bits 0x100 to 0x10000, above the named bits 0x20 to 0x80,
            // since slots 5 to 7 are never registered.
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The captured flags serve only the 0xa0 check; everything else is rebound on every
            // pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyInboxApproveRejectExceptionVM viewModel = this.viewModel;
        ObservableField<?>[] fields = viewModel != null ? fields(viewModel) : null;
        TextView[] texts = texts();
        for (int i = 0; i < 5; i++) {
            // Slots 0 to 4; a null view model unregisters them and clears the five texts.
            updateRegistration(i, fields != null ? fields[i] : null);
            Object value = fields != null ? fields[i].get() : null;
            TextViewBindingAdapter.setText(texts[i], value != null ? value.toString() : null);
        }
        // The halves (slots 8-14): "First Half: Present" once chosen, the hint alone before; the leave type under it.
        if (viewModel != null) {
            // halves[i] for i below 4 feeds halfTexts[i], so detailText12 fills firstHalfLeaveText
            // and detailText10 secondHalfText; entries 4 to 6 are visibility values.
            ObservableField<?>[] halves = {viewModel.detailText9, viewModel.detailText12, viewModel.detailText10, viewModel.detailText13,
                    viewModel.leaveDetailsVisibility, viewModel.detailRow2Visibility, viewModel.detailRow5Visibility};
            for (int i = 0; i < halves.length; i++) {
                updateRegistration(8 + i, halves[i]);
            }
            TextView[] halfTexts = {firstHalfText, firstHalfLeaveText, secondHalfText, secondHalfLeaveText};
            for (int i = 0; i < 4; i++) {
                Object value = halves[i].get();
                boolean empty = value == null || value.toString().isEmpty();
                // Even indexes are attendance texts and get the view's hint as a prefix; odd ones,
                // the leave types, show the value alone, and an empty value becomes null.
                TextViewBindingAdapter.setText(halfTexts[i], empty ? null : (i % 2 == 0 ? halfTexts[i].getHint() + ": " : "") + value);
            }
            // leaveDetailsVisibility drives both attendance texts, while each half's leave text
            // has its own flag.
            firstHalfText.setVisibility(viewModel.leaveDetailsVisibility.get());
            secondHalfText.setVisibility(viewModel.leaveDetailsVisibility.get());
            firstHalfLeaveText.setVisibility(viewModel.detailRow2Visibility.get());
            secondHalfLeaveText.setVisibility(viewModel.detailRow5Visibility.get());
            // Marking as leave: the card shows, with the full-day leave type picked.
            updateRegistration(15, viewModel.detailText11);
            updateRegistration(16, viewModel.leaveBalanceVisibility);
            TextViewBindingAdapter.setText(leaveTypeText, viewModel.detailText11.get());
            detailCard.setVisibility(viewModel.leaveBalanceVisibility.get());
        }
        // 0xa0 is 0x20 | 0x80: a new view model or a full rebind. toolbarAdapter is not observed,
        // so replacing it alone does not reach the header.
        if ((flags & 0xa0L) != 0) {
            // The header gets the screen's toolbar.
            this.loader.setVm(viewModel != null ? viewModel.toolbarAdapter : null);
        }
        // Runs the header's pending bindings after its variable may have changed in this pass.
        executeBindingsOn(this.loader);
    }
}
