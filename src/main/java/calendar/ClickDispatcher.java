/*
 * Routes clicks through one listener class whose kind chooses the behaviour and fixes what target
 * and source must be. Kind 0 takes a DayAdapter and its DayViewHolder and selects a day. Kinds 1,
 * 2 and any other value take a BindingViewHolder and one of three filter adapters and flip that
 * row's selected flag. Objects that do not match the kind throw ClassCastException on click.
 */
package calendar;

import android.view.View;

import app.ui.adapter.BindingViewHolder;

import com.velnetia.kca.model.myInbox.MyInboxExceptionFilterModel;

import app.exceptions2.ExceptionFilterAdapter;
import inbox.MyInboxExceptionFilterAdapter;
import team.adapters.MyTeamFilterAdapter;

import java.util.Date;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target, source;
    public ClickDispatcher(Object target, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DayAdapter t = (DayAdapter) target;
                DayAdapter.DayViewHolder s = (DayAdapter.DayViewHolder) source;
                t.selectedPosition = s.getBindingAdapterPosition();
                // getBindingAdapterPosition gives -1 for a holder no longer bound, so this range
                // check skips such clicks and any stale index past the list.
                if (t.selectedPosition >= 0 && t.dates.size() > t.selectedPosition) {
                    Date selectedDate = t.dates.get(t.selectedPosition);
                    // Only dates inside the calendar's start and end bounds are scrolled toward
                    // the middle, at speed 0.6; the listener below is told either way.
                    if (!selectedDate.before(t.calendar.startDate) && !selectedDate.after(t.calendar.endDate)) {
                        t.calendarBase.setSmoothScrollSpeed(0.6f);
                        t.calendar.scrollToCenter(t.selectedPosition);
                    }

                    DayAdapter.DayClickListener listener = t.listener;
                    if (listener != null) {
                        // The adapter's listener is the presenter set in onPostExecute; this cast
                        // fails for any other DayClickListener.
                        DateListener l = ((CalendarPresenter) listener).listener;
                        if (l != null) {
                            // If the center lookup throws, the date is still delivered from the
                            // catch block.
                            try {
                                ((CalendarPresenter) listener).calendarView.getPositionOfCenterItem();
                                l.onDateSelected(selectedDate);
                            } catch (Exception e) {
                                l.onDateSelected(selectedDate);
                            }
                        }
                    }
                    // Rebinds every cell so both the old and the new selection are redrawn.
                    t.notifyDataSetChanged();
                    break;
                } else {
                    break;
                }
            }
            case 1: {
                BindingViewHolder holder = (BindingViewHolder) target;
                ExceptionFilterAdapter exceptionFilterAdapter = (ExceptionFilterAdapter) source;
                int position = holder.getBindingAdapterPosition();
                // Flips the flag in place and redraws only this row; case 2 and the default case
                // do the same on their own adapters.
                exceptionFilterAdapter.items.get(position).setSelected(!exceptionFilterAdapter.items.get(position).isSelected());
                exceptionFilterAdapter.notifyItemChanged(position);
                break;
            }
            case 2: {
                BindingViewHolder holder = (BindingViewHolder) target;
                MyInboxExceptionFilterAdapter myInboxExceptionFilterAdapter = (MyInboxExceptionFilterAdapter) source;
                int position = holder.getBindingAdapterPosition();
                ((MyInboxExceptionFilterModel) myInboxExceptionFilterAdapter.items.get(position)).setSelected(!((MyInboxExceptionFilterModel) myInboxExceptionFilterAdapter.items.get(position)).isSelected());
                myInboxExceptionFilterAdapter.notifyItemChanged(position);
                break;
            }
            // Any kind other than 0, 1 or 2 lands here.
            default: {
                BindingViewHolder holder = (BindingViewHolder) target;
                MyTeamFilterAdapter myTeamFilterAdapter = (MyTeamFilterAdapter) source;
                int position = holder.getBindingAdapterPosition();
                myTeamFilterAdapter.items.get(position).setSelected(!myTeamFilterAdapter.items.get(position).isSelected());
                myTeamFilterAdapter.notifyItemChanged(position);
            }
        }
    }
}
