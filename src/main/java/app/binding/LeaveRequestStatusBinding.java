/*
 * Looks up the views of a leave request status row by id and holds them: two buttons, date, name,
 * remarks, duration and session texts, and the end date row. bind() checks each child in a fixed
 * order. It either returns a binding that holds all of them or throws, naming the first id it
 * could not find. No data binding is involved, so the class has no flags or rebind logic.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import androidx.viewbinding.ViewBindings;

public final class LeaveRequestStatusBinding {
    public final NeumorphButton btnRequestStatus;
    public final NeumorphButton btnWithdraw;
    public final TextView leaveFromDate;
    public final TextView leaveName;
    public final TextView leaveRemarks;
    public final TextView leaveRequestedDuration;
    public final TextView leaveToDate;
    public final LinearLayout llLeaveEndDate;
    public final TextView tvLeaveFromDateSession;
    public final TextView tvLeaveToDateSession;

    /**
     * Takes views already found by bind() and stores them without checking them for null.
     */
    public LeaveRequestStatusBinding(NeumorphButton neumorphButton, NeumorphButton neumorphButton2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout, TextView textView6, TextView textView7) {
        this.btnRequestStatus = neumorphButton;
        this.btnWithdraw = neumorphButton2;
        this.leaveFromDate = textView;
        this.leaveName = textView2;
        this.leaveRemarks = textView3;
        this.leaveRequestedDuration = textView4;
        this.leaveToDate = textView5;
        this.llLeaveEndDate = linearLayout;
        this.tvLeaveFromDateSession = textView6;
        this.tvLeaveToDateSession = textView7;
    }

    /**
     * Each lookup sits inside the previous null check, so a later id is searched only once every
     * earlier view has been found.
     */
    public static LeaveRequestStatusBinding bind(View view) {
        // i always holds the id currently being looked up, so after a failed lookup it names the
        // missing view.
        int i = R.id.btn_leave_request_status;
        // findChildViewById searches the children of view for the id. The cast throws
        // ClassCastException if the found view has another type.
        NeumorphButton neumorphButton = (NeumorphButton) ViewBindings.findChildViewById(view, R.id.btn_leave_request_status);
        if (neumorphButton != null) {
            i = R.id.btn_leave_withdraw;
            NeumorphButton neumorphButton2 = (NeumorphButton) ViewBindings.findChildViewById(view, R.id.btn_leave_withdraw);
            if (neumorphButton2 != null) {
                i = R.id.leaveFromDate;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.leaveFromDate);
                if (textView != null) {
                    i = R.id.leave_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.leave_name);
                    if (textView2 != null) {
                        i = R.id.leaveRemarks;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.leaveRemarks);
                        if (textView3 != null) {
                            i = R.id.leaveRequestedDuration;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.leaveRequestedDuration);
                            if (textView4 != null) {
                                i = R.id.leaveToDate;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.leaveToDate);
                                if (textView5 != null) {
                                    i = R.id.llLeaveEndDate;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llLeaveEndDate);
                                    if (linearLayout != null) {
                                        i = R.id.llLeaveStatus;
                                        // The llLeaveStatus layout must be present for bind() to
                                        // succeed, but it is neither passed to the constructor nor
                                        // kept.
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.llLeaveStatus);
                                        if (relativeLayout != null) {
                                            i = R.id.tvLeaveFromDateSession;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvLeaveFromDateSession);
                                            if (textView6 != null) {
                                                i = R.id.tvLeaveToDateSession;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tvLeaveToDateSession);
                                                if (textView7 != null) {
                                                    return new LeaveRequestStatusBinding(neumorphButton, neumorphButton2, textView, textView2, textView3, textView4, textView5, linearLayout, textView6, textView7);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if leaveRemarks is absent, i is
        // R.id.leaveRemarks and the message ends with that id's full resource name, in the
        // package:id/name form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
