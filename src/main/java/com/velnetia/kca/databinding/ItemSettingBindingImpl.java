/*
 * Binds one settings row to a SettingItemState, mirroring its four observables (a selected flag, a
 * title, an icon and an int used as a visibility) into the row's text, image and extra view. Each
 * observable has a listener slot and a bit in dirtyFlags, and onFieldChange sets that bit.
 * executeBindings reads and clears the bits, reloads only the dirty fields and writes only the
 * views that depend on them. A tap on the row is forwarded to the state's click listener together
 * with the state's position.
 */
package com.velnetia.kca.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.SheetItemBinding;
import app.setting.ui.SettingItemState;

import com.velnetia.kca.R;

/**
 * Bits 0 to 3 (1, 2, 4, 8) stand for selected, title, icon and count in slot order, bit 4 (16) for
 * a new model and bit 5 (32) for a full invalidation; every write mask includes 48.
 */
public final class ItemSettingBindingImpl extends SheetItemBinding {
    /**
     * Created on the first bind that has a non-null state, then reused with only its viewModel
     * replaced.
     */
    public OnClickListenerImpl clickListener;
    // Each bit marks one observable of the model (or the model itself) as changed
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ItemSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the layout's four views by index: 0 is the root ConstraintLayout, 1 the image, 2
        // the title text and 3 the extra view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (View) bindings[3]);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.itemView.setTag(null);
        // Links the root view to this binding under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // Forces a first full bind; with no state the title is null, the text color is gray_text,
        // the icon is null and itemView is visible (0).
        this.invalidateAll();
    }

    /**
     * Stores the state, sets bit 4 (16), announces variable id 21 and schedules a rebind; the
     * views change on the next executeBindings.
     */
    @Override
    public final void setViewModel(SettingItemState model) {
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        notifyPropertyChanged(21);
        this.requestRebind();
    }

    /**
     * Reads the dirty fields into locals while refreshing their listener slots, then writes only
     * the views whose masks hit the dirty bits; 63 covers all six bits, so with none set no view
     * is touched.
     */
    @Override
    public final void executeBindings() {
        long dirty;
        // Reads and clears the bits under the lock, so a change flagged during this pass survives
        // into the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SettingItemState model = this.viewModel;
        String title;
        int countVisibility;
        int titleColor;
        OnClickListenerImpl listener;
        Drawable icon;
        if ((63L & dirty) != 0L) {
            // 49 is bit 0 plus bits 4 and 5; the selected flag decides only the title color.
            long selectedDirty = dirty & 49L;
            if (selectedDirty != 0L) {
                ObservableBoolean selectedField;
                if (model != null) {
                    selectedField = model.isSelected();
                } else {
                    selectedField = null;
                }

                this.updateRegistration(0, selectedField);
                boolean selected;
                if (selectedField != null) {
                    selected = selectedField.get();
                } else {
                    selected = false;
                }

                if (selectedDirty != 0L) {
                    dirty |= selected ? 128L : 64L;
                }

                TextView titleView;
                int colorId;
                // A selected row gets coral_red; otherwise, including with a null state, the color
                // is gray_text.
                if (selected) {
                    titleView = this.textView;
                    colorId = R.color.coral_red;
                } else {
                    titleView = this.textView;
                    colorId = R.color.gray_text;
                }

                titleColor = ViewDataBinding.getColorFromResource(titleView, colorId);
            } else {
                titleColor = 0;
            }

            // 50, 52 and 56 add bits 1, 2 and 3 to 48 for the title, icon and count; a null state
            // or field yields null or 0.
            if ((dirty & 50L) != 0L) {
                ObservableField titleField;
                if (model != null) {
                    titleField = model.getTitle();
                } else {
                    titleField = null;
                }

                this.updateRegistration(1, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            if ((dirty & 52L) != 0L) {
                ObservableField iconField;
                if (model != null) {
                    iconField = model.getIcon();
                } else {
                    iconField = null;
                }

                this.updateRegistration(2, iconField);
                if (iconField != null) {
                    // The icon observable must hold a Drawable, or the cast throws
                    // ClassCastException.
                    icon = (Drawable) iconField.get();
                } else {
                    icon = null;
                }
            } else {
                icon = null;
            }

            if ((dirty & 56L) != 0L) {
                ObservableInt countField;
                if (model != null) {
                    countField = model.getCount();
                } else {
                    countField = null;
                }

                this.updateRegistration(3, countField);
                if (countField != null) {
                    // The count is used as a visibility, not as a number: it goes straight to
                    // itemView.setVisibility, so it must hold 0, 4 or 8 (VISIBLE, INVISIBLE,
                    // GONE).
                    countVisibility = countField.get();
                } else {
                    countVisibility = 0;
                }
            } else {
                countVisibility = 0;
            }

            // The listener depends only on the state itself (bits 4 and 5); a null state leaves it
            // null, and the row's click handler is then cleared below.
            if ((dirty & 48L) != 0L && model != null) {
                listener = this.clickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    this.clickListener = listener;
                }

                listener.viewModel = model;
            } else {
                listener = null;
            }
        } else {
            countVisibility = 0;
            listener = null;
            title = null;
            titleColor = 0;
            icon = null;
        }

        if ((dirty & 52L) != 0L) {
            this.imageView.setImageDrawable(icon);
        }

        if ((dirty & 48L) != 0L) {
            this.rootLayout.setOnClickListener(listener);
        }

        if ((dirty & 50L) != 0L) {
            // The adapter skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.textView, title);
        }

        if ((dirty & 49L) != 0L) {
            this.textView.setTextColor(titleColor);
        }

        if ((dirty & 56L) != 0L) {
            this.itemView.setVisibility(countVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.dirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    /**
     * Maps slots 0 to 3 onto bits 1, 2, 4 and 8; for example, a change on the count observable
     * (slot 3) sets bit 8, so the next pass rereads only the count and rewrites itemView. Only
     * fieldId 0 marks a bit; other fieldIds and unknown slots return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    ObservableInt countField = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                            changed = true;
                        }
                    }
                    return changed;
                }
                ObservableField iconField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            ObservableField titleField = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ObservableBoolean selectedField = (ObservableBoolean) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Forwards a row tap to the state's click listener, passing the tapped view and the state's
     * position.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public SettingItemState viewModel;

        @Override
        public void onClick(View view) {
            SettingItemState model = this.viewModel;
            model.getClickListener().onClick(view, model.getPosition());
        }
    }

    /**
     * Only variable id 21 is accepted, and its value must be a SettingItemState; other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((SettingItemState) variable);
        } else {
            return false;
        }
        return true;
    }
}
