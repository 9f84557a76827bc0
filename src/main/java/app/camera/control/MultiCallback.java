/*
 * Merges several unrelated UI callbacks into one class, holding a target object and a kind number
 * fixed at construction. onRefresh chooses its work by kind: 6 reloads the dashboard profile, 7
 * resets and refetches the inbox leaves, and any other value reloads the leave and encashment
 * lists. The other callbacks ignore kind and cast target to a fixed type. onSuccess fills a map
 * screen's search suggestions from an autocomplete response, onDateSet and onActivityResult
 * forward to the payroll and leave-application screens, and onFailure only logs. A target that
 * does not match the callback invoked fails with ClassCastException.
 */
package app.camera.control;

import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;


import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.velnetia.kca.model.map.AutoCompleteLocationSuggestions;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.dashboard.DashboardActivity;
import com.velnetia.kca.view.inbox.MyInboxActivity;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;
import com.velnetia.kca.view.leave.LeaveEncashRequestsAdapter;
import com.velnetia.kca.view.leave.LeavesFragment;
import com.velnetia.kca.view.payroll.PayrollActivity;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM;
import com.velnetia.kca.widget.yearpicker.MonthYearPickerDialog;



import java.util.ArrayList;
import java.util.Objects;

import app.observers.AutoCompleteLocationAdapter;

import kotlin.text.StringsKt;

public final class MultiCallback
        implements
        OnSuccessListener,
        OnFailureListener,
        SwipeRefreshLayout.OnRefreshListener,
        ActivityResultCallback,
        MonthYearPickerDialog.Listener {

    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    /**
     * Typed only as Object; each callback casts it to the screen it expects, so it must match the
     * callback that will be invoked.
     */
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDateSet(int year, int month) {
        // The year picker of the payroll screen (kind 10): the list is reloaded for the financial
        // year starting in the picked year.
        PayrollActivity activity = (PayrollActivity) this.target;
        // The cast is made without checking kind; month is dropped, and only year and true are
        // passed on.
        activity.showFinancialYear(year, true);
    }

    /**
     * Unwraps the ActivityResult and hands its data intent and result code to the activity, with
     * the fixed value 1002 between them.
     */
    @Override
    public final void onActivityResult(Object o) {
        final ApplyLeaveActivity activity = (ApplyLeaveActivity) this.target;
        final ActivityResult it = (ActivityResult) o;
        activity.onResultReceived(
                it.getData(),
                1002
                , it.getResultCode());
    }

    @Override
    public final void onSuccess(Object o) {
        final int kind = this.kind;
        switch (kind) {
            // Every kind treats target as MapFragment and o as an autocomplete response.
            default:
                final MapFragment mapFragment = (MapFragment) this.target;
                final FindAutocompletePredictionsResponse it = (FindAutocompletePredictionsResponse) o;
                // A fresh builder for each response, so the accumulated text covers only this
                // response's predictions.
                mapFragment.stringBuilder = new StringBuilder();
                // Suggestions are collected first and swapped into the adapter after the loop,
                // replacing the old list rather than appending to it.
                ArrayList<AutoCompleteLocationSuggestions> tempResultList = new ArrayList<>();
                for (AutocompletePrediction prediction : it.getAutocompletePredictions()) {
                    final StringBuilder stringBuilder = mapFragment.stringBuilder;
                    // Each prediction's full text is appended after a space; trimIndent strips the
                    // shared indentation and the blank first and last lines around it.
                    stringBuilder.append(" ")
                            .append(StringsKt.trimIndent("\n                                "
                                    + prediction.getFullText(null)
                                    + "\n                                \n                                "));
                    AppLogger logger = AppLogger.instance;
                    prediction.getPlaceId();
                    prediction.getPrimaryText(null).toString();
                    final String placeId = prediction.getPlaceId();
                    final String primaryText = prediction.getPrimaryText(null).toString();
                    final String fullText = prediction.getFullText(null).toString();
                    // Every suggestion is built from the place id, primary text and full text,
                    // plus the constant "0".
                    tempResultList.add(new AutoCompleteLocationSuggestions(placeId, primaryText, fullText, "0"));
                }
                // Hides the keyboard of the name field before showing the results list.
                Utils.INSTANCE.hideKeyboard(mapFragment.requireContext(),
                        mapFragment.binding.nameEdit);
                mapFragment.binding.recyclerView.setVisibility(View.VISIBLE);
                AutoCompleteLocationAdapter adapter = mapFragment.getSearchAdapter();
                // Throws NullPointerException if the fragment has no search adapter yet.
                Objects.requireNonNull(adapter);
                adapter.getSuggestions().clear();
                adapter.getSuggestions().addAll(tempResultList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public final void onRefresh() {
        final int kind = this.kind;
        switch (kind) {
            // Kind 6: a dashboard pull-to-refresh reloads the profile with argument 2.
            case 6:
                final DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                dashboardActivity.getViewModel().loadProfile(2);
                break;
            case 7:
                MyInboxActivity inboxActivity = (MyInboxActivity) this.target;
                // Kind 7: the inbox page counter returns to 0 before fetching page 0 afresh, so
                // leavePage matches the page requested here.
                inboxActivity.leavePage = 0;
                MyInboxVM.fetchMyInboxLeaves(inboxActivity.getViewModel(), true, 0, "", false);
                break;
            // Any other kind is taken as the leaves screen; the adapters are cleared and
            // selectedPosition reset before both reloads, so old rows do not sit beside fresh
            // results.
            default:
                LeavesFragment leavesFragment = (LeavesFragment) this.target;
                leavesFragment.getLeaveRequestAdapter().clearItems();
                leavesFragment.selectedPosition = 0;
                leavesFragment.getViewModel().loadLeaveRequests(true);
                LeaveEncashRequestsAdapter leaveEncashRequestsAdapter = leavesFragment.getLeaveEncashRequestAdapter();
                // Both the visible and the full item lists are cleared, then the adapter redraws
                // before the encashment reload.
                leaveEncashRequestsAdapter.getVisibleItems().clear();
                leaveEncashRequestsAdapter.allItems.clear();
                leaveEncashRequestsAdapter.notifyDataSetChanged();
                leavesFragment.getViewModel().loadEncashRequests(true);
                break;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Only logs the exception message at debug level; nothing else reacts to the failure.
        AppLogger.instance.logDebug("LocationUpdateService unregisterActivityTransition addOnFailureListener " + e.getMessage());
    }

}
