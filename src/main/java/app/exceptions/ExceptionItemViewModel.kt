/*
 * Builds the display strings for one check-in/check-out row of an exception record, and does all
 * of its work in the constructor. Every field is an ObservableField for data binding, and later
 * branches overwrite values set by earlier ones. Raw times go through TimeManager.changeDateFormat
 * with the patterns HH:mm:ss and HH:mm, and a blank_time placeholder stands in for missing values.
 * The first split is on shiftType. After that come the exception type (LAR, EDP, IAD, MIS) and the
 * row's index within response.checkInOut. The index decides whether the row shows the shift start,
 * the shift end, both, or neither.
 */
package app.exceptions

import android.content.Context
import androidx.databinding.ObservableField
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.CheckInOutResponse
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.exceptions.ExceptionsResponse.ExceptionTypes
import com.velnetia.kca.utils.TimeManager

class ExceptionItemViewModel(
    var context: Context,
    exceptionsCheckInOut: CheckInOutResponse,
    response: ExceptionsResponse?,
    index: Int
) {

    /**
     * Shift start and end shown for the row. They come from the flexible or the fixed times of the
     * item, from the placeholder, or stay empty, depending on the branch and the row position.
     */
    var startTime = ObservableField<String>("")
    var endTime = ObservableField<String>("")


    /**
     * Actual times and their differences. The differences start empty and are filled only by the
     * exception-type branches on the non-shift path.
     */
    var checkInTime = ObservableField<String>("")
    var checkOutTime = ObservableField<String>("")
    var checkInDiff = ObservableField<String>("")
    var checkOutDiff = ObservableField<String>("")
    /**
     * Filled only on the non-shift path, and only for the first row, last row or a single row.
     */
    var afterShiftStarts = ObservableField<String>("")
    var beforeShiftEnds = ObservableField<String>("")

    var inLabel = ObservableField<String>("")
    var outLabel = ObservableField<String>("")

    /**
     * tolerance is copied from the item only on the non-shift path. On the shift path it is forced
     * to false.
     */
    var tolerance = ObservableField<Boolean>(false)
    var isFixedShift = ObservableField<Boolean>(false)
    var isShiftType = ObservableField<Boolean>(false)

    init {
        // Actual times are formatted for every row before any branching, so later branches can
        // only replace them, as the MIS case does for the check-out time.
        if (exceptionsCheckInOut.checkIn.isNullOrEmpty()) {
            checkInTime.set(context.getString(R.string.blank_time))
        } else {
            checkInTime.set(
                TimeManager.changeDateFormat(
                    "HH:mm:ss",
                    "HH:mm",
                    exceptionsCheckInOut.checkIn
                )
            )
        }

        if (exceptionsCheckInOut.checkOut.isNullOrEmpty()) {
            checkOutTime.set(context.getString(R.string.blank_time))
        } else {
            checkOutTime.set(
                TimeManager.changeDateFormat(
                    "HH:mm:ss",
                    "HH:mm",
                    exceptionsCheckInOut.checkOut
                )
            )
        }


        // When shiftType is true, the differences and the after/before-shift values stay empty.
        // The labels depend on flexibleCoreHours.
        if (exceptionsCheckInOut.shiftType) {

            isShiftType.set(false)
            tolerance.set(false)
            if(exceptionsCheckInOut.flexibleCoreHours){
                // The !! needs response and its checkInOut to be non-null. With several rows, only
                // the first shows the flexible start and only the last shows the flexible end. For
                // example, with 3 rows, index 1 matches neither branch and keeps empty labels and
                // times.
                if(response?.checkInOut?.size!! >1){
                    if(index == 0){
                        inLabel.set(context.getString(R.string.in_label))
                        outLabel.set("")
                        startTime.set(
                            TimeManager.changeDateFormat(
                                "HH:mm:ss",
                                "HH:mm",
                                exceptionsCheckInOut.flexibleStartTime
                            )
                        )
                    }else if(index == (response.checkInOut?.size ?: 0) -1){
                        inLabel.set("")
                        outLabel.set(context.getString(R.string.out))
                        endTime.set(
                            TimeManager.changeDateFormat(
                                "HH:mm:ss",
                                "HH:mm",
                                exceptionsCheckInOut.flexibleEndTime
                            )
                        )

                    }

                }
                else{
                    // A single row carries both labels and both flexible times.
                    inLabel.set(context.getString(R.string.in_label))
                    outLabel.set(context.getString(R.string.out))
                    startTime.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.flexibleStartTime
                        )
                    )
                    endTime.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.flexibleEndTime
                        )
                    )
                }
            }else{
                // Without flexible core hours, the row shows the check-in/out titles with the
                // placeholder for both start and end.
                inLabel.set(context.getString(R.string.check_in_title))
                outLabel.set(context.getString(R.string.check_out_title))
                isFixedShift.set(false)
                startTime.set(context.getString(R.string.blank_time))
                endTime.set(context.getString(R.string.blank_time))
            }
        } else {
            // Each type is matched against both exceptionTypeValue and exceptionType, so either
            // form of response.type selects it. A null response matches no type, but the !!
            // further down still needs it non-null.
            isShiftType.set(true)
            if (response?.type == ExceptionTypes.LAR.exceptionTypeValue || response?.type == ExceptionTypes.LAR.exceptionType) {
                // LAR fills only the check-in difference and shows the placeholder for check-out.
                checkInDiff.set(
                    TimeManager.changeDateFormat(
                        "HH:mm:ss",
                        "HH:mm",
                        exceptionsCheckInOut.checkInTimeDiff
                    )
                )
                checkOutDiff.set(context.getString(R.string.blank_time))
            } else if (response?.type == ExceptionTypes.EDP.exceptionTypeValue || response?.type == ExceptionTypes.EDP.exceptionType) {
                // EDP mirrors LAR for check-out. A null checkOutTimeDiff is passed on as an empty
                // string.
                checkOutDiff.set(
                    TimeManager.changeDateFormat(
                        "HH:mm:ss",
                        "HH:mm",
                        exceptionsCheckInOut.checkOutTimeDiff ?:""
                    )
                )
                checkInDiff.set(context.getString(R.string.blank_time))
            } else if (response?.type == ExceptionTypes.IAD.exceptionTypeValue || response?.type == ExceptionTypes.IAD.exceptionType) {
                // IAD fills each difference only when it is present. A missing one stays empty
                // rather than showing the placeholder.
                if (!exceptionsCheckInOut.checkOutTimeDiff.isNullOrEmpty()) {
                    checkOutDiff.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.checkOutTimeDiff
                        )
                    )
                }
                if (!exceptionsCheckInOut.checkInTimeDiff.isNullOrEmpty()) {
                    checkInDiff.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.checkInTimeDiff
                        )
                    )
                }
            } else if (response?.type == ExceptionTypes.MIS.exceptionTypeValue || response?.type == ExceptionTypes.MIS.exceptionType) {
                // MIS sets isShiftType back to false. When a check-in exists, it replaces the
                // check-out time formatted above with the placeholder. The start placeholder set
                // here is kept for single and middle rows, but the first row overwrites it and the
                // last row clears it.
                isShiftType.set(false)
                if (exceptionsCheckInOut.checkIn.isNullOrEmpty()) {
                    checkInTime.set(context.getString(R.string.blank_time))
                } else {
                    checkOutTime.set(context.getString(R.string.blank_time))
                }

                if (exceptionsCheckInOut.fixedStartTime.isNullOrEmpty()) {
                    startTime.set(context.getString(R.string.blank_time))
                }
            }

            tolerance.set(exceptionsCheckInOut.tolerance)

            // Several rows split the shift between them. The first row carries the start and the
            // after-start value, the last row carries the end and the before-end value, and the
            // middle rows keep empty labels.
            if (response?.checkInOut?.size!! > 1) {
                if (index == 0) {
                    inLabel.set(context.getString(R.string.check_in_title))
                    outLabel.set("")
                    afterShiftStarts.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.afterShiftStarts
                        )
                    )
                    // On the first row, LAR and IAD keep their check-in difference and drop the
                    // check-out one. EDP drops both, so its check-out difference appears only on
                    // the last row.
                    if (response.type == ExceptionTypes.IAD.exceptionTypeValue || response.type == ExceptionTypes.IAD.exceptionType || response.type == ExceptionTypes.LAR.exceptionTypeValue || response.type == ExceptionTypes.LAR.exceptionType) {
                        checkOutDiff.set("")
                    } else if (response.type == ExceptionTypes.EDP.exceptionTypeValue || response.type == ExceptionTypes.EDP.exceptionType) {
                        checkInDiff.set("")
                        checkOutDiff.set("")
                    }
                    startTime.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.fixedStartTime
                        )
                    )
                    endTime.set("")

                } else if (index < response.checkInOut?.size!! - 1 && (index != 0)) {
                    checkInDiff.set("")
                    checkOutDiff.set("")
                } else if (index == response.checkInOut?.size!! - 1) {
                    startTime.set("")
                    inLabel.set("")
                    outLabel.set(context.getString(R.string.check_out_title))

                    endTime.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.fixedEndTime
                        )
                    )
                    beforeShiftEnds.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.beforeShiftEnds
                        )
                    )
                    // On the last row, LAR loses both differences, so it shows its check-in
                    // difference only on row 0. EDP and IAD keep only the check-out difference.
                    // For example, a two-row IAD record shows the check-in difference on row 0 and
                    // the check-out difference on row 1.
                    if (response.type == ExceptionTypes.LAR.exceptionTypeValue || response.type == ExceptionTypes.LAR.exceptionType) {
                        checkInDiff.set("")
                        checkOutDiff.set("")
                    } else if (response.type == ExceptionTypes.EDP.exceptionTypeValue || response.type == ExceptionTypes.EDP.exceptionType || response.type == ExceptionTypes.IAD.exceptionTypeValue || response.type == ExceptionTypes.IAD.exceptionType) {
                        checkInDiff.set("")
                    }
                }

            } else {
                // With a single row, start and end are set only when present. Otherwise they keep
                // their earlier value: empty, or the MIS start placeholder.
                inLabel.set(context.getString(R.string.check_in_title))
                outLabel.set(context.getString(R.string.check_out_title))
                if (!exceptionsCheckInOut.fixedStartTime.isNullOrEmpty()) {
                    startTime.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.fixedStartTime
                        )
                    )
                }
                if (!exceptionsCheckInOut.fixedEndTime.isNullOrEmpty()) {
                    endTime.set(
                        TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            exceptionsCheckInOut.fixedEndTime
                        )
                    )
                }
                afterShiftStarts.set(
                    TimeManager.changeDateFormat(
                        "HH:mm:ss",
                        "HH:mm",
                        exceptionsCheckInOut.afterShiftStarts
                    )
                )
                beforeShiftEnds.set(
                    TimeManager.changeDateFormat(
                        "HH:mm:ss",
                        "HH:mm",
                        exceptionsCheckInOut.beforeShiftEnds
                    )
                )
            }


        }

    }


}
