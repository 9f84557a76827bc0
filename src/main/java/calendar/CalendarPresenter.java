/*
 * Builds a horizontal strip of days from the builder's start and end dates and keeps its selection
 * and scroll position in step. The constructor finds the strip in the builder's root view and
 * starts DatesLoaderTask. That task fills dates off the main thread, then installs the adapter,
 * layout manager and scroll listener. Until the loader's handler message arrives, busy is true,
 * and selectDate only parks its request in CalendarHandler, which replays it later. indexOfDate
 * turns a Date into a list index for both scroll paths.
 */
package calendar;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velnetia.kca.R;
import com.velnetia.kca.horizontalcalendar.HorizontalCalendarView;
import com.velnetia.kca.utils.TimeManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarPresenter implements DayAdapter.DayClickListener {

    /**
     * Filled off the main thread and handed to DayAdapter. It holds one Date per day from start to
     * end inclusive, and stays empty if the start is after the end.
     */
    public ArrayList<Date> dates;
    public final View rootView;
    public final int viewId;
    public int spareOne;
    public int spareTwo;
    public int spareThree;
    public int spareFour;
    public final String titleFormat;
    public final String subtitleFormat;
    /**
     * The loader advances this one day per loop, so afterwards it holds the first date past
     * endDate; start Mon and end Wed gives Mon, Tue, Wed and leaves Thu here.
     */
    public Date startDate;
    public final Date endDate;
    public final boolean scrollToToday;
    public final CalendarHandler handler;

    public HorizontalCalendarView calendarView;
    public DayAdapter adapter;

    public CalendarPresenter selectionHandler;

    public final ScrollListener scrollListener = new ScrollListener();

    public CalendarPresenter(Builder builder) {
        rootView = builder.rootView;
        viewId = builder.viewId;
        spareOne = 0;
        spareTwo = 0;
        spareThree = 0;
        spareFour = 0;
        titleFormat = builder.titleFormat;
        subtitleFormat = builder.subtitleFormat;
        visibleDays = builder.visibleDays;
        startDate = builder.startDate;
        endDate = builder.endDate;
        scrollToToday = builder.scrollToToday;

        handler = new CalendarHandler(this);

        // The strip is looked up in the screen and filled in the background; day clicks come back
        // here and go on to listener.
        dates = new ArrayList<>();
        selectionHandler = this;
        calendarView = rootView.findViewById(viewId);
        calendarView.setHorizontalCalendar(this);
        new DatesLoaderTask().execute();
    }

    /**
     * True from onPreExecute until CalendarHandler receives the loader's message. adapter is null
     * before then, so selectDate parks requests instead of touching it.
     */
    public boolean busy = false;
    /**
     * Holds the presenter weakly, so a queued message does nothing once the presenter is
     * collected; a newer parked date overwrites an older one.
     */
    public static final class CalendarHandler extends Handler {
        public final WeakReference<CalendarPresenter> owner;
        public Date pendingDate = null;
        public boolean smoothScroll;

        public CalendarHandler(CalendarPresenter calendarHandler) {
            this.owner = new WeakReference<>(calendarHandler);
        }

        @Override
        public void handleMessage(final Message inputMessage) {
            // Arrival alone means loading ended, and the message content is ignored; busy is
            // cleared first so the replayed selectDate takes its non-busy branch.
            final CalendarPresenter owner = this.owner.get();

            if (owner != null) {
                owner.busy = false;
                if (pendingDate != null) {
                    owner.selectDate(pendingDate, smoothScroll);
                }
            }
        }
    }

    /**
     * Animates toward position by aiming center cells past it in the scroll direction. With
     * visibleDays 7 (center 3), current center 10 and position 15, it scrolls to 18, or to the
     * last item if fewer than 19 exist. With position 5 it scrolls to max(2, 0) = 2. Position
     * equal to the current center, or -1 for a date not found, does nothing.
     */
    public void scrollToCenter(int position) {
        if (position == -1) {
            return;
        }

        int center = visibleDays / 2;
        int currentCenterPOS = calendarView.getPositionOfCenterItem();
        if (position > currentCenterPOS) {
            if (adapter.getItemCount() > position + center) {
                calendarView.smoothScrollToPosition(position + center);
            } else {
                calendarView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        } else if (position < currentCenterPOS) {
            calendarView.smoothScrollToPosition(Math.max(position - center, 0));
        }
    }


    /**
     * Copied from the builder, whose default of 0 makes center 0 in scrollToCenter, which then
     * aims at the position itself.
     */
    public final int visibleDays;

    public final class DatesLoaderTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            busy = true;
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(startDate);
            calendar.add(Calendar.DATE, -(visibleDays / 2));
            calendar.getTime();


            calendar.setTime(endDate);
            calendar.add(Calendar.DATE, (visibleDays / 2));
            calendar.getTime();

            // Calendar.add rolls over month and year ends; each pass adds the current Date and
            // then replaces startDate with the next day.
            while (!startDate.after(endDate)) {
                dates.add(startDate);
                calendar.setTime(startDate);
                calendar.add(Calendar.DATE, 1);
                startDate = calendar.getTime();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            adapter = new DayAdapter(calendarView, dates);
            adapter.listener = selectionHandler;
            calendarView.setAdapter(adapter);
            calendarView.setLayoutManager(new CalendarLayoutManager(calendarView.getContext()));

            if (scrollToToday) {
                Date today = new Date();
                // busy is still true, so this only parks today in handler. The message sent below
                // replays it, which jumps to today and, if today is in the list, posts
                // ItemRefreshRunnable to show the strip. On the other branch the strip is shown
                // directly.
                selectDate(today, true);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                calendarView.setVisibility(View.VISIBLE);
            }

            handler.sendMessage(new Message());

            calendarView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Linear scan that compares dates by their text from TimeManager's shared formatter, so two
     * Dates match whenever that formatter prints them the same. Returns the first match, or -1,
     * which both scroll methods treat as a no-op.
     */
    public int indexOfDate(Date value) {
        for (int position = 0; position < dates.size(); position++) {
            Date compare = dates.get(position);
            if (TimeManager.INSTANCE.getSDF_DDMMYYYY().format(value).equals(TimeManager.INSTANCE.getSDF_DDMMYYYY().format(compare))) {
                return position;
            }
        }

        return -1;
    }



    /**
     * Jumps without animation to two cells past the target in the scroll direction, a fixed offset
     * that ignores visibleDays. It then posts ItemRefreshRunnable so the target cell is rebound
     * and the strip shown after the jump. Position 15 with center 10 and 30 items jumps to 17.
     */
    public void scrollSmoothTo(int position) {
        if (position == -1) {
            return;
        }

        int center = visibleDays / 2;
        int currentCenterPOS = calendarView.getPositionOfCenterItem();
        if (position > currentCenterPOS) {
            if (adapter.getItemCount() > position + 2) {
                calendarView.scrollToPosition(position + 2);
            } else {
                calendarView.scrollToPosition(adapter.getItemCount() - 1);
            }
        } else if (position < currentCenterPOS) {
            calendarView.scrollToPosition(Math.max(position - 2, 0));
        }

        calendarView.post(new ItemRefreshRunnable(this, position));
    }

    public DateListener listener;


    /**
     * When scrollSmoothly is true, the strip jumps via scrollSmoothTo, and the found index becomes
     * both the selected and today position in the adapter. When false, it animates via
     * scrollToCenter at speed 1 and leaves those marks alone. An unknown date gives -1, which is
     * stored as is.
     */
    public void selectDate(Date date, boolean scrollSmoothly) {
        if (busy) {
            handler.pendingDate = date;
            handler.smoothScroll = scrollSmoothly;
        } else {
            if (scrollSmoothly) {
                scrollSmoothTo(indexOfDate(date));
                adapter.selectedPosition = indexOfDate(date);
                adapter.todayPosition = indexOfDate(date);
                adapter.notifyDataSetChanged();
            } else {
                calendarView.setSmoothScrollSpeed(1f);
                scrollToCenter(indexOfDate(date));
            }
        }
    }

    /**
     * rootView is the activity's decor view and viewId is fixed, so the layout must contain that
     * id. startDate and endDate must be set, because the loader calls Calendar.setTime on both.
     */
    public static final class Builder {
        public final View rootView;
        public final int viewId;
        public String titleFormat;
        public String subtitleFormat;
        public Date startDate;
        public Date endDate;
        public int visibleDays;
        public boolean scrollToToday = true;

        public Builder(Activity activity) {
            rootView = activity.getWindow().getDecorView();
            viewId = R.id.calendarView;
        }
    }
}
