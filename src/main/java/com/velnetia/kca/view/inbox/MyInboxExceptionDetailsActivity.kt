/*
 * Shows one inbox exception passed in the launching intent. onCreate binds the layout to
 * MyInboxExceptionDetailsVM and calls init, which reads the exception, sets the avatar and
 * document list, and starts the view-model loads. Only then does init attach observers through
 * setDefaultObservable. Those observers turn view-model events into screen actions: the regularise
 * event opens MyInboxExceptionActionFragment for the same exception, and the image event opens
 * PDFs in the browser and other files in ImageViewActivity.
 */
package com.velnetia.kca.view.inbox

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.viewmodel.BaseViewModel
import app.binding.MyInboxExceptionDetailsBinding
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM
import com.squareup.picasso.Picasso
import android.content.Intent
import camera.ui.ObserverDispatcher
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.view.leave.ImageViewActivity
import app.leave.ui.DocumentAdapter
import app.observers.LiveDataObserver2
import app.observers.LiveDataObserver
import app.observers.SwitchingObserver
import app.observers.ViewChangeObserver
import inbox.CheckInOutAdapter
import inbox.ExceptionDetailsBaseActivity

class MyInboxExceptionDetailsActivity : ExceptionDetailsBaseActivity(), DocumentAdapter.FileUploadListener {

    @JvmField var dialog: AlertDialog? = null
    lateinit var mBinding: MyInboxExceptionDetailsBinding
    var exception: MyInboxException? = null
    val viewModel: MyInboxExceptionDetailsVM by viewModels()

    /**
     * A Lazy object rather than a delegate, so readers use .value. The adapter captures whatever
     * exception holds at that first read.
     */
    val inOutDetailsAdapter = lazy {
        CheckInOutAdapter(this, exception)
    }

    val mDocumentPreviewAdapter: DocumentAdapter by lazy {
        DocumentAdapter(this, this, true)
    }

    override fun onDestroy() {
        // Dismissed before super so no dialog window outlives the activity.
        dialog?.dismiss()
        super.onDestroy()
    }


    /**
     * The parameter shadows the property, so the argument goes only to the base class while
     * this.viewModel feeds the screen-specific streams. This is called after the loads in init,
     * and LiveData hands each new observer the latest value, so results set before this point
     * still arrive.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel.statusCode.observe(this, LiveDataObserver2(this, 5))

        this.viewModel.exceptionDetail.observe(this, ViewChangeObserver(this, 4))

        this.viewModel.isRefreshRequired.observe(this, LiveDataObserver(this, 5))

        // The regularise button opens the clearing sheet for this exception.
        this.viewModel.regulariseEvent.observe(this) { regularise ->
            exception?.takeIf { regularise == true }?.let {
                // Shows a new sheet for each true value, and nothing when exception is null.
                MyInboxExceptionActionFragment().apply {
                    arguments = Bundle().apply { putParcelable("exception", it) }
                }.show(supportFragmentManager, "MyInboxExceptionActionFragment")
            }
        }

        this.viewModel.showToastEvent.observe(this, ObserverDispatcher(this, 7))

        this.viewModel.showErrorEvent.observe(this, ChangeObserverDispatcher(this, 4))

        this.viewModel.navigateBackEvent.observe(this, SwitchingObserver(this, 4))

        // PDFs open in the browser, other documents in the image viewer.
        this.viewModel.imageEvent.observe(this) { (url, type) ->
            if (type.endsWith(".pdf", true)) {
                Utils.openInBrowser(this, url)
            } else {
                startActivity(Intent(this, ImageViewActivity::class.java).putExtra("bundle_selected_date", url))
            }
        }
    }

    /**
     * Turns the comma-separated documentUrl into preview items, using the last path segment as
     * both name and type; for example, a/b/x.pdf,c/y.jpg gives x.pdf and y.jpg. A null or empty
     * value gives an empty list, which hides sixthText.
     */
    fun updateDocumentList() {
        val documentUrl = exception?.documentUrl
        val list = mutableListOf<UploadedDocumentUrl>()

        if (!documentUrl.isNullOrEmpty()) {
            val urls = documentUrl.split(",")
            urls.forEach {
                val name = it.substringAfterLast('/')
                list.add(UploadedDocumentUrl(relativeFilePath = it, type = name, fileName = name))
            }
        }
        mBinding.sixthText.isVisible = list.isNotEmpty()
        mDocumentPreviewAdapter.setDocuments(list)
    }

    fun init(){
        mBinding.recyclerViewSecond.adapter = mDocumentPreviewAdapter
        intent?.run {
            exception = this.getParcelableExtra<MyInboxException>("response")
            exception?.s3BucketImageUrls?.run {
                if(isNotEmpty()) {
                    // Only the first image is used, and a null or blank URL skips loading
                    // altogether. The placeholder covers both loading and load failure.
                    this[DEFAULT_INDEX].imageUrl?.let { url ->
                        if(url.isNotBlank()) {
                            val builder = Picasso.get()
                            builder.load(url)
                                .placeholder(com.velnetia.kca.R.drawable.ic_profile_placeholder)
                                .error(com.velnetia.kca.R.drawable.ic_profile_placeholder)
                                .into(mBinding.avatarImage, null)
                        }

                    }
                }
            }
            updateDocumentList()
            viewModel.bindEmployeeInfo(exception)
            viewModel.loadExceptionDetail(exception)
        }
        setDefaultObservable(viewModel)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mBinding = DataBindingUtil.setContentView(
            this,
            com.velnetia.kca.R.layout.activity_my_inbox_exception_details
        )
        mBinding.setViewModel(viewModel)
        init()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onDocumentClicked(clickedItem: UploadedDocumentUrl) {
        // Items without a path are ignored, and a missing type is sent as an empty string.
        clickedItem.relativeFilePath?.let { viewModel.loadImage(it, clickedItem.type ?: "") }
    }

    override fun onItemRemoved() {
    }
}
