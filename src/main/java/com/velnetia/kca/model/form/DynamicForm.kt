/*
 * Describes a form whose fields come from JSON parsed by Gson, and which @Parcelize lets be
 * written to a Parcel. A DynamicForm holds an optional list of DynamicFormField, and each field
 * may hold an optional list of DynamicFormFieldListItem options.
 */
package com.velnetia.kca.model.form

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DynamicForm(
    @SerializedName("customMasterModule")
    val customMasterModule: String?,
    @SerializedName("fieldData")
    val fieldData: List<DynamicFormField>?,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("updatedBy")
    val updatedBy: String,
    @SerializedName("updatedOn")
    val updatedOn: String
) : Parcelable {

    /**
     * maxLength and minLength read the JSON keys maxLenght and minLenght and default to 0, while
     * fieldValidation and list may be null.
     */
    @Keep
    @Parcelize
    data class DynamicFormField(
        @SerializedName("dataType")
        val dataType: String,
        @SerializedName("defaultValue")
        val defaultValue: String,
        @SerializedName("fieldName")
        val fieldName: String,
        @SerializedName("fieldType")
        val fieldType: String,
        @SerializedName("fieldValidation")
        val fieldValidation: String?,
        @SerializedName("labelName")
        val labelName: String,
        @SerializedName("maxLenght")
        val maxLength: Int = 0,
        @SerializedName("minLenght")
        val minLength: Int = 0,
        @SerializedName("nonNull")
        val nonNull: Boolean,
        @SerializedName("value")
        val value: String,
        @SerializedName("list")
        val list: List<DynamicFormFieldListItem>?
    ) : Parcelable {

        /**
         * After a Parcel round trip, isSelected is false again, and a copy() made from an item
         * also starts unselected.
         */
        @Keep
        @Parcelize
        data class DynamicFormFieldListItem(
            @SerializedName("value")
            val value: String
        ) : Parcelable {

            // UI selection state; not part of equality and not parcelled
            var isSelected: Boolean = false
        }
    }
}
