/*
 * Reacts to shift detail updates by deciding whether the attendance details screen shows or hides
 * its shift list. It first makes sure the session has a profile, loading the stored one from
 * preferences if needed. It does nothing when that profile restricts the detailed view or turns
 * shift details off. Otherwise, a null response hides the list. A week-off response hides the list
 * and shows a week-off status if no status is already visible. A normal response shows the list
 * for absent days, or when the date comparison gives 0 or 1, and hides it for any other
 * comparison.
 */
package app.attendance.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.binding.AttendanceDetailsBinding;

import com.velnetia.kca.CAttendanceApplication;
import com.velnetia.kca.R;
import com.velnetia.kca.model.attendance.MonthlyAttendanceResponse;
import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.model.profile.ProfileResponse;
import com.velnetia.kca.model.shift.ShiftDetail;
import com.velnetia.kca.model.shift.ShiftDetailResponse;
import com.velnetia.kca.user.UserSession;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;

import java.util.List;

public final class ShiftDetailObserver implements Observer {
    public final AttendanceDetailsActivity activity;

    @Override
    public final void onChanged(Object t) {
        AttendanceDetailsActivity attendanceDetailsActivity = activity;
        ShiftDetailResponse shiftDetailResponse = (ShiftDetailResponse)t;
        AppLogger.INSTANCE.log("AttendanceDetailsActivity setViewModel() shiftDetailLiveData.observe");
        // If the in-memory session has no profile, the one stored in preferences is put into it
        // before being read.
        if (UserSession.INSTANCE.getProfile() == null) {
            UserSession.INSTANCE.setProfile(PreferenceUtils.Companion.getInstance(CAttendanceApplication.Companion.getInstance()).getProfileData());
        }
        ProfileResponse profile = UserSession.INSTANCE.getProfile();
        // A missing profile, or a restriction flag that is null or false, lets processing
        // continue; only an explicit TRUE stops everything here.
        if (profile != null ? !java.util.Objects.equals(profile.isUserRestrictedForDetailedView(), Boolean.TRUE) : true) {
            if (UserSession.INSTANCE.getProfile() == null) {
                UserSession.INSTANCE.setProfile(PreferenceUtils.Companion.getInstance(CAttendanceApplication.Companion.getInstance()).getProfileData());
            }
            ProfileResponse currentProfile = UserSession.INSTANCE.getProfile();
            ProfileResponse.Features features;
            boolean shiftDetailsDisabled;
            // Shift details count as disabled only when the feature flag is explicitly FALSE; a
            // missing profile, features object or flag leaves them enabled.
            if (currentProfile != null && (features = currentProfile.getFeatures()) != null) {
                shiftDetailsDisabled = java.util.Objects.equals(features.getShiftDetails(), Boolean.FALSE);
            } else {
                shiftDetailsDisabled = false;
            }
            if (!shiftDetailsDisabled) {
                if (shiftDetailResponse != null) {
                    // Only an explicit TRUE weekOff takes this branch; null or false fall through
                    // to the shift list handling.
                    if (java.util.Objects.equals(shiftDetailResponse.getWeekOff(), Boolean.TRUE)) {
                        // Each read of mBinding is checked on its own, and an unset binding throws
                        // the Kotlin uninitialized-property exception.
                        AttendanceDetailsBinding binding = attendanceDetailsActivity.mBinding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        binding.rvShiftDetails.setVisibility(View.GONE);
                        AttendanceDetailsBinding binding1 = attendanceDetailsActivity.mBinding;
                        if (binding1 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // A status row that is already visible is left alone, so its existing text
                        // is not replaced by the week-off label.
                        if (binding1.llAttendanceStatus.getVisibility() != View.VISIBLE) {
                            AttendanceDetailsBinding binding2 = attendanceDetailsActivity.mBinding;
                            if (binding2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            binding2.llAttendanceStatus.setVisibility(View.VISIBLE);
                            AttendanceDetailsBinding binding3 = attendanceDetailsActivity.mBinding;
                            if (binding3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            binding3.tvAttendanceStatus.setText(attendanceDetailsActivity.getString(R.string.week_off));
                        }
                    } else {
                        List<ShiftDetail> shiftList = shiftDetailResponse.getShiftList();
                        // A null shift list leaves every view unchanged.
                        if (shiftList != null) {
                            MonthlyAttendanceResponse.MonthlyAttendance monthlyAttendance = attendanceDetailsActivity.getSelectedAttendance();
                            if (monthlyAttendance != null) {
                                MonthlyAttendanceResponse.MonthlyAttendance.Attendance attendance = monthlyAttendance.getAttendance();
                                if (attendance != null) {
                                    attendance.getAttendanceStatus();
                                }
                            }
                            MonthlyAttendanceResponse.MonthlyAttendance monthlyAttendance1 = attendanceDetailsActivity.getSelectedAttendance();
                            MonthlyAttendanceResponse.MonthlyAttendance.Attendance attendance1;
                            String attendanceStatus;
                            // The status is read through null-safe steps, and any missing link
                            // yields null.
                            if (monthlyAttendance1 != null && (attendance1 = monthlyAttendance1.getAttendance()) != null) {
                                attendanceStatus = attendance1.getAttendanceStatus();
                            } else {
                                attendanceStatus = null;
                            }
                            // Case-sensitive comparison, since the false argument turns off
                            // ignoreCase; an absent day always shows the shift list, whatever the
                            // date.
                            if (kotlin.text.StringsKt.equals(attendanceStatus, ExceptionsResponse.ExceptionTypes.ABSENT.getExceptionType(),
                                    false)) {
                                attendanceDetailsActivity.showShiftDetails(shiftList);
                            } else {
                                // Compares the selected date with the activity's current date;
                                // only a result of 0 or 1 shows the list, and any other value
                                // hides it.
                                int compareTwoDates = TimeManager.INSTANCE.compareTwoDates(
                                        attendanceDetailsActivity.selectedDate, attendanceDetailsActivity.getCurrentDate());
                                if (compareTwoDates != 0 && compareTwoDates != 1) {
                                    AttendanceDetailsBinding binding = attendanceDetailsActivity.mBinding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    binding.rvShiftDetails.setVisibility(View.GONE);
                                } else {
                                    attendanceDetailsActivity.showShiftDetails(shiftList);
                                }
                            }
                        }
                    }
                } else {
                    // With no response at all, the shift list is hidden.
                    AttendanceDetailsBinding binding = attendanceDetailsActivity.mBinding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.rvShiftDetails.setVisibility(View.GONE);
                }
            }
        }
    }

    public ShiftDetailObserver(AttendanceDetailsActivity activity) {
        this.activity = activity;
    }
}
