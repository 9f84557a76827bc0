/*
 * Turns one team member's record into display values for an attendance status row. At construction
 * it decides whether the designation line shows and picks a status label and icon, storing them in
 * observable fields a bound layout can read. The status string is compared with the exceptionType
 * codes of ExceptionsResponse.ExceptionTypes and folded into a few groups: present, absent, week
 * off, holiday, half day, half-day leave, leave and exception. An empty status falls back to the
 * day's check-in and check-out flags. Nothing updates the fields after init, so a changed employee
 * needs a new instance.
 */
package app.attendance3

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.team.MyTeamMapResponse
import com.velnetia.kca.utils.Utils

/**
 * The context is only used inside init to resolve strings and drawables and is not kept as a
 * property, while employee stays readable on the instance.
 */
class AttendanceStatusViewModel(context: Context, val employee: MyTeamMapResponse.Employee) {
    /**
     * Starts as GONE so the designation line takes no space unless init finds a non-empty
     * designation name.
     */
    var designationVisibility = ObservableField<Int>(View.GONE)
    var designationText = ObservableField<String>()
    var attendanceStatusText = ObservableField<String>()
    var attendanceStatusIcon = ObservableField<Drawable>()

    init{
        if(!employee.designationName.isNullOrEmpty()){
            designationText.set(employee.designationName)
            designationVisibility.set(View.VISIBLE)
        } else {
            designationVisibility.set(View.GONE)
        }

        // A null or empty status means no code was supplied, so presence is judged from the flags
        // alone. Both flags are nullable and compared with == true, so null counts as false; for
        // example, checkedInForDay null with checkedOutForDay false gives absent.
        if(employee.attendanceStatus.isNullOrEmpty()){
            if(employee.checkedInForDay == true || employee.checkedOutForDay == true){
                attendanceStatusText.set(context.getString(R.string.present))
                attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_check_in))
            } else {
                attendanceStatusText.set(context.getString(R.string.absent))
                attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_check_out))
            }
        } else if(employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.ABSENT.exceptionType){
            attendanceStatusText.set(context.getString(R.string.absent))
            attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_check_out))
        } else if(employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.PRESENT_ON_HOLIDAY.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.PRESENT_ON_WEEKOFF.exceptionType ||
            employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.PRESENT.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.WFH.exceptionType ||
            employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.WFO.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.WFF.exceptionType){
            attendanceStatusText.set(context.getString(R.string.present))
            attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_check_in))
        } else if(employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.WEEKLY_OFF.exceptionType){
            attendanceStatusText.set(context.getString(R.string.week_off))
            attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_week_off))
        } else if(employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.HOLIDAY.exceptionType){
            attendanceStatusText.set(context.getString(R.string.holiday))
            attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_holiday))
        } else if(employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.A_P.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.P_A.exceptionType
            || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.HALF_DAY.exceptionType){
            attendanceStatusText.set(context.getString(R.string.half_day))
            attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_half_day))
        } else if(employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.A_L.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.L_A.exceptionType
            || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.P_L.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.L_P.exceptionType
            || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.L_HLF.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.HLF_L.exceptionType){
            attendanceStatusText.set(context.getString(R.string.half_day_leave))
            attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_half_day))
        } else if(employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.LEAVE.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.L_L.exceptionType){
            attendanceStatusText.set(context.getString(R.string.leave))
            attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_leave))
        } else if(employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.MIS.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.LAR.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.CNC.exceptionType
            || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.IAD.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.EDP.exceptionType
            || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.ODD.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.HOURS_NOT_COMPLETED.exceptionType
            || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.EXCEPTION.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.DYNAMIC_SHIFT.exceptionType
            || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.NOT_ABSENT.exceptionType || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.NO_DATA_AVAILABLE.exceptionType
            || employee.attendanceStatus == ExceptionsResponse.ExceptionTypes.NOT_APPROVED.exceptionType){
            attendanceStatusText.set(context.getString(R.string.exception))
            attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_exception))
        }


        val checkedInForDay = employee.checkedInForDay
        val checkedOutForDay = employee.checkedOutForDay
        val status = employee.attendanceStatus
    }


}
