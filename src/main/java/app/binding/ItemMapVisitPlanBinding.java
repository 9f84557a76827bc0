/*
 * Binds a VisitLocationItem's name, type and start time to txtOne, txtTwo and txtThree of the
 * ImageButtonPanelBinding base. Unlike the other bindings, a single dirty bit, 1, stands for
 * everything. Setting the model, invalidating and any field change all set it, and executeBindings
 * always redoes all three texts. The card and divider are handed over but not bound here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.ui.checkin.VisitLocationItem;

/**
 * Binds one row of the day's visits (item_map_visit_plan): the card the adapter makes clickable,
 * the location name, type and start time of the VisitLocationItem, and the coloured divider. The
 * row has no image buttons, so the base's btnLeft/btnRight stay null.
 */
public final class ItemMapVisitPlanBinding extends ImageButtonPanelBinding {
    public final NeumorphCardView visitCard;
    public long dirtyFlags = -1L;

    public ItemMapVisitPlanBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 1 to 5 are the card, the three texts and the divider; slot 0 is not passed to the
        // base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ItemMapVisitPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphImageButton) null, (NeumorphImageButton) null, (View) bindings[5],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.visitCard = (NeumorphCardView) bindings[1];
        // Clears the binding tag on every mapped view, slot 0 included.
        for (Object view : bindings) ((View) view).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setModel(VisitLocationItem model) {
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 21 is the variable id setVariable accepts for the model.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setModel((VisitLocationItem) variable);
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
        // fieldId is not checked, so a change to any property of an observed field marks the row
        // dirty.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Cleared before reading the item, so a change arriving mid-pass schedules another
            // pass.
            dirtyFlags = 0L;
        }
        VisitLocationItem item = this.viewModel;
        ObservableField<String> name = item != null ? item.getLocationName() : null;
        ObservableField<String> type = item != null ? item.getLocationType() : null;
        ObservableField<String> start = item != null ? item.getStartTime() : null;
        // Slots 0 to 2 follow the item's three fields; with a null item they are unregistered and
        // all three texts are cleared.
        updateRegistration(0, name);
        updateRegistration(1, type);
        updateRegistration(2, start);
        TextViewBindingAdapter.setText(txtOne, name != null ? name.get() : null);
        TextViewBindingAdapter.setText(txtTwo, type != null ? type.get() : null);
        TextViewBindingAdapter.setText(txtThree, start != null ? start.get() : null);
    }
}
