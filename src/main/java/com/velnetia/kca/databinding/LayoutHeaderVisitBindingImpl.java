/*
 * Keeps the visit header views in step with a CheckInStatusViewModel through a single dirty bit.
 * setViewModel, invalidateAll and a change in any of the five observed fields set bit 1 and
 * request a rebind. executeBindings clears the flags, re-registers the current observables in
 * slots 0 to 4, copies their values into the views and attaches the three click callbacks. Clicks
 * return through onClick with ids 1, 2 and 3. dirtyFlags is read and written only under the
 * binding's own lock.
 */
package com.velnetia.kca.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.binding.ToolbarBinding3;
import app.ui.checkin.CheckInStatusViewModel;

/**
 * Binds layout_header_visit (the visit screen's header) to a CheckInStatusViewModel: back goes
 * through the model's handleClick, the confirm (edit) button sets selectedState and the more
 * (actions) button sets expandedState; title, subtitle (the date) and status text are shown, the
 * edit and actions buttons only while count (set with setProgress) allows acting on the visit.
 */
public final class LayoutHeaderVisitBindingImpl extends ToolbarBinding3 implements OnClickListener.ClickHandler {
    /**
     * -1 marks everything dirty before the first bind; afterwards only bit 1 is ever set, and
     * executeBindings resets the flags to 0.
     */
    public long dirtyFlags = -1L;
    /**
     * The ids 1, 2 and 3 given to these listeners come back as onClick's sourceId.
     */
    public final OnClickListener backCallback;
    public final OnClickListener editCallback;
    public final OnClickListener actionsCallback;

    public LayoutHeaderVisitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array; slots 1 to 7 go to ToolbarBinding3 in the order its
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private LayoutHeaderVisitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphImageButton) bindings[1], (NeumorphImageButton) bindings[2],
                (NeumorphButton) bindings[3], (NeumorphImageButton) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7]);
        // Clears the view tags that mapBindings used to locate the views.
        for (Object view : bindings) ((View) view).setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        this.backCallback = new OnClickListener(this, 1);
        this.editCallback = new OnClickListener(this, 2);
        this.actionsCallback = new OnClickListener(this, 3);
        // Schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void setViewModel(CheckInStatusViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 21 is the viewModel variable id, the same one setVariable accepts.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (21 == variableId) {
            setViewModel((CheckInStatusViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field re-reads the whole header.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Returning true tells ViewDataBinding the change matters, so a rebind is scheduled.
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the values are read, so a change during this pass marks the
            // binding dirty again and the next pass picks it up.
            dirtyFlags = 0L;
        }
        CheckInStatusViewModel vm = this.viewModel;
        // A null model leaves every observable null: the texts are cleared and the subtitle and
        // action buttons are hidden.
        ObservableField<String> title = vm != null ? vm.getTitle() : null;
        ObservableField<String> subtitle = vm != null ? vm.getSubtitle() : null;
        ObservableField<String> status = vm != null ? vm.getStatusText() : null;
        ObservableInt subtitleVisibility = vm != null ? vm.getSubtitleVisibility() : null;
        ObservableInt actionVisibility = vm != null ? vm.getCount() : null;
        // Each slot links one observable to onFieldChange; passing null drops the previous model's
        // listener in that slot.
        updateRegistration(0, title);
        updateRegistration(1, subtitle);
        updateRegistration(2, status);
        updateRegistration(3, subtitleVisibility);
        updateRegistration(4, actionVisibility);
        TextViewBindingAdapter.setText(titleView, title != null ? title.get() : null);
        TextViewBindingAdapter.setText(subtitleView, subtitle != null ? subtitle.get() : null);
        TextViewBindingAdapter.setText(statusView, status != null ? status.get() : null);
        // Visibility ints are applied as they are, for example View.VISIBLE 0 and View.GONE 8.
        subtitleView.setVisibility(subtitleVisibility != null ? subtitleVisibility.get() : View.GONE);
        // count is passed straight to setVisibility for both buttons, so its value is read as
        // View.VISIBLE (0), INVISIBLE (4) or GONE (8).
        int actions = actionVisibility != null ? actionVisibility.get() : View.GONE;
        confirmButton.setVisibility(actions);
        moreButton.setVisibility(actions);
        // The search button is hidden in every state of this header.
        searchButton.setVisibility(View.GONE);
        navButton.setOnClickListener(backCallback);
        confirmButton.setOnClickListener(editCallback);
        moreButton.setOnClickListener(actionsCallback);
    }

    @Override
    public final void onClick(int sourceId) {
        CheckInStatusViewModel vm = this.viewModel;
        // Clicks that arrive before a model is bound are dropped.
        if (vm == null) return;
        switch (sourceId) {
            case 1:
                vm.handleClick(navButton);
                break;
            case 2:
                // false first, so every tap is a change to true.
                vm.getSelectedState().setValue(false);
                vm.getSelectedState().setValue(true);
                break;
            // The only other id is 3, from actionsCallback, which resets expandedState the same
            // way as the edit button does so every tap notifies.
            default:
                vm.getExpandedState().setValue(false);
                vm.getExpandedState().setValue(true);
                break;
        }
    }
}
