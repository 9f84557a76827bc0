/*
 * Abstract holder for the leave details screen's views. The concrete binding passes each view
 * positionally to the constructor and implements setViewModel, while this class only stores the
 * final references.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.leave.LeaveDetailsVM;

/**
 * Base of the leave details layout (activity_leave_details), written from LeaveDetailsBinding2's
 * super call and the fields it and LeaveDetailsActivity use. headerBinding is the included back
 * header; 12 observable slots for the implementation's registrations.
 */
public abstract class LeaveDetailsBinding extends ViewDataBinding {
    public final NeumorphButton btnRequestStatus;
    public final NeumorphButton btnWithdraw;
    public final RelativeLayout rootLayout;
    /**
     * A nested binding, not a view; its own variables are set through it.
     */
    public final ImageTextHeaderBinding headerBinding;
    public final TextView leaveDateText;
    public final TextView leaveDayViewTitleText;
    public final TextView leaveRequestDateText;
    public final RecyclerView documentList;
    public final TextView adminRemarkText;
    public final TextView adminRemarkLabel;
    public final TextView leaveRemarksText;
    public final TextView remarkText;
    public final TextView uploadedDocumentTitle;
    /**
     * Not final and never assigned here; it stays null until something else writes it.
     */
    public LeaveDetailsVM viewModel;

    /**
     * Argument order must match the subclass's call exactly; several neighbours share the TextView
     * type, so a swap compiles and binds the wrong text.
     */
    public LeaveDetailsBinding(Object obj, View view, NeumorphButton btnRequestStatus, NeumorphButton btnWithdraw, RelativeLayout rootLayout, ImageTextHeaderBinding headerBinding, TextView leaveDateText, TextView leaveDayViewTitleText, TextView leaveRequestDateText, RecyclerView documentList, TextView adminRemarkText, TextView adminRemarkLabel, TextView leaveRemarksText, TextView remarkText, TextView uploadedDocumentTitle) {
        super(obj, view, 12);
        // Thirteen final fields, each assigned once; leaving one out fails to compile.
        this.btnRequestStatus = btnRequestStatus;
        this.btnWithdraw = btnWithdraw;
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.leaveDateText = leaveDateText;
        this.leaveDayViewTitleText = leaveDayViewTitleText;
        this.leaveRequestDateText = leaveRequestDateText;
        this.documentList = documentList;
        this.adminRemarkText = adminRemarkText;
        this.adminRemarkLabel = adminRemarkLabel;
        this.leaveRemarksText = leaveRemarksText;
        this.remarkText = remarkText;
        this.uploadedDocumentTitle = uploadedDocumentTitle;
    }

    /**
     * Left to the implementation, which decides how the view model reaches the views.
     */
    public abstract void setViewModel(LeaveDetailsVM viewModel);
}
