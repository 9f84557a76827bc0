/*
 * Reacts to LiveData changes for many screens; each instance holds one owner and one kind, and
 * onChanged runs only the branch for that kind. Each branch reads the value as one of these: an
 * Integer status or colour, a Boolean click or mode flag, a ListResponseModel page, or a List of
 * items. Some branches ignore the value and only press back. A mismatched owner or value type
 * throws ClassCastException. The observer keeps no state of its own; branches write results onto
 * the owner, its view model, its binding or its adapter.
 */
package app.observers;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.LeaveTypesAlertBinding;
import app.binding.MyInboxBinding;
import app.binding.MyInboxExceptionDetailsBinding;
import app.binding.SwipeRefreshListBindingBase;
import app.camera.control.MultiCallback;
import androidx.navigation.fragment.NavHostFragment;
import app.exceptions2.NavigationClickListener;
import app.leave.ui.LeaveTypeAdapter;

import com.velnetia.kca.R;
import com.velnetia.kca.model.ListResponseModel;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.utils.AlertUtils;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.addlocation.LocationIDetailsFragment;
import com.velnetia.kca.view.exceptions.ExceptionsActivity;
import com.velnetia.kca.view.exceptions.RegulariseActivity;
import com.velnetia.kca.view.inbox.MyInboxActivity;
import com.velnetia.kca.view.inbox.MyInboxApproveRejectExceptionActivity;
import com.velnetia.kca.view.inbox.MyInboxExceptionDetailsActivity;
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;
import com.velnetia.kca.view.leave.LeavesFragment;
import com.velnetia.kca.view.more.ContactUsFragment;
import com.velnetia.kca.view.payroll.MonthYearPickerDialogFragment;
import com.velnetia.kca.view.payroll.PayrollActivity;
import com.velnetia.kca.view.profile.MyLocationsFragment;
import com.velnetia.kca.view.profile.ProfileActivity;
import com.velnetia.kca.view.team.MyTeamActivity;
import com.velnetia.kca.view.team.MyTeamMapFragment;
import com.velnetia.kca.widget.yearpicker.MonthYearPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

/*
 * Shared observer; "kind" selects which owner and which reaction is used.
 */
public final class LiveDataObserver2 implements Observer {
    /**
     * Values 0 to 12 pick the branches below; any other value treats owner as a MyTeamMapFragment.
     */
    public final int kind;
    /**
     * The screen the branch acts on; its type must match the one cast for kind.
     */
    public final Object owner;

    public LiveDataObserver2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                LocationIDetailsFragment fragment = (LocationIDetailsFragment) this.owner;
                Integer status = (Integer) value;
                Integer reset = -1;
                // Status 1 reports an update and 0 reports no update; null, -1 or any other value
                // does nothing.
                if (status == null || status.intValue() != 1) {
                    if (status != null && status.intValue() == 0) {
                        // Reset to -1 before the dialog, so the change this reset delivers, and
                        // any later redelivery, lands in the do-nothing case instead of showing
                        // the dialog again.
                        fragment.getViewModel().getHomeLocationStatus().setValue(reset);
                        String message = fragment.requireContext().getString(R.string.home_location_has_not_been_updated);
                        fragment.showLocationSavedDialog(message);
                        NavHostFragment.findNavController(fragment).navigateUp();
                    }
                } else {
                    // Same steps as status 0, but with the updated message.
                    fragment.getViewModel().getHomeLocationStatus().setValue(reset);
                    String message = fragment.requireContext().getString(R.string.home_location_has_been_updated);
                    fragment.showLocationSavedDialog(message);
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                return;
            }
            case 1: {
                ComponentActivity activity = (ExceptionsActivity) this.owner;
                // The value is ignored; any change closes the screen.
                activity.onBackPressed();
                return;
            }
            case 2: {
                RegulariseActivity activity = (RegulariseActivity) this.owner;
                // Dismisses a previous alert first, so only the newest one stays open and
                // referenced.
                if (activity.alertDialog != null) {
                    activity.alertDialog.dismiss();
                }
                String message = activity.getString(R.string.alert_server_time_mismatch);
                // Keeps the new dialog so the next change can dismiss it.
                activity.alertDialog = AlertUtils.INSTANCE.showAlertMessageWithDialog(activity, message, NavigationClickListener.regulariseListener);
                return;
            }
            case 3: {
                MyInboxActivity activity = (MyInboxActivity) this.owner;
                ListResponseModel model = (ListResponseModel) value;
                MyInboxBinding binding = activity.dataBinding;
                // Stops the refresh spinner even when the model is null.
                binding.srlException.setRefreshing(false);
                if (model != null) {
                    // Caps the page at the last one. With totalPages 3 and exceptionPage 0, 3 > 1
                    // takes model.getPage(). With exceptionPage 2, 3 > 3 fails and it stays 2.
                    // totalPages 0 gives -1.
                    activity.exceptionPage = model.getTotalPages() > activity.exceptionPage + 1 ? model.getPage() : model.getTotalPages() - 1;
                    // exceptionTotal takes the item count reported by this model.
                    activity.exceptionTotal = model.getNumberOfElements();
                    // On the first page, or on -1 when totalPages is 0, a non-empty list clears
                    // the old rows first; an empty first page keeps the rows already shown.
                    if (activity.exceptionPage <= 0) {
                        Collection list = model.getList();
                        if (list != null && !list.isEmpty()) {
                            activity.getExceptionAdapter().clearItems();
                        }
                    }
                    // Called even for an empty list, passing the model's list as given.
                    activity.getExceptionAdapter().setItems(model.getList());
                }
                // These two steps run whether or not a model arrived, so the empty state is
                // refreshed and hasMoreExceptions is false after each result.
                activity.updateEmptyState(1);
                activity.hasMoreExceptions = false;
                return;
            }
            case 4: {
                // Like kind 1, any change presses back.
                ComponentActivity activity = (MyInboxApproveRejectExceptionActivity) this.owner;
                activity.onBackPressed();
                return;
            }
            case 5: {
                MyInboxExceptionDetailsActivity activity = (MyInboxExceptionDetailsActivity) this.owner;
                Integer color = (Integer) value;
                MyInboxExceptionDetailsBinding binding = activity.mBinding;
                NeumorphButton button = binding.btnErrorMsg;
                // The value must be a non-null colour int; null throws NullPointerException on
                // unboxing.
                button.setBackgroundColor(color.intValue());
                return;
            }
            case 6: {
                // Like kind 1, any change presses back.
                ComponentActivity activity = (MyInboxLeaveDetailsActivity) this.owner;
                activity.onBackPressed();
                return;
            }
            case 7: {
                ApplyLeaveActivity activity = (ApplyLeaveActivity) this.owner;
                Boolean clicked = (Boolean) value;
                // Unboxing means a null value throws NullPointerException; false does nothing.
                if (clicked) {
                    // With no cached balances, this call only starts a load and shows no dialog.
                    if (activity.getViewModel().leaveBalances.isEmpty()) {
                        activity.getViewModel().loadLeaveBalance();
                    } else {
                        // The cached balances, narrowed below for account 1033.
                        ArrayList list = activity.getViewModel().leaveBalances;
                        // An empty stored ID counts as 0; any other text must parse as an int, or
                        // parseInt throws NumberFormatException.
                        String accountId = PreferenceUtils.Companion.getInstance(activity).getString("custom:X-AccountID", "");
                        // For account 1033 only the "CL" leave type is offered
                        if ((accountId.length() == 0 ? 0 : Integer.parseInt(accountId)) == 1033) {
                            ArrayList filtered = new ArrayList<>();
                            for (Object item : list) {
                                // Constant-first equals skips items whose abbreviation is null.
                                if ("CL".equals(((LeaveBalanceResponse) item).getLeaveType().getAbbreviation())) {
                                    filtered.add(item);
                                }
                            }
                            list = filtered;
                        }
                        // The dialog view is a recycler of leave types filled by LeaveTypeAdapter,
                        // with the activity as its listener.
                        LeaveTypesAlertBinding binding = LeaveTypesAlertBinding.inflate(LayoutInflater.from(activity));
                        LeaveTypeAdapter adapter = new LeaveTypeAdapter(activity, list);
                        adapter.listener = activity;
                        binding.setLifecycleOwner(activity);
                        binding.recyclerView.setAdapter(adapter);
                        binding.recyclerView.setHasFixedSize(true);
                        // 1 is LinearLayoutManager.VERTICAL, and false keeps the list unreversed.
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        View root = binding.getRoot();
                        builder.setView(root);
                        AlertDialog dialog = activity.leaveTypeDialog = builder.create();
                        AlertUtils.INSTANCE.setBackgroundAndMarginToDialog(activity, dialog);
                        Dialog shown = activity.leaveTypeDialog;
                        if (shown != null) {
                            shown.show();
                        }
                    }
                }
                return;
            }
            case 8: {
                LeavesFragment fragment = (LeavesFragment) this.owner;
                Boolean refreshed = (Boolean) value;
                // Only true refreshes; false does nothing, and null throws on unboxing.
                if (refreshed) {
                    // Prepares the view model for a new load before the tab and selection are
                    // reset.
                    fragment.getViewModel().prepareLoad();
                    fragment.updateTabTextAppearance(2);
                    fragment.selectedPosition = -1;
                    LeaveBalanceResponse encashable = null;
                    // Stops at the first balance whose leave type has encashment TRUE; a null flag
                    // counts as not encashable.
                    for (Object item : fragment.getLeaveBalanceAdapter().getItems()) {
                        if (Boolean.TRUE.equals(((LeaveBalanceResponse) item).getLeaveType().getEncashment())) {
                            encashable = (LeaveBalanceResponse) item;
                            break;
                        }
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE, so the encashment option shows only
                    // when some balance allows it.
                    fragment.getViewModel().encashmentVisibility.set(encashable == null ? 8 : 0);
                }
                return;
            }
            case 9: {
                Fragment fragment = (ContactUsFragment) this.owner;
                Boolean clicked = (Boolean) value;
                // Only true calls openCallUs with the phone number from resources; false does
                // nothing.
                if (clicked) {
                    FragmentActivity activity = fragment.requireActivity();
                    String phone = fragment.getString(R.string.support_contact_phone);
                    Utils.INSTANCE.openCallUs(activity, phone);
                }
                return;
            }
            case 10: {
                PayrollActivity activity = (PayrollActivity) this.owner;
                Boolean clicked = (Boolean) value;
                if (clicked) {
                    // The financial year text is split on "-", and the part before the first "-"
                    // becomes the picker's starting year.
                    List parts = StringsKt.split(String.valueOf(activity.getViewModel().getUiState().getFinancialYear().get()), new String[]{"-"}, false, 0);
                    Calendar calendar;
                    if (parts.isEmpty()) {
                        calendar = Calendar.getInstance();
                    } else {
                        calendar = Calendar.getInstance();
                        // Month and day keep today's values.
                        calendar.set(Calendar.YEAR, Integer.parseInt((String) parts.get(0)));
                    }
                    // Only the year is taken from calendar; the result goes to a MultiCallback
                    // built for the activity with kind 10.
                    MonthYearPickerDialog.Builder builder = new MonthYearPickerDialog.Builder(activity, new MultiCallback(activity, 10),
                            calendar.get(Calendar.YEAR));
                    builder.minYear = 2020;
                    builder.mode = MonthYearPickerDialog.Mode.YEAR_ONLY;
                    builder.positiveText = activity.getString(R.string.select);
                    MonthYearPickerDialog dialog = builder.build();
                    MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment();
                    fragment.pickerDialog = dialog;
                    // showNow commits the fragment transaction at once rather than scheduling it.
                    fragment.showNow(activity.getSupportFragmentManager(), "MonthYearPickerDialogFragment");
                }
                return;
            }
            case 11: {
                ProfileActivity activity = (ProfileActivity) this.owner;
                List locations = (List) value;
                // A null list changes nothing.
                if (locations != null) {
                    try {
                        // Updates rows only when the page currently shown in the pager is a
                        // MyLocationsFragment; other pages skip the list.
                        Fragment fragment = activity.getMViewPageStateAdapter().getFragmentAt(activity.getBinding().pager.getCurrentItem());
                        if (fragment != null && fragment instanceof MyLocationsFragment) {
                            MyLocationsFragment locationsFragment = (MyLocationsFragment) fragment;
                            SwipeRefreshLayout layout = null;
                            SwipeRefreshListBindingBase binding = locationsFragment.binding;
                            // The fragment's binding may be null, so the spinner is stopped only
                            // when the binding exists; the rows are set either way.
                            if (binding != null) {
                                layout = binding.refreshLayout;
                            }
                            if (layout != null) {
                                layout.setRefreshing(false);
                            }
                            locationsFragment.getAdapter().setItems(locations);
                        }
                    } catch (Exception e) {
                        AppLogger.instance.logException(e);
                    }
                }
                return;
            }
            case 12: {
                MyTeamActivity activity = (MyTeamActivity) this.owner;
                Boolean searching = (Boolean) value;
                // A true value enters search mode and false leaves it; null throws on unboxing.
                if (searching) {
                    // Search mode hides the search button, title and filter. Leaving it restores
                    // all three.
                    activity.mBinding.headerBinding.submitButton.setVisibility(View.GONE);
                    // Focus moves to the root layout, then to the input field, whose cursor is
                    // shown before the keyboard opens.
                    activity.mBinding.headerBinding.rootLayout.requestFocus();
                    activity.mBinding.headerBinding.inputField.requestFocus();
                    activity.mBinding.headerBinding.inputField.setCursorVisible(true);
                    activity.mBinding.headerBinding.titleText.setVisibility(View.GONE);
                    activity.mBinding.headerBinding.attachButton.setVisibility(View.GONE);
                    Utils.INSTANCE.showKeyboard(activity);
                } else {
                    // The keyboard is hidden before the hidden header views come back.
                    Utils.INSTANCE.hideKeyboard(activity);
                    activity.mBinding.headerBinding.submitButton.setVisibility(View.VISIBLE);
                    activity.mBinding.headerBinding.titleText.setVisibility(View.VISIBLE);
                    activity.mBinding.headerBinding.attachButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                // Any kind outside 0 to 12 passes the value, as a List, to MyTeamMapFragment's
                // updateTeamList.
                MyTeamMapFragment.Companion.updateTeamList((MyTeamMapFragment) this.owner, (List) value);
                return;
        }
    }
}
