/*
 * Binds one day cell of a weekly roster to a RosterDayViewModel. Each observable field of the
 * model gets a listener slot and a bit in dirtyFlags, and onFieldChange sets that bit when the
 * field fires. executeBindings then reads and clears all bits at once, re-reads only the fields
 * whose bits are set, and pushes their values into the views. Setting a new model or calling
 * invalidateAll sets a bit that every mask in executeBindings includes, so the whole cell is
 * refreshed. A tap is routed to the model's listener along with the roster entry that matches the
 * cell's day.
 */
package com.velnetia.kca.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ContainerBinding2;
import app.profile.RosterDayViewModel;

import com.velnetia.kca.R;
import com.velnetia.kca.model.profile.RosterResponse;

/**
 * Holds the cell's views, which the constructor maps once, and a set of dirty bits: bits 0 to 8
 * stand for the nine observed fields in the slot order used by updateRegistration, bit 9 (512) for
 * a new model and bit 10 (1024) for a full invalidation.
 */
public final class ItemRosterWeekViewBindingImpl extends ContainerBinding2 {
    /**
     * Created on the first bind that has a non-null model and reused after that; later binds only
     * swap its viewModel.
     */
    public OnClickListenerImpl clickListener;
    // Each bit marks one observable of the model (or the model itself) as changed
    public long dirtyFlags = -1L;
    /**
     * Shows the model's dateRange text and, together with statusDivider, follows rowVisibility.
     */
    public final TextView statusLabel;
    /**
     * Shows the model's status text.
     */
    public final TextView dateLabel;
    public final View statusDivider;
    public final TextView dayNameLabel;
    public final TextView dayNumberLabel;
    /**
     * Hidden with INVISIBLE on week-off days and shown on working days, while shiftContainer gets
     * the opposite visibility.
     */
    public final LinearLayout offBadgeContainer;
    public final TextView shiftTextLabel;
    public final TextView shiftTimeLabel;
    public final LinearLayout shiftContainer;

    public ItemRosterWeekViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the layout's 11 views by index (0 to 10) before passing them to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private ItemRosterWeekViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 5 is the frame container and index 0 the root linear container; both are held as
        // fields of the superclass.
        super(bindingComponent, root, (FrameLayout) bindings[5], (LinearLayout) bindings[0]);
        this.frameContainer.setTag(null);
        this.linearContainer.setTag(null);
        this.statusLabel = (TextView) bindings[1];
        this.statusLabel.setTag(null);
        this.dateLabel = (TextView) bindings[10];
        this.dateLabel.setTag(null);
        this.statusDivider = (View) bindings[2];
        this.statusDivider.setTag(null);
        this.dayNameLabel = (TextView) bindings[3];
        this.dayNameLabel.setTag(null);
        this.dayNumberLabel = (TextView) bindings[4];
        // dayNumberLabel alone gets a fixed tag string, while every other mapped view has its tag
        // reset to null.
        this.dayNumberLabel.setTag("dateOfTheMonthDate");
        this.offBadgeContainer = (LinearLayout) bindings[6];
        this.offBadgeContainer.setTag(null);
        this.shiftTextLabel = (TextView) bindings[7];
        this.shiftTextLabel.setTag(null);
        this.shiftTimeLabel = (TextView) bindings[8];
        this.shiftTimeLabel.setTag(null);
        this.shiftContainer = (LinearLayout) bindings[9];
        this.shiftContainer.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first executeBindings fills every view even before a model
        // is set; with a null model the texts are null and the today and week-off flags read as
        // false.
        this.invalidateAll();
    }

    /**
     * Stores the model, sets bit 9 (512) under the lock, announces variable id 21 (the id
     * setVariable accepts) and schedules a rebind; the views change only when executeBindings
     * runs.
     */
    @Override
    public final void setDataModel(RosterDayViewModel model) {
        this.mDataModel = model;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }

        notifyPropertyChanged(21);
        this.requestRebind();
    }

    /**
     * Works in two phases: first each dirty field is read from the model into a local while its
     * listener slot is refreshed, then each view is written only if one of its mask bits is set.
     * Every mask includes 1536 (bits 9 and 10), so a new model or invalidateAll rewrites all
     * views.
     */
    @Override
    public final void executeBindings() {
        long dirty;
        // Reads and clears the bits in one locked step, so a change flagged by another thread
        // during this pass stays set for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RosterDayViewModel model = this.mDataModel;
        String status;
        int dayNameColor;
        int dayNumberColor;
        OnClickListenerImpl listener;
        int rowVisibility;
        String dayNumber;
        String dateRange;
        String dayName;
        int shiftVisibility;
        Drawable frameBackground;
        Drawable dayNumberBackground;
        int offBadgeVisibility;
        String shiftTime;
        String shiftName;
        // 2047 covers bits 0 to 10; if none is set, every local takes its default, and since every
        // write mask lies within 2047, no view is touched.
        if ((2047L & dirty) != 0L) {
            // 1537 is bit 0 plus bits 9 and 10, so the status field is reread when it changed or
            // when the model was replaced or invalidated.
            if ((dirty & 1537L) != 0L) {
                ObservableField statusField;
                if (model != null) {
                    statusField = model.status;
                } else {
                    statusField = null;
                }

                // Ties slot 0 to the current status field so its changes reach onFieldChange as
                // localFieldId 0; with a null model the slot gets null and any earlier field no
                // longer drives this cell.
                this.updateRegistration(0, statusField);
                if (statusField != null) {
                    status = (String) statusField.get();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }

            // 1538 is bit 1 plus bits 9 and 10; the today flag drives three outputs at once: the
            // day-name color, the day-number color and the day-number background.
            long todayDirty = dirty & 1538L;
            if (todayDirty != 0L) {
                ObservableBoolean isTodayField;
                if (model != null) {
                    isTodayField = model.isToday;
                } else {
                    isTodayField = null;
                }

                this.updateRegistration(1, isTodayField);
                boolean isToday;
                if (isTodayField != null) {
                    isToday = isTodayField.get();
                } else {
                    // A null model or field counts as not today, so the gray, transparent styling
                    // is used.
                    isToday = false;
                }

                if (todayDirty != 0L) {
                    long extraFlag;
                    if (isToday) {
                        dirty |= 16384L | 65536L;
                        extraFlag = 1048576L;
                    } else {
                        dirty |= 8192L | 32768L;
                        extraFlag = 524288L;
                    }

                    dirty |= extraFlag;
                }

                TextView dayNameView = this.dayNameLabel;
                // For example, isToday true gives a dark_sky_blue day name and a white number on
                // bg_circle_blue; false gives gray_text for both on background_transparent.
                if (isToday) {
                    dayNameColor = ViewDataBinding.getColorFromResource(dayNameView, R.color.dark_sky_blue);
                } else {
                    dayNameColor = ViewDataBinding.getColorFromResource(dayNameView, R.color.gray_text);
                }

                if (isToday) {
                    dayNumberColor = ViewDataBinding.getColorFromResource(this.dayNumberLabel, R.color.colorWhite);
                } else {
                    dayNumberColor = ViewDataBinding.getColorFromResource(this.dayNumberLabel, R.color.gray_text);
                }

                Context context;
                int backgroundId;
                if (isToday) {
                    context = this.dayNumberLabel.getContext();
                    backgroundId = R.drawable.bg_circle_blue;
                } else {
                    context = this.dayNumberLabel.getContext();
                    backgroundId = R.drawable.background_transparent;
                }

                dayNumberBackground = AppCompatResources.getDrawable(context, backgroundId);
            } else {
                dayNumberColor = 0;
                dayNumberBackground = null;
                dayNameColor = 0;
            }

            // The listener is set up only when the model itself changed (bit 9 or 10); with a null
            // model it stays null, which later clears the click handler on linearContainer.
            if ((dirty & 1536L) != 0L && model != null) {
                listener = this.clickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    this.clickListener = listener;
                }

                listener.viewModel = model;
            } else {
                listener = null;
            }

            // 1540 is bit 2 plus bits 9 and 10; rowVisibility is an int passed straight to
            // setVisibility, so it must hold a View visibility constant, and a null model gives 0
            // (VISIBLE).
            if ((dirty & 1540L) != 0L) {
                ObservableInt rowVisibilityField;
                if (model != null) {
                    rowVisibilityField = model.rowVisibility;
                } else {
                    rowVisibilityField = null;
                }

                this.updateRegistration(2, rowVisibilityField);
                if (rowVisibilityField != null) {
                    rowVisibility = rowVisibilityField.get();
                } else {
                    rowVisibility = 0;
                }
            } else {
                rowVisibility = 0;
            }

            // 1544, 1552, 1568 and 1600 follow the same pattern for dayNumber (bit 3), dateRange
            // (bit 4), dayName (bit 5) and shiftTime (bit 6); a null model or field yields null
            // text.
            if ((dirty & 1544L) != 0L) {
                ObservableField dayNumberField;
                if (model != null) {
                    dayNumberField = model.dayNumber;
                } else {
                    dayNumberField = null;
                }

                this.updateRegistration(3, dayNumberField);
                if (dayNumberField != null) {
                    dayNumber = (String) dayNumberField.get();
                } else {
                    dayNumber = null;
                }
            } else {
                dayNumber = null;
            }

            if ((dirty & 1552L) != 0L) {
                ObservableField dateRangeField;
                if (model != null) {
                    dateRangeField = model.dateRange;
                } else {
                    dateRangeField = null;
                }

                this.updateRegistration(4, dateRangeField);
                if (dateRangeField != null) {
                    dateRange = (String) dateRangeField.get();
                } else {
                    dateRange = null;
                }
            } else {
                dateRange = null;
            }

            if ((dirty & 1568L) != 0L) {
                ObservableField dayNameField;
                if (model != null) {
                    dayNameField = model.dayName;
                } else {
                    dayNameField = null;
                }

                this.updateRegistration(5, dayNameField);
                if (dayNameField != null) {
                    dayName = (String) dayNameField.get();
                } else {
                    dayName = null;
                }
            } else {
                dayName = null;
            }

            if ((dirty & 1600L) != 0L) {
                ObservableField shiftTimeField;
                if (model != null) {
                    shiftTimeField = model.shiftTime;
                } else {
                    shiftTimeField = null;
                }

                this.updateRegistration(6, shiftTimeField);
                if (shiftTimeField != null) {
                    shiftTime = (String) shiftTimeField.get();
                } else {
                    shiftTime = null;
                }
            } else {
                shiftTime = null;
            }

            // 1664 is bit 7 plus bits 9 and 10; the week-off flag chooses the frame background and
            // the two opposing visibilities.
            long weekOffDirty = dirty & 1664L;
            if (weekOffDirty != 0L) {
                ObservableBoolean isWeekOffField;
                if (model != null) {
                    isWeekOffField = model.isWeekOff;
                } else {
                    isWeekOffField = null;
                }

                this.updateRegistration(7, isWeekOffField);
                boolean isWeekOff;
                if (isWeekOffField != null) {
                    isWeekOff = isWeekOffField.get();
                } else {
                    isWeekOff = false;
                }

                if (weekOffDirty != 0L) {
                    long extraFlag;
                    if (isWeekOff) {
                        dirty |= 4096L | 262144L;
                        extraFlag = 4194304L;
                    } else {
                        dirty |= 2048L | 131072L;
                        extraFlag = 2097152L;
                    }

                    dirty |= extraFlag;
                }

                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a week-off day shows
                // shiftContainer and hides offBadgeContainer, a working day does the reverse, and
                // the hidden view keeps its space in the layout.
                shiftVisibility = isWeekOff ? 0 : 4;
                if (isWeekOff) {
                    offBadgeVisibility = 4;
                } else {
                    offBadgeVisibility = 0;
                }

                Context context;
                int backgroundId;
                if (isWeekOff) {
                    context = this.frameContainer.getContext();
                    backgroundId = R.drawable.bg_roster_week_off;
                } else {
                    context = this.frameContainer.getContext();
                    backgroundId = R.drawable.bg_roster_week_on;
                }

                // bg_roster_week_off is used for week-off days and bg_roster_week_on otherwise,
                // including when the model is null.
                frameBackground = AppCompatResources.getDrawable(context, backgroundId);
            } else {
                frameBackground = null;
                shiftVisibility = 0;
                offBadgeVisibility = 0;
            }

            // 1792 is bit 8 plus bits 9 and 10, for the shift name.
            if ((dirty & 1792L) != 0L) {
                ObservableField shiftNameField;
                if (model != null) {
                    shiftNameField = model.shiftName;
                } else {
                    shiftNameField = null;
                }

                this.updateRegistration(8, shiftNameField);
                if (shiftNameField != null) {
                    shiftName = (String) shiftNameField.get();
                } else {
                    shiftName = null;
                }
            } else {
                shiftName = null;
            }
        } else {
            dayNumberBackground = null;
            frameBackground = null;
            shiftVisibility = 0;
            status = null;
            dayNumberColor = 0;
            offBadgeVisibility = 0;
            dayNameColor = 0;
            listener = null;
            rowVisibility = 0;
            dayNumber = null;
            dayName = null;
            dateRange = null;
            shiftName = null;
            shiftTime = null;
        }

        // Each write block repeats the mask used to read its values, so a view is only ever
        // written with a value computed in this same pass.
        if ((dirty & 1664L) != 0L) {
            this.frameContainer.setBackground(frameBackground);
            this.offBadgeContainer.setVisibility(offBadgeVisibility);
            this.shiftContainer.setVisibility(shiftVisibility);
        }

        if ((dirty & 1536L) != 0L) {
            // A null listener here removes any earlier click handler, so no handler runs for a
            // cell bound to a null model.
            this.linearContainer.setOnClickListener(listener);
        }

        if ((dirty & 1552L) != 0L) {
            // statusLabel receives the dateRange text, and dateLabel below receives the status
            // text; TextViewBindingAdapter.setText skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.statusLabel, dateRange);
        }

        if ((dirty & 1540L) != 0L) {
            this.statusLabel.setVisibility(rowVisibility);
            this.statusDivider.setVisibility(rowVisibility);
        }

        if ((dirty & 1537L) != 0L) {
            TextViewBindingAdapter.setText(this.dateLabel, status);
        }

        if ((dirty & 1568L) != 0L) {
            TextViewBindingAdapter.setText(this.dayNameLabel, dayName);
        }

        if ((dirty & 1538L) != 0L) {
            this.dayNameLabel.setTextColor(dayNameColor);
            this.dayNumberLabel.setBackground(dayNumberBackground);
            this.dayNumberLabel.setTextColor(dayNumberColor);
        }

        if ((dirty & 1544L) != 0L) {
            // Unlike the adapter calls above, plain setText writes even when the text is
            // unchanged.
            this.dayNumberLabel.setText(dayNumber);
        }

        if ((dirty & 1792L) != 0L) {
            this.shiftTextLabel.setText(shiftName);
        }

        if ((dirty & 1600L) != 0L) {
            this.shiftTimeLabel.setText(shiftTime);
        }
    }

    /**
     * Returns true from the moment any bit is set until executeBindings clears them.
     */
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

    /**
     * Replaces the bits with 1024 alone instead of adding to them; that is enough because every
     * write mask includes 1024. It then schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }

        this.requestRebind();
    }

    /**
     * Called with the slot number of a registered observable; slot n sets bit 2 to the power n, so
     * slot 7 (isWeekOff) sets 128. Only fieldId 0, a notice that the whole observable changed,
     * sets a bit and returns true; any other fieldId or an unknown slot returns false and leaves
     * the bits alone.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0:
                ObservableField statusField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }

                return changed;
            case 1:
                ObservableBoolean isTodayField = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }

                return changed;
            case 2:
                ObservableInt rowVisibilityField = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }

                return changed;
            case 3:
                ObservableField dayNumberField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }

                return changed;
            case 4:
                ObservableField dateRangeField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                } else {
                    changed = false;
                }

                return changed;
            case 5:
                ObservableField dayNameField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }
                } else {
                    changed = false;
                }

                return changed;
            case 6:
                ObservableField shiftTimeField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                    }
                } else {
                    changed = false;
                }

                return changed;
            case 7:
                ObservableBoolean isWeekOffField = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                    }
                } else {
                    changed = false;
                }

                return changed;
            case 8:
                ObservableField shiftNameField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                    }
                } else {
                    changed = false;
                }

                return changed;
            default:
                return false;
        }
    }

    /**
     * Tap handler for the root container: it finds the roster entry for this cell's day and hands
     * it to the model's listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public RosterDayViewModel viewModel;

        @Override
        public void onClick(View view) {
            RosterDayViewModel model = this.viewModel;
            // The scan stops at the first entry that matches the day and is not a week-off; if
            // none matches, the tap does nothing.
            for (RosterResponse response : model.rosterList) {
                String date = response.getDate();
                // A missing date becomes empty, which the length check below then skips.
                if (date == null) {
                    date = "";
                }

                // Only dates of exactly 10 characters are considered; any other length is skipped
                // without parsing.
                if (date.length() != 10) {
                    continue;
                }

                // The day of the month is taken from the first two characters of the date
                String dayPart = date.substring(0, 2);
                // Integer.parseInt throws NumberFormatException if these two characters are not
                // digits, for instance when one is a space.
                int parsedDay = Integer.parseInt(dayPart);
                // dayIndex is zero-based: for dayIndex 6, an entry whose first two characters are
                // "07" parses to 7 and matches, since 6 + 1 = 7.
                if (model.dayIndex + 1 == parsedDay && !response.getWeekOff()) {
                    model.listener.onDaySelected(response);
                    break;
                }
            }
        }
    }

    /**
     * Accepts only variable id 21, the id setDataModel also announces; a value that is not a
     * RosterDayViewModel fails the cast, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setDataModel((RosterDayViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
