/*
 * Handles two kinds of row click, chosen by kind. Kind 0 opens the action for an exception row in
 * ExceptionsAdapter, but only after several checks pass in order: the profile allows detailed
 * view, the exception-action feature is not switched off, server and device dates agree, the
 * exception is not from a restricted earlier month, and it falls within the employee's allowed
 * number of days. Each failed check stops the click, and the last three tell the user why. Any
 * other kind removes a document row from a DocumentAdapter and tells its upload listener.
 */
package app.exceptions2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.NoOpClickListener;
import app.leave.ui.DocumentAdapter;
import app.ui.adapter.BindingViewHolder;

import com.velnetia.kca.R;
import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.model.profile.ProfileResponse;
import com.velnetia.kca.user.UserSession;
import com.velnetia.kca.utils.AlertUtils;
import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch. The adapter and item are cast according to it, so a mismatched kind
     * throws ClassCastException on click.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public ExceptionClickListener(RecyclerView.Adapter adapter, Object obj, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // Reused: in kind 0 it holds the allowed-days limit, and in the default branch it is a
        // flag meaning the position is in range.
        int i2 = 0;
        Object obj = this.item;
        Object obj2 = this.adapter;
        switch (i) {
            case 0:
                ExceptionsAdapter exceptionsAdapter = (ExceptionsAdapter) obj2;
                ExceptionsResponse exceptionsResponse = (ExceptionsResponse) obj;
                Intrinsics.checkNotNullParameter(exceptionsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(exceptionsResponse, "$exceptionsResponse");
                ProfileResponse profile = UserSession.INSTANCE.getProfile();
                if (profile != null && Intrinsics.areEqual(profile.isUserRestrictedForDetailedView(), Boolean.TRUE)) {
                    return;
                }
                ProfileResponse profile1 = UserSession.INSTANCE.getProfile();
                ProfileResponse.Features features = profile1 != null ? profile1.getFeatures() : null;
                // Only an explicit FALSE blocks the action. A null feature set or null flag lets
                // the click through.
                if (features != null && Intrinsics.areEqual(features.getExceptionAction(), Boolean.FALSE)) {
                    return;
                }
                if (!TimeManager.INSTANCE.validateServerAndCurrentDate(exceptionsAdapter.getContext())) {
                    // Dismisses any earlier mismatch alert before showing a new one. The new
                    // dialog is stored in the adapter so the next click can dismiss it.
                    AlertDialog dialog = exceptionsAdapter.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AlertUtils alertUtils = AlertUtils.INSTANCE;
                    Context context = exceptionsAdapter.getContext();
                    String string = context.getString(R.string.alert_server_time_mismatch);
                    Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(R.str…ert_server_time_mismatch)");
                    exceptionsAdapter.dialog = alertUtils.showAlertMessageWithDialog(context, string, NoOpClickListener.instance);
                    return;
                } else if (TimeManager.INSTANCE.isRestrictedForExceptionAction(exceptionsResponse, false)) {
                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    Context context2 = exceptionsAdapter.getContext();
                    toastUtils.showToastShort(context2, context2.getString(R.string.you_cannot_regularise_exception_for_previous_month));
                    return;
                } else {
                    ProfileResponse profile2 = UserSession.INSTANCE.getProfile();
                    if (profile2 != null) {
                        // A missing profile or limit leaves the limit at 0, which turns the day
                        // check off.
                        Integer empExceptionAllowedDays = profile2.getEmpExceptionAllowedDays();
                        if (empExceptionAllowedDays != null) {
                            i2 = empExceptionAllowedDays.intValue();
                        }
                    }
                    try {
                        // sortKey is parsed as epoch millis. For example, with a limit of 3 and a
                        // reported difference of 5 days, 5 > 3 shows the toast and stops the
                        // click.
                        if (i2 > 0 && TimeManager.INSTANCE.getDaysDifferenceInBetweenMills(Long.parseLong(exceptionsResponse.getSortKey()), Calendar.getInstance().getTimeInMillis()) > i2) {
                            ToastUtils.INSTANCE.showToastShort(exceptionsAdapter.getContext(), "You can't regularise this exception after " + i2 + " day(s)");
                            return;
                        }
                    } catch (Exception e) {
                        AppLogger appLogger = AppLogger.INSTANCE;
                        e.getMessage();
                    }
                    exceptionsAdapter.listener.onExceptionAction(exceptionsResponse);
                    return;
                }
            default:
                DocumentAdapter documentAdapter = (DocumentAdapter) obj2;
                BindingViewHolder bindingViewHolder = (BindingViewHolder) obj;
                Intrinsics.checkNotNullParameter(documentAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bindingViewHolder, "$holder");
                // The position is -1 when the holder is no longer bound. The range check stops
                // remove from throwing in that case or for a stale index.
                int bindingAdapterPosition = bindingViewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition >= 0 && bindingAdapterPosition < documentAdapter.getItemCount()) {
                    i2 = 1;
                }
                if (i2 != 0) {
                    // The position is a primitive int, so this removes by index and not by value.
                    // The remove happens before notifyItemRemoved so the adapter's count already
                    // matches when RecyclerView is told.
                    documentAdapter.items.remove(bindingAdapterPosition);
                    documentAdapter.notifyItemRemoved(bindingAdapterPosition);
                    DocumentAdapter.FileUploadListener fileUploadListener = documentAdapter.listener;
                    if (fileUploadListener != null) {
                        fileUploadListener.onItemRemoved();
                    }
                }
                return;
        }
    }
}
