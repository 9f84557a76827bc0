/*
 * Lists the kinds of feedback form as in/out pairs, giving each kind a numeric code, a lowercase
 * name and an uppercase name.
 */
package com.velnetia.kca.model.form

/**
 * typeValue runs from 0 to 9 without gaps, each _IN constant even and its _OUT partner one higher,
 * and type always repeats the constant's own name.
 */
enum class FeedbackFormType(val typeValue:Int,val typeName:String, val type:String) {
    DEVICE_IN(typeValue = 0, typeName = "devicein", type =  "DEVICE_IN"),
    DEVICE_OUT(typeValue = 1, typeName = "deviceout", type = "DEVICE_OUT"),
    CHECKINLOCATION_IN(typeValue = 2, typeName = "checkinlocationin", type =  "CHECKINLOCATION_IN"),
    CHECKINLOCATION_OUT(typeValue = 3, typeName = "checkinlocationout", type =  "CHECKINLOCATION_OUT"),
    WFH_IN(typeValue = 4, typeName = "wfhin", type = "WFH_IN"),
    WFH_OUT(typeValue = 5, typeName = "wfhout", type = "WFH_OUT"),
    WFF_IN(typeValue = 6, typeName = "wffin", type = "WFF_IN"),
    WFF_OUT(typeValue = 7, typeName = "wffout", type = "WFF_OUT"),
    WFO_IN(typeValue = 8, typeName = "wfoin", type = "WFO_IN"),
    WFO_OUT(typeValue = 9, typeName = "wfoout", type = "WFO_OUT")
}
