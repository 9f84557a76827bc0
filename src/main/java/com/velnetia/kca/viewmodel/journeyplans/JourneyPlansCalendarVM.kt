/*
 * Loads an employee's journey plans for a date range into plansStateView. That list is fed only by
 * a flow collected from alvaRioRepository.remote.create, never by the network reply directly.
 * loadPlans first restarts that collector. When online, it then calls getPlanByEmpIdAndDate and
 * either stores a non-empty reply as a JSON entity through savePlansList or calls
 * deletePlanListFromDB for an empty one. Each record is keyed by start date, end date, employee id
 * and whether that id matches the stored emp_id.
 */
package com.velnetia.kca.viewmodel.journeyplans

import android.app.Application
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.checkin.LocationSearchViewModel
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.database.Converters
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import di.facade.SuspendingFacade
import app.journey.AlvaRioEntity
import net.ellazo.ListTypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.viewmodel.BaseViewModel
import javax.inject.Inject

  class JourneyPlansCalendarVM @Inject constructor(
    val context: Application,
    val caApiServiceWithoutHeaders: CAApiService,
    val alvaRioRepository: SuspendingFacade
  ) : BaseViewModel(), OnViewClickListener {

    /**
     * Backing list for plansStateView; null means nothing to show, whether nothing was cached, the
     * cached response was blank or the request failed.
     */
    private val dailySpecificPlans = MutableStateFlow<List<AlvaRio?>?>(value = null)

    /**
     * Holds the current cache collector so loadPlans can cancel it; without that, a collector for
     * an earlier range could still overwrite dailySpecificPlans.
     */
    private var dbCollectJob: Job? = null

    /**
     * Sets up the toolbar handler with the journey plan title, an empty subtitle and the center
     * section hidden, and routes its clicks back to onClick.
     */
    init {
      clickHandler = LocationSearchViewModel(listener = this).apply {
        this.title.set(context.getString(R.string.journey_plan))
        this.subtitle.set("")
        this.centerVisibility.set(View.GONE)
      }
    }

    companion object {

      /**
       * Sits in the companion and so takes the view model explicitly; the insert runs on that view
       * model's viewModelScope on Dispatchers.IO, so the caller does not wait for it and it is
       * cancelled with the scope.
       */
      private fun savePlansList(
        journeyPlansCalendarVM: JourneyPlansCalendarVM,
        plansList: List<AlvaRio?>?,
        startDate: String,
        endDate: String,
        empId: Long,
        isDataFetchingForSelf: Boolean
      ) {
        AppLogger.instance.debug(JourneyPlansCalendarVM::class.java, "plansList:$plansList")
        journeyPlansCalendarVM.viewModelScope.launch(Dispatchers.IO) {
          journeyPlansCalendarVM.savePlansListToDB(
            plansList = plansList,
            startDate = startDate,
            endDate = endDate,
            empId = empId,
            isDataFetchingForSelf = isDataFetchingForSelf
          )
        }
      }

    }

    override fun onClick(view: View?, id: Int) {
      // Only id 102 is handled; every other id does nothing.
      when (id) {
        // Refresh request coming from the toolbar
        102 -> {
          triggerRefresh()
        }
      }
    }

    private suspend fun savePlansListToDB(
      plansList: List<AlvaRio?>?,
      startDate: String,
      endDate: String,
      empId: Long,
      isDataFetchingForSelf: Boolean
    ) {
      // Null or empty lists insert nothing; loadPlans handles the empty reply separately through
      // deletePlanListFromDB.
      if (plansList != null && plansList.size > 0) {
        AppLogger.instance.debug(JourneyPlansCalendarVM::class.java, "plansList:$plansList")
        // The list is serialized with Converters.buildGsonForAPI and kept as a JSON string, which
        // getPlansListFromDB later parses back with Gson.
        val alvaRioEntity = AlvaRioEntity(
          startDate = startDate,
          endDate = endDate,
          empId = empId,
          apiResponse = Converters.buildGsonForAPI().toJson(plansList),
          isDataFetchingForSelf = isDataFetchingForSelf,
        )
        alvaRioRepository.insert(alvaRioEntity)
      }
    }

    private fun deletePlanListFromDB(
      startDate: String,
      endDate: String,
      empId: Long,
      isDataFetchingForSelf: Boolean,
    ) {
      viewModelScope.launch(Dispatchers.IO) {
        // Runs without waiting on Dispatchers.IO and is passed the same four keys that
        // savePlansListToDB stores with the entity.
        alvaRioRepository.createSuspend(
          startDate = startDate,
          endDate = endDate,
          empId = empId,
          isDataFetchingForSelf = isDataFetchingForSelf
        )
      }
    }

    /**
     * Declared on CoroutineScope so each emission can launch a Main child of the collecting job;
     * cancelling dbCollectJob therefore also cancels pending UI updates.
     */
    private suspend fun CoroutineScope.getPlansListFromDB(
      startDate: String,
      endDate: String,
      empId: Long,
      isDataFetchingForSelf: Boolean
    ) {
      alvaRioRepository.remote.create(
        startDate = startDate,
        endDate = endDate,
        empId = empId,
        isDataFetchingForSelf = isDataFetchingForSelf
      ).catch {
        // An error in the flow is logged and ends collection; the list keeps its last value until
        // loadPlans runs again.
        AppLogger.instance.logCrash(it)
      }.collect {
        AppLogger.instance.debug(JourneyPlansCalendarVM::class.java, "it:$it")
        if (it != null) {
          launch(Dispatchers.Main) {
            // A non-empty JSON string is parsed into List<AlvaRio?>, so a stored array of two
            // plans becomes a two-item list; only this branch hides progress, and a blank response
            // clears the list.
            if (!it.apiResponse.isNullOrEmpty()) {
              hideProgress()
              val listType = ListTypeToken(AlvaRio::class.java)
              dailySpecificPlans.value = Gson().fromJson(it.apiResponse, listType)
            } else {
              dailySpecificPlans.value = null
            }
          }
        } else {
          // A null emission clears the list straight from the IO collector, without switching to
          // Main.
          dailySpecificPlans.value = null
        }
      }
    }

    fun loadPlans(
      empId: Long,
      plansStartDate: String,
      plansEndDate: String
    ) {

      showProgress()
      // True when empId equals the stored emp_id: with 42 stored, empId 42 gives true and empId 57
      // gives false. The stored Int is widened to Long for the comparison.
      val isDataFetchingForSelf =
        empId == PreferenceUtils.getInstance(context).getInt("emp_id")
          .toLong()

      // Cancel before relaunching so only the collector for the newest arguments writes the list.
      dbCollectJob?.cancel()
      dbCollectJob = viewModelScope.launch(Dispatchers.IO) {
        getPlansListFromDB(
          startDate = plansStartDate,
          endDate = plansEndDate,
          empId = empId,
          isDataFetchingForSelf = isDataFetchingForSelf
        )
      }

      // Offline, cached data from the collector above can still reach the list; only the network
      // step is skipped.
      if (!Utils.isInternetConnected(context)) {
        emitEvent(R.string.no_internet)
        hideProgress()
        return
      }
      refreshJob = viewModelScope.launch(Dispatchers.IO) {
        try {
          val caApiServiceResponse =
            caApiServiceWithoutHeaders.getPlanByEmpIdAndDate(
              empId, false, plansStartDate,
              plansEndDate
            )
          val responseModel: ResponseModel<*>? = caApiServiceResponse.body()
          // A reply counts only when HTTP succeeded and the body status is exactly "Success";
          // anything else clears the list.
          if (caApiServiceResponse.isSuccessful && responseModel?.status?.responseStatus == "Success") {
            if (responseModel?.response != null) {

              @Suppress("UNCHECKED_CAST")
              val plansList = responseModel.response as List<AlvaRio?>
              // A non-empty list is stored and an empty one goes to deletePlanListFromDB; a null
              // response does neither and leaves the list as the collector last set it.
              if (plansList.size > 0) {
                plansList.let {
                  savePlansList(
                    journeyPlansCalendarVM = this@JourneyPlansCalendarVM,
                    plansList = it,
                    startDate = plansStartDate,
                    endDate = plansEndDate,
                    empId = empId,
                    isDataFetchingForSelf = isDataFetchingForSelf,

                    )
                }
              } else {
                deletePlanListFromDB(
                  startDate = plansStartDate,
                  endDate = plansEndDate,
                  empId = empId,
                  isDataFetchingForSelf = isDataFetchingForSelf,
                )
              }
            }
          } else {
            dailySpecificPlans.value = null
          }
        } catch (e: Exception) {
          // Any exception is reported as something_went_wrong, and the finally block still hides
          // progress.
          e.printStackTrace()
          emitEvent(R.string.something_went_wrong)
        } finally {
          hideProgress()

        }

      }
    }


    /**
     * Read-only view of dailySpecificPlans for the screen to collect.
     */
    val plansStateView: StateFlow<List<AlvaRio?>?> = dailySpecificPlans
  }
