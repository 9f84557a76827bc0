/*
 * Holds the option list that sits under a field's nested data JSON object.
 */
package com.velnetia.kca.model.form

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackFormFieldData(
        @SerializedName("values") val values: List<FeedbackFormFieldMultiSelectValues>? = null,
        )
