/*
 * Binds the exception-filter bottom sheet to its ExceptionFilterFragment, which supplies the
 * filter adapter that both buttons act on. setFragment records the fragment and sets a dirty bit;
 * executeBindings then attaches the cached cancel and OK listeners, each pointing at that
 * fragment. Cancel clears the selected flag on every item and refreshes the list. OK joins the
 * values of the selected items into one comma-separated string, posts it as a QueryText on the
 * default EventBus and dismisses the fragment. No observable fields are watched, so only
 * setFragment or invalidateAll trigger a rebind.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.model.exceptions.ExceptionFilterModel;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.exceptions.ExceptionFilterFragment;

import java.util.ArrayList;

import app.binding.ExceptionFilterBinding;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import app.exceptions2.ExceptionFilterAdapter;
import app.model.QueryText;
import kotlin.Unit;

public final class BottomsheetExceptionFilterBindingImpl extends ExceptionFilterBinding {

    /**
     * Gives the title, close icon, recycler view and button row slots 3 to 6 of the seven-slot
     * bindings array; the close icon and the recycler view are passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means a fragment was set, and 0x2 means a full rebind; access is synchronized on
     * this.
     */
    public long mDirtyFlags;

    public OnClickListenerImpl onClickListenerImpl;
    public OnClickListenerImpl1 onClickListenerImpl1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.rv_exceptions_filter, 5);
        sViewsWithIds.put(R.id.llButtons, 6);
    }

    public BottomsheetExceptionFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are no included layouts, so null is passed in their place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BottomsheetExceptionFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes buttonOk and slot 1 becomes buttonCancel, which matches the listeners
        // attached in executeBindings.
        super(bindingComponent, root, (NeumorphButton) bindings[2],
                (NeumorphButton) bindings[1], (ImageView) bindings[4],
                (RecyclerView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.buttonOk.setTag(null);
        this.buttonCancel.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit lies inside the 0x3 mask, so the first pass attaches both
            // listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this layout registers no observable fields.
        return false;
    }

    @Override
    public final void setFragment(ExceptionFilterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable id 1, the id that setVariable maps to the fragment.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long DirtyFlags;
        synchronized(this) {
            DirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListenerImpl1 fragmentOnOkClickedAndroidViewViewOnClickListenerImpl1 = null;
        ExceptionFilterFragment fragment = this.mFragment;
        OnClickListenerImpl fragmentOnCancelClickedAndroidViewViewOnClickListenerImpl = null;

        // With a null fragment both locals stay null, so the listeners on both buttons are
        // cleared.
        if ((DirtyFlags & 0x3L) != 0) {

                    if (fragment != null) {
                        // read fragment.onCancelClicked
                        fragmentOnCancelClickedAndroidViewViewOnClickListenerImpl = onClickListenerImpl;
                        if (fragmentOnCancelClickedAndroidViewViewOnClickListenerImpl == null) {
                            fragmentOnCancelClickedAndroidViewViewOnClickListenerImpl = new OnClickListenerImpl();
                            onClickListenerImpl = fragmentOnCancelClickedAndroidViewViewOnClickListenerImpl;
                        }
                        fragmentOnCancelClickedAndroidViewViewOnClickListenerImpl.value = fragment;
                        // read fragment.onOkClicked
                        fragmentOnOkClickedAndroidViewViewOnClickListenerImpl1 = onClickListenerImpl1;
                        if (fragmentOnOkClickedAndroidViewViewOnClickListenerImpl1 == null) {
                            fragmentOnOkClickedAndroidViewViewOnClickListenerImpl1 = new OnClickListenerImpl1();
                            onClickListenerImpl1 = fragmentOnOkClickedAndroidViewViewOnClickListenerImpl1;
                        }
                        fragmentOnOkClickedAndroidViewViewOnClickListenerImpl1.value = fragment;
                    }
        }
        if ((DirtyFlags & 0x3L) != 0) {

            this.buttonOk.setOnClickListener(fragmentOnOkClickedAndroidViewViewOnClickListenerImpl1);
            this.buttonCancel.setOnClickListener(fragmentOnCancelClickedAndroidViewViewOnClickListenerImpl);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Points at the fragment from the latest rebind; it must be non-null when a click arrives,
         * which holds whenever this listener is attached.
         */
        public ExceptionFilterFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            ExceptionFilterAdapter adapter = this.value.getFilterAdapter();
            ArrayList<ExceptionFilterModel> items = adapter.items;
            // clears every selection; the collected list itself is never read
            ArrayList<Unit> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (ExceptionFilterModel model : items) {
                model.setSelected(false);
                list.add(Unit.INSTANCE);
            }
            // Redraws every row so the cleared selections appear; this listener does not call
            // dismiss.
            adapter.notifyDataSetChanged();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public ExceptionFilterFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            ExceptionFilterFragment fragment = this.value;
            StringBuilder builder = new StringBuilder();
            // The items are read from the adapter at click time, so the current selection state is
            // used.
            ArrayList<ExceptionFilterModel> items = fragment.getFilterAdapter().items;
            ArrayList<ExceptionFilterModel> selected = new ArrayList<>();
            for (ExceptionFilterModel model : items) {
                if (model.isSelected()) {
                    selected.add(model);
                }
            }
            // joins the selected values with commas
            for (ExceptionFilterModel model : selected) {
                String s = builder.toString();
                if (s.length() > 0) {
                    builder.append(",");
                }
                builder.append(model.getValue());
            }
            EventBus eventBus = EventBus.getDefault();
            String s = builder.toString();
            // Example: selected values A and C produce the string A,C; with nothing selected, a
            // QueryText holding an empty string is posted.
            eventBus.post(new QueryText(s));
            fragment.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setFragment((ExceptionFilterFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
