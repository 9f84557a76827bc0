/*
 * Routes one emitted Rx value to per-screen handling chosen by an integer type, with the owning
 * view model, or an offline attendance record for type 0, stored as target. Types 1, 4 and 6 treat
 * the value as a ResponseModel and every other type treats it as a Throwable, so the type fixes
 * both the target class and the value class. Most Throwable branches hide progress and then log,
 * toast or fall back; type 4 turns a shift-detail response into a text summary on AddVisitVM.
 */
package com.velnetia.kca.utils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;

import com.velnetia.kca.R;
import com.velnetia.kca.model.shift.ShiftDetail;
import com.velnetia.kca.model.shift.ShiftDetailResponse;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;
import com.velnetia.kca.viewmodel.journeyplans.AddVisitVM;
import com.velnetia.kca.viewmodel.leave.ApplyLeaveEncashmentVM;
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM;
import com.velnetia.kca.viewmodel.login.SignInVM;
import com.velnetia.kca.viewmodel.more.WebViewVM;
import com.velnetia.kca.viewmodel.team.MyTeamMapFragmentVM;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

import app.attendance2.OfflineAttendanceEntity;

public final class ViewModelErrorConsumer implements Consumer {
    /**
     * Must match the target's class: 0 OfflineAttendanceEntity, 1 AttendanceDetailsVM, 2
     * MyInboxApproveRejectExceptionVM, 3 MyInboxVM, 4 AddVisitVM, 5 ApplyLeaveEncashmentVM, 6
     * LeavesFragmentVM, 7 SignInVM, 8 WebViewVM, any other value MyTeamMapFragmentVM; a mismatch
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ViewModelErrorConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                CheckInOutUtils.handleOfflineCheckInError((OfflineAttendanceEntity) this.target, (Throwable) obj);
                break;
            case 1:
                AttendanceDetailsVM.handleLeaveWithdrawResponse((AttendanceDetailsVM) this.target, (ResponseModel) obj);
                break;
            case 2:
                MyInboxApproveRejectExceptionVM approveRejectVM = (MyInboxApproveRejectExceptionVM) this.target;
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(approveRejectVM, "this$0");
                // Progress is hidden before the generic something_went_wrong toast is shown.
                approveRejectVM.hideProgress();
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                Application application = approveRejectVM.context;
                toastUtils.showToastShort(application, application.getString(R.string.something_went_wrong));
                break;
            case 3:
                MyInboxVM inboxVM = (MyInboxVM) this.target;
                Throwable throwable2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(inboxVM, "this$0");
                inboxVM.hideProgress();
                AppLogger appLogger = AppLogger.instance;
                // Unlike type 2, this branch records the throwable with logCrash before the toast;
                // the null check makes a null value throw first.
                Intrinsics.checkNotNullExpressionValue(throwable2, "it");
                appLogger.logCrash(throwable2);
                ToastUtils toastUtils2 = ToastUtils.INSTANCE;
                Application application2 = inboxVM.context;
                toastUtils2.showToastShort(application2, application2.getString(R.string.something_went_wrong));
                break;
            case 4:
                AddVisitVM addVisitVM = (AddVisitVM) this.target;
                ResponseModel<ShiftDetailResponse> responseModel = (ResponseModel) obj;
                Intrinsics.checkNotNullParameter(addVisitVM, "this$0");
                try {
                    // A null response model or status gives a null status string, which fails the
                    // "Success" check and shows not_available.
                    ResponseModel.Status status = responseModel == null ? null : responseModel.getStatus();
                    String responseStatus = status == null ? null : status.getResponseStatus();
                    if (Intrinsics.areEqual(responseStatus, "Success")) {
                        // The whole response goes to selectedFlow before any text is built, even
                        // if the text later ends up as not_available.
                        addVisitVM.getSelectedFlow().setValue(responseModel.getResponse());
                        ShiftDetailResponse response = responseModel.getResponse();
                        // weekOff must be exactly TRUE to show week_off, and then the shift list
                        // is ignored; null or false falls through to the shifts.
                        if (response == null ? false : Intrinsics.areEqual(response.getWeekOff(), Boolean.TRUE)) {
                            addVisitVM.getExtraInfo().set(addVisitVM.getContext().getString(R.string.week_off));
                        } else {
                            ShiftDetailResponse response2 = responseModel.getResponse();
                            List<ShiftDetail> shiftList = response2 == null ? null : response2.getShiftList();
                            // A missing or empty shift list shows not_available instead of summary
                            // text.
                            if (!(shiftList == null || shiftList.isEmpty())) {
                                ObservableField<String> observableField = addVisitVM.getExtraInfo();
                                ShiftDetailResponse response3 = responseModel.getResponse();
                                List<ShiftDetail> shiftDetails = response3 == null ? null : response3.getShiftList();
                                List list;
                                if (shiftDetails != null) {
                                    // Each shift becomes one line ending in a newline, kept in
                                    // list order.
                                    ArrayList arrayList = new ArrayList(shiftDetails.size());
                                    list = arrayList;
                                    for (ShiftDetail shiftDetail : shiftDetails) {
                                        String line;
                                        // Shift types FIXED_TIME and FIXED, in any letter case,
                                        // use the fixed start and end times; any other type, null
                                        // included, is handled as flexible.
                                        if (!"FIXED_TIME".equalsIgnoreCase(shiftDetail.getShiftType()) && !"FIXED".equalsIgnoreCase(shiftDetail.getShiftType())) {
                                            // Flexible shifts with core hours show their flexible
                                            // start and end times as a range.
                                            if (Intrinsics.areEqual(shiftDetail.getFlexibleCoreHours(), Boolean.TRUE)) {
                                                String flexibleStartTime = shiftDetail.getFlexibleStartTime();
                                                if (flexibleStartTime == null) {
                                                    // A missing time becomes an empty string, so the
                                                    // line still forms, e.g. "Flexible ( - 18:00)".
                                                    flexibleStartTime = "";
                                                }
                                                // Only one trailing ":00" is removed: "09:30:00"
                                                // becomes "09:30", and "09:00" becomes "09".
                                                String startTime = kotlin.text.StringsKt.removeSuffix(flexibleStartTime, ":00");
                                                String flexibleEndTime = shiftDetail.getFlexibleEndTime();
                                                if (flexibleEndTime == null) {
                                                    flexibleEndTime = "";
                                                }
                                                line = "Flexible (" + startTime + " - " + kotlin.text.StringsKt.removeSuffix(flexibleEndTime, ":00") + ")\n";
                                            } else {
                                                Long flexibleNoOfHours = shiftDetail.getFlexibleNoOfHours();
                                                long duration = 0L;
                                                // Without core hours, a positive hour count gives a
                                                // duration line from convertSecondsIntoHMsString;
                                                // null, zero or a negative count gives an empty
                                                // string.
                                                if ((flexibleNoOfHours == null ? 0L : flexibleNoOfHours.longValue()) > 0L) {
                                                    TimeManager timeManager = TimeManager.INSTANCE;
                                                    Long flexibleNoOfHours2 = shiftDetail.getFlexibleNoOfHours();
                                                    if (flexibleNoOfHours2 != null) {
                                                        duration = flexibleNoOfHours2;
                                                    }
                                                    line = "Flexible (" + timeManager.convertSecondsIntoHMsString(duration) + " Hrs)\n";
                                                } else {
                                                    // An empty string still takes a slot in the list but
                                                    // adds no characters of its own to the summary.
                                                    line = "";
                                                }
                                            }
                                        } else {
                                            // Fixed shifts format as "Fixed (start - end)" with
                                            // the same null-to-empty and ":00" trimming as the
                                            // flexible range.
                                            String fixedStartTime = shiftDetail.getFixedStartTime();
                                            if (fixedStartTime == null) {
                                                fixedStartTime = "";
                                            }
                                            String startTime = kotlin.text.StringsKt.removeSuffix(fixedStartTime, ":00");
                                            String fixedEndTime = shiftDetail.getFixedEndTime();
                                            if (fixedEndTime == null) {
                                                fixedEndTime = "";
                                            }
                                            line = "Fixed (" + startTime + " - " + kotlin.text.StringsKt.removeSuffix(fixedEndTime, ":00") + ")\n";
                                        }
                                        arrayList.add(line);
                                    }
                                } else {
                                    list = java.util.Collections.singletonList("");
                                }
                                // Joins the lines by stripping the list's brackets, the final
                                // newline and the ", " separators; e.g. fixed times 09:00:00 to
                                // 13:00:00 and 14:00:00 to 18:00:00 give "Fixed (09:00 -
                                // 13:00)\nFixed (14:00 - 18:00)". Any comma inside a line is
                                // removed as well.
                                observableField.set(kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt.removePrefix(list.toString(), "["), "]"), "\n").replace(", ", "").replace(",", ""));
                            } else {
                                addVisitVM.getExtraInfo().set(addVisitVM.getContext().getString(R.string.not_available));
                            }
                        }
                    } else {
                        addVisitVM.getExtraInfo().set(addVisitVM.getContext().getString(R.string.not_available));
                    }
                } catch (Exception e) {
                    // Any failure while building the text is logged with logCrash rather than
                    // passed on.
                    AppLogger.instance.logCrash(e);
                } finally {
                    // Runs on every path, so progress never stays visible after this response.
                    addVisitVM.hideProgress();
                }
                break;
            case 5:
                ApplyLeaveEncashmentVM leaveEncashmentVM = (ApplyLeaveEncashmentVM) this.target;
                Throwable throwable3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(leaveEncashmentVM, "this$0");
                leaveEncashmentVM.hideProgress();
                ToastUtils toastUtils3 = ToastUtils.INSTANCE;
                Context context = leaveEncashmentVM.context;
                // This branch builds the message with getString directly instead of using the
                // showToastShort helper used by the other toast branches.
                toastUtils3.showToastShort(context, context.getString(R.string.something_went_wrong));
                break;
            case 6:
                ((LeavesFragmentVM) this.target).handleWithdrawResponse((ResponseModel) obj);
                break;
            case 7:
                SignInVM signInVM = (SignInVM) this.target;
                Throwable throwable4 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(signInVM, "this$0");
                // The sign-in tag and the error message are written to the authentication log
                // before any fallback.
                AppLogger.instance.logAuthentication(signInVM.tag + " error " + throwable4.getMessage());
                // Only HTTP errors with status 500 or above fall back to offline login; 4xx
                // responses and failures that are not HttpException do not.
                if ((throwable4 instanceof HttpException) && ((HttpException) throwable4).code() >= 500) {
                    signInVM.doOfflineLogin(false);
                }
                // Progress is hidden on every path, after any offline login has been started.
                signInVM.hideProgress();
                break;
            case 8:
                WebViewVM webViewVM = (WebViewVM) this.target;
                Throwable throwable5 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(webViewVM, "this$0");
                // The profile fetch error is written to the authentication log with the view
                // model's tag.
                AppLogger.instance.logAuthentication(webViewVM.tag + " getMyProfileManitou error " + throwable5.getMessage());
                if (throwable5 instanceof HttpException) {
                    ((HttpException) throwable5).code();
                }
                webViewVM.hideProgress();
                break;
            default:
                MyTeamMapFragmentVM teamMapVM = (MyTeamMapFragmentVM) this.target;
                Throwable throwable6 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(teamMapVM, "this$0");
                teamMapVM.hideProgress();
                // Sets teamMap to null so its observers receive an empty value before the toast
                // appears.
                teamMapVM.getTeamMap().setValue(null);
                ToastUtils toastUtils4 = ToastUtils.INSTANCE;
                Application application3 = teamMapVM.getContext();
                toastUtils4.showToastShort(application3, application3.getString(R.string.something_went_wrong));
                break;
        }
    }
}
