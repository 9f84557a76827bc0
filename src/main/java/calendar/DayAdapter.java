/*
 * Binds a list of dates to fixed-width day cells in a horizontal calendar. The constructor sizes
 * each cell from the screen width and the presenter's visibleDays. onCreateViewHolder applies that
 * width and attaches a ClickDispatcher. onBindViewHolder styles each cell from the shared
 * selectedPosition and todayPosition fields, which callers update before rebinding.
 */
package calendar;

import android.content.Context;
import android.graphics.Point;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.horizontalcalendar.HorizontalCalendarView;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.TimeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {

    public DayClickListener listener;
    public final HorizontalCalendarView calendarBase;
    public final Context context;
    public final CalendarPresenter calendar;
    public final ArrayList<Date> dates;
    public int itemWidth;
    /**
     * Both positions start at 0 and are read on every bind, so they must be set before cells are
     * drawn, and affected items must be rebound after a change.
     */
    public int selectedPosition;
    public int todayPosition;

    public DayAdapter(HorizontalCalendarView calendarBase, ArrayList<Date> dates) {
        this.calendarBase = calendarBase;
        context = calendarBase.getContext();
        this.dates = dates;
        calendar = calendarBase.getHorizontalCalendar();
        int visibleDays = calendar.visibleDays;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Integer division drops the remainder: a 1080 px wide screen with 7 visible days gives
        // 154 px per cell, 2 px short of the full width; a visibleDays of 0 throws
        // ArithmeticException.
        itemWidth = size.x / visibleDays;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cleeeee, parent, false);
        // This is only a minimum width, so content that is wider can still grow the cell.
        view.setMinimumWidth(itemWidth);
        DayViewHolder viewHolder = new DayViewHolder(view);
        viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, viewHolder, 0));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        Date date = dates.get(position);
        // Each branch below sets every property it touches because holders are recycled; leaving
        // one unset would carry the last bound day's state into this cell.
        if (selectedPosition == position) {
            holder.weekDayCard.setShapeType(1);
        } else {
            holder.weekDayCard.setShapeType(0);
        }
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTime(calendar.dates.get(0));
        // The month of the presenter's first date decides whether future days are restricted; only
        // the month field is compared, not the year, and an empty presenter list throws
        // IndexOutOfBoundsException.
        if (firstDay.get(Calendar.MONTH) == TimeManager.INSTANCE.getCurrentMonth()) {
            // Dates at or before todayPosition stay fully enabled and opaque; later ones are drawn
            // at half opacity.
            if (position <= todayPosition) {
                holder.itemView.setClickable(true);
                holder.itemView.setFocusable(true);
                holder.itemView.setEnabled(true);
                holder.itemView.setAlpha(1.0f);
            } else {
                // Days after today stay selectable only on plan 16
                if (PreferenceUtils.Companion.getInstance(context).getInt("planId", 0) == 16) {
                    holder.itemView.setClickable(true);
                    holder.itemView.setFocusable(true);
                    holder.itemView.setEnabled(true);
                } else {
                    holder.itemView.setClickable(false);
                    holder.itemView.setFocusable(false);
                    holder.itemView.setEnabled(false);
                }
                holder.itemView.setAlpha(0.5f);
            }
        } else {
            // Outside the current month every day is enabled at full opacity.
            holder.itemView.setClickable(true);
            holder.itemView.setFocusable(true);
            holder.itemView.setEnabled(true);
            holder.itemView.setAlpha(1.0f);
        }
        // Both today markers show only at todayPosition.
        if (position == todayPosition) {
            holder.rootView1.setVisibility(View.VISIBLE);
            holder.rootView2.setVisibility(View.VISIBLE);
        } else {
            holder.rootView1.setVisibility(View.GONE);
            holder.rootView2.setVisibility(View.GONE);
        }
        // Texts come from the presenter's subtitle and title patterns plus an abbreviated month
        // name.
        holder.dayNumberView.setText(DateFormat.format(calendar.subtitleFormat, date).toString());
        holder.dayNameView.setText(DateFormat.format(calendar.titleFormat, date).toString());
        holder.monthNameView.setText(DateFormat.format("MMM", date).toString());
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public interface DayClickListener {
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView dayNumberView;
        public TextView dayNameView;
        public TextView monthNameView;
        public View rootView1;
        public View rootView2;
        public NeumorphCardView weekDayCard;

        public DayViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            dayNumberView = itemView.findViewById(R.id.dayNumber);
            dayNameView = itemView.findViewById(R.id.dayName);
            monthNameView = itemView.findViewById(R.id.monthName);
            weekDayCard = itemView.findViewById(R.id.week_day_view);
            rootView1 = itemView.findViewById(R.id.fl_root_day_view1);
            rootView2 = itemView.findViewById(R.id.fl_root_day_view2);
        }
    }
}
