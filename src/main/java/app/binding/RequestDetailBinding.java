/*
 * Binds a MyRequestItemViewModel to a detail layout. An observable int sets the submit button's
 * visibility, and four observable fields supply the subtitle, the icon background, the title and
 * the status. The request's day count and creation date fill two more labels. onFieldChange marks
 * a bit per observable, and setModel and invalidateAll mark bits that every mask includes.
 * executeBindings takes and clears the marks, re-reads only values whose mask is hit, and updates
 * only the matching views. The day count and date have no listener, so they refresh only when the
 * model is set or everything is invalidated.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import myrequests.MyRequestItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RequestDetailBinding extends DetailBinding {

    public static final SparseIntArray viewIdMap;

    // Bits 0-4 track the observed model fields, bit 5 the model itself, bit 6 a full rebind.
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // dividerLine is the only view found by id, into slot 7 of the eight-slot array.
        viewIdMap.put(R.id.dividerLine, 7);
    }

    public RequestDetailBinding(final DataBindingComponent _bindingComponent, final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, (ViewDataBinding.IncludedLayouts) null, RequestDetailBinding.viewIdMap));
    }

    private RequestDetailBinding(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
        // Slot order matters: the button comes from slot 6, and the five TextViews are passed from
        // slots 3, 5, 2, 4 and 1 in that order.
        super(_bindingComponent, _root, (NeumorphButton) bindings[6], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.btnSubmit.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvLabel.setTag(null);
        this.tvValue.setTag(null);
        this.tvUnit.setTag(null);
        this.tvHint.setTag(null);
        this.tvStatus.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setModel(MyRequestItemViewModel model) {
        this.model = model;
        synchronized (this) {
            // 32 is bit 5, which every mask includes. A new model therefore refreshes every view
            // and moves every registration onto it.
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps changes marked during this pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MyRequestItemViewModel model = this.model;
        // Starts at 0 (View.VISIBLE), so a null model or a null ObservableInt leaves btnSubmit
        // shown.
        int visibility = 0;
        Drawable drawable;
        String titleText;
        String statusText;
        String createdOn;
        String requestDayCount;
        String subtitleText;
        // Example: setModel(null) marks bit 5, and every mask is hit. All texts and the tvValue
        // background become null, every registration is dropped, and btnSubmit is set to VISIBLE.
        if ((0x7FL & dirtyFlags) != 0x0L) {
            if ((0x61L & dirtyFlags) != 0x0L) {
                ObservableInt buttonVisibility;
                if (model != null) {
                    buttonVisibility = model.getVisibility();
                } else {
                    buttonVisibility = null;
                }
                // Re-registering moves the listener to the current model's observable. A null
                // argument drops the old one, so a replaced model no longer triggers rebinds.
                this.updateRegistration(0, buttonVisibility);
                if (buttonVisibility != null) {
                    visibility = buttonVisibility.get();
                }
            }
            if ((0x62L & dirtyFlags) != 0x0L) {
                ObservableField subtitle;
                if (model != null) {
                    subtitle = model.getSubtitle();
                } else {
                    subtitle = null;
                }
                this.updateRegistration(1, subtitle);
                if (subtitle != null) {
                    subtitleText = (String) subtitle.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            // 0x60 holds only the model and full-rebind bits. The day count and creation date are
            // read from getRequest() without a listener, so a change inside the request does not
            // reach tvLabel or tvHint until setModel or invalidateAll runs.
            if ((0x60L & dirtyFlags) != 0x0L && model != null) {
                requestDayCount = model.getRequest().getRequestDayCount();
                createdOn = model.getRequest().getCreatedOn();
            } else {
                requestDayCount = null;
                createdOn = null;
            }
            if ((0x64L & dirtyFlags) != 0x0L) {
                ObservableField icon;
                if (model != null) {
                    icon = model.getIcon();
                } else {
                    icon = null;
                }
                this.updateRegistration(2, icon);
                if (icon != null) {
                    drawable = (Drawable) icon.get();
                } else {
                    drawable = null;
                }
            } else {
                drawable = null;
            }
            if ((0x68L & dirtyFlags) != 0x0L) {
                ObservableField title;
                if (model != null) {
                    title = model.getTitle();
                } else {
                    title = null;
                }
                this.updateRegistration(3, title);
                if (title != null) {
                    titleText = (String) title.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((0x70L & dirtyFlags) != 0x0L) {
                ObservableField status;
                if (model != null) {
                    status = model.getStatus();
                } else {
                    status = null;
                }
                this.updateRegistration(4, status);
                if (status != null) {
                    statusText = (String) status.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
        } else {
            createdOn = null;
            statusText = null;
            subtitleText = null;
            titleText = null;
            requestDayCount = null;
            drawable = null;
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            this.btnSubmit.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x60L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvLabel, requestDayCount);
            TextViewBindingAdapter.setText(this.tvHint, createdOn);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            // tvValue takes its background from icon (bit 2) and its text from status (bit 4). The
            // two are set independently, so an icon change keeps the current text.
            this.tvValue.setBackground(drawable);
        }
        if ((dirtyFlags & 0x70L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvValue, statusText);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            // tvUnit shows the subtitle, and tvStatus below shows the title field.
            TextViewBindingAdapter.setText(this.tvUnit, subtitleText);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvStatus, titleText);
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
            // 64 is bit 6, part of every mask, so the next pass rereads everything.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Case 0 is the ObservableInt visibility, and cases 1 to 4 are the subtitle, icon, title
        // and status fields, matching the updateRegistration slots. Only property id 0 marks a
        // bit.
        switch (n) {
            case 0: {
                final ObservableInt field = (ObservableInt) o;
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
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (21 == variableId) {
            setModel((MyRequestItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
