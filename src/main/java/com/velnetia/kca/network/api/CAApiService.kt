package com.velnetia.kca.network.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.attendance.AttendanceResponse
import com.velnetia.kca.model.attendance.AttendanceTransactionResponse
import com.velnetia.kca.model.attendance.MonthlyAttendanceResponse
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.checkin.CheckInOutResponse
import com.velnetia.kca.model.devicetoken.AppDeviceDetails
import com.velnetia.kca.model.devicetoken.DeviceTokenRequest
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.exceptions.RequestExceptionsRequest
import com.velnetia.kca.model.exceptions.RequestExceptionsResponse
import com.velnetia.kca.model.forceupdate.ForceUpdateResponse
import com.velnetia.kca.model.form.FeedbackForm
import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.model.journeyplans.AlvaRioRequest
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.model.journeyplans.VisitRequest
import com.velnetia.kca.model.journeyplans.VisitResponse
import com.velnetia.kca.model.leave.EncashmentLeaveRequest
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import com.velnetia.kca.model.leave.LeaveHistory
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.model.leave.RequestLeaveRequest
import com.velnetia.kca.model.leave.RequestLeaveRequest2Level
import com.velnetia.kca.model.leave.RequestLeaveResponse
import com.velnetia.kca.model.location.EmployeeTrip
import com.velnetia.kca.model.login.ForgotPasswordResponse
import com.velnetia.kca.model.login.LoginResponse
import com.velnetia.kca.model.login.RefreshTokenRequest
import com.velnetia.kca.model.login.RefreshTokenResponse
import com.velnetia.kca.model.more.OrganisationEmployee
import com.velnetia.kca.model.more.ticket.TicketRequest
import com.velnetia.kca.model.more.ticket.TicketResponse
import com.velnetia.kca.model.myInbox.ClearExceptionRequest
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.model.myInbox.MyInboxShift
import com.velnetia.kca.model.payroll.Payroll
import com.velnetia.kca.model.profile.AddLocationResponse
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.model.profile.UpdateLocationResponse
import com.velnetia.kca.model.request.MyRequestsResponse
import com.velnetia.kca.model.setting.NotificationResponse
import com.velnetia.kca.model.shift.ShiftChangeRequest
import com.velnetia.kca.model.shift.ShiftDetail
import com.velnetia.kca.model.shift.ShiftDetailResponse
import com.velnetia.kca.model.team.MyTeamListResponse
import com.velnetia.kca.model.team.MyTeamLocationRequest
import com.velnetia.kca.model.team.MyTeamMapResponse
import com.velnetia.kca.network.BackendUrl
import com.velnetia.kca.network.utils.ResponseModel

import java.util.HashMap
import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import keys.PubNubKeys

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Tag

/**
 * Retrofit interface for the REST API, with suspend functions and
 * Observable-based methods.
 */
interface CAApiService {

    //region Authentication APIs

    /**
     * User login with email/password
     */
    @POST("user/login")
    suspend fun userLoginWithEmail(
        @Body body: HashMap<String, String>
    ): Response<LoginResponse<LoginResponse.LoginData>>

    /**
     * User login with phone number
     */
    @POST("phoneuser/auth")
    suspend fun userLoginWithPhone(
        @Body body: HashMap<String, String>
    ): Response<LoginResponse<LoginResponse.LoginData>>

    /**
     * SAML SSO login
     */
    @POST("samlAuth")
    suspend fun manitouUserLogin(
        @Body body: HashMap<String, String>
    ): Response<LoginResponse<LoginResponse.LoginData>>

    /**
     * Forgot password with email
     */
    @POST("user/forgot")
    fun forgotPasswordEmail(
        @Body body: HashMap<String, String?>
    ): Observable<LoginResponse<ForgotPasswordResponse>>

    /**
     * Forgot password with phone
     */
    @POST("phoneuser/forgot")
    fun forgotPasswordPhoneNumber(
        @Body body: HashMap<String, String?>
    ): Observable<LoginResponse<ForgotPasswordResponse>>

    /**
     * Post confirm account request
     */
    @POST("phoneuser/adminconfirmphoneuser")
    fun postConfirmAccountRequest(
        @Body body: HashMap<String, String>
    ): Observable<LoginResponse<LoginResponse.LoginData>>

    /**
     * Post change password request
     */
    @POST("setpasswordv1")
    fun postChangePasswordRequest(
        @Body body: HashMap<String, String>
    ): Observable<LoginResponse<LoginResponse.LoginData>>

    /**
     * Post change password for phone user
     */
    @POST("phoneuser/setpassword")
    fun postChangePasswordPhoneRequest(
        @Body body: HashMap<String, String>
    ): Observable<LoginResponse<LoginResponse.LoginData>>

    /**
     * Resend verification code for phone user
     */
    @POST("resendphone")
    fun resendVerificationCodePhoneNumber(
        @Body body: HashMap<String, String>
    ): Observable<LoginResponse<LoginResponse.LoginData>>

    /**
     * Request refresh token (suspend version)
     */
    @POST("user/refreshtoken")
    suspend fun requestRefreshToken(
        @Body request: RefreshTokenRequest
    ): Response<RefreshTokenResponse>

    //endregion

    //region Profile & User APIs

    /**
     * Get employee profile
     */
    @GET("employee-profile")
    fun getProfile(
        @Query("id") id: String
    ): Observable<ResponseModel<ProfileResponse>>

    /**
     * Get the requests of an employee
     */
    @GET("request-management/emp/{id}")
    fun getMyRequests(
        @Path("id") employeeId: String
    ): Observable<ResponseModel<MyRequestsResponse>>

    /**
     * Update document
     */
    @Multipart
    @POST("document-mgmt/emp-documents")
    suspend fun updateDocument(
        @Part("empId") empId: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<ResponseModel<Any>>

    /**
     * Update image recognition
     */
    @Multipart
    @POST("image-recognition")
    fun updateImage(
        @Tag contentType: String,
        @Header("Accept") accept: String,
        @Part image: MultipartBody.Part?,
        @Part("empId") empId: RequestBody?
    ): Observable<Response<String>>

    /**
     * Get all feedback forms (suspend)
     */
    @GET("formtable")
    suspend fun getAllFeedbackForm(): Response<ResponseModel<List<FeedbackForm>>>

    /**
     * Get feedback form by ID (suspend)
     */
    @GET("formtable/{id}")
    suspend fun getFeedbackFormById(
        @Path("id") formId: Int,
        @Query("source") source: Int
    ): Response<ResponseModel<FeedbackForm>>

    /**
     * Get feedback form by form type (suspend)
     */
    @GET("formtable/getbyformtype")
    suspend fun getFeedbackForm(
        @Query("formType") formType: String,
        @Query("typeId") typeId: Int,
        @Query("source") source: Int
    ): Response<ResponseModel<FeedbackForm>>

    /**
     * Get mobile checkin policy form
     */
    @GET("mobile-checkin-policy/getemployeeform/")
    suspend fun getMobileCheckInPolicyForm(
        @Query("employeeId") employeeId: Int,
        @Query("fieldType") fieldType: String
    ): Response<ResponseModel<FeedbackForm>>

    /**
     * Get force update information
     */
    @GET("forceupdate")
    fun forceUpdate(
        @Query("type") type: String
    ): Observable<ResponseModel<List<ForceUpdateResponse>>>

    //endregion

    //region Attendance APIs

    /**
     * Get day view attendance details
     */
    @GET("advance-report/employee-calendardetails/v2/{id}")
    suspend fun getDayViewAttendanceDetails(
        @Path("id") employeeId: Long,
        @Query("date") date: String
    ): Response<ResponseModel<List<AttendanceResponse>>>

    /**
     * Get attendance calendar details for monthly attendance response
     */
    @GET("advance-report/employee-calendardetails")
    fun getAttendanceCalenderDetailsForWholeMonth(
        @Query("empId") employeeId: String,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Observable<ResponseModel<MonthlyAttendanceResponse>>

    /**
     * Get attendance calendar details for monthly attendance response for basic user
     */
    @GET("employee-transaction/employee-calendar-details")
    fun getAttendanceCalenderDetailsForWholeMonthForBasicUser(
        @Query("empId") employeeId: String,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Observable<ResponseModel<MonthlyAttendanceResponse>>

    /**
     * Get attendance details for single day for advance user
     */
    @GET("advance-report/employee-calendardetails/{id}")
    fun getAttendanceDetailsForSingleDayForAdvanceUser(
        @Path("id") taskId: Int,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Observable<ResponseModel<List<AttendanceResponse>>>

    /**
     * Get attendance details for single day for advance user (v2)
     */
    @GET("advance-report/employee-calendardetails/v2/{id}")
    fun getAttendanceDetailsForSingleDayForAdvanceUser(
        @Path("id") employeeId: Int,
        @Query("date") selectedDate: String?
    ): Observable<ResponseModel<List<AttendanceResponse>>>

    /**
     * Get attendance details for single day for advance user by location grouping
     */
    @GET("advance-report/employee-transactionbylocid/{id}")
    fun getAttendanceDetailsForSingleDayForAdvanceUserByLocationGrouping(
        @Path("id") employeeId: Int,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Observable<ResponseModel<List<AttendanceResponse>>>

    /**
     * Get attendance details for single day for basic user
     */
    @GET("employee-transaction/{id}")
    fun getAttendanceDetailsForSingleDayForBasicUser(
        @Path("id") employeeId: String,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Observable<ResponseModel<List<AttendanceResponse>>>

    /**
     * Get attendance details for whole month
     */
    @GET("advance-report/employee-calendar")
    fun getAttendanceDetailsForWholeMonth(
        @Query("empId") employeeId: String,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Observable<ResponseModel<List<MonthlyAttendanceResponse>>>

    /**
     * Get attendance transactions for visit
     */
    @GET("advance-report/employee-calendardetailsbytaskid/{id}")
    fun getAttendanceTransactionsForVisit(
        @Path("id") taskId: Long,
        @Query("taskId") id: Long,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Observable<ResponseModel<List<AttendanceTransactionResponse>>>

    /**
     * Get visit by ID (suspend)
     */
    @GET("task/{id}")
    suspend fun getVisitById(
        @Path("id") taskId: Long
    ): Response<ResponseModel<Visit>>

    //endregion

    //region Check-In Location APIs

    /**
     * Get all check-in locations of an employee (v2, suspend)
     */
    @GET("checkinlocation/employee/v2/{id}")
    suspend fun getAllCheckInLocations2(
        @Path("id") employeeId: Int
    ): Response<ResponseModel<CheckInLocationResponse>>

    /**
     * Get all check-in locations of an employee (v3, suspend)
     */
    @GET("checkinlocation/employee/v3/{id}")
    suspend fun getAllCheckInLocations3(
        @Path("id") employeeId: Int
    ): Response<ResponseModel<CheckInLocationResponse>>

    /**
     * Get check-in locations near a position (v2)
     */
    @GET("checkinlocation/employee/v2/{id}")
    fun getCheckInLocations(
        @Path("id") employeeId: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Observable<ResponseModel<CheckInLocationResponse>>

    /**
     * Get all check-in locations with distance filter (v2)
     */
    @GET("checkinlocation/employee/v2/{id}")
    fun getCheckInLocations2Observable(
        @Path("id") employeeId: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("distanceFilter") distanceFilter: Double
    ): Observable<ResponseModel<CheckInLocationResponse>>

    /**
     * Get all check-in locations (v3)
     */
    @GET("checkinlocation/employee/v3/{id}")
    fun getCheckInLocations3Observable(
        @Path("id") employeeId: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Observable<ResponseModel<CheckInLocationResponse>>

    /**
     * Get all check-in locations with distance filter (suspend)
     */
    @GET("checkinlocation/employee/v2/{id}")
    suspend fun getCheckInLocations2(
        @Path("id") employeeId: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("distanceFilter") distanceFilter: Double
    ): Response<ResponseModel<CheckInLocationResponse>>

    /**
     * Get all check-in locations with distance filter (suspend)
     */
    @GET("checkinlocation/employee/v3/{id}")
    suspend fun getCheckInLocations3(
        @Path("id") employeeId: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("distanceFilter") distanceFilter: Double
    ): Response<ResponseModel<CheckInLocationResponse>>

    /**
     * Get check-in location categories (suspend)
     */
    @GET("type/getalltypebyaccesslevelandempid")
    suspend fun getCheckInLocationCategories(
        @Query("employeeId") employeeId: Int
    ): Response<ResponseModel<List<CheckInLocationResponse.CheckInLocation.CheckInLocationType>>>

    /**
     * Add new plan (suspend)
     */
    @POST("plan")
    suspend fun addPlan(
        @Body req: AlvaRioRequest.AddAlvaRio,
        @Query("source") source: Int
    ): Response<ResponseModel<Any>>

    /**
     * Add new location
     */
    @POST("chkin-location")
    fun addNewLocation(
        @Body jsonObject: JsonObject
    ): Observable<ResponseModel<AddLocationResponse>>

    /**
     * Add home location
     */
    @POST("checkinlocation/employee")
    fun addHomeLocation(
        @Body jsonObject: JsonObject
    ): Observable<ResponseModel<AddLocationResponse>>

    /**
     * Update home location
     */
    @PUT("checkinlocation/employee/{id}")
    fun updateHomeLocation(
        @Path("id") employeeId: Long,
        @Body jsonObject: JsonObject
    ): Observable<ResponseModel<UpdateLocationResponse>>

    /**
     * Get PubNub keys
     */
    @GET("pubnub-keys")
    suspend fun getPubNubKeys(
        @Query("source") source: Int
    ): Response<ResponseModel<PubNubKeys>>

     /**
      * The Kotlin parameter is named source, but it is sent as the "version" query parameter. The
      * string goes out exactly as passed, so "3" produces ?version=3. The response wraps a plain
      * String inside ResponseModel, so Gson parses it rather than the scalars converter.
      */
     @GET("mobile-keys")
    suspend fun getMobileKeys(
        @Query("version") source: String
    ): Response<ResponseModel<String>>

    /**
     * Update current location
     */
    @POST("geo-location/locations")
    fun updateCurrentLocation(
        @Body locationRequest: MyTeamLocationRequest
    ): Observable<ResponseModel<String>>
    //endregion

    //region Plan/Journey APIs

    /**
     * Get plan by ID (suspend)
     */
    @GET("plan/getbyplan")
    suspend fun getPlanById(
        @Query("id") id: Int
    ): Response<ResponseModel<Any>>

    /**
     * Get plans by employee ID and date (suspend)
     */
    @GET("plan/getbyempidanddate")
    suspend fun getPlanByEmpIdAndDate(
        @Query("empId") empId: Long,
        @Query("isSupervisor") isSupervisor: Boolean,
        @Query("from") from: String,
        @Query("to") to: String
    ): Response<ResponseModel<List<AlvaRio>>>

    /**
     * Get plans (suspend)
     */
    @GET("plan")
    suspend fun getPlans(
        @Query("empId") employeeId: Int,
        @Query("from") from: Long,
        @Query("to") to: Long,
        @Query("isSupervisor") isSupervisor: Boolean
    ): Response<ResponseModel<List<AlvaRio>>>

    /**
     * Add visit to plan
     */
    @POST("task")
    suspend fun addVisit(
        @Body visits: List<VisitRequest.Visit>,
        @Query("source") source: Int
    ): Response<ResponseModel<VisitResponse>>

    /**
     * Add plan visit (suspend)
     */
    @POST("plan")
    suspend fun addPlanVisit(
        @Body req: VisitRequest.AddPlanVisitRequest,
        @Query("source") source: Int
    ): Response<ResponseModel<Visit>>

    /**
     * Update visit (suspend)
     */
    @PUT("task/{id}")
    suspend fun updateVisit(
        @Path("id") visitId: Long,
        @Body visits: List<VisitRequest.Visit>,
        @Query("source") source: Int
    ): Response<ResponseModel<VisitResponse>>

    /**
     * Update visit status (suspend)
     */
    @PUT("task/updatetaskstatus")
    suspend fun updateVisitStatus(
        @Query("taskId") taskId: Long,
        @Query("taskStatus") taskStatus: String,
        @Query("source") source: Int
    ): Response<ResponseModel<Visit>>

    /**
     * Update visit status and tracking status (suspend)
     */
    @PUT("task/updatetaskstatus")
    suspend fun updateVisitStatusAndTrackingStatus(
        @Query("taskId") taskId: Long,
        @Query("taskStatus") taskStatus: String,
        @Query("taskTracking") taskTracking: String,
        @Query("source") source: Int
    ): Response<ResponseModel<Any>>

    /**
     * Update visit tracking status (suspend)
     */
    @PUT("task/updatetaskstatus")
    suspend fun updateVisitTrackingStatus(
        @Query("taskId") taskId: Long,
        @Query("taskTracking") taskTracking: String,
        @Query("source") source: Int
    ): Response<ResponseModel<Visit>>

    /**
     * Delete visit by task ID (suspend)
     */
    @DELETE("task/{taskId}")
    suspend fun deleteByTaskId(
        @Path("taskId") taskId: Long?
    ): Response<ResponseModel<Any>>

    /**
     * Get organisation hierarchy (suspend)
     */
    @GET("organisation-hierarchy/employee-supervisor")
    suspend fun getOrganisationHierarchy(
        @Query("type") type: String,
        @Query("empId") empId: Int
    ): Response<ResponseModel<List<OrganisationEmployee>>>
    //endregion

    //region Leave APIs

    @GET("leave-request/summary/{id}?supervisor=false&source=2")
    fun getLeaveEmployeeRequestList(
        @Path("id") id: Int?,
        @Query("page") page: Int,
        @Query("status") status: String?,
        @Query("size") size: Int,
        @Query("source") source: Int
    ): Observable<ResponseModel<ListResponseModel<LeaveRequest?>?>>

    /**
     * Get supervisor leave request list
     */
    @GET("leave-request/summary/{id}")
    fun getSupervisorLeaveRequestList(
        @Path("id") id: Int?,
        @Query("page") page: Int,
        @Query("status") status: String?,
        @Query("supervisor") supervisor: Boolean,
        @Query("text") text: String?,
        @Query("source") source: Int,
        @Query("size") size: Int
    ): Observable<ResponseModel<ListResponseModel<MyInboxLeave>>>

    /**
     * Get leave balance request list
     */
    @GET("leave-balance/{id}")
    fun getLeaveBalanceRequestList(
        @Path("id") id: Long?,
        @Query("source") source: Int = 2
    ): Observable<ResponseModel<List<LeaveBalanceResponse>>>

    /**
     * Get encashed leave request list
     */
    @GET("leave-encash-request/employee/{id}")
    fun getLeaveEncashEmployeeRequestList(
        @Path("id") id: Int,
        @Query("source") source: Int
    ): Observable<ResponseModel<List<LeaveEncashmentResponse>>>

    /**
     * Get encash request details
     */
    @GET("leave-encash-request/{id}")
    fun getLeaveEncashmentRequestDetails(
        @Path("id") id: String,
        @Query("source") source: Int
    ): Observable<ResponseModel<LeaveEncashmentResponse>>

    /**
     * Get leave history list
     */
    @GET("leave/transactions")
    fun getLeaveHistoryList(
        @Query("employeeId") employeeId: Int?,
        @Query("lastEvaluatedKey") lastEvaluatedKey: String?,
        @Query("size") size: Int,
        @Query("source") source: Int
    ): Observable<ResponseModel<ListResponseModel<LeaveHistory?>?>>

    /**
     * Post leave request
     */
    @POST("leave-request")
    fun getLeaveRequest(@Body request :  RequestLeaveRequest) : Observable<ResponseModel<RequestLeaveResponse>>

    /**
     * Get my inbox leave request details
     */
    @GET("leave-request/{id}")
    fun getMyInboxLeaveRequestDetails(
        @Path("id") requestId: String?,
        @Query("source") source: Int
    ): Observable<ResponseModel<MyInboxLeave>>

    /**
     * Get leave request details
     */
    @GET("leave-request/{id}")
    fun getLeaveRequestDetails(
        @Path("id") requestId: String?,
        @Query("source") source: Int
    ): Observable<ResponseModel<LeaveRequest>>

    /**
     * Leave request (2-level approval)
     */
    @POST("leave-request")
    fun leaveRequest(
        @Body parameters: RequestLeaveRequest2Level
    ): Observable<ResponseModel<RequestLeaveResponse>>

    /**
     * Mark leave for exception by supervisor
     */
    @POST("leave/markleavefromexceptionbysupervisor")
    fun markLeaveExceptionRequest(
        @Query("supervisorId") supervisorId: Int?,
        @Body leaveRequest: JsonObject,
        @Query("source") source: Int
    ): Observable<ResponseModel<String>>

    /**
     * Post encashment request
     */
    @POST("leave-encash-request")
    fun postEncashmentRequest(
        @Body employer: EncashmentLeaveRequest
    ): Observable<ResponseModel<Any>>

    /**
     * Update leave request
     */
    @PATCH("leave-request/{id}")
    fun updateLeaveRequest(
        @Path("id") requestId: Int?,
        @Query("updatedBy") updatedById: Int,
        @Body leaveRequest: JsonObject,
        @Query("source") source: String = "App"
    ): Observable<ResponseModel<LeaveRequest>>

    /**
     * The id is a String path segment. Retrofit URL-encodes path values by default, so a "/"
     * inside the id becomes %2F instead of adding another path level.
     */
    @GET("holiday-calendar/employee/{id}")
    suspend fun getHolidayCalendar(
        @Path("id") id: String
    ): Response<ResponseModel<HolidayCalendarResponse>>
    //endregion

    //region Exception APIs

    /**
     * Get exceptions list
     */
    @GET("attendance-exception/employee-exception")
    fun getExceptionsList(
        @Query("employeeId") employeeId: String,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Observable<ResponseModel<List<ExceptionsResponse>>>

    /**
     * Get supervisor exception request list
     */
    @GET("attendance-exception/exceptionsbysupervisor")
    fun getSupervisorExceptionRequestList(
        @Query("eId") eId: Int?,
        @Query("page") page: Int,
        @Query("from") from: Long,
        @Query("to") to: Long,
        @Query("status") status: String?,
        @Query("source") source: Int,
        @Query("size") size: Int
    ): Observable<ResponseModel<ListResponseModel<MyInboxException>>>

    /**
     * Get exception details
     */
    @GET("attendance-exception/employee-exception-detail")
    fun getExceptionDetails(
        @Query("employeeId") employeeId: String,
        @Query("exceptionId") exceptionId: String,
        @Query("source") source: Int
    ): Observable<ResponseModel<ExceptionsResponse>>

    /**
     * Get my inbox exception details
     */
    @GET("attendance-exception/employee-exception-detail")
    fun getMyInboxExceptionDetails(
        @Query("employeeId") employeeId: Long?,
        @Query("exceptionId") id: String,
        @Query("source") source: Int
    ): Observable<ResponseModel<MyInboxException>>

    /**
     * Clear exception request
     */
    @POST("attendance-exception/clearexception")
    fun clearExceptionRequest(
        @Body clearExceptionRequest: ClearExceptionRequest
    ): Observable<ResponseModel<Any>>

    /**
     * Post resubmit request
     */
    @PUT("attendance-exception/request-exceptions/{id}")
    fun requestExceptionsPUTResubmit(
        @Path("id") erid: String,
        @Query("remark") remark: String,
        @Query("status") status: Int,
        @Query("source") source: String,
        @Query("manualPunchTimestamp") manualPunchTimestamp: Long
    ): Observable<ResponseModel<RequestExceptionsResponse>>

    /**
     * Reject exception request
     */
    @PUT("attendance-exception/request-exceptions/{id}")
    fun rejectExceptionRequest(
        @Path("id") id: Long,
        @Query("status") status: Int?,
        @Query("source") source: String = "App"
    ): Observable<ResponseModel<RequestExceptionsResponse>>

    /**
     * Request exception
     */
    @POST("attendance-exception/request-exceptions")
    fun requestExceptions(
        @Body parameters: RequestExceptionsRequest
    ): Observable<ResponseModel<RequestExceptionsResponse>>
    //endregion

    //region Team/Supervisor APIs

    /**
     * Get my teams list (suspend)
     */
    @GET("employee-management/supervisor/{id}")
    suspend fun getMyTeamEmployees(
        @Path("id") supervisorId: Int?
    ): Response<ResponseModel<MyTeamListResponse>>
        /**
     * Get my teams list
     */
    @GET("employee-management/supervisor/{id}")
    fun getMyTeams(
        @Path("id") supervisorId: Int?
    ): Observable<ResponseModel<MyTeamListResponse>>

    /**
     * Get my teams location
     */
    @GET("geo-location/locations/{id}")
    fun getMyTeamsLocation(
        @Path("id") id: Int?,
        @Query("pubnubCommand") pubnubCommand: Boolean
    ): Observable<ResponseModel<List<MyTeamMapResponse>>>

    /**
     * Get my teams day view report
     */
    @GET("advance-report/getSupervisorAttendance")
    fun getMyTeamDayViewReport(
        @Query("date") date: String?,
        @Query("supervisorId") supervisorId: Int
    ): Observable<ResponseModel<List<MyTeamMapResponse.Employee>>>
    //endregion

    //region Shift APIs

    /**
     * Request for shift change (suspend)
     */
    @POST("shift-change")
    suspend fun requestForShiftChange(
        @Body shiftChange: ShiftChangeRequest
    ): Response<ResponseModel<String>>

    /**
     * Get my requests for shift change (suspend)
     */
    @GET("shift-change/shiftchangerequestlistbyemployee")
    suspend fun getAppliedShiftChangeDetails(
        @Query("eId") eId: Long,
        @Query("date") date: String
    ): Response<ResponseModel<List<MyInboxShift>>>

    /**
     * Get shift list (suspend)
     */
    @GET("shift")
    suspend fun getShiftList(): Response<ResponseModel<ShiftDetailResponse>>

    /**
     * Get shift details by ID (suspend)
     */
    @GET("shift-management/{id}")
    suspend fun getShiftDetailsById(
        @Path("id") shiftId: Int
    ): Response<ResponseModel<List<ShiftDetail>>>

    /**
     * Get supervisor shift request list
     */
    @GET("shift-change")
    fun getSupervisorShiftRequestList(
        @Query("fromDate") fromDate: Long,
        @Query("toDate") toDate: Long,
        @Query("page") page: Int,
        @Query("status") status: Int,
        @Query("size") size: Int
    ): Observable<ResponseModel<ListResponseModel<MyInboxShift>>>

    /**
     * Get shift details by date
     */
    @GET("shift-scheduler-mgmt/employee-shift")
    fun getShiftDetailsByDate(
        @Query("day") day: String?,
        @Query("empId") empId: Int
    ): Observable<ResponseModel<ShiftDetailResponse>>

    /**
     * Get roster shift plans
     */
    @GET("shift-plan/employeerostermerge")
    fun getRosterShiftPlans(
        @Query("empId") employeeId: Int,
        @Query("id") supervisorId: Int,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Observable<List<String?>?>?

    /**
     * Update shift request
     */
    @PUT("shift-change/{shiftId}")
    fun updateShiftRequest(
        @Path("shiftId") shiftId: Int,
        @Query("status") status: Int
    ): Observable<ResponseModel<String>>
    //endregion

    //region Location Tracking APIs

    /**
     * Post employee location tracking (suspend)
     */
    @POST("mobile-track")
    suspend fun postEmployeeLocationTracking(
        @Body employerTrip: EmployeeTrip
    ): Response<ResponseModel<Boolean>>

    /**
     * Get employee location tracking (suspend)
     */
    @GET("mobile-track/employee/{id}")
    suspend fun getEmployeeLocationTracking(
        @Path("id") employeeId: Long,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Response<ResponseModel<EmployeeTrip>>
    //endregion

    //region Payroll APIs

    /**
     * Get the download link of payslip
     */
    @GET("emp-salary-report/getemployeepayslip")
    fun getEmployeePaySlip(
        @Query("eId") eId: Long?,
        @Query("companyId") companyId: Long?,
        @Query("month") month: Int?,
        @Query("year") year: Int?
    ): Observable<ResponseModel<String>>

    /**
     * Download the employee payslip in excel format (suspend)
     */
    @GET("download/excel/{path}")
    @Streaming
    suspend fun downloadEmployeePaySlip(
        @Path("path") filePath: String,
        @Query("deleteFile") deleteFile: Boolean,
        @Query("fileFormat") fileFormat: String
    ): Response<ResponseBody>

    /**
     * Get the document URL from cloud
     */
    @GET("download/getcloudfronturl")
    suspend fun getDocumentUrlFromCloud(
        @Query("fileName") fileName: String,
        @Query("imageExpiryHr") imageExpiryHr: Int
    ): Response<ResponseModel<String>>

    /**
     * Get the payroll salary for specific year
     */
    @GET("employeesalary/salarybyid")
    suspend fun getPayrollSalary(
        @Query("eId") eId: Long,
        @Query("year") year: Int
    ): Response<List<Payroll>>
    //endregion

    //region Other APIs

    /**
     * Post user application details
     */
    @PUT("device-token-management/userdevicedetails")
    fun uploadApplicationDetails(
        @Body appDeviceDetails: AppDeviceDetails
    ): Observable<ResponseModel<String>>

    /**
     * Update device token
     */
    @POST("device-token-management/updatedevicetoken")
    fun updateDeviceToken(
        @Body request: DeviceTokenRequest
    ): Observable<ResponseModel<String>>

    //endregion

    //region Notification Settings APIs

    /**
     * Get notification settings
     */
    @GET("employees/{id}")
    fun getNotificationSettings(
        @Path("id") empId: String
    ): Observable<ResponseModel<NotificationResponse>>

    /**
     * Post notification settings
     */
    @PUT("employees/{id}")
    fun postNotificationSettings(
        @Path("id") empId: String,
        @Body jsonObject: HashMap<String, Boolean>
    ): Observable<ResponseModel<NotificationResponse>>

    //endregion

    //region Other APIs

    /**
     * Upload date wise of transaction
     */
    @POST("uploadtransactions")
    fun uploadTransaction(
        @Body jsonArray: JsonArray
    ): Observable<CheckInOutResponse>

    /**
     * Post ticket/support request
     */
    @POST("ticket")
    fun ticket(
        @Body ticket: TicketRequest
    ): Observable<TicketResponse>

    //endregion

    //region Companion Object - Service Factory

    /**
     * Factory for configured CAApiService instances.
     */
    companion object ServiceFactory {
        // This field holds only the result of the latest createService call. Each call overwrites
        // it, and nothing here reads it back to reuse an earlier instance.
        private var configurableService: CAApiService? = null
        // This stays null until the first getProdV2Service call. From then on it keeps the same
        // instance, because nothing here resets it.
        private var prodV2Service: CAApiService? = null
        // This stays null until the first getProdV1Service call. From then on it keeps the same
        // instance, because nothing here resets it.
        private var prodV1Service: CAApiService? = null

        /**
         * Create service with specified backend flags
         */
        fun createService(useBD1: Boolean, useBD2: Boolean): CAApiService {
                // The two flags are passed straight to BDInterceptor, and this factory does
                // nothing else with them. Each call builds its own interceptor, client and
                // Retrofit instance, so two services created with different flags never share a
                // client.
                val interceptor = CAApiFacade.BDInterceptor(CAttendanceApplication.context, useBD1, useBD2)
                // A separate logger instance is created for each client, so changing its level
                // affects only the service built by this call.
                val logger = HttpLoggingInterceptor()
                // At NONE the interceptor passes traffic through without logging anything. Raising
                // the level logs request and response lines. At BODY it also logs full bodies,
                // including the login and password-change maps sent by the authentication methods.
                logger.level = HttpLoggingInterceptor.Level.NONE

                // OkHttp runs application interceptors in the order they were added. The logger
                // therefore sees the request before BDInterceptor changes it, and sees the
                // response after BDInterceptor returns it. Turning off retryOnConnectionFailure
                // means OkHttp will not silently resend a request after a connection problem. The
                // failure reaches the caller instead, so a POST such as uploadTransaction or
                // mobile-track is not sent twice by the client itself. Each of the three 60-second
                // limits applies to its own phase, and no overall call timeout is set. A call that
                // is slow in several phases can therefore take longer than 60 seconds in total.
                val client = OkHttpClient.Builder()
                    .addInterceptor(logger)
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(false)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()

                // The converter order matters because Retrofit uses the first factory that accepts
                // a type. Scalars goes first, so bare String, primitive and boxed types are read
                // and written as plain text, and everything else goes to Gson. For example,
                // updateImage's Response<String> is read as raw text, while ResponseModel<String>
                // is parsed as JSON by Gson. Reversing the order would send bare Strings through
                // Gson, which expects JSON. The RxJava2 adapter serves the non-suspend methods
                // whose return type it recognizes; suspend methods are handled by Retrofit itself.
                // A return type that no registered adapter accepts fails when that method is first
                // called.
                val rest = Retrofit.Builder()
                    .baseUrl(BackendUrl.of("https://mobile-api.example/prod/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(
                        GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                            .setLenient()
                            .create()
                    ))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()

                // Retrofit returns a proxy and checks each method's annotations lazily. A mistake
                // in one method's annotations surfaces only when that method is first invoked, not
                // here.
                configurableService = rest.create(CAApiService::class.java)
            // The explicit cast is needed because configurableService is a mutable nullable
            // property, which Kotlin will not smart-cast. The cast cannot fail, because the
            // property was assigned a non-null value on the line above.
            return configurableService as CAApiService
        }

        /**
         * Create service with both backend flags set
         */
        fun getDefaultService(): CAApiService {
            // createService does not cache, so every call here builds a new OkHttpClient with its
            // own connection pool and thread resources. Callers that need a shared instance have
            // to keep the returned value themselves.
            return createService(true, true)
        }

        // The same services under the other names callers use.
        fun create(): CAApiService = getDefaultService()

        fun create(useBD1: Boolean, useBD2: Boolean): CAApiService = createService(useBD1, useBD2)

        fun getInstance(): CAApiService = getDefaultService()

        fun getService(): CAApiService = getDefaultService()

        fun getDefaultService2(): CAApiService = getDefaultService()

        fun initialValue(useBD1: Boolean, useBD2: Boolean): CAApiService = createService(useBD1, useBD2)

        fun getServiceFactory(useBD1: Boolean, useBD2: Boolean): CAApiService = createService(useBD1, useBD2)

        // This is built on first use and then returned as the same instance on every later call.
        // It uses the V1 base URL with both BDInterceptor flags set to true, which are the same
        // flags getDefaultService passes.
        fun getProdV1Service(): CAApiService {
            // The client is built only when no instance is held yet. Later calls skip the whole
            // block and reuse the stored client and interceptor.
            if (prodV1Service == null) {
                // The flags are fixed at true, true for this service. They cannot be changed per
                // call once the instance is cached.
                val interceptor = CAApiFacade.BDInterceptor(CAttendanceApplication.context, true, true)
                val logger = HttpLoggingInterceptor()
                // This keeps the logging behaviour of this cached client identical to the one
                // built by createService.
                logger.level = HttpLoggingInterceptor.Level.NONE

                // These settings match createService: no automatic retry on connection failure,
                // and 60 seconds each for connect, write and read.
                val client = OkHttpClient.Builder()
                    .addInterceptor(logger)
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(false)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()

                // Retrofit requires the base URL to end in "/" and throws IllegalArgumentException
                // otherwise. Every endpoint path in this interface is relative, so it is appended
                // after the last segment of the base path. For example, getProfile("42") requests
                // the base path followed by employee-profile?id=42. A path written with a leading
                // "/" would replace the whole base path instead.
                val rest = Retrofit.Builder()
                     .baseUrl(BackendUrl.of("https://gateway-v1.example/PROD/api/v1/")) // Force V1 URL
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(
                        GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                            .setLenient()
                            .create()
                    ))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()

                // Once stored, this instance is returned by every later getProdV1Service call.
                prodV1Service = rest.create(CAApiService::class.java)
            }
            // The field is private and is never set back to null here. After the branch above it
            // always holds a value, so the non-null assertion holds.
            return prodV1Service!!
        }

        // This is built on first use and then returned as the same instance on every later call.
        // It uses the V2 base URL with both BDInterceptor flags set to false, unlike
        // getProdV1Service and getDefaultService, which both pass true, true.
        fun getProdV2Service(): CAApiService {
            // The client is built only when no instance is held yet. Later calls skip the whole
            // block and reuse the stored client and interceptor.
            if (prodV2Service == null) {
                // The flags are fixed at false, false for this service. A cached instance keeps
                // them for as long as it is held.
                val interceptor = CAApiFacade.BDInterceptor(CAttendanceApplication.context, false, false)
                val logger = HttpLoggingInterceptor()
                // This keeps the logging behaviour of this cached client identical to the one
                // built by createService.
                logger.level = HttpLoggingInterceptor.Level.NONE

                // These settings match createService: no automatic retry on connection failure,
                // and 60 seconds each for connect, write and read.
                val client = OkHttpClient.Builder()
                    .addInterceptor(logger)
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(false)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()

                // The same trailing-slash rule applies here. For example, getShiftList() resolves
                // to the base path followed by shift.
                val rest = Retrofit.Builder()
                     .baseUrl(BackendUrl.of("https://gateway-v2.example/prodV2/")) // Force V2 URL
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(
                        GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                            .setLenient()
                            .create()
                    ))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()

                // Once stored, this instance is returned by every later getProdV2Service call.
                prodV2Service = rest.create(CAApiService::class.java)
            }
            // The field is private and is never set back to null here. After the branch above it
            // always holds a value, so the non-null assertion holds.
            return prodV2Service!!
        }
    }

    //endregion

}
