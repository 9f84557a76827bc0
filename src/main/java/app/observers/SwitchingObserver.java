/*
 * Handles LiveData emissions for thirteen screens with one Observer class. The variant given at
 * construction picks a branch of onChanged, and the target is the activity or fragment that branch
 * casts to and drives. Each emitted value is cast to the type its branch expects, such as Boolean,
 * Integer, String, a Pair or a list. Five Boolean branches act only on true, while variants 4, 8
 * and 11 act on every emission whatever its value. Variants outside 0 to 12 match no case and do
 * nothing.
 */
package app.observers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;
import com.velnetia.kca.model.document.UploadedDocumentUrl;
import com.velnetia.kca.model.myInbox.MyInboxException;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.utils.AlertUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.addlocation.LocationIDetailsFragment;
import com.velnetia.kca.view.exceptions.ExceptionFilterFragment;
import com.velnetia.kca.view.exceptions.ExceptionsActivity;
import com.velnetia.kca.view.exceptions.RegulariseActivity;
import com.velnetia.kca.view.inbox.MyInboxApproveRejectExceptionActivity;
import com.velnetia.kca.view.inbox.MyInboxExceptionActionFragment;
import com.velnetia.kca.view.inbox.MyInboxExceptionDetailsActivity;
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;
import com.velnetia.kca.view.leave.ApplyLeaveEncashmentActivity;
import com.velnetia.kca.view.leave.LeaveDetailsActivity;
import com.velnetia.kca.view.login.ConfirmAccountActivity;
import com.velnetia.kca.view.login.SignInActivity;
import com.velnetia.kca.view.more.WebViewActivity;
import com.velnetia.kca.view.setting.NotificationSettingsActivity;
import com.velnetia.kca.view.setting.SettingFragment;
import com.velnetia.kca.view.team.MyTeamDayViewDetailActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import app.binding.MyInboxLeaveDetailBinding;
import app.binding.TeamDayViewDetailBinding;
import app.binding.LeaveTypesAlertBinding;

import androidx.navigation.fragment.NavHostFragment;

import app.leave.ui.LeaveBalanceAdapter2;

import team.adapters.DayDetailsAdapter;

import inbox.NoOpClickListener;


import analytics.AnalyticsLogger;

public final class SwitchingObserver implements Observer {
    public final int variant;
    public final Object target;

    /**
     * The target and the variant must agree, since onChanged casts the target by variant and a
     * mismatch throws ClassCastException.
     */
    public SwitchingObserver(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                LocationIDetailsFragment locationIDetailsFragment = (LocationIDetailsFragment) this.target;
                Boolean saved = (Boolean) obj;
                if (saved.booleanValue()) {
                    // Resetting the flag before navigating keeps a stored true from navigating up
                    // again when LiveData redelivers its last value to a new observer.
                    locationIDetailsFragment.getViewModel().getNavigateBack().setValue(Boolean.FALSE);
                    NavHostFragment.findNavController(locationIDetailsFragment).navigateUp();
                    return;
                }
                return;
            case 1:
                ExceptionsActivity exceptionsActivity = (ExceptionsActivity) this.target;
                Boolean showFilter = (Boolean) obj;
                if (showFilter.booleanValue()) {
                    ExceptionFilterFragment.Companion filterCompanion = ExceptionFilterFragment.Companion;
                    // The activity's current filterValue is passed as the "filter" argument, and a
                    // new fragment is built and shown on each true emission.
                    String filter = exceptionsActivity.filterValue;
                    ExceptionFilterFragment exceptionFilterFragment = new ExceptionFilterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("filter", filter);
                    exceptionFilterFragment.setArguments(bundle);
                    exceptionFilterFragment.show(exceptionsActivity.getSupportFragmentManager(), "ExceptionFilterFragment");
                    return;
                }
                return;
            case 2:
                RegulariseActivity regulariseActivity = (RegulariseActivity) this.target;
                Boolean finished = (Boolean) obj;
                if (finished.booleanValue()) {
                    regulariseActivity.finish();
                    return;
                }
                return;
            case 3:
                MyInboxExceptionActionFragment myInboxExceptionActionFragment = (MyInboxExceptionActionFragment) this.target;
                Boolean proceed = (Boolean) obj;
                if (proceed.booleanValue()) {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached; in that case the sheet is only dismissed and nothing is launched.
                    try {
                        myInboxExceptionActionFragment.requireActivity();
                    } catch (Exception notAttached) {
                        myInboxExceptionActionFragment.dismiss();
                        return;
                    }
                    MyInboxException myInboxException = myInboxExceptionActionFragment.getException();
                    // With a null exception nothing is launched and the fragment stays open.
                    if (myInboxException != null) {
                        // The approve/reject screen gets the exception with the fixed string
                        // "half_day_by_session", and this sheet is dismissed after the launch.
                        MyInboxApproveRejectExceptionActivity.Launcher.start(myInboxExceptionActionFragment.requireActivity(), myInboxException, "half_day_by_session");
                        myInboxExceptionActionFragment.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                MyInboxExceptionDetailsActivity myInboxExceptionDetailsActivity = (MyInboxExceptionDetailsActivity) this.target;
                Boolean mismatch = (Boolean) obj;
                // Any emission, true or false, shows the alert. The previous dialog is dismissed
                // first and the new one stored, so this path leaves at most one mismatch alert on
                // screen.
                androidx.appcompat.app.AlertDialog previousDialog = myInboxExceptionDetailsActivity.dialog;
                if (previousDialog != null) {
                    previousDialog.dismiss();
                }
                AlertUtils alertUtils = AlertUtils.INSTANCE;
                String alertMessage = myInboxExceptionDetailsActivity.getString(R.string.alert_server_time_mismatch);
                myInboxExceptionDetailsActivity.dialog = alertUtils.showAlertMessageWithDialog(myInboxExceptionDetailsActivity, alertMessage, NoOpClickListener.instanceForException);
                return;
            case 5:
                MyInboxLeaveDetailsActivity myInboxLeaveDetailsActivity = (MyInboxLeaveDetailsActivity) this.target;
                // The emitted Integer is used directly as the withdraw button's background colour.
                Integer color = (Integer) obj;
                MyInboxLeaveDetailBinding myInboxLeaveDetailBinding = myInboxLeaveDetailsActivity.mBinding;
                NeumorphButton neumorphButton = myInboxLeaveDetailBinding.withdrawButton;
                neumorphButton.setBackgroundColor(color.intValue());
                return;
            case 6:
                ApplyLeaveActivity applyLeaveActivity = (ApplyLeaveActivity) this.target;
                UploadedDocumentUrl uploadedDocumentUrl = (UploadedDocumentUrl) obj;
                applyLeaveActivity.getDocumentAdapter().addDocument(uploadedDocumentUrl);
                // Called after addDocument, so anything it reads from the adapter already includes
                // the new document.
                applyLeaveActivity.uploadButtonText();
                return;
            case 7:
                ApplyLeaveEncashmentActivity applyLeaveEncashmentActivity = (ApplyLeaveEncashmentActivity) this.target;
                Boolean showBalances = (Boolean) obj;
                if (showBalances.booleanValue()) {
                    List leaveBalances = applyLeaveEncashmentActivity.getViewModel().leaveBalances;
                    if (leaveBalances != null) {
                        // Keep only encashable leave types whose available balance covers the minimum days
                        ArrayList<Object> encashableLeaves = new ArrayList<>();
                        for (Object item : leaveBalances) {
                            LeaveBalanceResponse response = (LeaveBalanceResponse) item;
                            // A leave type is kept only if encashment is TRUE, its available
                            // balance is above zero and at least the minimum days, with null
                            // numbers read as 0. Example: available 5 with minimum 3 is kept,
                            // available 2 with minimum 3 is dropped, and available 0 is dropped
                            // even with no minimum.
                            boolean encashable;
                            // Boolean.TRUE.equals counts a null encashment flag as not encashable.
                            if (Boolean.TRUE.equals(response.getLeaveType().getEncashment())) {
                                Float balance = response.getLeaveType().getEncashAvailableBal();
                                if ((balance != null ? balance.floatValue() : 0.0F) > 0.0F) {
                                    Float availableBalance = response.getLeaveType().getEncashAvailableBal();
                                    float available = availableBalance != null ? availableBalance.floatValue() : 0.0F;
                                    Float encashMinDay = response.getLeaveType().getEncashMinDay();
                                    float minDays = encashMinDay != null ? encashMinDay.floatValue() : 0.0F;
                                    encashable = available >= minDays;
                                } else {
                                    encashable = false;
                                }
                            } else {
                                encashable = false;
                            }
                            if (encashable) {
                                encashableLeaves.add(item);
                            }
                        }
                        LeaveTypesAlertBinding inflate = LeaveTypesAlertBinding.inflate(LayoutInflater.from(applyLeaveEncashmentActivity));
                        // The dialog lists only the filtered types, so an empty result still shows
                        // a dialog with no rows.
                        LeaveBalanceAdapter2 leaveBalanceAdapter = new LeaveBalanceAdapter2((List) encashableLeaves);
                        // The adapter receives the activity as its context before it is attached
                        // to the list.
                        leaveBalanceAdapter.context = applyLeaveEncashmentActivity;
                        inflate.setLifecycleOwner(applyLeaveEncashmentActivity);
                        inflate.recyclerView.setAdapter(leaveBalanceAdapter);
                        inflate.recyclerView.setHasFixedSize(true);
                        inflate.recyclerView.setLayoutManager(new LinearLayoutManager(applyLeaveEncashmentActivity, LinearLayoutManager.VERTICAL, false));
                        AlertDialog.Builder builder = new AlertDialog.Builder(applyLeaveEncashmentActivity, R.style.AlertDialogTheme);
                        View view = inflate.getRoot();
                        builder.setView(view);
                        AlertDialog balanceDialog = builder.create();
                        // The dialog is stored in the activity's loadingDialog field and styled
                        // through AlertUtils before it is shown.
                        applyLeaveEncashmentActivity.loadingDialog = balanceDialog;
                        AlertUtils.INSTANCE.setBackgroundAndMarginToDialog(applyLeaveEncashmentActivity, balanceDialog);
                        Dialog shownDialog = applyLeaveEncashmentActivity.loadingDialog;
                        if (shownDialog != null) {
                            shownDialog.show();
                        }
                        return;
                    }
                    // A null list means balances are not loaded yet; this path only requests
                    // loadLeaveBalances and shows no dialog for this emission.
                    applyLeaveEncashmentActivity.getViewModel().loadLeaveBalances();
                    return;
                }
                return;
            case 8:
                LeaveDetailsActivity leaveDetailsActivity = (LeaveDetailsActivity) this.target;
                Boolean closed = (Boolean) obj;
                // Any emission closes the screen through the normal back handling; the Boolean
                // value is not checked.
                leaveDetailsActivity.onBackPressed();
                return;
            case 9:
                ConfirmAccountActivity confirmAccountActivity = (ConfirmAccountActivity) this.target;
                Pair pair = (Pair) obj;
                String url = (String) pair.getFirst();
                String title = (String) pair.getSecond();
                // The pair's first value is sent as the "url" extra and its second as the "title"
                // extra.
                Intent intent = new Intent(confirmAccountActivity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                confirmAccountActivity.startActivity(intent);
                // Finishing after the start removes the confirm screen from the back stack, so
                // going back from the web view does not return to it.
                confirmAccountActivity.finish();
                return;
            case 10:
                SignInActivity signInActivity = (SignInActivity) this.target;
                String reason = (String) obj;
                AppLogger.Companion.logAuthentication("SignInActivity signInResponseFailure.observe Reason : " + reason);
                signInActivity.getViewModel().hideProgress();
                String message;
                // A null reason falls back to the generic something_went_wrong text for the toast.
                if (reason == null) {
                    message = signInActivity.getString(R.string.something_went_wrong);
                } else {
                    message = reason;
                }
                signInActivity.showLongToast(message);
                Bundle eventBundle = new Bundle();
                eventBundle.putString("USER_SIGN_IN_EMAIL", String.valueOf(signInActivity.getViewModel().email.get()));
                // String.valueOf turns a null reason into the text "null", so both analytics keys
                // are always present in the bundle.
                eventBundle.putString("USER_SIGN_IN_FAILED_MSG", String.valueOf(reason));
                Context applicationContext = signInActivity.getApplicationContext();
                AnalyticsLogger.logEvent(applicationContext, "EVENT_SIGN_IN_FAILED", eventBundle);
                return;
            case 11:
                SettingFragment settingFragment = (SettingFragment) this.target;
                Boolean open = (Boolean) obj;
                NotificationSettingsActivity.Companion settingsCompanion = NotificationSettingsActivity.Companion;
                Context requireActivity = settingFragment.requireActivity();
                // Any emission opens notification settings from the host activity; the Boolean is
                // not read.
                requireActivity.startActivity(new Intent(requireActivity, NotificationSettingsActivity.class));
                return;
            case 12:
                MyTeamDayViewDetailActivity myTeamDayViewDetailActivity = (MyTeamDayViewDetailActivity) this.target;
                List members = (List) obj;
                // Null and empty lists are handled alike. The container is hidden and the
                // adapter keeps its earlier rows.
                boolean empty = members == null || members.isEmpty();
                if (empty) {
                    TeamDayViewDetailBinding teamDayViewDetailBinding = myTeamDayViewDetailActivity.getMBinding();
                    teamDayViewDetailBinding.scrollContainer.setVisibility(View.GONE);
                    return;
                }
                // Rows are replaced rather than appended: the items are cleared, the new list is
                // added, and a full notifyDataSetChanged redraws the list.
                DayDetailsAdapter dayDetailsAdapter = myTeamDayViewDetailActivity.getDayViewCheckInDetailAdapter();
                dayDetailsAdapter.getItems().clear();
                if (members != null) {
                    dayDetailsAdapter.getItems().addAll(members);
                }
                dayDetailsAdapter.notifyDataSetChanged();
                TeamDayViewDetailBinding visibleBinding = myTeamDayViewDetailActivity.getMBinding();
                // Showing it undoes the hide from an earlier empty emission.
                visibleBinding.scrollContainer.setVisibility(View.VISIBLE);
                return;
        }
    }
}
