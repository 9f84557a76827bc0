/*
 * Gson model for one page of a paged list response. The list and page fields also accept the keys
 * content and number, so either naming of the paging fields parses into the same object, and list
 * stays optional.
 */
package com.velnetia.kca.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ListResponseModel<T>(
    @SerializedName("lastEvaluatedKey")
    @Expose
    val lastEvaluatedKey: String,

    @SerializedName(value = "list", alternate = ["content"])
    @Expose
    val list: List<T>? = null,

    @SerializedName("numberOfElements")
    @Expose
    val numberOfElements: Int,

    @SerializedName(value = "page", alternate = ["number"])
    @Expose
    val page: Int,

    @SerializedName("size")
    @Expose
    val size: Int,

    @SerializedName("totalElements")
    @Expose
    val totalElements: Int,

    @SerializedName("totalPages")
    @Expose
    val totalPages: Int
)
