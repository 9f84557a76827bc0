/*
 * Binds the leave filter bottom sheet to its LeaveFilterFragment and gives its two buttons cached
 * listeners that act on the fragment's adapter items. Reset clears every item's selected flag and
 * redraws the list. Apply joins the values of the selected items with commas, saves that string
 * under "leave_filter" in PreferenceUtils, posts EmptyState on the default EventBus and dismisses
 * the fragment. setFragment sets dirty bit 1 and requests a rebind. executeBindings attaches the
 * listeners when bit 1 or the rebind-all bit 2 is pending.
 */
package com.velnetia.kca.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveFilterModel;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.view.leave.LeaveFilterFragment;

import java.util.ArrayList;
import java.util.Iterator;

import app.binding.LeaveFilterFragmentBinding;

import app.model.EmptyState;

import app.leave.ui.LeaveFilterAdapter;

import org.greenrobot.eventbus.EventBus;

public final class BottomsheetLeaveFilterBindingImpl extends LeaveFilterFragmentBinding {
    /**
     * Holds the id-to-slot mapping for views that have no binding tag; mapBindings uses it to
     * place those views.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public OnClickListenerImpl mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl;
    public OnClickListenerImpl1 mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl1;
    public long mDirtyFlags;

    static {
        // Slots 3 to 6 hold the title, close icon, filter list and button row; only the close icon
        // and the list are passed to the base class.
        viewIndexMap.put(R.id.tv_title, 3);
        viewIndexMap.put(R.id.iv_close, 4);
        viewIndexMap.put(R.id.rvLeaveFilter, 5);
        viewIndexMap.put(R.id.llButtons, 6);
    }

    public BottomsheetLeaveFilterBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots: the root in 0, the two buttons in 1 and 2, and the id-mapped views in 3 to
        // 6.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIndexMap));
    }

    private BottomsheetLeaveFilterBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (NeumorphButton) bindings[2], (NeumorphButton) bindings[1], (ImageView) bindings[4], (RecyclerView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.btnApply.setTag(null);
        this.btnReset.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the rebind-all bit; bit 1 is set only by setFragment.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.binding.LeaveFilterFragmentBinding
    public final void setFragment(LeaveFilterFragment leaveFilterFragment) {
        this.mFragment = leaveFilterFragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 1 is the variable id that setVariable routes to setFragment.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LeaveFilterFragment leaveFilterFragment = this.mFragment;
        OnClickListenerImpl1 onClickListenerImpl1 = null;
        // Mask 3 fires for a new fragment (bit 1) or a full rebind (bit 2); for example, a first
        // bind gives j = 2 and a later setFragment gives j = 1.
        long j2 = j & 3;
        OnClickListenerImpl onClickListenerImpl;
        // A null fragment leaves both listeners null, which removes the buttons' click handlers.
        if (j2 != 0 && leaveFilterFragment != null) {
            onClickListenerImpl = this.mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl;
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl = onClickListenerImpl;
            }
            onClickListenerImpl.value = leaveFilterFragment;
            onClickListenerImpl1 = this.mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl1;
            if (onClickListenerImpl1 == null) {
                onClickListenerImpl1 = new OnClickListenerImpl1();
                this.mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl1 = onClickListenerImpl1;
            }
            onClickListenerImpl1.value = leaveFilterFragment;
        } else {
            onClickListenerImpl = null;
        }
        if (j2 != 0) {
            // Apply gets the listener that saves and dismisses; reset gets the one that only
            // clears selections.
            this.btnApply.setOnClickListener(onClickListenerImpl1);
            this.btnReset.setOnClickListener(onClickListenerImpl);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        public LeaveFilterFragment value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            LeaveFilterFragment leaveFilterFragment = this.value;
            // The adapter is fetched when the button is tapped, so the listener acts on whatever
            // adapter the fragment returns at that moment.
            LeaveFilterAdapter leaveFilterAdapter = leaveFilterFragment.getAdapter();
            ArrayList arrayList = leaveFilterAdapter.items;
            Iterator itIterator = arrayList.iterator();
            // collectionSizeOrDefault returns the list's own size because it is a Collection; it
            // uses 10 only for other iterables. One Unit is added per item.
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            while (itIterator.hasNext()) {
                ((LeaveFilterModel) itIterator.next()).setSelected(false);
                arrayList2.add(kotlin.Unit.INSTANCE);
            }
            // A full notifyDataSetChanged is used because any row may have lost its selection.
            leaveFilterAdapter.notifyDataSetChanged();
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public LeaveFilterFragment value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            LeaveFilterFragment leaveFilterFragment = this.value;
            StringBuilder sb = new StringBuilder();
            ArrayList arrayList = leaveFilterFragment.getAdapter().items;
            Iterator itIterator = arrayList.iterator();
            // The first pass keeps only selected items, in adapter order; that order fixes the
            // order of the saved values.
            ArrayList arrayList2 = new ArrayList();
            while (itIterator.hasNext()) {
                Object next = itIterator.next();
                if (((LeaveFilterModel) next).isSelected()) {
                    arrayList2.add(next);
                }
            }
            Iterator itIterator2 = arrayList2.iterator();
            while (itIterator2.hasNext()) {
                String string = sb.toString();
                // A comma is added only when the builder already holds text. For example, selected
                // values 3, 7 and 9 give "3,7,9", a single selection gives "3", and no selection
                // saves an empty string.
                if (string.length() > 0) {
                    sb.append(",");
                }
                sb.append(((LeaveFilterModel) itIterator2.next()).getValue());
            }
            PreferenceUtils.Companion companion = PreferenceUtils.Companion;
            // requireContext throws if the fragment is no longer attached, so the save has to
            // happen before dismiss.
            Context contextRequireContext = leaveFilterFragment.requireContext();
            // The new filter string is passed to setString before EmptyState is posted and before
            // the sheet closes.
            companion.getInstance(contextRequireContext).setString("leave_filter", sb.toString());
            EventBus.getDefault().post(EmptyState.INSTANCE);
            leaveFilterFragment.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is recognised; every other id returns false.
        if (1 == variableId) {
            setFragment((LeaveFilterFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
