package com.velnetia.kca.model.attendance

import androidx.annotation.Keep

@Keep
data class TimeSummaryResponse(
    var summaryName:String,
    var summaryTime:String
) {
    companion object {
        /**
         * Returns a fixed list of four entries; each name holds the label and each time holds the
         * figure.
         */
        fun getTimeSummaryList(): List<TimeSummaryResponse> {
            val timeSummaryList:MutableList<TimeSummaryResponse> = mutableListOf()
            timeSummaryList.add(TimeSummaryResponse("AverageHours", "09:20"))
            timeSummaryList.add(TimeSummaryResponse("OverTime", "06:01"))
            timeSummaryList.add(TimeSummaryResponse("LateCheck-Ins", "07"))
            timeSummaryList.add(TimeSummaryResponse("LeavesTaken", "03"))
            return timeSummaryList
        }
    }
}
