/*
 * Plain Gson model with no SerializedName annotations, so under Gson's default naming each JSON
 * key has to match the field name exactly, including the "is" prefix of the boxed flags. Values
 * are exposed through getters, and only joiningDate and autoCheckoutMaxRange can be changed after
 * parsing. Three nested classes model the check-in location type, the check-in policy and the
 * feature switches, and getImageUrl is the only value worked out rather than returned as stored.
 */
package com.velnetia.kca.model.profile;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The signed-in employee's profile (GET employee-profile), read by Gson and kept as JSON in
 * PreferenceUtils. Flags that a missing key leaves null are boxed; callers treat null per flag.
 */
@Keep
public class ProfileResponse {

    private String id;
    /**
     * Primitive fields stay 0 or false when their key is missing, which cannot be told apart from
     * a real 0 or false, unlike the boxed fields further down.
     */
    private int employeeId;
    private String name;
    private String email;
    private String phoneNumber;
    private String mobileUserFrom;
    private int accountId;
    private int companyId;
    private String companyName;
    private String designationName;
    private String departmentName;
    private int checkInOutRange;
    private int planId;
    /**
     * False both when the key is false and when it is absent.
     */
    private boolean empSupervisor;
    private int supervisorId;
    private int exceptionMonthCount;
    private int requestedLeaveCountSupervisor;
    private int exceptionRequestCountSupervisor;
    /**
     * 0 when the key is absent.
     */
    private long createdAt;
    private String serverTime;
    private String joiningDate;
    /**
     * Boxed, so an absent loginType stays null instead of reading 0.
     */
    private Integer loginType;
    /**
     * Null when the key is absent and empty when it arrives as []; getImageUrl handles both.
     */
    private List<S3BucketImageUrl> s3BucketImageUrls;
    /**
     * Each nested object is null when its key is absent, so chaining a call such as
     * getCheckInLocationType().getId() on such a profile throws NullPointerException.
     */
    private CheckInLocationType checkInLocationType;
    private EmployeeResponse.HomeCheckInLocation homeCheckInLocation;
    private MobileCheckInPolicy mobileCheckInPolicy;
    private Features features;

    /**
     * Null when the key is absent; unboxing a null Boolean into a boolean throws
     * NullPointerException, so a comparison such as Boolean.TRUE.equals(value) is the form that
     * treats null as false. This flag is separate from the field of the same name in
     * MobileCheckInPolicy, and the two can differ.
     */
    private Boolean isOfflineAttendanceAllowed;
    private Boolean isLiveLocationTrackingAllowed;
    private Boolean isUserRestrictedForDetailedView;
    private Boolean isLeaveApprovalTwoLevel;
    private Boolean isAlvaRioAllowed;
    private Boolean isAttendanceLocationGrouping;
    private Boolean payrollEnable;
    private Boolean preciseAutoCheckOutAllowed;
    private Boolean precisionLocationTracking;
    private Boolean allowAutoCheckInEnable;
    private Boolean allowAutoCheckOutEnable;
    private Boolean exceptionApprovalTwoLevelHierarchy;
    private Boolean leaveApprovalTwoLevelHierarchy;
    private Boolean superAdminApproveException;
    private Boolean superAdminApproveLeave;
    private Boolean autoCheckoutMaxRangeEnabled;
    /**
     * A Long, while checkoutMaxRange below is an Integer; both are null when absent.
     */
    private Long autoCheckoutMaxRange;
    private Integer checkoutMaxRange;
    private Integer autoCheckInGeofencingRange;
    private Integer autoCheckOutGeofencingRange;
    private Integer exceptionAllowedDays;
    private Integer empExceptionAllowedDays;
    private String regularisationCutOffDate;
    private String supervisorRegularisationCutOffDate;

    public String getId() { return id; }
    public int getEmployeeId() { return employeeId; }
    public String getName() { return name; }
    public String getEmail() { return email; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getMobileUserFrom() { return mobileUserFrom; }
    public int getAccountId() { return accountId; }
    public int getCompanyId() { return companyId; }
    public String getCompanyName() { return companyName; }
    public String getDesignationName() { return designationName; }
    public String getDepartmentName() { return departmentName; }
    public int getCheckInOutRange() { return checkInOutRange; }
    public int getPlanId() { return planId; }
    public boolean getEmpSupervisor() { return empSupervisor; }
    public int getSupervisorId() { return supervisorId; }
    public int getExceptionMonthCount() { return exceptionMonthCount; }
    public int getRequestedLeaveCountSupervisor() { return requestedLeaveCountSupervisor; }
    public int getExceptionRequestCountSupervisor() { return exceptionRequestCountSupervisor; }
    public long getCreatedAt() { return createdAt; }
    public String getServerTime() { return serverTime; }
    public String getJoiningDate() { return joiningDate; }
    /**
     * One of only two setters; every other value changes only by parsing a new profile.
     */
    public void setJoiningDate(String joiningDate) { this.joiningDate = joiningDate; }
    public Integer getLoginType() { return loginType; }
    public List<S3BucketImageUrl> getS3BucketImageUrls() { return s3BucketImageUrls; }
    public CheckInLocationType getCheckInLocationType() { return checkInLocationType; }
    public EmployeeResponse.HomeCheckInLocation getHomeCheckInLocation() { return homeCheckInLocation; }
    public MobileCheckInPolicy getMobileCheckInPolicy() { return mobileCheckInPolicy; }
    public Features getFeatures() { return features; }

    /**
     * The first profile image, or null when the profile has none.
     */
    public String getImageUrl() {
        // A null or empty list gives null; with two images the first one's URL is returned, and
        // that URL may itself be null.
        return s3BucketImageUrls == null || s3BucketImageUrls.isEmpty() ? null : s3BucketImageUrls.get(0).getImageUrl();
    }

    /**
     * These is-methods return the boxed value unchanged, so a null reaches the caller.
     */
    public Boolean isOfflineAttendanceAllowed() { return isOfflineAttendanceAllowed; }
    public Boolean isLiveLocationTrackingAllowed() { return isLiveLocationTrackingAllowed; }
    public Boolean isUserRestrictedForDetailedView() { return isUserRestrictedForDetailedView; }
    public Boolean isLeaveApprovalTwoLevel() { return isLeaveApprovalTwoLevel; }
    public Boolean isAlvaRioAllowed() { return isAlvaRioAllowed; }
    public Boolean isAttendanceLocationGrouping() { return isAttendanceLocationGrouping; }
    public Boolean getPayrollEnable() { return payrollEnable; }
    public Boolean getPreciseAutoCheckOutAllowed() { return preciseAutoCheckOutAllowed; }
    public Boolean getPrecisionLocationTracking() { return precisionLocationTracking; }
    public Boolean getAllowAutoCheckInEnable() { return allowAutoCheckInEnable; }
    public Boolean getAllowAutoCheckOutEnable() { return allowAutoCheckOutEnable; }
    public Boolean getExceptionApprovalTwoLevelHierarchy() { return exceptionApprovalTwoLevelHierarchy; }
    public Boolean getLeaveApprovalTwoLevelHierarchy() { return leaveApprovalTwoLevelHierarchy; }
    public Boolean getSuperAdminApproveException() { return superAdminApproveException; }
    public Boolean getSuperAdminApproveLeave() { return superAdminApproveLeave; }
    public Boolean getAutoCheckoutMaxRangeEnabled() { return autoCheckoutMaxRangeEnabled; }
    public Long getAutoCheckoutMaxRange() { return autoCheckoutMaxRange; }
    /**
     * Accepts null, which puts the range back in the state of an absent key.
     */
    public void setAutoCheckoutMaxRange(Long autoCheckoutMaxRange) { this.autoCheckoutMaxRange = autoCheckoutMaxRange; }
    public Integer getCheckoutMaxRange() { return checkoutMaxRange; }
    public Integer getAutoCheckInGeofencingRange() { return autoCheckInGeofencingRange; }
    public Integer getAutoCheckOutGeofencingRange() { return autoCheckOutGeofencingRange; }
    public Integer getExceptionAllowedDays() { return exceptionAllowedDays; }
    public Integer getEmpExceptionAllowedDays() { return empExceptionAllowedDays; }
    public String getRegularisationCutOffDate() { return regularisationCutOffDate; }
    public String getSupervisorRegularisationCutOffDate() { return supervisorRegularisationCutOffDate; }

    @Keep
    public static class CheckInLocationType {
        /**
         * Only id is kept from that object; Gson ignores its other keys, and a missing id reads 0.
         */
        private int id;

        public int getId() { return id; }
    }

    /**
     * Where the employee may mark attendance (office, field, home) and the forms asked for there.
     */
    @Keep
    public static class MobileCheckInPolicy {
        private Integer id;
        private Boolean isOfflineAttendanceAllowed;
        /**
         * Boxed, so it can be null, while the primitive flags below read false when absent.
         */
        private Boolean checkInPhotoMandatory;
        private boolean homeLocationEdit;
        private boolean wfOAllowed;
        private boolean wffAllowed;
        private boolean wfhAllowed;
        private boolean wffCheckInFromAnyWhere;
        private boolean wfhCheckInFromAnyWhere;
        /**
         * The form ids are boxed, so null means the key was absent rather than an id of 0.
         */
        private Long wfoCheckInFormId;
        private Long wfoCheckOutFormId;
        private Long wffCheckInFormId;
        private Long wffCheckOutFormId;
        private Long wfhCheckInFormId;
        private Long wfhCheckOutFormId;

        public Integer getId() { return id; }
        public Boolean isOfflineAttendanceAllowed() { return isOfflineAttendanceAllowed; }
        public Boolean getCheckInPhotoMandatory() { return checkInPhotoMandatory; }
        public boolean getHomeLocationEdit() { return homeLocationEdit; }
        public boolean getWfOAllowed() { return wfOAllowed; }
        public boolean getWffAllowed() { return wffAllowed; }
        public boolean getWfhAllowed() { return wfhAllowed; }
        public boolean getWffCheckInFromAnyWhere() { return wffCheckInFromAnyWhere; }
        public boolean getWfhCheckInFromAnyWhere() { return wfhCheckInFromAnyWhere; }
        public Long getWfoCheckInFormId() { return wfoCheckInFormId; }
        public Long getWfoCheckOutFormId() { return wfoCheckOutFormId; }
        public Long getWffCheckInFormId() { return wffCheckInFormId; }
        public Long getWffCheckOutFormId() { return wffCheckOutFormId; }
        public Long getWfhCheckInFormId() { return wfhCheckInFormId; }
        public Long getWfhCheckOutFormId() { return wfhCheckOutFormId; }
    }

    /**
     * Screens and actions the account switches off; only an explicit false turns one off.
     */
    @Keep
    public static class Features {
        /**
         * Boxed so that an absent key stays null and can be told apart from an explicit false.
         */
        private Boolean markAttendance;
        private Boolean exceptionAction;
        private Boolean exceptionDetail;
        private Boolean shiftDetails;
        private Boolean calendarDetails;
        private Boolean attendanceDetails;

        public Boolean getMarkAttendance() { return markAttendance; }
        public Boolean getExceptionAction() { return exceptionAction; }
        public Boolean getExceptionDetail() { return exceptionDetail; }
        public Boolean getShiftDetails() { return shiftDetails; }
        public Boolean getCalendarDetails() { return calendarDetails; }
        public Boolean getAttendanceDetails() { return attendanceDetails; }
    }
}
