/*
 * Keeps a header with call, cancel and check-in buttons and three text views in step with a
 * ProfileCheckInViewModel. Changes to seven registered observables and calls to setViewModel()
 * only set bits in dirtyFlags and request a rebind. executeBindings() later takes and clears those
 * bits under the lock, rereads only the observables whose masks match, reregisters listeners on
 * them and pushes the values into the views. Check-in and call clicks return to onClick(int)
 * through two generated callbacks with source ids 1 and 2. Cancel clicks go through a reusable
 * OnClickListenerImpl that forwards to the view model's handleClick. After construction, every
 * read or write of dirtyFlags happens inside synchronized(this).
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

import app.binding.PlanActionsBinding;
import app.ui.checkin.ProfileCheckInViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the map visit plan header to a ProfileCheckInViewModel. Each of the view model's seven
 * observables owns one dirty bit (1, 2, 4 … 64). Bit 128 marks a new view model and bit 256 a full
 * rebind. executeBindings() redraws only the views whose bits are set.
 */
public final class LayoutHeaderMapVisitPlanBindingImpl extends PlanActionsBinding implements OnClickListener.ClickHandler {

    /**
     * Tells mapBindings which array slot receives a view found by id. The divider goes to slot 7,
     * the last of the eight slots the public constructor asks for.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.viewDivider, 7);
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to 256 before the first
     * pass.
     */
    public long dirtyFlags = -1L;

    // Listeners
    public final OnClickListener clickCallback1;
    public final OnClickListener clickCallback2;
    /**
     * Created lazily in executeBindings() the first time a view model is present, then kept and
     * reused for every later view model.
     */
    public OnClickListenerImpl clickListenerImpl;

    /**
     * Maps the inflated hierarchy into an eight-element array (slots 0 to 7) and passes it to the
     * private constructor, which casts each slot to its view type.
     */
    public LayoutHeaderMapVisitPlanBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIdIndices));
    }

    private LayoutHeaderMapVisitPlanBindingImpl(final DataBindingComponent bindingComponent, final View view,
                                                final Object[] triples) {
        // The slot indices must line up with the superclass constructor's parameter order. A wrong
        // index either throws ClassCastException or binds the wrong view.
        super(bindingComponent, view, (NeumorphImageButton) triples[5], (NeumorphImageButton) triples[1],
                (NeumorphButton) triples[4], (TextView) triples[6], (TextView) triples[3], (TextView) triples[2]);
        final View lLine = (View) triples[7];
        // The views have already been located by mapBindings, so their plain tags are cleared
        // here. The keyed R.id.dataBinding tag set on the root then links that view back to this
        // binding. Slot 0, the root LinearLayout, is used only to clear its tag.
        btnCall.setTag(null);
        btnCancel.setTag(null);
        btn_check_in.setTag(null);
        ((LinearLayout) triples[0]).setTag(null);
        tvTitle.setTag(null);
        tvSubTitle.setTag(null);
        tvWaitingCount.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The numbers 1 and 2 are the sourceId values that handleClick switches on: 1 for
        // btn_check_in, 2 for btnCall.
        clickCallback1 = new OnClickListener(this, 1);
        clickCallback2 = new OnClickListener(this, 2);
        // Sets the flags to 256 and schedules the first pass. That pass attaches the two callbacks
        // built just above, so they must already exist at this point.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from 1 to 256 is set, that is, between a change or setViewModel()
            // and the next executeBindings().
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // When the view model is null, the views get these defaults: 0, which equals View.VISIBLE,
        // for every visibility and null for every text.
        int visible = 0;
        int callVisibility = 0;
        String primaryText = null;
        int statusVisibility = 0;
        String subtitle = null;
        int titleVisibility = 0;
        String statusText = null;
        ProfileCheckInViewModel viewModel = this.viewModel;

        OnClickListenerImpl clickListenerImpl = null;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step. A change that arrives while the
            // views are being updated therefore sets a fresh bit for the next pass and is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // 511 covers all nine bits, 1 through 256. Each inner mask is 384 plus one observable's
        // bit. For example, 386 = 256 + 128 + 2, so the subtitle is reread on a full rebind, on a
        // new view model or on a subtitle change. If only bit 2 is set, flags = 2, every other
        // mask ANDs to 0, and only tvSubTitle's text is touched.
        if ((dirtyFlags & 511L) != 0L) {
            // 384 = 128 | 256. With no view model the listener stays null, and btnCancel's
            // listener is cleared below. One OnClickListenerImpl is reused, and only its viewModel
            // is swapped.
            if ((dirtyFlags & 384L) != 0L && viewModel != null) {
                // The same instance stays attached to btnCancel, so changing its viewModel field
                // redirects later cancel clicks without creating a new listener.
                clickListenerImpl = this.clickListenerImpl;
                if (clickListenerImpl == null) {
                    clickListenerImpl = new OnClickListenerImpl();
                    this.clickListenerImpl = clickListenerImpl;
                }
                clickListenerImpl.viewModel = viewModel;
            }

            if ((dirtyFlags & 385L) != 0L) {
                ObservableInt visibility = viewModel != null
                        ? viewModel.getVisibility()
                        : null;

                int updatedField = 0;
                // updateRegistration ties local slot 0 to this observable and drops any listener
                // on the observable registered there before. Passing null only drops it. Later
                // changes come back through onFieldChange with field 0.
                updateRegistration(updatedField, visibility);

                if (visibility != null) {
                    callVisibility = visibility.get();
                }
            }

            if ((dirtyFlags & 386L) != 0L) {
                ObservableField<String> subtitleField = viewModel == null
                        ? null
                        : viewModel.getSubtitle();
                // Slot numbers 0 to 6 must match the cases in onFieldChange and the bit each
                // onChange method sets: slot n sets bit 1 << n. Here slot 1 sets bit 2.
                updateRegistration(1, subtitleField);

                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }

            if ((dirtyFlags & 388L) != 0L) {
                ObservableField<String> text = viewModel == null
                        ? null
                        : viewModel.getText();
                updateRegistration(2, text);

                if (text != null) {
                    primaryText = text.get();
                }
            }

            if ((dirtyFlags & 392L) != 0L) {
                ObservableInt statusVisibilityField = viewModel == null
                        ? null
                        : viewModel.getLeftVisibility();
                updateRegistration(3, statusVisibilityField);

                if (statusVisibilityField != null) {
                    statusVisibility = statusVisibilityField.get();
                }
            }

            if ((dirtyFlags & 400L) != 0L) {
                ObservableInt titleVis = viewModel == null
                        ? null
                        : viewModel.getSubtitleVisibility();
                updateRegistration(4, titleVis);

                if (titleVis != null) {
                    visible = titleVis.get();
                }
            }

            if ((dirtyFlags & 416L) != 0L) {
                ObservableField<String> statusTextField = viewModel == null
                        ? null
                        : viewModel.getTitle();
                updateRegistration(5, statusTextField);

                if (statusTextField != null) {
                    statusText = statusTextField.get();
                }
            }

            if ((dirtyFlags & 448L) != 0L) {
                ObservableInt titleVisibilityField = viewModel == null
                        ? null
                        : viewModel.getProgressVisibility();
                updateRegistration(6, titleVisibilityField);

                if (titleVisibilityField != null) {
                    titleVisibility = titleVisibilityField.get();
                }
            }
        }

        // The two generated callbacks read this.viewModel only when clicked. They are therefore
        // attached once per full rebind and need no update when the view model changes.
        if ((dirtyFlags & 256L) != 0L) {
            this.btnCall.setOnClickListener(clickCallback2);
            this.btn_check_in.setOnClickListener(clickCallback1);
        }

        if ((dirtyFlags & 385L) != 0L) {
            // btnCall's visibility follows getVisibility(), which is slot 0 and bit 1.
            this.btnCall.setVisibility(callVisibility);
        }

        if ((dirtyFlags & 384L) != 0L) {
            this.btnCancel.setOnClickListener(clickListenerImpl);
        }

        if ((dirtyFlags & 388L) != 0L) {
            // TextViewBindingAdapter.setText compares the new text with the view's current text
            // and skips the call when they match. Rereading an unchanged value on a full rebind
            // therefore does not reset the button.
            TextViewBindingAdapter.setText(btn_check_in, primaryText);
        }

        if ((dirtyFlags & 448L) != 0L) {
            this.tvTitle.setVisibility(titleVisibility);
        }

        if ((dirtyFlags & 386L) != 0L) {
            TextViewBindingAdapter.setText(tvSubTitle, subtitle);
        }

        if ((dirtyFlags & 400L) != 0L) {
            this.tvSubTitle.setVisibility(visible);
        }

        if ((dirtyFlags & 416L) != 0L) {
            TextViewBindingAdapter.setText(tvWaitingCount, statusText);
        }

        if ((dirtyFlags & 392L) != 0L) {
            this.tvWaitingCount.setVisibility(statusVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them. Keeping only 256 is enough because every
            // mask in executeBindings() includes it.
            dirtyFlags = 256L;
        }
        // Schedules a pass instead of running executeBindings() at once.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int field, final Object o, final int fieldId) {
        boolean changed = false;

        // field is the slot number that was passed to updateRegistration. An unknown slot leaves
        // changed false, so no rebind follows.
        switch (field) {
            case 0:
                changed = this.onChangeVisibility((ObservableInt) o, fieldId);
                break;
            case 1:
                changed = this.onChangeSubtitle((ObservableField<String>) o, fieldId);
                break;
            case 2:
                changed = this.onChangeText((ObservableField<String>) o, fieldId);
                break;
            case 3:
                changed = this.onChangeStatusVisibility((ObservableInt) o, fieldId);
                break;
            case 4:
                changed = this.onChangeSubtitleVisibility((ObservableInt) o, fieldId);
                break;
            case 5:
                changed = this.onChangeStatusText((ObservableField<String>) o, fieldId);
                break;
            case 6:
                changed = this.onChangeTitleVisibility((ObservableInt) o, fieldId);
                break;
        }

        return changed;
    }

    /**
     * Only fieldId 0, the whole-value change an observable reports when set() stores a new value,
     * marks the bit and returns true. Any other id is ignored and returns false.
     */
    private final boolean onChangeVisibility(final ObservableInt observableField, final int fieldId) {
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

    private final boolean onChangeSubtitle(final ObservableField<String> observableField, final int fieldId) {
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

    private final boolean onChangeText(final ObservableField<String> observableField, final int fieldId) {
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

    private final boolean onChangeStatusVisibility(final ObservableInt observableField, final int fieldId) {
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

    private final boolean onChangeSubtitleVisibility(final ObservableInt observableField, final int fieldId) {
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

    private final boolean onChangeStatusText(final ObservableField<String> observableField, final int fieldId) {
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
                    // Bit 64 is the last observable bit, because 128 and 256 belong to
                    // setViewModel and invalidateAll. Each mask in executeBindings() combines one
                    // of these seven bits with 384.
                    dirtyFlags |= 64L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public final void onClick(final int sourceId) {
        ProfileCheckInViewModel viewModel;

        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                boolean flag1 = viewModel != null;

                if (flag1) {
                    // Writing false and then true leaves the value true but makes it pass through
                    // a change on every click, even when it was already true.
                    viewModel.getEnabled().setValue(false);
                    viewModel.getEnabled().setValue(true);
                }
                break;

            case 2:
                viewModel = this.viewModel;
                boolean flag2 = viewModel != null;

                if (flag2) {
                    viewModel.getVisible().setValue(false);
                    viewModel.getVisible().setValue(true);
                }
                break;
        }
    }

    @Override
    public final void setViewModel(final ProfileCheckInViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized(this) {
            // Every mask in executeBindings() includes 128, so a new view model rereads all seven observables
            // and rebuilds the cancel listener.
            dirtyFlags |= 128L;
        }

        // Notifies this binding's property observers that variable 21, the one setVariable
        // accepts, has changed.
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Attached to btnCancel only when a view model exists, so viewModel is set whenever onClick
     * can run.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public ProfileCheckInViewModel viewModel;

        @Override
        public void onClick(final View v) {
            viewModel.handleClick(v);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted. Any other id returns false so the caller knows the variable is
        // not bound here. A value that is not a ProfileCheckInViewModel fails the cast.
        if (21 == variableId) {
            setViewModel((ProfileCheckInViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
