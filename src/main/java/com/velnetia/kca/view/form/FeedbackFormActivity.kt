package com.velnetia.kca.view.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.j_2
import androidx.appcompat.widget.x0_2
import androidx.camera.camera2.internal.e0_2
import androidx.databinding.DataBindingUtil
import app.binding.FeedbackFormBinding
import binding.FormCheckBoxGroupBinding
import binding.FormEmailBinding
import binding.FormNumberBinding
import binding.FormRadioGroupBinding
import binding.FormSelectBinding
import binding.FormTextAreaBinding
import binding.FormTextBinding
import binding.FormToggleBinding
import app.binding.RecyclerViewBinding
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
         * The caller still gets RESULT_OK, with an empty string as the form JSON rather than a
         * cancelled result.
         */
        fun finishWithEmptyResult(activity: FeedbackFormActivity) {
            val intent = Intent()
            intent.putExtra("bundle_feedback_form", "")
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    var documentBinding: RecyclerViewBinding? = null
    var documentField: FeedbackFormField? = null
    var dialog: j_2? = null
    var formId = 0
    var formType: String? = null
    var locationTypeId = 0
    lateinit var binding: FeedbackFormBinding

    val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(this) }

    /**
     * The view model outlives configuration changes, so a loaded form is not fetched again on
     * rotation.
     */
    val vm: FeedbackFormVM by viewModels()

    // Form fields paired with the bindings of their input views, one list per input kind
    val textFields = ArrayList<Pair<FeedbackFormField, FormTextBinding>>()
    val textAreaFields = ArrayList<Pair<FeedbackFormField, FormTextAreaBinding>>()
    val numberFields = ArrayList<Pair<FeedbackFormField, FormNumberBinding>>()
    val emailFields = ArrayList<Pair<FeedbackFormField, FormEmailBinding>>()
    val radioGroupFields = ArrayList<Pair<FeedbackFormField, FormRadioGroupBinding>>()
    val checkBoxGroupFields = ArrayList<Pair<FeedbackFormField, FormCheckBoxGroupBinding>>()
    val selectFields = ArrayList<Pair<FeedbackFormField, FormSelectBinding>>()
    val toggleFields = ArrayList<Pair<FeedbackFormField, FormToggleBinding>>()
    val documentFields = ArrayList<Pair<FeedbackFormField, RecyclerViewBinding>>()

    /**
     * -1 means no document field has started a pick yet.
     */
    var documentPosition = -1

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, so the launcher is
     * created as a property during construction.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), e0_2(this, 10))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init(), which starts loading and observing.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_form)
        binding.setViewModel(vm)
        init()
    }

    fun init() {
        val extras = intent?.extras
        if (extras != null) {
            formId = extras.getLong("bundle_form_id").toInt()
            formType = extras.getString("bundle_form_type")
            locationTypeId = extras.getInt("bundle_location_type_id")
        }
        // Observers are registered before any load starts.
        observeViewModel(vm)
        // A positive id loads that form. Otherwise the form type is used, and with neither the
        // activity finishes at once.
        if (formId > 0) {
            vm.loadForm(formId)
        } else {
            val type = formType
            if (type != null) {
                vm.loadFormByType(type, locationTypeId)
            } else {
                finishWithEmptyResult(this)
            }
        }
    }

    override fun observeViewModel(viewModel: BaseViewModel) {
        super.observeViewModel(viewModel)
        vm.formData.observe(this, LiveDataObserver3(this, 4))
        vm.documentUploadResult.observe(this, UploadDocumentObserver)
    }

    override fun handleActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        // The picker returns a URI string under "data". Only its path part is used to build the
        // file.
        if (requestCode == 1001) {
            val stringExtra = data?.getStringExtra("data")
            if (!stringExtra.isNullOrEmpty()) {
                val path = Uri.parse(stringExtra)?.path
                if (path != null) {
                    val file = File(path)
                    // documentPosition, documentBinding and documentField identify which document
                    // field started the pick, so the upload result can be shown in that field's
                    // list.
                    vm.uploadDocument(file, documentPosition, documentBinding, documentField)
                }
            }
        } else if (requestCode == 1002) {
            when (resultCode) {
                Activity.RESULT_OK -> if (data != null) {
                    try {
                        val uri = data.data
                        if (uri != null) {
                            // The returned content URI is resolved to a file path. A file is
                            // uploaded only if that path exists on disk.
                            val path = ImageUtils.getPath(this, uri)
                            if (path != null) {
                                val file = File(path)
                                if (file.exists()) {
                                    vm.uploadDocument(file, documentPosition, documentBinding, documentField)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        AppLogger.i(e)
                    }
                }
                Activity.RESULT_CANCELED -> AppLogger
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_ok) {
            Utils.hideKeyboard(this)
            if (isFormValidated()) {
                // Serialization must follow isFormValidated, which copies every input into its
                // field's userInputCam.
                val formJson = x0_2.b().toJson(vm.formData.value?.second)
                val intent = Intent()
                intent.putExtra("bundle_feedback_form", formJson)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        if (v.id == R.id.btn_cancel) {
            Utils.hideKeyboard(this)
            finish()
        }
    }

    // Copies the user's input into each field and stops at the first field that fails its rules
    private fun isFormValidated(): Boolean {
        for ((field, item) in textFields) {
            val text = item.etInput.text.toString().trim()
            field.userInputCam = text
            val validate = field.validate
            if (validate != null && validate.required == true) {
                if (text.isEmpty()) {
                    showMessage("Please enter " + field.label)
                    item.etInput.requestFocus()
                    item.etInput.setSelection(item.etInput.length())
                    return false
                }
                if (!validate.minLength.isNullOrBlank()) {
                    // minLength must be a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException. It is only enforced on required fields and measured
                    // after trimming: with minLength "5", "  ab  " becomes "ab", length 2, and
                    // fails.
                    val minLength = Integer.parseInt(validate.minLength)
                    if (minLength > 0 && text.length < minLength) {
                        showMessage(field.label + " should be minimum " + validate.minLength + " characters long")
                        item.etInput.requestFocus()
                        item.etInput.setSelection(item.etInput.length())
                        return false
                    }
                }
            }
        }
        for ((field, item) in textAreaFields) {
            val text = item.etInput.text.toString().trim()
            field.userInputCam = text
            val validate = field.validate
            if (validate != null && validate.required == true) {
                if (text.isEmpty()) {
                    showMessage("Please enter " + field.label)
                    item.etInput.requestFocus()
                    item.etInput.setSelection(item.etInput.length())
                    return false
                }
                if (!validate.minLength.isNullOrBlank()) {
                    val minLength = Integer.parseInt(validate.minLength)
                    if (minLength > 0 && text.length < minLength) {
                        showMessage(field.label + " should be minimum " + validate.minLength + " characters long")
                        item.etInput.requestFocus()
                        item.etInput.setSelection(item.etInput.length())
                        return false
                    }
                }
            }
        }
        for ((field, item) in numberFields) {
            val text = item.etInput.text.toString().trim()
            field.userInputCam = text
            val validate = field.validate
            if (validate != null && validate.required == true) {
                if (text.isEmpty()) {
                    showMessage("Please enter " + field.label)
                    item.etInput.requestFocus()
                    item.etInput.setSelection(item.etInput.length())
                    return false
                }
                if (!validate.minLength.isNullOrBlank()) {
                    val minLength = Integer.parseInt(validate.minLength)
                    if (minLength > 0 && text.length < minLength) {
                        showMessage(field.label + " should be minimum " + validate.minLength + " characters long")
                        item.etInput.requestFocus()
                        item.etInput.setSelection(item.etInput.length())
                        return false
                    }
                }
            }
        }
        for ((field, item) in emailFields) {
            val text = item.etInput.text.toString().trim()
            field.userInputCam = text
            val validate = field.validate
            if (validate != null && validate.required == true) {
                if (text.isEmpty()) {
                    showMessage("Please enter " + field.label)
                    item.etInput.requestFocus()
                    item.etInput.setSelection(item.etInput.length())
                    return false
                }
                if (!validate.minLength.isNullOrBlank()) {
                    val minLength = Integer.parseInt(validate.minLength)
                    if (minLength > 0 && text.length < minLength) {
                        showMessage(field.label + " should be minimum " + validate.minLength + " characters long")
                        item.etInput.requestFocus()
                        item.etInput.setSelection(item.etInput.length())
                        return false
                    }
                }
            }
        }
        for ((field, item) in radioGroupFields) {
            val adapter = item.rvOptions.adapter as RadioOptionAdapter
            val selectedValue = adapter.items.firstOrNull { it.isSelected }
            val validate = field.validate
            if (validate != null && validate.required == true && selectedValue?.isSelected != true) {
                showMessage("Please Select " + field.label)
                return false
            }
            // Assigned only after the required check passes. It is null when nothing is selected.
            field.userInputCam = selectedValue?.label
        }
        for ((field, item) in checkBoxGroupFields) {
            val adapter = item.rvOptions.adapter as CheckboxOptionAdapter
            val selectedValues = adapter.items.filter { it.isSelected }
            val validate = field.validate
            if (validate != null && validate.required == true && selectedValues.isEmpty()) {
                showMessage("Please Select " + field.label)
                return false
            }
            // Labels are joined with ", " and a null label becomes "", so "A" and "B" give "A, B"
            // and no selection gives "".
            field.userInputCam = selectedValues.joinToString { it.label ?: "" }
        }
        for ((field, item) in selectFields) {
            val validate = field.validate
            if (validate != null && validate.required == true) {
                val text = item.tvValue.text
                // Showing the placeholder text counts as no selection.
                if (text.isNullOrBlank() || item.tvValue.text == field.placeholder) {
                    showMessage("Please Select " + field.label)
                    return false
                }
            }
            field.userInputCam = item.tvValue.text.toString()
        }
        for ((field, item) in toggleFields) {
            val selected = item.toggle.isSelected
            val validate = field.validate
            if (validate != null && validate.required == true && !selected) {
                showMessage("Please Select " + field.label)
                return false
            }
            // Stored as the string "true" or "false".
            field.userInputCam = selected.toString()
        }
        for ((field, item) in documentFields) {
            // A document field whose list has no DocumentAdapter is skipped entirely, even if
            // required.
            if (item.rvDocuments.adapter is DocumentAdapter) {
                val adapter = item.rvDocuments.adapter as DocumentAdapter
                // The document list is copied into the field before the required check, so it is
                // set even when validation fails here.
                field.userInputFileCam = adapter.documents
                val validate = field.validate
                if (validate != null && validate.required == true && adapter.documents.size <= 0) {
                    showMessage("Please Select " + field.label)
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
            // Storage access is re-checked through Utils instead of reading grantResults.
            if (Utils.isStoragePermission(this)) {
                DocumentPickerFragment().show(supportFragmentManager, "DocumentPickerFragment")
            } else {
                ToastUtils.showToastShort(this, getString(R.string.permission_denied))
            }
        }
    }

}
