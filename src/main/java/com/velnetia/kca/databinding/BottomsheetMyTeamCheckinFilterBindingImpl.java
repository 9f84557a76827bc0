/*
 * Binds a bottom-sheet layout for filtering the team list to a MyTeamFilterFragment, following the
 * same dirty-flag cycle as the other filter bindings. setFragment sets bit 0x1 and requests a
 * rebind; executeBindings then wires a clear listener to clearButton and an apply listener to
 * filterButton. Clear resets every item in the fragment's team-filter adapter and refreshes it.
 * Apply writes the selected values as a comma-separated string under "my_team_filter", posts a new
 * FilterEvent on the default EventBus and dismisses the fragment.
 */
package com.velnetia.kca.databinding;

import android.content.Context;
import android.view.View;

import app.binding.MyTeamFilterBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.team.MyTeamFilterModel;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.view.team.MyTeamFilterFragment;

import events.FilterEvent;

import java.util.ArrayList;

import team.adapters.MyTeamFilterAdapter;

public final class BottomsheetMyTeamCheckinFilterBindingImpl extends MyTeamFilterBinding  {

    /**
     * Ids here fill slots 3 to 6 of the seven-slot bindings array. The list sits at slot 4 and the
     * close icon at slot 6, which is the order the superclass constructor below reads them in.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rvMyTeamFilter, 4);
        sViewsWithIds.put(R.id.llButtons, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }
    public OnClickListenerImpl clearListener;
    public OnClickListenerImpl1 applyListener;
    /**
     * Bit 0x1 marks a new fragment and 0x2 a full invalidate. The initial -1 makes the binding
     * count as pending until the constructor resets it.
     */
    public long mDirtyFlags = -1L;

    public BottomsheetMyTeamCheckinFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BottomsheetMyTeamCheckinFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.velnetia.kca.neumorphism.NeumorphButton) bindings[2]
            , (com.velnetia.kca.neumorphism.NeumorphButton) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.filterButton.setTag(null);
        this.clearButton.setTag(null);
        android.widget.FrameLayout _localFL = (android.widget.FrameLayout) bindings[0];
        _localFL.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x2 so that the first executeBindings wires the buttons even before a fragment
        // is supplied; in that case it clears their listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only the full-rebind bit, which the 0x3 mask
                // in executeBindings still matches.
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
    public final void setFragment(MyTeamFilterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same one setVariable accepts for the fragment.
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
        // The flags are read and zeroed under the lock so that a setter running at the same time
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyTeamFilterFragment fragment = mFragment;
        OnClickListenerImpl1 FragmentApplyFilterAndJava10 = null;
        OnClickListenerImpl FragmentResetFilterAndroidViewViewAndroidX = null;

        // A fragment change or a full invalidate both match 0x3. With a null fragment both
        // listeners remain null and clicks are removed from both buttons.
        if ((dirtyFlags & 0x3L) != 0) {
                if (fragment != null) {
                    FragmentResetFilterAndroidViewViewAndroidX = (((clearListener == null) ? (clearListener = new OnClickListenerImpl()) : clearListener).setValue(fragment));
                    FragmentApplyFilterAndJava10 = (((applyListener == null) ? (applyListener = new OnClickListenerImpl1()) : applyListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.filterButton.setOnClickListener(FragmentApplyFilterAndJava10);
            this.clearButton.setOnClickListener(FragmentResetFilterAndroidViewViewAndroidX);
        }
        }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MyTeamFilterFragment value;
        public OnClickListenerImpl setValue(MyTeamFilterFragment value) {
            this.value = value;
            // A null fragment yields a null listener, which detaches the click handler instead of
            // installing one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            MyTeamFilterFragment fragment = this.value;
            // The adapter's list is typed here, so no cast is needed per item. Clearing changes
            // the models in place and then asks the adapter to redraw all rows.
            MyTeamFilterAdapter adapter = fragment.getMAdapterTeamFilter();
            ArrayList<MyTeamFilterModel> items = adapter.items;
            // Clears every selection; the mapped list itself is never read
            ArrayList<Object> results = new ArrayList<>(items.size());
            for (MyTeamFilterModel model : items) {
                model.setSelected(false);
                results.add(kotlin.Unit.INSTANCE);
            }
            adapter.notifyDataSetChanged();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public MyTeamFilterFragment value;
        public OnClickListenerImpl1 setValue(MyTeamFilterFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            MyTeamFilterFragment fragment = this.value;
            StringBuilder builder = new StringBuilder();
            ArrayList<MyTeamFilterModel> items = fragment.getMAdapterTeamFilter().items;
            ArrayList<MyTeamFilterModel> selected = new ArrayList<>();
            // Keeps only the items whose selection flag is set, in adapter order.
            for (MyTeamFilterModel item : items) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
            // Stores the selected values as a comma-separated list
            for (MyTeamFilterModel model : selected) {
                String s = builder.toString();
                // The separator goes in only after the first value. With selected values "X", "Y"
                // and "Z" the stored string is "X,Y,Z".
                if (s.length() > 0) {
                    builder.append(",");
                }
                builder.append(model.getValue());
            }
            PreferenceUtils.Companion companion = PreferenceUtils.Companion;
            Context context = fragment.requireContext();
            companion.getInstance(context).setString("my_team_filter", builder.toString());
            // A new FilterEvent instance is posted on each apply, after the preference write, and
            // the sheet closes afterwards.
            org.greenrobot.eventbus.EventBus.getDefault().post(new FilterEvent());
            fragment.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 routes to setFragment; every other id is reported as not handled by returning
        // false.
        if (1 == variableId) {
            setFragment((MyTeamFilterFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
