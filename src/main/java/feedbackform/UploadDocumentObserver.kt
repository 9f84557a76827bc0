/*
 * Handles each emitted feedback form document and ignores null: it reaches the document adapter
 * through the upload binding's recycler view and, only when an uploaded URL is present, hands that
 * URL to the adapter and scrolls to the document's stored position. Being an object, it holds no
 * per-document state.
 */
package feedbackform

import androidx.lifecycle.Observer
import app.leave.ui.DocumentAdapter
import com.velnetia.kca.model.form.FeedbackFormDocument

/**
 * Updates the document in the list once its uploaded URL is available
 */
object UploadDocumentObserver: Observer<Any?>{
    override fun onChanged(t: Any?) {
        val formDocument = t as FeedbackFormDocument?
        if(formDocument!=null){
            val position = formDocument.uploadDocumentPosition
            val uploadBinding = formDocument.uploadDocumentBinding
            formDocument.uploadDocumentFormField
            val recyclerView = uploadBinding?.recyclerView
            val adapter = if(uploadBinding!=null && recyclerView!=null) recyclerView.adapter else null
            val documentAdapterVM = adapter as DocumentAdapter
            if(formDocument.uploadedDocumentUrl!=null){
                documentAdapterVM.updateDocument(formDocument.uploadedDocumentUrl)
                uploadBinding!!.recyclerView.scrollToPosition(position)
            }
        }
    }
}
