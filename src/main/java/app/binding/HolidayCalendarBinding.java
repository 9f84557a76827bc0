/*
 * Declares the abstract binding for a holiday calendar row: the date, subtitle and title text
 * views, plus the holiday item that a subclass binds through setHolidayCalendar.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse;

public abstract class HolidayCalendarBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public HolidayCalendarResponse.HolidayCalendar mHolidayCalendar;

  public final TextView dateView;

  public final TextView subtitleView;

  public final TextView titleView;

  public HolidayCalendarBinding(Object _bindingComponent, View _root, TextView dateView, TextView subtitleView, TextView titleView) {
    // The trailing 0 tells ViewDataBinding that this layout observes no local fields.
    super(_bindingComponent, _root, 0);
    this.dateView = dateView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setHolidayCalendar(HolidayCalendarResponse.HolidayCalendar holidayCalendar);
}
