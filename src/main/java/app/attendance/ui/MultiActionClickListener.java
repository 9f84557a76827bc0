/*
 * One click listener shared by four adapters, selected by the action code; target and payload are
 * cast to the types each code expects. Code 0 opens the feedback form screen for a check-in item.
 * Code 1 checks a check-in location's distance and, if it is in range, makes that location the
 * single selection. Code 2 flips the selection of an inbox leave filter. Any other code reports an
 * employee tap to the team day adapter's listener. A wrong type pairing for a code fails with
 * ClassCastException at click time.
 */
package app.attendance.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsLogger;

import app.checkin.adapter.CheckInLocationAdapter;
import app.ui.adapter.BindingViewHolder;

import com.velnetia.kca.R;
import com.velnetia.kca.model.attendance.CheckInOutResponse;
import com.velnetia.kca.model.checkin.CheckInLocationResponse;
import com.velnetia.kca.model.myInbox.MyInboxLeaveFilterModel;
import com.velnetia.kca.model.team.MyTeamMapResponse;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.view.form.ViewFeedbackFormActivity;

import inbox.MyInboxLeaveFilterAdapter;
import team.adapters.TeamDayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * For codes 0, 1 and the default, target is the adapter and payload the item or holder; for
     * code 2 the roles are swapped, with the view holder as target and the adapter as payload.
     */
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AttendanceDetailsAdapter attendanceDetailsAdapter = (AttendanceDetailsAdapter)target;
                CheckInOutResponse checkInOutResponse = (CheckInOutResponse)payload;
                String checkInFeedbackForm = checkInOutResponse.getCheckInFeedbackForm();
                Context context = attendanceDetailsAdapter.getContext();
                context.startActivity(ViewFeedbackFormActivity.Companion.newIntent(context, checkInFeedbackForm));
                return;
            }
            case 1: {
                CheckInLocationAdapter checkInLocationAdapter = (CheckInLocationAdapter)target;
                RecyclerView.ViewHolder bindingViewHolder = (BindingViewHolder)payload;
                CheckInLocationResponse.CheckInLocation location =
                        checkInLocationAdapter.getLocation(bindingViewHolder.getBindingAdapterPosition());
                if (location != null) {
                    // The global geofencing range is the default limit; the location's own range,
                    // with null treated as 0, replaces it only under the condition below.
                    int allowedRange = AnalyticsLogger.geoFencingRange;
                    Integer geoFencingCheckInRange = location.getGeoFencingCheckInRange();
                    int configuredRange;
                    if (geoFencingCheckInRange != null) {
                        configuredRange = geoFencingCheckInRange;
                    } else {
                        configuredRange = 0;
                    }
                    // Office locations may widen the allowed range, but never below 100 metres
                    if (java.util.Objects.equals(location.getLocationType(), "OfficeLocation") && configuredRange >= 100) {
                        allowedRange = configuredRange;
                    }
                    // Worked example: with a default of 200, an office location with range 150 and
                    // distance 180 gets limit 150 and shows a toast, while a non-office location
                    // at distance 180 uses 200 and is selected. A distance equal to the limit
                    // passes.
                    if (location.getDistanceInMtr() > allowedRange) {
                        ToastUtils toastUtils = ToastUtils.INSTANCE;
                        Context context = checkInLocationAdapter.getContext();
                        String string = context.getString(R.string.checkin_range_alert);
                        // The limit actually used is formatted into the range alert string as its
                        // only argument.
                        String message = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(allowedRange)}, 1));
                        toastUtils.showToastShort(context, message);
                    } else {
                        ArrayList<CheckInLocationResponse.CheckInLocation> locations = checkInLocationAdapter.getItems();
                        // Every listed location is cleared first, so at most one stays selected;
                        // if the tapped location is in this list, it is cleared too, and the
                        // toggle then selects it.
                        for (CheckInLocationResponse.CheckInLocation item : locations) {
                            item.setSelected(false);
                        }
                        location.setSelected(!location.isSelected());
                        checkInLocationAdapter.refreshItems();
                        // The listener is notified after the adapter refresh, so it runs after the
                        // new selection has been applied.
                        checkInLocationAdapter.getListener().onRefresh();
                    }
                }
                return;
            }
            case 2: {
                RecyclerView.ViewHolder bindingViewHolder = (BindingViewHolder)target;
                MyInboxLeaveFilterAdapter myInboxLeaveFilterAdapter = (MyInboxLeaveFilterAdapter)payload;
                // The item at this position is toggled in place, and only that row is redrawn.
                int position = bindingViewHolder.getBindingAdapterPosition();
                ((MyInboxLeaveFilterModel) myInboxLeaveFilterAdapter.items.get(position))
                        .setSelected(!((MyInboxLeaveFilterModel) myInboxLeaveFilterAdapter.items.get(position)).isSelected());
                myInboxLeaveFilterAdapter.notifyItemChanged(position);
                return;
            }
            default: {
                TeamDayAdapter teamDayAdapter = (TeamDayAdapter)target;
                MyTeamMapResponse.Employee employee = (MyTeamMapResponse.Employee)payload;
                teamDayAdapter.listener.onEmployeeClick(employee);
                return;
            }
        }
    }

    public MultiActionClickListener(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
