/*
 * Describes one feedback form field that Gson parses from JSON, binding each property to its JSON
 * key with @SerializedName. The type string is compared against FeedbackFormFieldType, and options
 * may arrive either in values or in the nested data.values. Only the var properties (placeholder,
 * userInputCam, userInputFileCam) can be reassigned after parsing. defaultValue is typed Any?, so
 * its runtime type depends on the JSON.
 */
package com.velnetia.kca.model.form

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.document.UploadedDocumentUrl

@Keep
data class FeedbackFormField (
    @SerializedName("label") val label: String? = "",
    @SerializedName("placeholder") var placeholder: String? = "",
    @SerializedName("userInputCam") var userInputCam: String? = null,
    @SerializedName("userInputFileCam") var userInputFileCam: List<UploadedDocumentUrl>? = null,
    @SerializedName("description") val description: String? = "",
    @SerializedName("inline") val inline: Boolean? = false,
    @SerializedName("data") val data: FeedbackFormFieldData? = null,
    @SerializedName("values") val values: List<FeedbackFormFieldMultiSelectValues>? = null,
    @SerializedName("validate") val validate: FeedbackFormFieldValidate? = null,
    @SerializedName("errorLabel") val errorLabel: String? = "",
    @SerializedName("key") val key: String? = "",
    @SerializedName("type") val type: String? = "",
    @SerializedName("input") val input: Boolean? = null,
    @SerializedName("protected") val protected: Boolean? = null,
    @SerializedName("multiple") val multiple: Boolean? = null,
    @SerializedName("defaultValue") val defaultValue: Any? = null,
    @SerializedName("inputType") val inputType: String? = "",
    @SerializedName("inputFormat") val inputFormat: String? = "",
    @SerializedName("id") val id: String? = "",
)
