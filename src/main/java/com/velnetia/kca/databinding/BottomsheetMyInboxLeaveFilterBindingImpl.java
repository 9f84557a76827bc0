/*
 * Binds a bottom-sheet layout for filtering inbox leave items to a MyInboxLeaveFilterFragment:
 * setting the fragment marks the binding dirty, and executeBindings then attaches a reset listener
 * and an apply listener to the two buttons. Reset clears the selection flag on every adapter item
 * and redraws the list. Apply joins the values of the selected items with commas, saves them under
 * the "my_inbox_leave_filter" preference key, posts EmptyState.INSTANCE on the default EventBus
 * and dismisses the fragment. The dirty-flag field, guarded by synchronizing on this, carries
 * changes from the setters to executeBindings.
 */
package com.velnetia.kca.databinding;

import android.content.Context;
import android.view.View;

import app.binding.MyInboxLeaveFilterBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.myInbox.MyInboxLeaveFilterModel;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.view.inbox.MyInboxLeaveFilterFragment;

import app.model.EmptyState;

import inbox.MyInboxLeaveFilterAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;

public final class BottomsheetMyInboxLeaveFilterBindingImpl extends MyInboxLeaveFilterBinding  {

    /**
     * Maps layout ids to slots in the bindings array that mapBindings fills, so that views without
     * binding expressions can still be handed to the superclass, such as the close icon at slot 4
     * and the list at slot 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.rvMyInboxLeaveFilter, 5);
        sViewsWithIds.put(R.id.llButtons, 6);
    }
    public OnClickListenerImpl clearListener;
    public OnClickListenerImpl1 applyListener;
    /**
     * Bit 0x1 means the fragment changed and 0x2 means a full rebind. It starts at -1 so
     * hasPendingBindings reports true until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public BottomsheetMyInboxLeaveFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root FrameLayout, 1 and 2 are the two buttons, and 3 to 6 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BottomsheetMyInboxLeaveFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.velnetia.kca.neumorphism.NeumorphButton) bindings[2]
            , (com.velnetia.kca.neumorphism.NeumorphButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.applyButton.setTag(null);
        this.resetButton.setTag(null);
        android.widget.FrameLayout _localFL = (android.widget.FrameLayout) bindings[0];
        _localFL.setTag(null);
        // Tags the root with this binding so that later lookups on the root view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setFragment(MyInboxLeaveFilterFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyInboxLeaveFilterFragment fragment = this.fragment;
        OnClickListenerImpl1 FragmentOnApplyFilterAndJava10 = null;
        OnClickListenerImpl FragmentResetFilterAndroidViewViewAndroidX = null;

        // Mask 0x3 covers both a fragment change and a full invalidate. When the fragment is null
        // both listeners stay null, and clicks are then cleared on both buttons.
        if ((dirtyFlags & 0x3L) != 0) {
                if (fragment != null) {
                    // Each listener object is created once and reused. setValue hands back the
                    // same object, so a rebind only swaps the fragment it points to.
                    FragmentResetFilterAndroidViewViewAndroidX = (((clearListener == null) ? (clearListener = new OnClickListenerImpl()) : clearListener).setValue(fragment));
                    FragmentOnApplyFilterAndJava10 = (((applyListener == null) ? (applyListener = new OnClickListenerImpl1()) : applyListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.applyButton.setOnClickListener(FragmentOnApplyFilterAndJava10);
            this.resetButton.setOnClickListener(FragmentResetFilterAndroidViewViewAndroidX);
        }
        }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MyInboxLeaveFilterFragment value;
        public OnClickListenerImpl setValue(MyInboxLeaveFilterFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener, which removes the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            MyInboxLeaveFilterFragment fragment = this.value;
            // Every item is cast to MyInboxLeaveFilterModel below, so an item of any other type
            // would throw ClassCastException.
            MyInboxLeaveFilterAdapter adapter = fragment.getAdapter();
            ArrayList<Object> items = adapter.items;
            // Clears every selection; the mapped list itself is never read
            ArrayList<Object> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (Object model : items) {
                ((MyInboxLeaveFilterModel) model).setSelected(false);
                results.add(Unit.INSTANCE);
            }
            adapter.notifyDataSetChanged();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public MyInboxLeaveFilterFragment value;
        public OnClickListenerImpl1 setValue(MyInboxLeaveFilterFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            MyInboxLeaveFilterFragment fragment = this.value;
            StringBuilder builder = new StringBuilder();
            ArrayList<Object> items = fragment.getAdapter().items;
            ArrayList<MyInboxLeaveFilterModel> selected = new ArrayList<>();
            // First collects the selected items, keeping their order in the adapter.
            for (Object item : items) {
                if (((MyInboxLeaveFilterModel) item).isSelected()) {
                    selected.add((MyInboxLeaveFilterModel) item);
                }
            }
            // Stores the selected values as a comma-separated list
            for (MyInboxLeaveFilterModel model : selected) {
                // A comma goes in only once the builder holds text. For values "A" and "B" this
                // yields "A,B", and with nothing selected an empty string is stored.
                String s = builder.toString();
                if (s.length() > 0) {
                    builder.append(",");
                }
                builder.append(model.getValue());
            }
            PreferenceUtils.Companion companion = PreferenceUtils.Companion;
            Context context = fragment.requireContext();
            companion.getInstance(context).setString("my_inbox_leave_filter", builder.toString());
            // Saves the preference before posting, so any subscriber that reads the key sees the
            // new value, and only then closes the sheet.
            EventBus.getDefault().post(EmptyState.INSTANCE);
            fragment.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the fragment, is known here. Any other id returns false so that the
        // caller can tell it was not applied.
        if (1 == variableId) {
            setFragment((MyInboxLeaveFilterFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
