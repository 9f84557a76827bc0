/*
 * Provides one shared set of date and time helpers: it parses and formats dates with fixed
 * US-locale patterns, builds day-boundary calendars, turns durations into "HH:mm" style strings,
 * and decides whether a leave or exception action falls past a regularisation cut-off. Most
 * parsing helpers do not throw on bad input: they log through AppLogger and return a fallback
 * instead, such as the current time, "", -1 or the input unchanged. Some helpers that take a
 * Calendar modify and return that same instance rather than a copy. The restriction checks first
 * turn a timestamp, sort key or date string into a start-of-day Calendar, then pass it to
 * isRestrictedForLeaveAndExceptionAction, which reads the cut-off dates from the UserSession
 * profile and loads that profile from preferences when it is missing.
 */
package com.velnetia.kca.utils

import android.content.Context
import android.os.Build
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.logger.AppLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object TimeManager {

    fun compareDatesEquality(firstDateString: String?, secondDateString: String?): Boolean {
        // Both strings are read with the "EEE, d MMM yy" pattern, which has no time fields, so two
        // parsed values match only when they name the same calendar day.
        val sdf = SimpleDateFormat(DF_EEE_D_MMM_YY, Locale.US)
        if (firstDateString == null || secondDateString == null) return false
        try {
            // A ParseException from either string is logged and the method returns false, just as
            // it does for null input.
            if (sdf.parse(firstDateString).compareTo(sdf.parse(secondDateString)) == 0) {
                return true
            }
        } catch (e: ParseException) {
            AppLogger.instance.logCrash(e)
        }
        return false
    }

    fun compareTwoDates(startDate: Date?, endDate: Date?): Int {
        // A null on either side returns -1. Otherwise the result is Date.compareTo: negative, zero
        // or positive.
        if (startDate == null || endDate == null) return -1
        try {
            return startDate.compareTo(endDate)
        } catch (e: ParseException) {
            AppLogger.instance.logCrash(e)
        }
        return -1
    }
    fun compareTwoStringDates(startDateString: String?, endDateString: String?, dateFormat: String?): Int {
        // The caller chooses the pattern. A null string is parsed as "", which throws, so null and
        // unparseable input both end in the catch and return -1, the same value as "start before
        // end".
        val sdfLocalized = SimpleDateFormat(dateFormat, Locale.US)
        val startDate: Date?
        val endDate: Date?
        try {
            startDate = sdfLocalized.parse(startDateString ?: "")
            endDate = sdfLocalized.parse(endDateString ?: "")
            if (startDate == null || endDate == null) return -1
            return startDate.compareTo(endDate)
        } catch (e: ParseException) {
            AppLogger.instance.logCrash(e)
        }
        return -1
    }
    /**
     * Gives epoch millis for today's local midnight, with hour, minute, second and millisecond all
     * set to zero.
     */
    fun getStart(): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }
    fun getCurrentDate(): Date {
        // Today at 00:00:00.000 as a Date. The isSelectedDateIs... checks below compare against
        // this value.
        return getCalendarWithStartOfDay().time
    }
    fun getCurrentReadableTime(): String? {
        return getTimeReadableValue(System.currentTimeMillis())
    }
    /**
     * Formats a timestamp as "dd/MM/yyyy HH:mm:ss:SSS". The SSS part shows milliseconds, after a
     * colon.
     */
    private fun getTimeReadableValue(timeMills: Long): String? {
        return getTimeReadableValue(timeMills, DF_DDMMYYYHHMMSSSSS)
    }
    fun getTimeReadableValue(timeMills: Long?, format: String?): String? {
        val calendar = Calendar.getInstance()
        // A null, zero or negative timestamp leaves the calendar at the current time, so the
        // current moment is formatted instead.
        if (timeMills != null && timeMills > 0) calendar.timeInMillis = timeMills
        val date = calendar.time
        return getSimpleDateFormat(format).format(date)
    }
    fun getTimeStamp(): String {
        // Current epoch milliseconds as a decimal string.
        return System.currentTimeMillis().toString() + ""
    }

    fun getDisplayDate(timeMills: Long, format: String?): String {
        var dateString = ""
        try {
            val date = Date(timeMills)
            // An invalid or null pattern makes SimpleDateFormat throw. That exception is logged
            // and "" is returned.
            val sdf = SimpleDateFormat(format, Locale.US)
            dateString = sdf.format(date)
        } catch (e: Exception) {
            AppLogger.instance.logError("TimeManager ${e.printStackTrace()}")
        }
        return dateString
    }
    /**
     * Month numbers start at 1 (1 is "January"). Any value outside 1..12 returns "".
     */
    fun getMonthNameFromNumber(monthNumber: Int): String {
        var monthName = ""
        when (monthNumber) {
            1 -> {
                monthName = "January"
            }
            2 -> {
                monthName = "February"
            }
            3 -> {
                monthName = "March"
            }
            4 -> {
                monthName = "April"
            }
            5 -> {
                monthName = "May"
            }
            6 -> {
                monthName = "June"
            }
            7 -> {
                monthName = "July"
            }
            8 -> {
                monthName = "August"
            }
            9 -> {
                monthName = "September"
            }
            10 -> {
                monthName = "October"
            }
            11 -> {
                monthName = "November"
            }
            12 -> {
                monthName = "December"
            }
        }
        return monthName
    }
    fun getMonthNameFromCalendar(monthNumberFromCalendar: Int): String {
        // On API 26 and above, java.time.Month.of expects 1..12 and returns the enum name in
        // capitals, e.g. 3 gives "MARCH". Older devices use the mixed-case table above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val monthNumberFromCalendarWithOffset = monthNumberFromCalendar
            return java.time.Month.of(monthNumberFromCalendarWithOffset).name
        }
        return getMonthNameFromNumber(monthNumberFromCalendar)
    }
    /**
     * Sets the time fields of the given calendar in place and returns that same object. Pass a
     * copy if the caller's calendar must stay unchanged.
     */
    fun getCalendarWithStartOfDay(calendar: Calendar = Calendar.getInstance()): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * Sets the time fields in place to the last millisecond of the day, 23:59:59.999, and returns
     * the same instance.
     */
    fun getCalendarWithEndOfDay(calendar: Calendar = Calendar.getInstance()): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar
    }
    /**
     * The end of the local day that contains the given instant.
     */
    fun getCalendarWithEndDayFromMillis(dateTimeMills: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = Date(dateTimeMills)
        return getCalendarWithEndOfDay(calendar)
    }
    private fun getCalendarWithStartDayFromMillis(dateTimeMills: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = Date(dateTimeMills)
        return getCalendarWithStartOfDay(calendar)
    }
    fun getDateFromString(currentFormat: String, dateString: String?): Date {
        // Null, empty or unparseable input returns the current moment, not midnight. Callers
        // cannot tell this fallback from a real parse.
        if (!dateString.isNullOrEmpty()) {
            try {
                val sdf = SimpleDateFormat(currentFormat, Locale.US)
                val date = sdf.parse(dateString)
                // SimpleDateFormat.parse(String) throws rather than returning null when it fails.
                // The elvis only guards the nullable type.
                return date ?: Calendar.getInstance().time
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            }
        }
        return Calendar.getInstance().time
    }

    fun getCalendarFromString(currentFormat: String, dateString: String?): Calendar {
        // Same fallback rules as getDateFromString, but the result is wrapped in a new Calendar.
        if (!dateString.isNullOrEmpty()) {
            try {
                val sdf = SimpleDateFormat(currentFormat, Locale.US)
                val date = sdf.parse(dateString)
                if (date != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    return calendar
                }
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            }
        }
        return Calendar.getInstance()
    }

    fun getTimeDifferenceInBetweenHHMM(timeInMillis: Long?, timeOutInMillis: Long?): String {
        // A null timestamp counts as 0. The difference is time out minus time in.
        return getTimeDifferenceInBetweenHHMM((timeOutInMillis ?: 0L) - (timeInMillis ?: 0L))
    }
    fun getTimeDifferenceInBetweenHHMM(startTime: String?, endTime: String?): String {
        // A null time is treated as midnight. Both values are parsed on the same base date, so
        // "09:00:00" to "17:30:00" gives 30,600,000 ms, which prints as "08:30".
        val startCalendar = getDateFromString(DF_HHMMSS, startTime ?: "00:00:00")
        val endCalendar = getDateFromString(DF_HHMMSS, endTime ?: "00:00:00")
        return getTimeDifferenceInBetweenHHMM(endCalendar.time - startCalendar.time)
    }
    private fun getTimeDifferenceInBetweenHHMM(timeInMillis: Long): String {
        // A zero or negative duration, for example an end time before the start time, is shown as
        // "00:00" rather than wrapping past midnight.
        return if (timeInMillis <= 0) {
            "00:00"
        } else {
            convertMillisecondsIntoHMAsString(timeInMillis)
        }
    }
    fun convertMillisecondsIntoHMAsString(milliseconds: Long): String {
        // Both variables start as the total number of whole minutes in the absolute duration. The
        // next two lines split that total: 5,430,000 ms is 5430 s, or 90 minutes, which becomes 1
        // hour and 30 minutes and prints as "01:30".
        var minutes = (abs(milliseconds / SECOND) / MINUTE).toInt()
        var hours = (abs(milliseconds / SECOND) / MINUTE).toInt()
        minutes %= MINUTE
        hours /= MINUTE
        var hourString = hours.toString() + ""
        var minString = minutes.toString() + ""
        // Only values under 10 are padded. A duration of 100 hours or more prints with three hour
        // digits.
        if (hours < 10) {
            hourString = "0" + hours
        }
        if (minutes < 10) {
            minString = "0" + minutes
        }
        return "$hourString:$minString"
    }

    fun convertSecondsIntoHMsString(seconds: Long): String {
        // Drops leftover seconds. For 3725 s, minutes is 62 and hours is 1, then minutes becomes
        // 2, giving "01:02".
        var minutes = (seconds / MINUTE).toInt()
        val hours = minutes / MINUTE
        minutes %= MINUTE
        var hourString = hours.toString() + ""
        var minString = minutes.toString() + ""
        if (hours < 10) {
            hourString = "0" + hours
        }
        if (minutes < 10) {
            minString = "0" + minutes
        }
        return "$hourString:$minString"
    }

    private fun convertMillisecondsIntoHM(milliseconds: Long): Pair<Int, Int> {
        // Works like convertMillisecondsIntoHMAsString but returns the numbers as (hours, minutes)
        // and uses the absolute value of the input.
        var seconds = abs(milliseconds / SECOND)
        var minutes = (abs(milliseconds / SECOND) / MINUTE).toInt()
        var hours = (abs(milliseconds / SECOND) / MINUTE).toInt()
        seconds %= MINUTE
        minutes %= MINUTE
        hours /= MINUTE
        return Pair(hours, minutes)
    }

    fun convertSecondsIntoHM(seconds: Long): Pair<Int, Int> {
        // Integer division throws away leftover seconds: 3725 s gives (1, 2).
        var minutes = (seconds / MINUTE).toInt()
        val hours = minutes / MINUTE
        minutes %= MINUTE
        return Pair(hours, minutes)
    }

    fun convertSecondsIntoHMS(seconds: Long): Triple<Int, Int, Int> {
        // 3725 s gives (1, 2, 5). Seconds come from the remainder of the total; minutes come from
        // total seconds divided by 60.
        val sec = (seconds % MINUTE).toInt()
        var minutes = (seconds / MINUTE).toInt()
        val hours = minutes / MINUTE
        minutes %= MINUTE
        return Triple(hours, minutes, sec)
    }

    fun getSecondsIntoHMS(seconds: Long): String {
        // Same split as convertSecondsIntoHMS, with each part padded to two digits: 3725 gives
        // "01:02:05".
        val sec = (seconds % MINUTE).toInt()
        var minutes = (seconds / MINUTE).toInt()
        val hours = minutes / MINUTE
        minutes %= MINUTE
        val hourString = if (hours < 10) "0$hours" else "$hours"
        val minString = if (minutes < 10) "0$minutes" else "$minutes"
        val secString = if (sec < 10) "0$sec" else "$sec"
        return "$hourString:$minString:$secString"
    }

    fun getSecondsIntoHM(seconds: Long): String {
        // Same as convertSecondsIntoHMsString: seconds are truncated and each part is padded to
        // two digits when it is under 10.
        var minutes = (seconds / MINUTE).toInt()
        val hours = minutes / MINUTE
        minutes %= MINUTE
        val hourString = if (hours < 10) "0$hours" else "$hours"
        val minString = if (minutes < 10) "0$minutes" else "$minutes"
        return "$hourString:$minString"
    }

    fun getCurrentTime(): String {
        // A compact stamp in "yyyyMMdd_HHmmss" form, for the current local time.
        return getDisplayDate(
            Calendar.getInstance().timeInMillis,
            DF_YYYYMMDD_HHMMSS
        )
    }
    fun getCurrentDate(dateFormat: String): String {
        val sdf = getSimpleDateFormat(dateFormat)
        return sdf.format(Date())
    }
    fun getCurrentDateAndTime(): String {
        // Current local date and time in "yyyy-MM-dd HH:mm:ss" form.
        val sdf = getSimpleDateFormat(DF_YYYY_MM_DD_HHMMSS)
        return sdf.format(Date())
    }
    private fun getTimeDifferenceInBetweenHHMMSS(startTime: String?, endTime: String?): Pair<Int, Int> {
        // Null times count as midnight. An empty string is caught by getDateFromString and
        // replaced with the current moment instead.
        val startCalendar = getDateFromString(DF_HHMMSS, startTime ?: "00:00:00")
        val endCalendar = getDateFromString(DF_HHMMSS, endTime ?: "00:00:00")
        var timeDifferenceInMillis = endCalendar.time - startCalendar.time
        // A zero or negative difference is taken to cross midnight, so one day is added. For
        // example, "22:00:00" to "06:00:00" gives -8 h + 24 h = 8 h, which is (8, 0).
        if (timeDifferenceInMillis > 0) {
            return convertMillisecondsIntoHM(timeDifferenceInMillis)
        } else timeDifferenceInMillis += DAY_IN_MILLIS
        return convertMillisecondsIntoHM(timeDifferenceInMillis)
    }
    fun getTimeDifferenceInSecondsInBetweenHHMMSS(startTime: String?, endTime: String?): Long {
        val resultHM = getTimeDifferenceInBetweenHHMMSS(startTime, endTime)
        // Rebuilds seconds from the (hours, minutes) pair. Seconds in the inputs are lost, so 1 h
        // 30 min gives 5400.
        return ((resultHM.first * HOUR) + (resultHM.second * MINUTE)).toLong()
    }
    fun getTimeDifferenceInHHMMInBetweenHHMMSS(startTime: String?, endTime: String?): String {
        val result = getTimeDifferenceInBetweenHHMMSS(startTime, endTime)
        var hours = result.first.toString() + ""
        var minutes = result.second.toString() + ""
        // Pads each part under 10 with a leading zero, giving "HH:mm". Hours may be 24 when the
        // wrap-around above applies.
        if (result.first < 10) {
            hours = "0" + result.first
        }
        if (result.second < 10) {
            minutes = "0" + result.second
        }
        return "$hours:$minutes"
    }
    fun getVisitDate(visit: Visit): Calendar {
        // The visit date is read as "dd/MM/yyyy". If it is missing or cannot be parsed,
        // getCalendarFromString returns now, and zeroing the time fields below then gives today's
        // midnight.
        val start = getCalendarFromString(DF_DDMMYYYY, visit.date)
        start[Calendar.HOUR_OF_DAY] = 0
        start[Calendar.MINUTE] = 0
        start[Calendar.SECOND] = 0
        start[Calendar.MILLISECOND] = 0
        return start
    }
    /**
     * Pattern strings used with SimpleDateFormat. Each helper in this object pairs them with
     * Locale.US, so month and day names are in English whatever the device locale.
     */
    const val DF_EEE_D_MMM_YY = "EEE, d MMM yy"
    const val DF_YYYY_MM_DD = "yyyy-MM-dd"
    const val DF_YYYY_M_D = "yyyy-M-d"
    const val DF_YYYYMMDD_HHMMSS = "yyyyMMdd_HHmmss"
    const val DF_YYYY_MM_DD_HHMMSS = "yyyy-MM-dd HH:mm:ss"
    const val DF_HHMMA = "HH:mm a"
    const val DF_HHMMSS = "HH:mm:ss"
    const val DF_HHMM = "HH:mm"
    const val DF_DDMMYYYY = "dd/MM/yyyy"
    const val DF_MM = "MM"
    const val DF_DD = "dd"
    const val DF_DDMMYY = "dd/MM/yy"
    const val DF_DDMMYYYHHMMSSSSS = "dd/MM/yyyy HH:mm:ss:SSS"
    const val DF_DDMMYYYHHMMA = "dd/MM/yyyy HH:mm a"
    const val DF_YYYY = "yyyy"
    const val DF_MMMM = "MMMM"
    const val DF_MM_YYYY = "MM yyyy"
    const val DF_MMMM_YYYY = "MMMM yyyy"
    const val DF_EEEE = "EEEE"
    const val DF_DD_MMM_YYYY = "dd MMM yyyy"
    const val DF_YYYYMMDD = "yyyyMMdd"
    const val DF_DD_MMMM_YYYY = "dd MMMM yyyy"
    const val DF_D_MMM_YY_HH_MM = "d MMM yy HH:mm"
    const val DF_HHMMSSSSS = "HH:mm:ss.SSS"
    const val DF_EEE_D__MMM_YY = "EEE, d, MMM yy"
    const val DF_EEE_D_MMM_YY_HH_MM_A = "EEE, d MMM yy hh:mm a"
    const val DF_MMM_DD_YYYY = "MMM dd, yyyy"
    const val DF_DD_MM_YYYY = "dd-MM-yyyy"

    /**
     * A String.format pattern that zero-pads the first argument to two digits: 7 formats as "07".
     */
    const val TWO_DIGIT_FORMAT = "%1\$02d"
    /**
     * 86,400,000 ms, which is 24 hours. The half-day constant below is 43,200,000 ms.
     */
    const val DAY_IN_MILLIS: Long = 24 * 60 * 60 * 1000
    const val HALF_DAY_IN_MILLIS: Long = DAY_IN_MILLIS / 2
    const val MINUTE_IN_MILLIS: Long = 60 * 1000
    /**
     * Plain second counts. MINUTE (60) also serves as minutes per hour in the converters, and
     * SECOND (1000) is milliseconds per second, used as a divisor.
     */
    const val DAY = 60 * 60 * 24
    const val HOUR = 60 * 60
    const val MINUTE = 60
    const val SECOND = 1000

    /**
     * These formatters are shared by all callers of this object, and SimpleDateFormat keeps
     * mutable state while parsing and formatting.
     */
    val SDF_YYYY_M_D = SimpleDateFormat(DF_YYYY_M_D, Locale.US)
    val SDF_YYYY_MM_DD = SimpleDateFormat(DF_YYYY_MM_DD, Locale.US)
    val SDF_HH_MM_SS: SimpleDateFormat = SimpleDateFormat(DF_HHMMSS, Locale.US)
    val SDF_HH_MM: SimpleDateFormat = SimpleDateFormat(DF_HHMM, Locale.US)
    val SDF_HH_MM_A: SimpleDateFormat = SimpleDateFormat(DF_HHMMA, Locale.US)
    val SDF_DDMMYYYY: SimpleDateFormat = SimpleDateFormat(DF_DDMMYYYY, Locale.US)
    val SDF_EEE_D_MMM_YY: SimpleDateFormat = SimpleDateFormat(DF_EEE_D_MMM_YY, Locale.US)
    val SDF_YYYY_MM_DD_HH_MM_SS = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val SDF_MMM_DD_YYYY: SimpleDateFormat = SimpleDateFormat(DF_MMM_DD_YYYY, Locale.US)
    val SDF_DD: SimpleDateFormat = SimpleDateFormat(DF_DD, Locale.US)
    val SDF_MM: SimpleDateFormat = SimpleDateFormat(DF_MM, Locale.US)
    val SDF_MM_YYYY: SimpleDateFormat = SimpleDateFormat(DF_MM_YYYY, Locale.US)
    val SDF_MMMM: SimpleDateFormat = SimpleDateFormat(DF_MMMM, Locale.US)
    val SDF_MMMM_YYYY: SimpleDateFormat = SimpleDateFormat(DF_MMMM_YYYY, Locale.US)
    val SDF_EEE_D_MMM_YY_HH_MM_A: SimpleDateFormat = SimpleDateFormat(DF_EEE_D_MMM_YY_HH_MM_A, Locale.US)
    val SDF_EEE_D__MMM_YY: SimpleDateFormat = SimpleDateFormat(DF_EEE_D__MMM_YY, Locale.US)

    @Throws(ParseException::class)
    fun nextDayDate(date: String): String {
        val c = Calendar.getInstance()
        val df = SimpleDateFormat(
            "dd MMM yyyy",
            Locale.US
        )
        // An input that does not match "dd MMM yyyy" throws a ParseException to the caller.
        // Calendar.add rolls over month and year, so "31 Dec" of one year gives "01 Jan" of the
        // next.
        c.time = df.parse(date)
        c.add(Calendar.DATE, 1)
        return df.format(c.time)
    }

    fun previousDayDate(date: String): String {
        val c = Calendar.getInstance()
        val df = SimpleDateFormat(
            "dd MMM yyyy",
            Locale.US
        )
        // Parsing has no catch here. A bad input propagates as a ParseException, and rollover
        // works as in nextDayDate but one day back.
        c.time = df.parse(date)
        c.add(Calendar.DATE, -1)
        return df.format(c.time)
    }

    fun getPreviousDate(dateFormat: String) : String {
        val cal = Calendar.getInstance()
        // Yesterday relative to the current local time, formatted with the caller's pattern.
        cal.add(Calendar.DATE, -1)
        val sdf = getSimpleDateFormat(dateFormat)
        return sdf.format(cal.time)
    }
    fun getMonthYearFromDateString(inputDateFormat: SimpleDateFormat, dateString: String?): String {
        var formattedDate = ""
        dateString?.let {
            // The caller's formatter parses the input and the shared "MM yyyy" formatter writes
            // the output. A null string returns "", and a string that does not match throws to the
            // caller.
            val date = inputDateFormat.parse(dateString)
            date?.let {
                formattedDate = SDF_MM_YYYY.format(it)
            }
        }
        return formattedDate
    }
    @Throws(ParseException::class)
    fun getMonthFromDateString(inputDateFormat: SimpleDateFormat, dateString: String?): String {
        var formattedDate = ""
        dateString?.let {
            // Returns the two-digit month only, e.g. "07". Null input gives "", and unparseable
            // input throws.
            val date = inputDateFormat.parse(dateString)
            date?.let {
                formattedDate = SDF_MM.format(it)
            }
        }
        return formattedDate
    }

    fun getMonthFullNameAndYearFromDateString(inputDateFormat: SimpleDateFormat, dateString: String?): String {
        var formattedDate = ""
        dateString?.let {
            // Writes the full English month name and year through the shared "MMMM yyyy"
            // formatter. The null and parse-failure rules match the sibling helpers.
            val date = inputDateFormat.parse(dateString)
            date?.let {
                formattedDate = SDF_MMMM_YYYY.format(it)
            }
        }
        return formattedDate
    }
    @Throws(ParseException::class)
    fun getMonthFullNameFromDateString(inputDateFormat: SimpleDateFormat, dateString: String?): String {
        var formattedDate = ""
        dateString?.let {
            // Full English month name only, for example "March".
            val date = inputDateFormat.parse(dateString)
            date?.let {
                formattedDate = SDF_MMMM.format(it)
            }
        }
        return formattedDate
    }

    fun getDateOnlyFromDateString(inputDateFormat: SimpleDateFormat, dateString: String?): String {
        var formattedDate = ""
        dateString?.let {
            // Two-digit day of month, e.g. "05", from the shared "dd" formatter.
            val date = inputDateFormat.parse(dateString)
            date?.let {
                formattedDate = SDF_DD.format(it)
            }
        }
        return formattedDate
    }
    fun getMonthDiffFromCalendar(startCalendar: Calendar, endCalendar: Calendar): Int {
        // Counts whole calendar months between the two calendars, ignoring days, and always
        // returns a non-negative number. November of one year against February of the next gives
        // (-1 * 12) + 10 - 1 = -3, so the result is 3.
        return abs(
            (startCalendar[Calendar.YEAR] - endCalendar[Calendar.YEAR]) * 12
                    + startCalendar[Calendar.MONTH] - endCalendar[Calendar.MONTH]
        )
    }
    fun getInitialMonthNameFromNumber(monthNumber: Int): String {
        val monthName = getMonthNameFromNumber(monthNumber)
        // Takes the first three letters of the English name: 9 gives "Sep". Numbers outside 1..12
        // give "".
        return if (monthName.isNotEmpty() && monthName.length > 3) monthName.subSequence(0, 3).toString()
        else monthName
    }

    fun changeDateFormat(currentFormat: String, neededFormat: String, dateString: String?, addTime: Boolean = false): String {
        // Null or empty input returns "". A parse failure is logged and returns the input string
        // unchanged.
        if (dateString.isNullOrEmpty()) return ""
        try {
            val sdf = SimpleDateFormat(currentFormat, Locale.US)
            val sdf1 = SimpleDateFormat(neededFormat, Locale.US)
            var date: Date? = sdf.parse(dateString)
            date?.let {
                if (addTime) {
                    // round to the nearest minute
                    val calendar = getCalendar(date)
                    val seconds: Int = calendar[Calendar.SECOND]
                    // Rounds half up to the next minute, for example 10:15:45 plus 15 s gives
                    // 10:16:00. At 29 seconds or less the seconds are left as they are, and the
                    // output pattern decides whether they are shown.
                    if (seconds > 29) {
                        calendar.add(Calendar.SECOND, 60 - seconds)
                        date = calendar.time

                    }
                }
                // Returning from inside the let exits changeDateFormat itself, so the fallback at
                // the end runs only on a null date or an exception.
                return sdf1.format(date)
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
        return dateString
    }

    fun changeDateFormat(currentFormat: String?, neededFormat: String?, dateString: String?, day: Float): String {
        if (dateString.isNullOrEmpty()) return ""
        try {
            val sdf = SimpleDateFormat(currentFormat, Locale.US)
            val sdf1 = SimpleDateFormat(neededFormat, Locale.US)
            var date: Date? = sdf.parse(dateString)
            date?.let {
                // A positive day value shifts the date by day.toInt() - 1 days: 3.0 adds two days,
                // and 1.0 leaves the date as parsed. Zero or negative values cause no shift.
                if (day > 0) {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.add(Calendar.DATE, (day.toInt() - 1))
                    date = calendar.time
                }
                return sdf1.format(date)
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
        return dateString
    }

    fun changeDateFormat(dateFormat: String?, date: Date?): String {
        return try {
            val sdf = SimpleDateFormat(dateFormat, Locale.US)
            // A null date formats the current moment. An invalid pattern is logged and gives "".
            sdf.format(date ?: Calendar.getInstance().time)
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
            ""
        }
    }
    fun validateServerAndCurrentDate(context: Context): Boolean {
        // getString returns a non-null String. When the stored "serverTime" is empty the check is
        // skipped and the date is treated as valid.
        val serverTime = PreferenceUtils.getInstance(context).getString("serverTime")
        var isValidDate = true
        val currentDate = getCurrentDate(DF_YYYY_MM_DD)
        if (serverTime.isNotEmpty()) {
            // Re-formats the stored server time to "yyyy-MM-dd" so it can be compared with today's
            // string. If parsing fails, getDateFromString uses now, which then matches today.
            val serverFormattedTime = changeDateFormat(DF_YYYY_MM_DD, getDateFromString(DF_YYYY_MM_DD, serverTime))
            isValidDate = (compareTwoStringDates(serverFormattedTime, currentDate, DF_YYYY_MM_DD) == 0)
            if (!isValidDate) {
                // When the server date and the device date differ, the result depends only on
                // Utils.isServerDateTimeSettingsEnabled: the date counts as valid when that call
                // returns false.
                val dateTimeSettingsChanged = Utils.isServerDateTimeSettingsEnabled(context,false)
                isValidDate = !dateTimeSettingsChanged
                AppLogger.instance.d("TimeManager dateTimeSettingsChanged $dateTimeSettingsChanged")
            }

        }
        return isValidDate
    }
    fun getCurrentHour(): String {
        val cld = Calendar.getInstance()
        // Builds "<hour>_<tens of minutes>" with no zero padding. 14:37 gives "14_3" and 09:05
        // gives "9_0", which groups the day into ten-minute slots.
        var currentTime = "" + cld.get(Calendar.HOUR_OF_DAY)
        val min = cld.get(Calendar.MINUTE)
        currentTime += "_" + min / 10
        return currentTime
    }

    fun getDaysDifferenceInBetweenMills(startTime: Long, endTime: Long): Long {
        // Whole days in the absolute gap, truncated: 36 hours gives 1. Argument order does not
        // matter.
        return TimeUnit.MILLISECONDS.toDays(abs(endTime - startTime))
    }


    fun getSecondsDifferenceInBetweenMills(startTime: Long, endTime: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(abs(endTime - startTime))
    }

    fun getDayOfMonthSuffix(n: Int): String? {
        // 11, 12 and 13 take "th". Any other number uses its last digit, so 21 gives "st", 22 "nd"
        // and 23 "rd".
        return if (n in 11..13) {
            "th"
        } else {
            when (n % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }

    /**
     * A null date leaves the calendar at the current time.
     */
    private fun getCalendar(date: Date?): Calendar {
        val calendar =
            Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }

        return calendar
    }
    private fun getSimpleDateFormat(format: String?): SimpleDateFormat {
        return SimpleDateFormat(format, Locale.US)
    }

    fun getCurrentDayOfMonth(): Int {
        val calendar: Calendar =
            Calendar.getInstance()
        calendar.time = Date()
        // Calendar.MONTH below is zero-based, so January returns 0. The day of month here starts
        // at 1.
        return calendar[Calendar.DAY_OF_MONTH]
    }

    fun getCurrentMonth(): Int {
        val calendar: Calendar =
            Calendar.getInstance()
        calendar.time = Date()
        return calendar[Calendar.MONTH]
    }

    fun getToday(): String {
        val cld = Calendar.getInstance()
        var currentTime = "" + cld[Calendar.DAY_OF_MONTH]
        // MONTH is zero-based, hence the +1. No part is zero-padded, so 5 March gives "5-3-"
        // followed by the four-digit year.
        currentTime += "-" + (cld[Calendar.MONTH] + 1)
        currentTime += "-" + cld[Calendar.YEAR]
        return currentTime
    }

    fun getHourlyRange(): String {
        // truncate the current time to the start of the hour
        val calendar = Calendar.getInstance()
        // Each add subtracts the field's current value, so 14:37:12.500 becomes 14:00:00.000 and
        // formats as a stamp ending in "_140000".
        calendar.add(Calendar.MINUTE, -calendar[Calendar.MINUTE])
        calendar.add(Calendar.SECOND, -calendar[Calendar.SECOND])
        calendar.add(Calendar.MILLISECOND, -calendar[Calendar.MILLISECOND])
        val currentTime = getDisplayDate(calendar.timeInMillis, DF_YYYYMMDD_HHMMSS)
            .replace(":".toRegex(), "_")
            .replace(" ".toRegex(), "_")
        return currentTime
    }

    fun isSelectedDateIsCurrentDay(selectedDate: Date): Boolean {
        // Matches only a Date exactly at today's midnight, to the millisecond. Any other time on
        // today's date returns false.
        return selectedDate.compareTo(getCurrentDate()) == 0
    }
    fun isSelectedDateIsToday(currentFormat: SimpleDateFormat, selectedDate: String): Boolean {
        // Plain string comparison, so the selected string must use exactly the same pattern and
        // padding as the formatter.
        val today = currentFormat.format(Date())
        return selectedDate == today
    }
    fun isSelectedDateIsToday(selectedDate: String): Boolean {
        val today = SimpleDateFormat(DF_YYYY_MM_DD, Locale.US).format(Date())
        return selectedDate == today
    }
    fun isSelectedDateIsToday(selectedDate: Date?): Boolean {
        selectedDate?.let {
            // Both sides are reduced to "dd-MM-yyyy", so any time on today's date matches. Null
            // returns false.
            val sdf = SimpleDateFormat(DF_DD_MM_YYYY, Locale.US)
            val today = sdf.format(Date())
            val selected = sdf.format(it)
            return selected == today
        }
        return  false
    }


    fun isSelectedDateIsPastDay(selectedDate: Date): Boolean {
        // Earlier than today's midnight, that is, any moment on a previous day.
        return selectedDate.before(getCurrentDate())
    }

    fun isSelectedDateIsFutureDay(selectedDate: Date): Boolean {
        // Later than today's midnight, which also includes later times on the current day.
        return selectedDate.after(getCurrentDate())
    }

    fun getNextDayCalendarWithStartOfDay(): Calendar {
        val calendar = Calendar.getInstance()
        // Midnight at the start of tomorrow. DAY_OF_YEAR addition rolls into the next year when
        // needed.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }
    fun getNextDayCalendarWithStartOfDay(cal : Calendar): Calendar {
        // Modifies the caller's calendar in place: it moves one day forward and is set to
        // midnight.
        val calendar = cal
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }
    fun isSelectedDateIsNextDay(selectedDate: Date): Boolean {
        // As with isSelectedDateIsCurrentDay, only an exact match with tomorrow's midnight returns
        // true.
        return selectedDate.compareTo(getNextDayCalendarWithStartOfDay().time) == 0
    }

    /**
     * Epoch millis for local midnight on the given date's day.
     */
    fun getTimeMillisWithStartOfDay(inputDate: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = inputDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * Epoch millis for 23:59:59.999 on the given date's day.
     */
    fun getTimeMillisWithEndOfDay(inputDate: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = inputDate
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.timeInMillis
    }
    fun getCalendarWithStartDayFromString(currentFormat: String, dateString: String?): Calendar {
        // On success the result is set to midnight. Empty or unparseable input falls back to the
        // current moment, time included.
        if (!dateString.isNullOrEmpty()) {
            try {
                val sdf = SimpleDateFormat(currentFormat, Locale.US)
                val date = sdf.parse(dateString)
                if (date != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    return getCalendarWithStartOfDay(calendar)
                }
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            }
        }
        return Calendar.getInstance()
    }

    private fun getCalendarWithEndDayFromString(dateFormat: String, dateString: String?): Calendar {
        // Gives the end of the parsed day. The fallback is also the current moment, so the cut-off
        // check below treats an unparseable cut-off as the current time.
        if (!dateString.isNullOrEmpty()) {
            try {
                val sdf = SimpleDateFormat(dateFormat, Locale.US)
                val date = sdf.parse(dateString)
                if (date != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    return getCalendarWithEndOfDay(calendar)
                }
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            }
        }
        return Calendar.getInstance()
    }

    fun convertHHMMToHHMMAA(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        try {
            // Shared formatters are used. The output pattern "HH:mm a" keeps the 24-hour clock and
            // only adds the marker, so "14:05" becomes "14:05 PM".
            val date = SDF_HH_MM.parse(time)
            date?.let {
                return SDF_HH_MM_A.format(it)
            }
        } catch (e: ParseException) {
            AppLogger.instance.logCrash(e)
        }
        return ""
    }

    fun convertLongToDateTime(input: Long): String {
        val date = Date(input)
        // Formats as "dd/MM/yyyy HH:mm a" in the device's time zone.
        val format = SimpleDateFormat(DF_DDMMYYYHHMMA, Locale.US)
        return format.format(date)
    }

    fun convertDateTimeInMills(inputDate: String?, inputDateFormat: String, calendar: Calendar): Long {
        // Empty or null input returns 0. Parsing uses the device's default locale, unlike the
        // other helpers, and a ParseException is not caught here.
        if (inputDate.isNullOrEmpty()) return 0L
        // keep the calendar's time of day, take the date from the input
        val currentHour = calendar[Calendar.HOUR_OF_DAY]
        val currentMinute = calendar[Calendar.MINUTE]
        val date = SimpleDateFormat(inputDateFormat, Locale.getDefault()).parse(inputDate)
        date?.let {
            // Setting the time replaces every field of the caller's calendar. Hour and minute are
            // restored below, while seconds and milliseconds come from the parsed value.
            calendar.time = it
        }
        calendar[Calendar.HOUR_OF_DAY] = currentHour
        calendar[Calendar.MINUTE] = currentMinute
        println("Parsed date milliseconds: ${calendar.timeInMillis}")
        return calendar.timeInMillis
    }

    fun isRestrictedForLeaveAndExceptionAction(
        selectedDayCalendar: Calendar = Calendar.getInstance(),
        isSalesForceCondition: Boolean
    ): Boolean {
        val current = Calendar.getInstance()
        // Loads the profile from preferences only when no profile is in the session. The loaded
        // profile then stays in UserSession for later calls.
        if(UserSession.profile == null){
             UserSession.profile = PreferenceUtils.getProfileDataFromPreference(CAttendanceApplication.context)
        }

        val cutOffDate =  UserSession.profile?.regularisationCutOffDate;
        if(UserSession.profile == null){
            UserSession.profile =   PreferenceUtils.getProfileDataFromPreference(CAttendanceApplication.context)
        }
        val s4Date =  UserSession.profile?.supervisorRegularisationCutOffDate;
    // The supervisor cut-off is used only when the flag is set and that date is non-empty. In
    // every other case the regular cut-off is used, and a missing value becomes "".
    val targetDateString =  if(isSalesForceCondition && !s4Date.isNullOrEmpty()){
        s4Date
    } else {
        cutOffDate.orEmpty()
    }
        // With no cut-off configured, nothing is restricted.
        if (targetDateString.isNullOrEmpty()) return false
        // Two separate calendars are parsed from the same "dd/MM/yyyy" string, each set to
        // 23:59:59.999, so the month shift below does not change cutOffDate1.
        val cutOffDate1 = getCalendarWithEndDayFromString(DF_DDMMYYYY, targetDateString)
        val cutOffDate2 = getCalendarWithEndDayFromString(DF_DDMMYYYY, targetDateString)
        // last day of the month before the cut-off date
        cutOffDate2.add(Calendar.MONTH,-1)
        // Calendar.add clamps the day when the month shift would overflow, so a cut-off of 31
        // March first becomes 28 or 29 February. Setting the actual maximum day then makes the
        // result the month's last day in every case.
        cutOffDate2.set(Calendar.DATE,cutOffDate2.getActualMaximum(Calendar.DATE));
        // Restricted only when the selected day is before the end of the month preceding the
        // cut-off, and either the cut-off day has fully passed or the cut-off's month index is two
        // or more above the selected day's. The YEAR fields are counted as twelve months each there,
        // so the difference spans year boundaries.
        if (current.after(cutOffDate1) || ((((cutOffDate1[Calendar.YEAR] - selectedDayCalendar[Calendar.YEAR]) * 12 + cutOffDate1[Calendar.MONTH]- selectedDayCalendar[Calendar.MONTH]) >=2))) {
            // Example: the cut-off is 10/03. A selected day of 15 January is two months back, so
            // it is restricted at once. A selected day of 15 February is restricted only after 10
            // March 23:59:59.999 has passed.
            if(selectedDayCalendar.before(cutOffDate2)) {
                return true
            }
       }
        return false
    }


    fun isRestrictedForExceptionAction(dateTimeMills: Long, isSalesForceCondition : Boolean): Boolean {
        var calendar = Calendar.getInstance()
        try {
            // Sets the timestamp to local midnight on its day. If that step fails, the current
            // time is passed on instead.
            calendar = getCalendarWithStartDayFromMillis(dateTimeMills)
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
        return isRestrictedForLeaveAndExceptionAction(calendar,isSalesForceCondition)
    }

    fun isRestrictedForExceptionAction(sortKey: String, isSalesForceCondition : Boolean): Boolean {
        var calendar = Calendar.getInstance()
        // Only the part before the first "." is read as epoch millis, so a key like "123.45" uses
        // 123. A key without "." leaves the current time in place.
        val numberFormatSeconds = if (sortKey.contains(".")) sortKey.substringBefore(".").trim() else ""
        try {
            if (numberFormatSeconds.isNotEmpty()) {
                calendar = getCalendarWithStartDayFromMillis(numberFormatSeconds.toLong())
            }
        } catch (e: Exception) {
            // A non-numeric prefix throws NumberFormatException here. It is logged and the current
            // time is used.
            AppLogger.instance.logCrash(e)
        }
        return isRestrictedForLeaveAndExceptionAction(calendar,isSalesForceCondition)
    }

    fun isRestrictedForExceptionAction(exception: ExceptionsResponse?,isSalesForceCondition : Boolean): Boolean {
        var calendar = Calendar.getInstance()
        // A non-empty date is read with the "EEE, d, MMM yy" pattern, which has a comma after the
        // day, and set to midnight. Only otherwise is the sort key used.
        if (!exception?.date.isNullOrEmpty()) {
            calendar = getCalendarWithStartDayFromString(DF_EEE_D__MMM_YY, exception?.date)
        } else {

            val sortKey = exception?.sortKey ?: ""
            // Unlike the String overload, a sort key with no "." is read whole as millis.
            val numberFormatSeconds = if (sortKey.contains(".")) sortKey.substringBefore(".").trim() else sortKey
            try {
                if (numberFormatSeconds.isNotEmpty()) {
                    calendar = getCalendarWithStartDayFromMillis(numberFormatSeconds.toLong())
                }
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            }
        }
        return isRestrictedForLeaveAndExceptionAction(calendar,isSalesForceCondition)
    }

    fun isRestrictedForExceptionAction(exception: MyInboxException?,isSalesForceCondition : Boolean): Boolean {
        var calendar = Calendar.getInstance()
        // Follows the same steps as the ExceptionsResponse overload: the date string comes first,
        // then the sort key, and the current time is the fallback.
        if (!exception?.date.isNullOrEmpty()) {
            calendar = getCalendarWithStartDayFromString(DF_EEE_D__MMM_YY, exception?.date)
        } else {
            val sortKey = exception?.sortKey ?: ""
            val numberFormatSeconds = if (sortKey.contains(".")) sortKey.substringBefore(".").trim() else sortKey
            try {
                if (numberFormatSeconds.isNotEmpty()) {
                    calendar = getCalendarWithStartDayFromMillis(numberFormatSeconds.toLong())
                }
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            }
        }
        return isRestrictedForLeaveAndExceptionAction(calendar,isSalesForceCondition)
    }

}
