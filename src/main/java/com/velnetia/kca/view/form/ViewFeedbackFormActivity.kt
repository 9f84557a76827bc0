/*
 * Shows a submitted feedback form as read-only rows. newIntent stores the form JSON under the
 * extra key, and onCreate sets up the data binding and then calls init. init parses that JSON with
 * Gson and adds one view to formContainer for each field entry, chosen by the entry's type.
 * Tapping a document in a file row calls onDocumentClicked, which asks the view model to load it,
 * and the result arrives through the imageResultLive observer.
 */
package com.velnetia.kca.view.form

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import app.binding.BaseCardBinding
import app.binding.ItemListBinding
import app.binding.LabelPairBinding
import app.binding.ViewFeedbackFormBinding
import app.leave.ui.DocumentAdapter
import app.observers.LiveDataObserver3
import app.viewmodel.BaseViewModel

import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.form.FeedbackForm
import com.velnetia.kca.viewmodel.form.ViewFeedbackFormVM

import feedbackform.ViewFeedbackFormHiltActivity

/**
 * Each DocumentAdapter built in init gets this activity as its listener, so document taps come
 * back to onDocumentClicked.
 */
class ViewFeedbackFormActivity: ViewFeedbackFormHiltActivity(), DocumentAdapter.FileUploadListener {

    lateinit var binding: ViewFeedbackFormBinding
    val mLayoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(this)
    }
    val viewModel: ViewFeedbackFormVM by viewModels()

    /**
     * The parameter goes only to super; the extra observer is always attached to this activity's
     * own viewModel.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        with(this.viewModel) {
            imageResultLive.observe(this@ViewFeedbackFormActivity, LiveDataObserver3(this@ViewFeedbackFormActivity, 5))
        }
    }

    fun init() {
        // The key must match the one written in newIntent. With no extra, nothing is rendered,
        // but the observers below are still registered.
        intent?.extras?.getString("bundle_feedback_form")?.let { json ->
            val form = try {
                // Bad JSON is caught and becomes null, so no rows are built and the title is not
                // set.
                Gson().fromJson(json, FeedbackForm::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            form?.let {
                val jObjs = it.formMetaData
                // Clearing first means running init again does not add a second copy of the rows.
                binding.formContainer.removeAllViews()
                // The when has no else branch, so entries with any other type add no view.
                jObjs?.forEach { form ->
                    when (form.type) {
                        "number", "textfield", "textarea", "select", "radio", "selectboxes", "password" -> {
                            // The view is inflated with no parent and added to formContainer
                            // later.
                            val labelPairLayout = DataBindingUtil.inflate<LabelPairBinding>(mLayoutInflater, R.layout.inflate_view_feedback_form_textview, null, false)
                            labelPairLayout.labelOne.text = form.label
                            labelPairLayout.labelTwo.text = form.userInputCam
                            if (form.type == "password") {
                                labelPairLayout.labelTwo.transformationMethod = PasswordTransformationMethod.getInstance()
                            }
                            binding.formContainer.addView(labelPairLayout.root)
                        }
                        "file", "htmlelement" -> {
                            // This local binding hides the activity's field, which is why the
                            // addView below uses this.binding.
                            val binding = DataBindingUtil.inflate<ItemListBinding>(mLayoutInflater, R.layout.inflate_feedback_form_view_upload_files, null, false)
                            binding.root.tag = form.label
                            binding.title.text = form.label
                            DocumentAdapter(this, this, true).let { adapter ->
                                binding.list.adapter = adapter
                                adapter.setItems(form.userInputFileCam)
                            }
                            this.binding.formContainer.addView(binding.root)
                        }
                        "checkbox" -> {
                            DataBindingUtil.inflate<BaseCardBinding>(mLayoutInflater, R.layout.inflate_feedback_form_checkbox, null, false).let { card ->
                                card.titleView.text = form.label
                                // The check is case-sensitive, so "True" or a null answer leaves
                                // the box unselected.
                                card.imageButton.setSelected(form.userInputCam.equals("true", false))
                                // The checkbox is disabled and not clickable, so it only shows the
                                // answer.
                                card.imageButton.isEnabled = false
                                card.imageButton.isClickable = false
                                this.binding.formContainer.addView(card.root)
                            }
                        }
                    }
                }
                // A null formName leaves the toolbar title empty.
                viewModel.toolbar.title.set(it.formName ?: "")
            }
        }
        // This call sits outside the let blocks, so observers are registered even when there is no
        // form.
        setDefaultObservable(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before init runs, because init adds its rows to
        // binding.formContainer.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_feedback_form)
        binding.setViewModel(viewModel)
        init()
    }

    override fun onItemRemoved() {
    }

    override fun onDocumentClicked(clickedItem: UploadedDocumentUrl) {
        // Documents with no relativeFilePath are ignored, and a null type is sent as an empty
        // string.
        clickedItem.relativeFilePath?.let { url ->
            viewModel.loadImage(url, clickedItem.type ?: "")
        }
    }

    companion object {
        fun newIntent(context: Context, formJson: String?): Intent {
            return Intent(context, ViewFeedbackFormActivity::class.java).apply {
                val data = Bundle()
                // A null formJson is stored as null, so init later finds no JSON and renders
                // nothing.
                data.putString("bundle_feedback_form", formJson)
                putExtras(data)
            }
        }
    }

}
