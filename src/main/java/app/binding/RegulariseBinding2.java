/*
 * Binds a RegulariseVM's five observable fields to four TextViews. The duration field becomes
 * tvOutTitle's text, remarksLabel becomes endView's text, and shiftHours becomes statusView's
 * text. The showShiftTime and hasTolerance flags set the visibility of endView and startView.
 * onFieldChange marks one bit per field when that field reports a change, while setViewModel and
 * invalidateAll mark the wider bits. executeBindings takes and clears the marks, then re-reads and
 * re-registers only the fields whose mask is hit. It updates only the matching views, so one field
 * changing leaves the other views untouched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.exceptions.RegulariseVM;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RegulariseBinding2 extends RegulariseBinding {

    public static final SparseIntArray viewIds;

    // Bits 0-4 track the observed view model fields, bit 5 the view model itself, bit 6 a full rebind.
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Only tv_out_title is looked up by id, into slot 5 of the six-slot array mapBindings
        // returns.
        RegulariseBinding2.viewIds.put(R.id.tv_out_title, 5);
    }

    // tv_out_title, found by id; the other three texts are the base's start, end and status views.
    public final TextView tvOutTitle;

    public RegulariseBinding2(final DataBindingComponent bindingComponent, final View _root) {
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 6, null, RegulariseBinding2.viewIds));
    }

    private RegulariseBinding2(final DataBindingComponent bindingComponent, final View _root, final Object[] bindings) {
        // Slots 3, 2, 4 and 1 go to the base constructor in that order. Since all four are
        // TextViews, a reordering still compiles but binds values to the wrong views.
        super(bindingComponent, _root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        this.tvOutTitle = (TextView) bindings[5];
        // Replaced by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvOutTitle.setTag(null);
        this.startView.setTag(null);
        this.endView.setTag(null);
        this.statusView.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        _root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(final RegulariseVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // 21 matches the only id that setVariable accepts.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a field change marked during this
            // pass schedules another pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RegulariseVM viewModel = this.viewModel;
        String remarksText;
        int timeEndVisibility;
        String durationText;
        String shiftHoursText;
        int timeStartVisibility;
        // 0x7F is all seven bits; when none is set, nothing is read. Each setter below checks its
        // own mask as well, so the default values assigned here are never written to a view.
        if ((0x7FL & dirtyFlags) != 0x0L) {
            // 0x61 is duration's bit 0 plus the view-model and full-rebind bits. The four blocks
            // below follow the same pattern, using bits 1 to 4 with 0x60.
            if ((0x61L & dirtyFlags) != 0x0L) {
                ObservableField duration;
                if (viewModel != null) {
                    duration = viewModel.duration;
                } else {
                    duration = null;
                }
                // Re-registering on each pass moves the listener onto the current view model's
                // field. With a null view model, the null argument drops the old listener, so a
                // replaced view model stops triggering rebinds.
                this.updateRegistration(0, duration);
                if (duration != null) {
                    durationText = (String) duration.get();
                } else {
                    durationText = null;
                }
            } else {
                durationText = null;
            }
            if ((0x62L & dirtyFlags) != 0x0L) {
                ObservableField remarksLabel;
                if (viewModel != null) {
                    remarksLabel = viewModel.remarksLabel;
                } else {
                    remarksLabel = null;
                }
                this.updateRegistration(1, remarksLabel);
                if (remarksLabel != null) {
                    remarksText = (String) remarksLabel.get();
                } else {
                    remarksText = null;
                }
            } else {
                remarksText = null;
            }
            if ((0x64L & dirtyFlags) != 0x0L) {
                ObservableField shiftHours;
                if (viewModel != null) {
                    shiftHours = viewModel.shiftHours;
                } else {
                    shiftHours = null;
                }
                this.updateRegistration(2, shiftHours);
                if (shiftHours != null) {
                    shiftHoursText = (String) shiftHours.get();
                } else {
                    shiftHoursText = null;
                }
            } else {
                shiftHoursText = null;
            }
            final long uploadedChanged = dirtyFlags & 0x68L;
            if (uploadedChanged != 0x0L) {
                ObservableField isUploaded;
                if (viewModel != null) {
                    isUploaded = viewModel.showShiftTime;
                } else {
                    isUploaded = null;
                }
                this.updateRegistration(3, isUploaded);
                // safeUnbox turns a null field or a null value into false. endView is therefore
                // hidden (8, View.GONE) unless showShiftTime holds true.
                final boolean uploaded = ViewDataBinding.safeUnbox(isUploaded != null ? (Boolean) isUploaded.get() : null);
                if (uploadedChanged != 0x0L) {
                    if (uploaded) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                timeEndVisibility = (uploaded ? 0 : 8);
            } else {
                timeEndVisibility = 0;
            }
            final long editableChanged = dirtyFlags & 0x70L;
            if (editableChanged != 0x0L) {
                ObservableField isEditable;
                if (viewModel != null) {
                    isEditable = viewModel.hasTolerance;
                } else {
                    isEditable = null;
                }
                this.updateRegistration(4, isEditable);
                final boolean editable = ViewDataBinding.safeUnbox(isEditable != null ? (Boolean) isEditable.get() : null);
                if (editableChanged != 0x0L) {
                    if (editable) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Same rule for isEditable: true shows startView, while false or null hides it.
                timeStartVisibility = (editable ? 0 : 8);
            } else {
                timeStartVisibility = 0;
            }
        } else {
            shiftHoursText = null;
            remarksText = null;
            timeEndVisibility = 0;
            timeStartVisibility = 0;
            durationText = null;
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            // Example: duration changes, and onFieldChange case 0 marks bit 0. The next pass hits
            // only the 0x61 mask, so only tvOutTitle is rewritten, while startView, endView and
            // statusView keep their current state.
            TextViewBindingAdapter.setText(this.tvOutTitle, durationText);
        }
        if ((0x70L & dirtyFlags) != 0x0L) {
            this.startView.setVisibility(timeStartVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            // endView gets its text from remarksLabel (0x62) and its visibility from isUploaded
            // (0x68). Either can change without touching the other.
            TextViewBindingAdapter.setText(this.endView, remarksText);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            this.endView.setVisibility(timeEndVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            // statusView shows shiftHours, refreshed on bit 2 or on a view-model or full rebind.
            TextViewBindingAdapter.setText(this.statusView, shiftHoursText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is bit 6. Every mask in executeBindings includes it, so the next pass re-reads
            // and re-registers all five fields and rewrites every view.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();

    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field numbers 0 to 4 match the updateRegistration slots in executeBindings. Only
        // property id 0 marks the field's bit; any other id returns false and causes no rebind.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                final ObservableField field = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding holds no such variable.
        if (21 == variableId) {
            setViewModel((RegulariseVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
