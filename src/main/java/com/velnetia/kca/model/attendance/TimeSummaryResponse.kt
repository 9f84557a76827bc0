package com.velnetia.kca.model.attendance

import androidx.annotation.Keep

@Keep
data class TimeSummaryResponse(
    var summaryName:String,
    var summaryTime:String
) {
    companion object {
        /**
         * Returns a fixed list of four entries; each first argument holds the figure and each
         * second argument holds the label.
         */
        fun getTimeSummaryList(): List<TimeSummaryResponse> {
            val timeSummaryList:MutableList<TimeSummaryResponse> = mutableListOf()
            timeSummaryList.add(TimeSummaryResponse("09:20", "AverageHours"))
            timeSummaryList.add(TimeSummaryResponse("06:01", "OverTime"))
            timeSummaryList.add(TimeSummaryResponse("07", "LateCheck-Ins"))
            timeSummaryList.add(TimeSummaryResponse("03", "LeavesTaken"))
            return timeSummaryList
        }
    }
}
