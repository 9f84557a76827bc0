/*
 * Keeps a header with a positive button, an icon button and three text views in step with a
 * DashboardViewModel held in itemModel. setItemModel() and changes from seven registered
 * observables only set bits in dirtyFlags and request a rebind. executeBindings() swaps the bits
 * to zero under the lock, rereads the observables whose masks match and updates only the affected
 * views. Clicks on positiveButton reach onClick(int) through one generated callback, which writes
 * to the view model's events flow. Clicks on iconButton go to a reusable OnClickListenerImpl that
 * calls handleClick.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.binding.DialogBinding2;
import app.dashboard.DashboardViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the team day header to a DashboardViewModel. Bits 1 to 64 track the seven observables, 128
 * marks a new view model and 256 a full rebind. executeBindings() redraws only the views whose bits are set.
 */
public final class LayoutHeaderMyTeamDayViewBindingImpl extends DialogBinding2 implements OnClickListener.ClickHandler {

    /**
     * Sends the divider found by id to slot 6, the last of the seven slots the public constructor
     * requests.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.viewDivider, 6);
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to 256.
     */
    public long dirtyFlags = -1L;

    // Listeners
    public final OnClickListener clickCallback;
    public OnClickListenerImpl clickListenerImpl;

    /**
     * Slots 0 to 6 come from mapBindings and are cast by the private constructor. Slot 0, the root
     * LinearLayout, is used only to clear its tag.
     */
    public LayoutHeaderMyTeamDayViewBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewIdIndices));
    }

    private LayoutHeaderMyTeamDayViewBindingImpl(final DataBindingComponent bindingComponent, final View view,
                                                 final Object[] triples) {
        // The cast order has to follow the superclass constructor's parameters. Mismatched slots
        // throw ClassCastException or attach a view to the wrong field.
        super(bindingComponent, view, (NeumorphButton) triples[4], (NeumorphImageButton) triples[1],
                (TextView) triples[5], (TextView) triples[3], (TextView) triples[2]);
        final View lLine = (View) triples[6];
        positiveButton.setTag(null);
        iconButton.setTag(null);
        ((LinearLayout) triples[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        actionText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 1 is handed back to onClick(int). That method does not check the id, because
        // this is the only callback.
        clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        // These stay unchanged when itemModel is null: visibilities fall back to 0, which is
        // View.VISIBLE, and texts to null.
        int actionTextVisibility = 0;
        String actionLabel = null;
        String subtitle = null;
        int visibility = 0;
        String title = null;
        int titleVisibility = 0;
        int iconVisibility = 0;
        DashboardViewModel viewModel = itemModel;

        OnClickListenerImpl listenerImpl = null;
        synchronized(this) {
            // Taking and zeroing the flags together means a change posted while the views are
            // being updated sets a new bit for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Each inner mask is 384 plus one observable bit; for example, 400 = 256 + 128 + 16 for
        // the left visibility. After setItemModel() the flags hold 128, every mask matches, and
        // all seven observables are reregistered and read. After a change to the title alone,
        // flags = 8 and only titleText's text is set.
        if ((flags & 511L) != 0L) {
            if ((flags & 385L) != 0L) {
                ObservableInt actionTextVisibilityField = viewModel != null
                        ? viewModel.getRightVisibility()
                        : null;

                int updatedField = 0;
                // Registration slot n matches case n in onFieldChange and bit 1 << n. Registering
                // null when there is no view model removes the old listener.
                updateRegistration(updatedField, actionTextVisibilityField);

                if (actionTextVisibilityField != null) {
                    actionTextVisibility = actionTextVisibilityField.get();
                }
            }

            if ((flags & 386L) != 0L) {
                ObservableInt subtitleVisibilityField = viewModel == null
                        ? null
                        : viewModel.getSubtitleVisibility();
                updateRegistration(1, subtitleVisibilityField);

                if (subtitleVisibilityField != null) {
                    visibility = subtitleVisibilityField.get();
                }
            }

            if ((flags & 388L) != 0L) {
                ObservableField<String> actionLabelField = viewModel == null
                        ? null
                        : viewModel.getActionText();
                updateRegistration(2, actionLabelField);

                if (actionLabelField != null) {
                    actionLabel = actionLabelField.get();
                }
            }

            // The listener is prepared here but attached to iconButton only further down. With a
            // null model it stays null, and that null replaces any earlier icon listener.
            if ((flags & 384L) != 0L && viewModel != null) {
                listenerImpl = clickListenerImpl;
                if (listenerImpl == null) {
                    listenerImpl = new OnClickListenerImpl();
                    clickListenerImpl = listenerImpl;
                }
                listenerImpl.viewModel = viewModel;
            }

            if ((flags & 392L) != 0L) {
                ObservableField<String> titleField = viewModel == null
                        ? null
                        : viewModel.getTitle();
                updateRegistration(3, titleField);

                if (titleField != null) {
                    title = titleField.get();
                }
            }

            if ((flags & 400L) != 0L) {
                ObservableInt iconVisibilityField = viewModel == null
                        ? null
                        : viewModel.getLeftVisibility();
                updateRegistration(4, iconVisibilityField);

                if (iconVisibilityField != null) {
                    iconVisibility = iconVisibilityField.get();
                }
            }

            if ((flags & 416L) != 0L) {
                ObservableField<String> subtitleField = viewModel == null
                        ? null
                        : viewModel.getSubtitle();
                updateRegistration(5, subtitleField);

                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }

            if ((flags & 448L) != 0L) {
                ObservableInt titleVisibilityField = viewModel == null
                        ? null
                        : viewModel.getCenterVisibility();
                updateRegistration(6, titleVisibilityField);

                if (titleVisibilityField != null) {
                    titleVisibility = titleVisibilityField.get();
                }
            }
        }

        // clickCallback looks up itemModel only at click time. It is set once per full rebind and
        // stays valid across view model changes.
        if ((flags & 256L) != 0L) {
            this.positiveButton.setOnClickListener(clickCallback);
        }

        if ((flags & 392L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }

        if ((flags & 384L) != 0L) {
            this.iconButton.setOnClickListener(listenerImpl);
        }

        if ((flags & 400L) != 0L) {
            this.iconButton.setVisibility(iconVisibility);
        }

        if ((flags & 448L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }

        if ((flags & 416L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }

        if ((flags & 386L) != 0L) {
            this.subtitleText.setVisibility(visibility);
        }

        if ((flags & 388L) != 0L) {
            // actionText's text and visibility come from two separate observables, bits 4 and 1.
            // Either one can change without touching the other.
            TextViewBindingAdapter.setText(actionText, actionLabel);
        }

        if ((flags & 385L) != 0L) {
            this.actionText.setVisibility(actionTextVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the flags. Keeping only 256 is enough because every mask in executeBindings() includes
            // it.
            dirtyFlags = 256L;
        }
        // Schedules the first or the next pass. It does not run executeBindings() directly.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int field, final Object o, final int fieldId) {
        boolean changed = false;

        // Dispatches on the registration slot. An unrecognised slot leaves changed false, so no
        // rebind is requested.
        switch (field) {
            case 0:
                changed = this.onChangeActionTextVisibility((ObservableInt) o, fieldId);
                break;
            case 1:
                changed = this.onChangeSubtitleVisibility((ObservableInt) o, fieldId);
                break;
            case 2:
                changed = this.onChangeActionLabel((ObservableField<String>) o, fieldId);
                break;
            case 3:
                changed = this.onChangeTitle((ObservableField<String>) o, fieldId);
                break;
            case 4:
                changed = this.onChangeIconVisibility((ObservableInt) o, fieldId);
                break;
            case 5:
                changed = this.onChangeSubtitle((ObservableField<String>) o, fieldId);
                break;
            case 6:
                changed = this.onChangeTitleVisibility((ObservableInt) o, fieldId);
                break;
        }

        return changed;
    }

    /**
     * Only fieldId 0, the whole-value change reported when the observable's value is set, marks
     * bit 1 and returns true. Any other id is ignored.
     */
    private final boolean onChangeActionTextVisibility(final ObservableInt observableField, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    private final boolean onChangeSubtitleVisibility(final ObservableInt observableField, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    private final boolean onChangeActionLabel(final ObservableField<String> observableField, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    private final boolean onChangeTitle(final ObservableField<String> observableField, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 8L;
                    return true;
                }
            default:
                return false;
        }
    }

    private final boolean onChangeIconVisibility(final ObservableInt observableField, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 16L;
                    return true;
                }
            default:
                return false;
        }
    }

    private final boolean onChangeSubtitle(final ObservableField<String> observableField, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 32L;
                    return true;
                }
            default:
                return false;
        }
    }

    private final boolean onChangeTitleVisibility(final ObservableInt observableField, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 64L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public final void onClick(final int sourceId) {
        DashboardViewModel viewModel = this.itemModel;
        // Nothing happens while no view model is set.
        boolean flag = viewModel != null;

        // MutableStateFlow ignores a write equal to its current value, so writing true alone would
        // not reach collectors when the flow already holds true. Writing false first makes the
        // final true a new value on every click.
        if (flag) {
            ((kotlinx.coroutines.flow.MutableStateFlow<Boolean>) viewModel.events).setValue(false);
            ((kotlinx.coroutines.flow.MutableStateFlow<Boolean>) viewModel.events).setValue(true);
        }
    }

    @Override
    public final void setItemModel(final DashboardViewModel viewModel) {
        this.itemModel = viewModel;

        synchronized(this) {
            // Every mask in executeBindings() includes 128, so a new view model rereads all seven observables
            // and rebuilds the icon listener.
            dirtyFlags |= 128L;
        }

        // Reports variable 21, the id that setVariable routes to setItemModel.
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Attached to iconButton only when itemModel was non-null during executeBindings(). Its
     * viewModel is refreshed on every pass that sees bit 128 or 256.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public DashboardViewModel viewModel;

        @Override
        public void onClick(final View v) {
            viewModel.handleClick(v);

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 21 returns false. For id 21, a value that is not a DashboardViewModel
        // fails the cast.
        if (21 == variableId) {
            setItemModel((DashboardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
