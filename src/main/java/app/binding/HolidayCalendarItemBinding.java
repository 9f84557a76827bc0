/*
 * Concrete two-way binding for a holiday calendar row. The holiday name text view shows the bound
 * entry's name, and edits to it are written back through an inverse listener. setHolidayCalendar
 * stores the entry and flags a rebind. executeBindings then reads the flags, copies the name into
 * the view and, only on a full rebind, attaches the text-change callback. The date, type and
 * restriction views are mapped by id and handed to the superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;


/**
 * Flag bits: 1 means setHolidayCalendar was called, and 2 is set by invalidateAll() for a full rebind. The
 * name text follows either bit, but the text-change listener is attached only on a full rebind.
 */
public final class HolidayCalendarItemBinding extends HolidayCalendarBinding {
    /**
     * Slots 2 to 4 are found by id. Slot 0, the root, and slot 1, the name view, are not in this
     * map.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final TextView tvHolidayName;
    public InverseBindingListener holidayNameCallback;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.tvHolidayDate, 2);
        VIEW_IDS.put(R.id.tvHolidayType, 3);
        VIEW_IDS.put(R.id.tvHolidayRestriction, 4);
    }

    public HolidayCalendarItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (IncludedLayouts) null, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private HolidayCalendarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 2, 4 and 3, that is date, restriction and type, in its
        // parameter order.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        // Writes the edited holiday name back into the bound calendar entry.
        this.holidayNameCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // The listener reads the name field only when the text changes, so it works even
                // though tvHolidayName is assigned later in the constructor.
                String holidayNameValue = TextViewBindingAdapter.getTextString(HolidayCalendarItemBinding.this.tvHolidayName);
                HolidayCalendarResponse.HolidayCalendar mobile_navigation = HolidayCalendarItemBinding.this.mHolidayCalendar;
                boolean oneNotNull = mobile_navigation != null;
                // With no entry bound, the edited text is dropped rather than stored anywhere.
                if (oneNotNull) {
                    mobile_navigation.setHolidayName(holidayNameValue);
                }
            }
        };
        // Holds -1 only briefly, since invalidateAll() below replaces it with 2.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.tvHolidayName = (TextView) bindings[1];
        this.tvHolidayName.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2 alone, so the next executeBindings() both sets the text and
            // attaches the listener.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String mobile_navigation = null;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HolidayCalendarResponse.HolidayCalendar holidayCalendarItem = this.mHolidayCalendar;
        // Example: after only setHolidayCalendar, dirty is 1, so 1 & 3 is nonzero and the text is
        // updated, while 1 & 2 is zero and the watcher is not attached again.
        long dirtyFlagValue = dirty & 3L;
        String myHolidayName = null;
        if (dirtyFlagValue != 0L) {
            // A null entry leaves the name null, and that null is still passed to setText.
            if (holidayCalendarItem != null) {
                myHolidayName = holidayCalendarItem.getHolidayName();
            }

            mobile_navigation = myHolidayName;
        }

        if (dirtyFlagValue != 0L) {
            // TextViewBindingAdapter.setText skips the update when the content is unchanged, so
            // the write-back listener does not loop on its own edit.
            TextViewBindingAdapter.setText(this.tvHolidayName, mobile_navigation);
        }

        if ((dirty & 2L) != 0L) {
            BindingAdapters.setTextWatcher(this.tvHolidayName, this.holidayNameCallback);
        }

    }

    @Override
    public final void setHolidayCalendar(HolidayCalendarResponse.HolidayCalendar holidayCalendar) {
        // The field is written before the flag is raised, so any rebind that sees the flag also
        // sees the new entry.
        this.mHolidayCalendar = holidayCalendar;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Uses id 7, the same id that setVariable accepts for this entry.
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setHolidayCalendar((HolidayCalendarResponse.HolidayCalendar) variable);
        } else {
            return false;
        }
        return true;
    }
}
