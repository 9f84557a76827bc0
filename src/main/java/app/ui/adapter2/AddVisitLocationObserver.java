/*
 * Reacts to a Boolean flag from the add-visit screen by opening SearchLocationActivity. It builds
 * the extras from the view model's current check-in location and the employee's id and code. When
 * the employee object is absent, those two values come from stored preferences. The screen is
 * launched through the activity's result launcher, with a result code recorded first.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;

import com.velnetia.kca.model.checkin.CheckInLocationResponse;
import com.velnetia.kca.model.profile.EmployeeResponse;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.view.journeyplans.AddVisitActivity;
import com.velnetia.kca.view.journeyplans.SearchLocationActivity;

public final class AddVisitLocationObserver implements androidx.lifecycle.Observer<Object> {

    public final AddVisitActivity activity;

    public AddVisitLocationObserver(AddVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        AddVisitActivity activity = this.activity;
        // A non-Boolean value throws ClassCastException here, and a null one fails the check on
        // the next lines.
        Boolean booleanValue = (Boolean) t;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(booleanValue, "it");
        // Only true opens the search screen; false does nothing.
        if (booleanValue) {
            Intent intent = new Intent(activity, SearchLocationActivity.class);
            Bundle extras = new Bundle();
            CheckInLocationResponse.CheckInLocation checkInLocation = activity.getViewModel().getCheckInLocationLive().getValue();
            // A location is attached only when one exists and its id is above 0; otherwise the
            // extras carry no "location_data".
            if (checkInLocation != null && checkInLocation.getId() > 0) {
                extras.putParcelable("location_data", checkInLocation);
            }
            EmployeeResponse employeeResponse = activity.getEmployee();
            // Falls back to the "emp_id" preference when the employee or its id is null; if
            // neither exists, 0 is sent.
            Number number = employeeResponse != null ? employeeResponse.getEmployeeId() : null;
            if (number == null) {
                number = Integer.valueOf(PreferenceUtils.Companion.getInstance(activity).getInt("emp_id", 0));
            }
            extras.putInt("bundle_employee_id", number.intValue());
            EmployeeResponse employeeResponse2 = activity.getEmployee();
            String empCode = employeeResponse2 != null ? employeeResponse2.getEmpCode() : null;
            // A missing code falls back to the "emp_code" preference, defaulting to an empty
            // string.
            if (empCode == null) {
                empCode = PreferenceUtils.Companion.getInstance(activity).getString("emp_code", "");
            }
            extras.putString("bundle_employee_code", empCode);
            intent.putExtras(extras);
            // Set before launch, so the value 1010 is already in place when the result comes back.
            activity.setResultCode(1010);
            activity.getActivityResultLauncher().launch(intent);
        }
    }
}
