/*
 * Bundles an uploaded document's URL with its position, a RecyclerViewBinding2 and its
 * FeedbackFormField; every property except the position may be null.
 */
package com.velnetia.kca.model.form

import androidx.annotation.Keep
import app.binding.RecyclerViewBinding2
import com.velnetia.kca.model.document.UploadedDocumentUrl

@Keep
data class FeedbackFormDocument(
        val uploadedDocumentUrl: UploadedDocumentUrl?,
        val uploadDocumentPosition: Int,
        val uploadDocumentBinding: RecyclerViewBinding2?,
        val uploadDocumentFormField: FeedbackFormField?


)
