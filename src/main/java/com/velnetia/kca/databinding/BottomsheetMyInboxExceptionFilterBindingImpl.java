/*
 * Binds the inbox exception filter sheet to its MyInboxExceptionFilterFragment and drives the
 * fragment's filter list from two buttons. Reset clears the selected flag of every
 * MyInboxExceptionFilterModel in the adapter and redraws the list. Apply joins the values of the
 * selected models with commas, stores the result under "my_inbox_exception_filter" in
 * PreferenceUtils, posts MyInboxExceptionFilterAppliedEvent on the default EventBus and dismisses
 * the fragment. The fragment reaches the listeners through setFragment, which sets dirty bit 1
 * before requesting a rebind.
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
import com.velnetia.kca.model.myInbox.MyInboxExceptionFilterModel;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.view.inbox.MyInboxExceptionFilterFragment;

import java.util.ArrayList;
import java.util.Iterator;

import app.binding.InboxExceptionFilterBinding;

import app.model.MyInboxExceptionFilterAppliedEvent;

import inbox.MyInboxExceptionFilterAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;

public final class BottomsheetMyInboxExceptionFilterBindingImpl extends InboxExceptionFilterBinding {
    /**
     * The ids for the title, close icon, filter RecyclerView and button row go to slots 3 to 6;
     * the tagged views fill slots 0 to 2.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public OnClickListenerImpl mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl;
    public OnClickListenerImpl1 mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl1;
    /**
     * Bit 1 means the fragment changed and bit 2 means everything must be rebound; every method
     * locks on this before touching it.
     */
    public long mDirtyFlags;

    static {
        viewIndexMap.put(R.id.tv_title, 3);
        viewIndexMap.put(R.id.iv_close, 4);
        viewIndexMap.put(R.id.rvMyInboxExceptionFilter, 5);
        viewIndexMap.put(R.id.llButtons, 6);
    }

    public BottomsheetMyInboxExceptionFilterBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots in total; the title and button row are mapped but not passed on to the base
        // class.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIndexMap));
    }

    private BottomsheetMyInboxExceptionFilterBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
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
            // Assigning 2 instead of OR-ing also clears a pending bit 1, which mask 3 treats the
            // same way.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.binding.InboxExceptionFilterBinding
    public final void setFragment(MyInboxExceptionFilterFragment myInboxExceptionFilterFragment) {
        this.fragment = myInboxExceptionFilterFragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Variable id 1 is the one that setVariable routes to setFragment.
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
        MyInboxExceptionFilterFragment myInboxExceptionFilterFragment = this.fragment;
        OnClickListenerImpl1 onClickListenerImpl1 = null;
        // For example, setFragment alone gives j = 1 and the first bind gives j = 2; both are
        // non-zero under mask 3.
        long j2 = j & 3;
        OnClickListenerImpl onClickListenerImpl;
        // The listeners are cached on this binding and only retargeted, so a new fragment does not
        // create new objects; a null fragment leaves both null and clears the buttons' handlers.
        if (j2 != 0 && myInboxExceptionFilterFragment != null) {
            onClickListenerImpl = this.mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl;
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl = onClickListenerImpl;
            }
            onClickListenerImpl.value = myInboxExceptionFilterFragment;
            onClickListenerImpl1 = this.mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl1;
            if (onClickListenerImpl1 == null) {
                onClickListenerImpl1 = new OnClickListenerImpl1();
                this.mFragmentCancelListingFilterKotlinAnImplViewOnClickListenerImpl1 = onClickListenerImpl1;
            }
            onClickListenerImpl1.value = myInboxExceptionFilterFragment;
        } else {
            onClickListenerImpl = null;
        }
        if (j2 != 0) {
            // Apply runs the save-and-dismiss listener; reset runs the clearing one.
            this.btnApply.setOnClickListener(onClickListenerImpl1);
            this.btnReset.setOnClickListener(onClickListenerImpl);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        public MyInboxExceptionFilterFragment value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MyInboxExceptionFilterFragment myInboxExceptionFilterFragment = this.value;
            // The adapter and its items are read when the button is tapped, not when binding runs.
            MyInboxExceptionFilterAdapter myInboxExceptionFilterAdapter = myInboxExceptionFilterFragment.getAdapter();
            ArrayList arrayList = myInboxExceptionFilterAdapter.items;
            Iterator itIterator = arrayList.iterator();
            // The list is sized to the item count, because collectionSizeOrDefault falls back to
            // 10 only for iterables that are not collections.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            while (itIterator.hasNext()) {
                ((MyInboxExceptionFilterModel) itIterator.next()).setSelected(false);
                arrayList2.add(Unit.INSTANCE);
            }
            // All rows are redrawn in one call because any of them may have lost its selection.
            myInboxExceptionFilterAdapter.notifyDataSetChanged();
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public MyInboxExceptionFilterFragment value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MyInboxExceptionFilterFragment myInboxExceptionFilterFragment = this.value;
            StringBuilder sb = new StringBuilder();
            ArrayList arrayList = myInboxExceptionFilterFragment.getAdapter().items;
            Iterator itIterator = arrayList.iterator();
            // Collects the selected models in adapter order; that order becomes the order of the
            // saved values.
            ArrayList arrayList2 = new ArrayList();
            while (itIterator.hasNext()) {
                Object next = itIterator.next();
                if (((MyInboxExceptionFilterModel) next).isSelected()) {
                    arrayList2.add(next);
                }
            }
            Iterator itIterator2 = arrayList2.iterator();
            while (itIterator2.hasNext()) {
                String string = sb.toString();
                // A separator is added only after something has been written, so two selected
                // values A and B give "A,B", and an empty selection saves an empty string.
                if (string.length() > 0) {
                    sb.append(",");
                }
                sb.append(((MyInboxExceptionFilterModel) itIterator2.next()).getValue());
            }
            PreferenceUtils.Companion companion = PreferenceUtils.Companion;
            // requireContext needs the fragment to be attached, which is why dismiss comes last.
            Context contextRequireContext = myInboxExceptionFilterFragment.requireContext();
            companion.getInstance(contextRequireContext).setString("my_inbox_exception_filter", sb.toString());
            // The event is posted after the new filter string has been passed to setString.
            EventBus.getDefault().post(MyInboxExceptionFilterAppliedEvent.INSTANCE);
            myInboxExceptionFilterFragment.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 returns false.
        if (1 == variableId) {
            setFragment((MyInboxExceptionFilterFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
