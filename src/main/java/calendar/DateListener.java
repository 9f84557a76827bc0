/*
 * Callback base whose one method receives the chosen Date.
 */
package calendar;

import java.util.Date;

public abstract class DateListener {

    public abstract void onDateSelected(Date date);

}
