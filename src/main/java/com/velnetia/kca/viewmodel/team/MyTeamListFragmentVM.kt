/*
 * Keeps the team list for the stored employee id in myTeamList, and fills it only from a locally
 * stored JSON copy. The init block collects the repository's stream for that id and posts each
 * parsed copy. loadMyTeamList fetches from the API, and onResponse writes a successful result back
 * into the repository, or clears it, rather than posting the result directly. A non-success status
 * or a caught exception sets null instead.
 */
package com.velnetia.kca.viewmodel.team

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.model.team.MyTeamListResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.callbacks.ViewModelResponseHandler
import app.face.FaceDetectorRegistry
import app.team.MyTeamListEntity
import app.di3.ConfigHolder
import app.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MyTeamListFragmentVM @Inject constructor(
	val context: Application,
	private val caApiServiceWithoutHeader: CAApiService,
	private val myTeamListRepository: ConfigHolder,

	) : BaseViewModel() {
	var myTeamList = MutableLiveData<MyTeamListResponse?>()
	var attendanceFilter = ""


	init {
		// Runs on IO for the life of the view-model scope; each emitted entity calls hideProgress
		// on Main, which ends a spinner started by loadMyTeamList.
		FaceDetectorRegistry.getViewModelScope(this).launch(Dispatchers.IO) {
			val today =
				PreferenceUtils.getInstance(context).getInt("emp_id")
			myTeamListRepository.configRepo.loadAll(today).catch { e -> AppLogger.instance.logCrash(e) }
				.collect { entity ->
					launch(Dispatchers.Main) { hideProgress() }
					// parse the stored JSON back into your model
					val json = entity?.apiResponse
					// A null entity, null or empty JSON, or JSON that fails to parse all yield
					// null, and that null is still posted.
					val cachedResponse = json?.takeIf { it.isNotEmpty() }?.let { jsonString ->
						try {
							Gson().fromJson(jsonString, MyTeamListResponse::class.java)
						} catch (e: Exception) {
							e.printStackTrace()
							null
						}
					}

					// deliver to UI
					myTeamList.postValue(cachedResponse)

				}
		}
	}

	private fun onResponse(responseModel: ResponseModel<MyTeamListResponse>?) {
		hideProgress()
		try {
			// Only a "Success" status touches storage; any other status, or a null model, sets
			// null at once.
			if (responseModel?.status?.responseStatus == "Success") {
				val responseMap = responseModel.response as MyTeamListResponse?
				FaceDetectorRegistry.getViewModelScope(this).launch(Dispatchers.IO) {
					// A missing or empty employeeList clears storage instead of storing an empty
					// copy.
					if (responseMap?.employeeList.isNullOrEmpty()) {
						myTeamListRepository.configRepo.clear()

					} else {
						val response = Gson().toJson(responseMap)
						val entity =
							MyTeamListEntity(apiResponse = response)
						myTeamListRepository.configRepo.insert(entity)
					}
				}
			} else {
				myTeamList.value = null
			}
		} catch (ex: Exception) {
			AppLogger.instance.logCrash(ex)
			ToastUtils.showToastShort(context, context.getString(R.string.something_went_wrong))
			myTeamList.value = null
		}
	}

	fun loadMyTeamList(isSilentRefresh: Boolean) {
		// With no connection it only shows a toast and returns, so the displayed list stays as it
		// is.
		if (!Utils.isInternetConnected(context)) {
			ToastUtils.showToastShort(
				context,
				context.getString(R.string.no_internet)
			)
			return
		}
		// For example, a first non-silent load with no employees shown gets the spinner, while a
		// silent refresh never does.
		if (!isSilentRefresh &&
			myTeamList.value?.employeeList.isNullOrEmpty()) {
			showProgress()
		}
		val userId =
			PreferenceUtils.getInstance(context).getInt("emp_id")
		// Errors go to ViewModelResponseHandler, not onResponse, and the subscription is kept
		// through addDisposable.
		addDisposable(caApiServiceWithoutHeader.getMyTeams(userId)
			.subscribeOn(Utils.getScheduler())
			.observeOn(AndroidSchedulers.mainThread())

			.subscribe(
				{ responseModel -> onResponse(responseModel) },
				ViewModelResponseHandler(this, 7)
			))
	}

}
