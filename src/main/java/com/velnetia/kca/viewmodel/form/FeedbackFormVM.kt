/*
 * Loads a feedback form definition from two sources and uploads documents attached to the form.
 * For each load, one coroutine collects the stored copy from the repository and a second fetches
 * the form from the API, so the UI can receive two results. Each result is posted to formResult as
 * a pair: 0 for the stored copy, 1 for the network copy, with a null form when nothing usable was
 * found. A network form that has metadata is written back to the repository as Gson JSON, which is
 * the text the stored-copy path parses later. Uploads build a multipart request on the IO
 * dispatcher, then switch to Main to parse the reply into documentResult.
 */
package com.velnetia.kca.viewmodel.form

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.RecyclerViewBinding2
import app.di2.RepositoryHolder
import app.feedback.FeedbackFormEntity
import image.ImageUtils
import app.network.MultipartUploader
import ui.adapter.ViewClickAdapter
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.form.FeedbackForm
import com.velnetia.kca.model.form.FeedbackFormDocument
import com.velnetia.kca.model.form.FeedbackFormField
import com.velnetia.kca.model.form.FeedbackFormType
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * Acts as its own click listener through uiState, and uses the Application context for
 * preferences, strings, connectivity checks and image compression.
 */
class FeedbackFormVM @Inject constructor(
    private val context: Application,
    val caApiService: CAApiService,
    private val feedbackFormRepository: RepositoryHolder
) : BaseViewModel(), OnViewClickListener {

    /**
     * Wraps this view model so toolbar clicks come back to onClick; init also installs it as the
     * base class clickHandler.
     */
    val uiState = ViewClickAdapter(this)
    /**
     * The first value is 0 when the form came from stored JSON and 1 when it came from the API;
     * the second is null when there was no form or it could not be read.
     */
    private val formResult = MutableLiveData<Pair<Int, FeedbackForm?>>()
    val formResultAlias: LiveData<Pair<Int, FeedbackForm?>> = formResult

    /**
     * Set only through .value in handleUploadResult, which runs on the main thread.
     */
    private val documentResult = MutableLiveData<FeedbackFormDocument?>()
    val documentResultAlias: LiveData<FeedbackFormDocument?> = documentResult

    /**
     * Sets the toolbar title to the form string and hides the centre view.
     */
    init {
        clickHandler = uiState
        uiState.title.set(context.getString(R.string.form))
        uiState.centerVisibility.set(View.GONE)
    }


    /**
     * Progress is shown before either coroutine starts. When offline, only the stored-copy
     * coroutine runs, a no_internet event is emitted and progress is hidden at once.
     */
    fun loadFeedbackForm(formId: Int) {
        showProgress()
        viewModelScope.launch(Dispatchers.IO) {
            val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
            // A null entity posts nothing. A blank apiResponse posts (0, null).
            feedbackFormRepository.repository.getFormById(empId, formId)
                .catch { AppLogger.logException(it) }
                .collect { entity ->
                    if (entity != null) {
                        if (!entity.apiResponse.isNullOrEmpty()) {
                            var storedForm: FeedbackForm? = null
                            try {
                                storedForm = Gson().fromJson(entity.apiResponse, FeedbackForm::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // If parsing fails, storedForm stays null and nothing is posted;
                            // progress is then left for the network path to hide.
                            if (storedForm != null) {
                                hideProgress()
                                formResult.postValue(Pair(0, storedForm))
                            }
                        } else {
                            formResult.postValue(Pair(0, null))
                        }
                    }
                }
        }

        // Checked after the stored-copy coroutine has been launched, so a saved form is still
        // delivered when the device is offline.
        if (!Utils.isInternetConnected(context)) {
            emitEvent(R.string.no_internet)
            hideProgress()
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Waiting 500 ms before the request gives the stored-copy result a head start.
                delay(500)
                val response = caApiService.getFeedbackFormById(formId, 2)
                if (response.isSuccessful) {
                    // Only an exact "Success" status is read. Any other status, or a response that
                    // is not successful, ends with (1, null).
                    if ((response.body() as ResponseModel<*>?)?.status?.responseStatus == "Success") {
                        try {
                            val resp: FeedbackForm? = (response.body() as ResponseModel<*>?)?.response as FeedbackForm?
                            resp?.let { feedbackForm ->
                                if (!feedbackForm.formMetaData.isNullOrEmpty() || !feedbackForm.formMetaDataApp.isNullOrEmpty()) {

                                    // formMetaDataApp takes priority over formMetaData. For
                                    // example, "A" and "B" become formMetaData "B" with
                                    // formMetaDataApp null, and that single field is what gets
                                    // saved and posted.
                                    if (!feedbackForm.formMetaDataApp.isNullOrEmpty()) {
                                        feedbackForm.formMetaData = feedbackForm.formMetaDataApp
                                        feedbackForm.formMetaDataApp = null
                                    }

                                    // Stored under the requested formId, with an empty type and a
                                    // location id of 0.
                                    saveFeedbackFormToDB(formId, "", 0, feedbackForm)
                                    formResult.postValue(Pair(1, feedbackForm))
                                    hideProgress()
                                    return@launch
                                }
                            }
                            formResult.postValue(Pair(1, null))
                        } catch (e: Exception) {
                            // A body whose response is not a FeedbackForm fails the cast here and
                            // is reported as (1, null).
                            formResult.postValue(Pair(1, null))
                        }
                        return@launch
                    }
                }
                formResult.postValue(Pair(1, null))
            } catch (e: Exception) {
                AppLogger.logException(e)
                formResult.postValue(Pair(1, null))
            } finally {
                // Runs on every exit, including the early return@launch after a successful post.
                hideProgress()
            }
        }
    }

    /**
     * Works like loadFeedbackForm but selects the stored copy by type. Here the stored-copy path
     * never hides progress, and progress is shown only once the connectivity check has passed.
     */
    fun loadFeedbackFormByType(formType: String, formId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
            // A non-positive id means the stored form is looked up by its type alone
            val formFlow = if (formId <= 0) {
                feedbackFormRepository.repository.getFormByType(empId, formType)
            } else {
                feedbackFormRepository.repository.getFormByTypeAndId(empId, formType, formId)
            }
            formFlow
                .catch { AppLogger.logException(it) }
                .collect { entity ->
                    if (entity != null) {
                        if (!entity.apiResponse.isNullOrEmpty()) {
                            var storedForm: FeedbackForm? = null
                            try {
                                storedForm = Gson().fromJson(entity.apiResponse, FeedbackForm::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (storedForm != null) {
                                formResult.postValue(Pair(0, storedForm))
                            }
                        } else {
                            formResult.postValue(Pair(0, null))
                        }
                    }
                }
        }
        if (!Utils.isInternetConnected(context)) {
            emitEvent(R.string.no_internet)
            hideProgress()
            return
        }

        showProgress()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                delay(500)
                val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
                // The two check-in location types are fetched by type and formId. Every other type
                // is fetched as a policy form by employee id and type, so formId does not take
                // part in that request.
                val response: Response<*> = if (formType == FeedbackFormType.CHECKINLOCATION_IN.name || formType == FeedbackFormType.CHECKINLOCATION_OUT.name) {
                    caApiService.getFeedbackForm(formType, formId, 2)
                } else {
                    caApiService.getMobileCheckInPolicyForm(empId, formType)
                }
                if (response.isSuccessful) {
                    if ((response.body() as ResponseModel<*>?)?.status?.responseStatus == "Success") {
                        // Progress is hidden as soon as the status is Success, before the body is
                        // cast.
                        hideProgress()
                        try {
                            val resp: FeedbackForm? = (response.body() as ResponseModel<*>?)?.response as FeedbackForm?
                            resp?.let { feedbackForm ->
                                if (!feedbackForm.formMetaData.isNullOrEmpty()) {
                                    // Keyed by the form's own id, the requested type, and the
                                    // caller's formId as locationTypeId.
                                    saveFeedbackFormToDB(feedbackForm.formId.toInt(), formType, formId, feedbackForm)
                                    formResult.postValue(Pair(1, feedbackForm))
                                    return@launch
                                }
                            }
                            formResult.postValue(Pair(1, null))
                        } catch (e: Exception) {
                        }
                        return@launch
                    }
                }
                hideProgress()
                formResult.postValue(Pair(1, null))
            } catch (e: Exception) {
                AppLogger.logException(e)
                hideProgress()
                formResult.postValue(Pair(1, null))
            }
        }
    }

    /**
     * Serialises the whole form into apiResponse, which is the field the load methods parse back.
     * A null form clears every stored form and posts (1, null).
     */
    suspend fun saveFeedbackFormToDB(
        formId: Int,
        formType: String,
        queryId: Int,
        form: FeedbackForm?
    ) {
        if (form != null) {
            val entity = FeedbackFormEntity(formId = formId, formType = formType, locationTypeId = queryId, apiResponse = GsonBuilder().create().toJson(form))
            feedbackFormRepository.repository.saveForm(entity)
        } else {
            feedbackFormRepository.repository.clearForms()
            formResult.postValue(Pair(1, null))
        }
    }

    /**
     * When offline, this shows a toast and returns before progress is shown, so no result is
     * posted. Otherwise it sends the fields source, empId and docType together with one file part.
     */
    fun uploadDocuments(file: File, formId: Int, binding: RecyclerViewBinding2, field: FeedbackFormField) {
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }

        showProgress()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val preferences = PreferenceUtils.getInstance(context)
                val url = "https://prod-mobile-apis.company.example/prod/document-mgmt/emp-documents"
                val uploader = MultipartUploader(url, preferences.getString("token"), preferences.getString("custom:X-AccountID"))
                // Fills the session profile from preferences when it has not been loaded yet.
                if (UserSession.profile == null)
                    UserSession.profile = PreferenceUtils.getInstance(context).getProfileData()

                val empId = UserSession.profile?.employeeId
                uploader.addFormField("source", "mobile")
                uploader.addFormField("empId", empId.toString())
                uploader.addFormField("docType", "FeedbackForm_$empId")

                // Any file that is not an image is sent as application/pdf. Images are compressed
                // and sent as image/jpg.
                if (!ImageUtils.isImage(file)) {
                    uploader.addFilePartWithType(file, "application/pdf")
                } else {
                    // Falls back to the original image when compression fails
                    try {
                        val compressedImage = Compressor.compress(context, file)
                        uploader.addFilePartWithType(compressedImage, "image/jpg")
                    } catch (e: FileNotFoundException) {
                        uploader.addFilePartWithType(file, "image/jpg")
                    }
                }

                val result = uploader.finish()
                // handleUploadResult sets LiveData with .value, which requires the main thread.
                launch(Dispatchers.Main) {
                    handleUploadResult(result, formId, binding, field)
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
                emitEvent(R.string.something_went_wrong)
                hideProgress()
            }
        }
    }

    /**
     * Only a 200 reply is parsed. On every other path uploadedDocUrl stays null, yet
     * documentResult is still set, so observers always get a document object back.
     */
    private fun handleUploadResult(result: MultipartUploader.MultipartResponse, formId: Int, binding: RecyclerViewBinding2, field: FeedbackFormField) {
        hideProgress()
        var uploadedDocUrl: UploadedDocumentUrl? = null
        if (result.responseCode == 200) {
            try {
                if (result.responseBody != null) {
                    val jsonResponse = result.responseBody
                    var responseModel: ResponseModel<*>? = null
                    try {
                        responseModel = Gson().fromJson(jsonResponse, ResponseModel::class.java)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Gson reads only the status. The body is then parsed again with JSONObject to
                    // reach the response array. When the status is not Success, the server's error
                    // message is passed to sendCommand.
                    if (responseModel?.status?.responseStatus == "Success") {
                        val jsonObject = JSONObject(jsonResponse)
                        val responseArray = jsonObject.getJSONArray("response")
                        if (responseArray != null && responseArray.length() > 0) {
                            // Only the first uploaded entry is used; any further entries are
                            // ignored.
                            val jsonObjectResponse = responseArray[0]
                            try {
                                val response = Gson().fromJson(jsonObjectResponse.toString(), UploadedDocumentUrl::class.java)
                                uploadedDocUrl = response
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    } else {
                        responseModel?.status?.error?.message?.let { sendCommand(it) }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
                emitEvent(R.string.something_went_wrong)
                hideProgress()
            }
        } else {
            emitEvent(R.string.something_went_wrong)
        }
        // Carries the binding and field back to the observer so it can update the row that started
        // the upload.
        documentResult.value = FeedbackFormDocument(uploadedDocUrl, formId, binding, field)
    }

    /**
     * Only which 102 is handled, by calling showLoading; all other values are ignored.
     */
    override fun onClick(view: View?, which: Int) {
        when (which) {
            102 -> showLoading()
        }
    }
}
