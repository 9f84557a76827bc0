/*
 * Shows a feedback form that the view model loads by form id, or else by form type and location
 * type, and returns the user's answers to the caller as JSON. Each input view is kept paired with
 * its form field in one list per input kind. On OK, isFormValidated walks those lists in a fixed
 * order, copies the entered value into each field and stops at the first rule that fails; only
 * after that is the view model's form result serialized with Gson. Files picked or photographed
 * come back through onResultReceived. uploadDocument then hands them to the view model together
 * with documentBinding, documentField and documentPosition, and it uploads nothing unless the
 * binding and field are set. Cancel, or a launch with neither a form id nor a form type, finishes
 * without a form.
 */
package com.velnetia.kca.view.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.camera.camera2.internal.e0_2
import androidx.databinding.DataBindingUtil
import app.binding.BaseCardBinding
import app.binding.FeedbackFormBinding
import app.binding.InputFieldBinding2
import app.binding.PlanListEmptyBinding
import app.binding.RecyclerViewBinding
import app.binding.RecyclerViewBinding2
import app.binding.TextInputBinding
import app.binding.TextInputBinding3
import app.binding.TextInputBindingBase
import app.binding.TwoTextBinding
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.model.form.FeedbackFormField
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.leave.DocumentPickerFragment
import com.velnetia.kca.viewmodel.form.FeedbackFormVM
import feedbackform.CheckboxOptionAdapter
import feedbackform.FeedbackFormHiltActivity
import feedbackform.RadioOptionAdapter
import feedbackform.UploadDocumentObserver
import image.ImageUtils
import java.io.File
import java.io.IOException
import app.leave.ui.DocumentAdapter
import app.observers.LiveDataObserver3
import app.viewmodel.BaseViewModel

class FeedbackFormActivity : FeedbackFormHiltActivity(), View.OnClickListener  {

    companion object {
        /**
         * Puts the three launch arguments under the keys that init reads back. The form id goes in
         * as a Long, and init reads it with getLong and converts it to Int, so the keys and types
         * here and in init must stay in step.
         */
        fun newIntent(context: Context?, formId: Long, formType: String, locationTypeId: Int): Intent {
            val intent = Intent(context, FeedbackFormActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("bundle_form_id", formId)
            bundle.putString("bundle_form_type", formType)
            bundle.putInt("bundle_location_type_id", locationTypeId)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * Finishes with RESULT_OK rather than RESULT_CANCELED, using the same result key that
         * onClick fills with JSON, so the caller always receives that extra.
         */
        fun finishWithEmptyResult(activity: FeedbackFormActivity) {
            val intent = Intent()
            intent.putExtra("bundle_feedback_form", "")
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Binding of the document input whose pick is in progress; uploadDocument returns without
     * uploading while it is null.
     */
    @JvmField var documentBinding: RecyclerViewBinding2? = null
    /**
     * Field of the document input whose pick is in progress, passed on to uploadDocuments with the
     * chosen file; a null value also stops the upload.
     */
    @JvmField var documentField: FeedbackFormField? = null
    var dialog: AlertDialog? = null
    /**
     * Zero means no usable id came in the extras, and init then falls back to loading by formType.
     */
    var formId = 0
    var formType: String? = null
    /**
     * Read only on the path that loads by form type, where it goes to loadFeedbackFormByType
     * together with the type.
     */
    var locationTypeId = 0
    /**
     * Assigned in onCreate before init runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedbackFormBinding

    /**
     * Built on first access, which happens after the activity is attached and has a context.
     */
    val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(this) }

    /**
     * The viewModels delegate scopes the view model to this activity, so it and its LiveData
     * survive configuration changes.
     */
    val viewModel: FeedbackFormVM by viewModels()

    // Form fields paired with the bindings of their input views, one list per input kind: textfield,
    // textarea, number, password, radio, selectboxes, select, checkbox, file
    val textFields = ArrayList<Pair<FeedbackFormField, TextInputBindingBase>>()
    val textInputFields = ArrayList<Pair<FeedbackFormField, TextInputBinding3>>()
    val textFieldPairs = ArrayList<Pair<FeedbackFormField, TextInputBinding>>()
    val textAreaPairs = ArrayList<Pair<FeedbackFormField, InputFieldBinding2>>()
    val radioGroupPairs = ArrayList<Pair<FeedbackFormField, RecyclerViewBinding>>()
    val checkBoxPairs = ArrayList<Pair<FeedbackFormField, PlanListEmptyBinding>>()
    val autoCompletePairs = ArrayList<Pair<FeedbackFormField, TwoTextBinding>>()
    val switchPairs = ArrayList<Pair<FeedbackFormField, BaseCardBinding>>()
    val documentPairs = ArrayList<Pair<FeedbackFormField, RecyclerViewBinding2>>()

    /**
     * Stays -1 until a document pick sets it, and is passed to uploadDocuments unchanged.
     */
    @JvmField var documentPosition = -1

    /**
     * Camera launcher of the document picker. registerForActivityResult has to run before the
     * activity reaches STARTED, so the launcher is created as a property during construction.
     */
    val cameraLauncher: ActivityResultLauncher<Intent> =
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), e0_2(this, 10) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view and binding must exist before the view model is bound to the layout and
        // before init starts loading.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_form)
        binding.setViewModel(viewModel)
        init()
    }

    fun init() {
        // With no extras, formId stays 0 and formType stays null, so init ends in
        // finishWithEmptyResult. For example, extras holding form id 0 and a type of "x" load by
        // type, with locationTypeId passed along.
        val extras = intent?.extras
        if (extras != null) {
            formId = extras.getLong("bundle_form_id").toInt()
            formType = extras.getString("bundle_form_type")
            locationTypeId = extras.getInt("bundle_location_type_id")
        }
        // Observers are attached before either load begins, and both happen within onCreate.
        setDefaultObservable(viewModel)
        if (formId > 0) {
            viewModel.loadFeedbackForm(formId)
        } else {
            // The property is copied to a local so that the null check smart-casts it.
            val type = formType
            if (type != null) {
                viewModel.loadFeedbackFormByType(type, locationTypeId)
            } else {
                finishWithEmptyResult(this)
            }
        }
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        // The base observers on the shared view model are attached first; formResultAlias holds
        // the pair whose second element onClick serializes.
        super.setDefaultObservable(viewModel)
        this.viewModel.formResultAlias.observe(this, LiveDataObserver3(this, 4))
        this.viewModel.documentResultAlias.observe(this, UploadDocumentObserver)
    }

    override fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {
        // Request 1001 carries a URI string in the "data" extra, and only the path part of the
        // parsed URI becomes a File. A missing or empty extra, or a URI with no path, uploads
        // nothing; resultCode is not consulted in this branch.
        if (requestCode == 1001) {
            val stringExtra = data?.getStringExtra("data")
            if (!stringExtra.isNullOrEmpty()) {
                val path = Uri.parse(stringExtra)?.path
                if (path != null) {
                    val file = File(path)
                    uploadDocument(file)
                }
            }
        } else if (requestCode == 1002) {
            // Request 1002 acts only on RESULT_OK with non-null data. The URI is resolved to a
            // filesystem path by ImageUtils.getPath, and the file is uploaded only if it exists.
            when (resultCode) {
                Activity.RESULT_OK -> if (data != null) {
                    try {
                        val uri = data.data
                        if (uri != null) {
                            val path = ImageUtils.getPath(this, uri)
                            if (path != null) {
                                val file = File(path)
                                if (file.exists()) {
                                    uploadDocument(file)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // An IOException is logged and nothing is uploaded.
                        AppLogger.i(e)
                    }
                }
                Activity.RESULT_CANCELED -> AppLogger
            }
        }
    }

    // The upload result is shown in the list of the document field that started the pick.
    private fun uploadDocument(file: File) {
        // Both properties are read when the result arrives, not when the pick started, so the file
        // goes to whichever document field set them last.
        val uploadBinding = documentBinding ?: return
        val field = documentField ?: return
        viewModel.uploadDocuments(file, documentPosition, uploadBinding, field)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_ok) {
            Utils.hideKeyboard(this)
            if (isFormValidated()) {
                // isFormValidated has just written userInputCam on each field, so validation must
                // come first. If no form has loaded, the value is null and Gson writes the JSON
                // literal null.
                val formJson = Gson().toJson(viewModel.formResultAlias.value?.second)
                val intent = Intent()
                intent.putExtra("bundle_feedback_form", formJson)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // No result is set here, so the caller gets the activity's default canceled result.
        if (v.id == R.id.btn_cancel) {
            Utils.hideKeyboard(this)
            finish()
        }
    }

    // Copies the user's input into each field and stops at the first field that fails its rules
    private fun isFormValidated(): Boolean {
        // Text is trimmed and stored on the field before any check, so fields checked before a
        // failure keep their new values. The length rule runs only for required fields. For
        // example, minLength "5" with input "abc" gives 3 < 5, which shows the toast and returns
        // false; a minLength of 0 or less is ignored.
        for ((field, item) in textFields) {
            val text = item.inputField.text.toString().trim()
            field.userInputCam = text
            val validate = field.validate
            if (validate != null && validate.required == true) {
                if (text.isEmpty()) {
                    showShortToast("Please enter " + field.label)
                    item.inputField.requestFocus()
                    // Puts the cursor at the end of the existing text in the field that failed.
                    item.inputField.setSelection(item.inputField.length())
                    return false
                }
                if (!validate.minLength.isNullOrBlank()) {
                    val minLength = Integer.parseInt(validate.minLength)
                    if (minLength > 0 && text.length < minLength) {
                        showShortToast(field.label + " should be minimum " + validate.minLength + " characters long")
                        item.inputField.requestFocus()
                        item.inputField.setSelection(item.inputField.length())
                        return false
                    }
                }
            }
        }
        // The same required and minimum-length rules as the list above, applied to
        // TextInputBinding3 views.
        for ((field, item) in textInputFields) {
            val text = item.inputField.text.toString().trim()
            field.userInputCam = text
            val validate = field.validate
            if (validate != null && validate.required == true) {
                if (text.isEmpty()) {
                    showShortToast("Please enter " + field.label)
                    item.inputField.requestFocus()
                    item.inputField.setSelection(item.inputField.length())
                    return false
                }
                if (!validate.minLength.isNullOrBlank()) {
                    val minLength = Integer.parseInt(validate.minLength)
                    if (minLength > 0 && text.length < minLength) {
                        showShortToast(field.label + " should be minimum " + validate.minLength + " characters long")
                        item.inputField.requestFocus()
                        item.inputField.setSelection(item.inputField.length())
                        return false
                    }
                }
            }
        }
        // The same rules as above, but the text is read from the inputProfile view of
        // TextInputBinding.
        for ((field, item) in textFieldPairs) {
            val text = item.inputProfile.text.toString().trim()
            field.userInputCam = text
            val validate = field.validate
            if (validate != null && validate.required == true) {
                if (text.isEmpty()) {
                    showShortToast("Please enter " + field.label)
                    item.inputProfile.requestFocus()
                    item.inputProfile.setSelection(item.inputProfile.length())
                    return false
                }
                if (!validate.minLength.isNullOrBlank()) {
                    val minLength = Integer.parseInt(validate.minLength)
                    if (minLength > 0 && text.length < minLength) {
                        showShortToast(field.label + " should be minimum " + validate.minLength + " characters long")
                        item.inputProfile.requestFocus()
                        item.inputProfile.setSelection(item.inputProfile.length())
                        return false
                    }
                }
            }
        }
        // The same rules as above, applied to the input view of the text-area bindings.
        for ((field, item) in textAreaPairs) {
            val text = item.inputField.text.toString().trim()
            field.userInputCam = text
            val validate = field.validate
            if (validate != null && validate.required == true) {
                if (text.isEmpty()) {
                    showShortToast("Please enter " + field.label)
                    item.inputField.requestFocus()
                    item.inputField.setSelection(item.inputField.length())
                    return false
                }
                if (!validate.minLength.isNullOrBlank()) {
                    val minLength = Integer.parseInt(validate.minLength)
                    if (minLength > 0 && text.length < minLength) {
                        showShortToast(field.label + " should be minimum " + validate.minLength + " characters long")
                        item.inputField.requestFocus()
                        item.inputField.setSelection(item.inputField.length())
                        return false
                    }
                }
            }
        }
        // Takes the first selected option. When nothing is selected, userInputCam becomes null,
        // which is allowed only for fields that are not required.
        for ((field, item) in radioGroupPairs) {
            val adapter = item.recyclerView.adapter as RadioOptionAdapter
            val selectedValue = adapter.items.firstOrNull { it.isSelected }
            val validate = field.validate
            if (validate != null && validate.required == true && selectedValue?.isSelected != true) {
                showShortToast("Please Select " + field.label)
                return false
            }
            field.userInputCam = selectedValue?.label
        }
        // Selected labels are joined with the default ", " separator, so options A and C give "A,
        // C". A null label becomes an empty entry, and no selection gives an empty string.
        for ((field, item) in checkBoxPairs) {
            val adapter = item.recyclerView.adapter as CheckboxOptionAdapter
            val selectedValues = adapter.items.filter { it.isSelected }
            val validate = field.validate
            if (validate != null && validate.required == true && selectedValues.isEmpty()) {
                showShortToast("Please Select " + field.label)
                return false
            }
            field.userInputCam = selectedValues.joinToString { it.label ?: "" }
        }
        // Text equal to the placeholder counts as nothing chosen, but only for required fields; an
        // optional field left untouched stores the placeholder text.
        for ((field, item) in autoCompletePairs) {
            val validate = field.validate
            if (validate != null && validate.required == true) {
                val text = item.subtitleView.text
                if (text.isNullOrBlank() || item.subtitleView.text == field.placeholder) {
                    showShortToast("Please Select " + field.label)
                    return false
                }
            }
            field.userInputCam = item.subtitleView.text.toString()
        }
        // The button's selected state stands for the switch value and is stored as "true" or
        // "false".
        for ((field, item) in switchPairs) {
            val selected = item.imageButton.isSelected
            val validate = field.validate
            if (validate != null && validate.required == true && !selected) {
                showShortToast("Please Select " + field.label)
                return false
            }
            field.userInputCam = selected.toString()
        }
        // Only lists backed by a DocumentAdapter are read. The document list is stored on the
        // field before the required check, which fails when the list is empty.
        for ((field, item) in documentPairs) {
            if (item.recyclerView.adapter is DocumentAdapter) {
                val adapter = item.recyclerView.adapter as DocumentAdapter
                field.userInputFileCam = adapter.documents
                val validate = field.validate
                if (validate != null && validate.required == true && adapter.documents.size <= 0) {
                    showShortToast("Please Select " + field.label)
                    return false
                }
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Storage permission request
        if (requestCode == 1) {
            // The current permission state is checked through Utils instead of grantResults. When
            // it is granted, the document picker opens; otherwise a short denial toast is shown.
            if (Utils.isStoragePermission(this)) {
                DocumentPickerFragment().show(supportFragmentManager, "DocumentPickerFragment")
            } else {
                ToastUtils.showToastShort(this, getString(R.string.permission_denied))
            }
        }
    }

}
