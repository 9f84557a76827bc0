/*
 * Holds one mutable list that items, documents and files all expose, and binds each
 * UploadedDocumentUrl into an ImageButtonBinding row. Clicks go to ExceptionClickListener for the
 * action button and to ClickHandler for the row. setItems replaces the whole list, while
 * addDocument appends one row with a single insert notification.
 */
package app.leave.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.binding.ImageButtonBinding
import app.exceptions2.ExceptionClickListener
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.ui.listeners.ClickHandler
import com.velnetia.kca.R
import com.velnetia.kca.model.document.UploadedDocumentUrl

/**
 * Attached or uploaded documents of a request. A row click reports the document to the listener;
 * the remove button, hidden when isReadOnly, drops the row.
 */
class DocumentAdapter(
    val context: Context? = null,
    @JvmField var listener: FileUploadListener? = null,
    var isReadOnly: Boolean = false
) : BindingAdapter() {

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only what it needs.
     */
    interface FileUploadListener {
        fun onDocumentClicked(clickedItem: UploadedDocumentUrl) {}
        fun onItemRemoved() {}
    }

    @JvmField
    val items: MutableList<UploadedDocumentUrl> = arrayListOf()

    /** The same list under the names the screens read it by. */
    val documents: MutableList<UploadedDocumentUrl> get() = items
    val files: List<UploadedDocumentUrl> get() = items

    override val layoutResId: Int = R.layout.item_document_preview

    override fun getItemCount(): Int = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        // A holder whose binding is of another type is left unbound.
        val binding = holder.binding as? ImageButtonBinding ?: return null
        val document = items[position]
        // A null file name falls back to relativeFilePath.
        binding.titleText.text = document.fileName ?: document.relativeFilePath
        binding.subtitleText.text = document.fileSize
        binding.icon.setImageResource(R.drawable.ic_image)
        // Visibility is set on every bind, so a change to isReadOnly shows on rows as they are
        // rebound.
        binding.actionButton.visibility = if (isReadOnly) View.GONE else View.VISIBLE
        binding.actionButton.setOnClickListener(ExceptionClickListener(this, holder, 1))
        // ClickHandler case 6 reads the row position from the tag.
        binding.root.tag = position
        binding.root.setOnClickListener(ClickHandler(this, 6))
        return binding
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<UploadedDocumentUrl>?) {
        // Clearing first means a null list empties the adapter instead of keeping the old rows.
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun setDocuments(list: List<UploadedDocumentUrl>?) = setItems(list)

    fun addDocument(document: UploadedDocumentUrl?) {
        document ?: return
        items.add(document)
        // This is the appended row's index: after adding to two documents it is 2.
        notifyItemInserted(items.size - 1)
    }

    /**
     * Delegates to addDocument, so a null is ignored and any other document is appended.
     */
    fun updateDocument(document: UploadedDocumentUrl?) = addDocument(document)
}
