/*
 * One option of a form field. isSelected has no @SerializedName and starts false unless set.
 */
package com.velnetia.kca.model.form

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackFormFieldMultiSelectValues(
    @SerializedName("label") val label: String? = "",
    @SerializedName("value") val value: String? = "",
    @SerializedName("shortcut") val shortcut: String? = "",
    var isSelected: Boolean = false)
