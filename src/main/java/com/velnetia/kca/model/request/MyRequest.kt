/*
 * Models one leave or exception request with mutable fields and a two-value status. A companion
 * factory builds a fixed list of four sample requests. Dates, day counts and ages are preformatted
 * display strings, not parsed values.
 */
package com.velnetia.kca.model.request

import androidx.annotation.Keep

@Keep
data class MyRequest (
    var id: Int,
    var requestType: String,
    var leaveDate: String,
    var exceptionDate: String,
    var description: String,
    var requestDayCount: String,
    var createdOn: String,
    var updatedOn: String,
    var requestStatus: REQUEST_STATUS){

    /**
     * Only these two statuses exist, so every request is either approved or submitted.
     */
    enum class REQUEST_STATUS{
        APPROVED, SUBMITTED
    }


    companion object{
        /**
         * Builds a new list on each call, so a caller may add or remove items without changing
         * what later calls return.
         */
        fun getMyRequestsItemList(): MutableList<MyRequest> {



            val myRequest = mutableListOf<MyRequest>()


            // The first entry is the only submitted one; the other three are approved.
            myRequest.add(
                MyRequest(
                    1,
                    "LEAVE",
                    "Thu, 15 July 2020 - Thu, 15 July 2020",
                    "Thu, 15 July 2020 - Thu, 15 July 2020",
                    "I am on leave",
                    "2 Days",
                    "7 Days Ago",
                    "7 Days Ago", REQUEST_STATUS.SUBMITTED)
            )

            myRequest.add(
                MyRequest(
                    2,
                    "LEAVE",
                    "Thu, 15 July 2020 - Thu, 16 July 2020",
                    "Thu, 15 July 2020 - Thu, 16 July 2020",
                    "I am on leave",
                    "2 Days",
                    "Last Month",
                    "Last Month", REQUEST_STATUS.APPROVED)
            )

            // Entry 3 is the only one whose request type is EXCEPTION.
            myRequest.add(
                MyRequest(
                    3,
                    "EXCEPTION",
                    "Thu, 15 July 2020 - Thu, 18 July 2020",
                    "Thu, 15 July 2020 - Thu, 18 July 2020",
                    "I am on leave",
                    "2 Days",
                    "Last Month",
                    "Last Month", REQUEST_STATUS.APPROVED)
            )

            myRequest.add(
                MyRequest(
                    4,
                    "LEAVE",
                    "Thu, 15 July 2020 - Thu, 21 July 2020",
                    "Thu, 15 July 2020 - Thu, 21 July 2020",
                    "I am on leave",
                    "2 Days",
                    "Last Month",
                    "Last Month", REQUEST_STATUS.APPROVED)
            )


            // Returns four items in id order, 1 to 4.
            return myRequest
        }
    }
}
