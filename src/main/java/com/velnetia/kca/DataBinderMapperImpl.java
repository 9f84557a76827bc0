/*
 * Turns Android layout resource ids into the generated data-binding classes for this module, and
 * turns root-view tags back into layout ids. A layout id is first mapped by layoutIndexes to a
 * dense index from 1 to 197. getDataBinder then reads the root view's tag, compares it with the
 * one string expected for that index, and constructs the matching ViewDataBinding. It resolves
 * indices 1 to 100 in its own switch and passes 101 to 150 to createBindingGroup1 and 151 to 197
 * to createBindingGroup2. TagLayoutLookup holds the reverse table used by getLayoutId,
 * InnerBrLookup names BR ids, and collectDependencies adds the library's base-adapters mapper. All
 * tables are static, filled once in static initializers and only read by the methods here, so a
 * new layout needs a layoutIndexes entry, a case in the switch that owns its index and a
 * TagLayoutLookup entry, all using the same name.
 */
package com.velnetia.kca;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.databinding.ActivityAttendanceCalendarViewBindingImpl;
import com.velnetia.kca.databinding.ActivityCheckInBindingImpl;
import com.velnetia.kca.databinding.ActivityMyInboxBindingImpl;
import com.velnetia.kca.databinding.ActivityProfileBindingImpl;
import com.velnetia.kca.databinding.ActivityReportProblemBindingImpl;
import com.velnetia.kca.databinding.BottomsheetCheckOutConfirmBindingImpl;
import com.velnetia.kca.databinding.BottomsheetExceptionFilterBindingImpl;
import com.velnetia.kca.databinding.BottomsheetForgotPasswordBindingImpl;
import com.velnetia.kca.databinding.BottomsheetInboxExceptionActionBindingImpl;
import com.velnetia.kca.databinding.BottomsheetLeaveActionBindingImpl;
import com.velnetia.kca.databinding.BottomsheetLeaveFilterBindingImpl;
import com.velnetia.kca.databinding.BottomsheetLocationSavedBindingImpl;
import com.velnetia.kca.databinding.BottomsheetMessagePopupBindingImpl;
import com.velnetia.kca.databinding.BottomsheetMyInboxExceptionActionBindingImpl;
import com.velnetia.kca.databinding.BottomsheetMyInboxExceptionFilterBindingImpl;
import com.velnetia.kca.databinding.BottomsheetMyInboxLeaveFilterBindingImpl;
import com.velnetia.kca.databinding.BottomsheetMyTeamCheckinFilterBindingImpl;
import com.velnetia.kca.databinding.BottomsheetResentPasswordLinkBindingImpl;
import com.velnetia.kca.databinding.BottomsheetSettingBindingImpl;
import com.velnetia.kca.databinding.FragmentLeavesBindingImpl;
import com.velnetia.kca.databinding.FragmentLocationDetailsBindingImpl;
import com.velnetia.kca.databinding.FragmentMyTeamMapBindingImpl;
import com.velnetia.kca.databinding.FragmentProfileBindingImpl;
import com.velnetia.kca.databinding.ItemMenuSettingBindingImpl;
import com.velnetia.kca.databinding.ItemMyInboxLeaveBindingImpl;
import com.velnetia.kca.databinding.ItemMyLocationsBindingImpl;
import com.velnetia.kca.databinding.ItemMyTeamListBindingImpl;
import com.velnetia.kca.databinding.ItemRosterWeekViewBindingImpl;
import com.velnetia.kca.databinding.ItemSettingBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderAttendanceBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderBackBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderDashboardBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderExceptionsBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderInboxBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderJourneyBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderLeavesBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderMapVisitPlanBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderMyTeamDayViewBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderPayrollBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderTeamBindingImpl;
import com.velnetia.kca.databinding.LayoutHeaderVisitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.MyInboxApproveRejectExceptionBinding;
import app.binding.LeaveTypesBinding;
import app.binding.EmployeeBinding;
import app.binding.CheckInLocationBinding;
import app.binding.DashboardBindingImpl;
import app.binding.ImagePickerBinding;
import app.binding.SectionBinding;
import app.binding.AttendanceDayBinding;
import app.binding.HolidayItemBinding;
import app.binding.AddLocationBinding2;
import app.binding.AddNewLocationBinding2;
import app.binding.LeaveFilterItemBinding;
import app.binding.RemainingLeaveBinding;
import app.binding.MyInboxExceptionDetailsBindingImpl;
import app.binding.SearchEmployeeBinding2;
import app.binding.ShiftListBinding;
import app.binding.MyTeamPlanBinding2;
import app.binding.LocationItemBinding;
import app.binding.LeaveEncashmentDetailBinding;
import app.binding.ShiftDetailsBinding;
import app.binding.RequiredItemsBinding;
import app.binding.CheckInLocationItemBinding;
import app.binding.LeaveEncashRequestBinding;
import app.binding.UserDetailsItemBinding;
import app.binding.LayoutProgressBinding;
import app.binding.MyInboxLeaveDetailBinding2;
import app.binding.SearchLocationBinding2;
import app.binding.DividerLineBinding;
import app.binding.OrganisationChartBinding;
import app.binding.ExceptionsBinding2;
import app.binding.SickLeaveReasonItemBinding;
import app.binding.ItemInfoBindingImpl;
import app.binding.DashboardItemBindingImpl;
import app.binding.LeaveFilterItemBindingImpl;
import app.binding.AddPlanBindingImpl;
import app.binding.CheckInOutBindingImpl;
import app.binding.ProgressLayoutBinding;
import app.binding.MyInboxShiftDetailsBinding2;
import app.binding.ShiftRequestBinding2;
import app.binding.LeaveTypesBinding2;
import app.binding.RequestDetailBinding;
import app.binding.FeedbackFormBinding2;
import app.binding.RegulariseBinding2;
import app.binding.RosterCalendarBinding2;
import app.binding.KeyValueBinding;
import app.binding.DocumentPreviewBinding;
import app.binding.LeaveHistoryItemBinding;
import app.binding.AddVisitBinding2;
import app.binding.ShiftItemBinding;
import app.binding.AttendanceTimeBinding;
import app.binding.MyRequestsBinding2;
import app.binding.SignInBinding2;
import app.binding.CheckInOutLocationBinding;
import app.binding.EmployeeItemBinding;
import app.binding.HolidayListBinding2;
import app.binding.LogoutConfirmationBinding2;
import app.binding.MyInboxExceptionDetailsBinding2;
import app.binding.RegulariseBinding4;
import app.binding.AttachFileBinding;
import app.binding.ProfileListItemBinding;
import app.binding.LeaveRequestItemBinding2;
import app.binding.AppSettingsBinding2;
import app.binding.FooterCopyrightBinding;
import app.binding.CalendarHeaderBinding;
import app.binding.MyTeamBinding2;
import app.binding.SoftwareLicenseBinding2;
import app.binding.HolidayCalendarItemBinding;
import app.binding.CheckInInfoBinding;
import app.binding.ImagePreviewBinding;
import app.binding.ImagePreviewDialogBinding;
import app.binding.JourneyCalendarDataBinding;
import app.binding.InboxExceptionDetailsDataBinding;
import app.binding.ItemListBinding;
import app.binding.NeumorphButtonBinding;
import app.binding.ItemListDataBinding;
import app.binding.FilterItemBinding;
import app.binding.ApplyLeaveBindingImpl;
import app.binding.LeaveBalanceItemBinding;
import app.binding.MyTeamDayViewDetailBinding;
import app.binding.NeumorphCardLogoBinding;
import app.binding.ExceptionStatusCardBinding;
import app.binding.InboxFilterItemBinding;
import app.binding.JourneyItemBinding;
import app.binding.JourneyPlansBinding2;
import app.binding.CameraCaptureBinding;
import app.binding.TimeSummaryBinding;
import app.binding.HolidayBinding;
import app.binding.ItemExceptionTimeDetailsBinding;
import app.binding.ItemMapVisitPlanBinding;
import app.binding.ApplyLeaveEncashmentBinding2;
import app.binding.LayoutBackgroundBinding;
import app.binding.MyTeamProfileBinding2;
import app.binding.FeedbackFormBinding3;
import app.binding.LeaveFormBinding;
import app.binding.LeaveDetailsBinding2;
import app.binding.MyTeamDayViewFragmentBinding;
import app.binding.DialogButtonsBinding;
import app.binding.ExceptionDetailsBindingImpl;
import app.binding.ItemTitleIconBindingImpl;
import app.binding.AttendanceTimeBindingImpl;
import app.binding.NotificationSettingsBindingImpl;
import app.binding.VisitViewBinding;
import app.binding.ExceptionStatusBinding;
import app.binding.ValueRowBinding;
import app.binding.AttendanceDetailsBinding2;
import app.binding.LeaveHistoryDetailsBinding2;
import app.binding.OptionCardBinding;
import app.binding.OptionItemBinding;
import app.binding.ProfileItemBinding2;
import app.binding.OrganisationBinding2;
import app.binding.WebViewBinding2;
import app.binding.DeleteVisitDialogBinding;
import app.binding.LeaveApplyTypeBinding;
import app.binding.InOutTimeBinding;
import app.binding.ShiftDetailsBinding2;
import app.binding.AttendanceBinding;
import app.binding.LeavesFragmentBinding;
import app.binding.MapFragmentBinding2;
import app.binding.TextInputBinding2;
import app.binding.OptionItemBinding2;
import app.binding.PayrollDetailBinding;
import app.binding.PayrollBinding;
import app.binding.UpdateAppBinding;
import app.binding.OkDialogBinding;
import app.binding.LeaveApplyTypeBinding2;
import app.binding.CheckInInfoBinding2;
import app.binding.ExceptionItemBinding;
import app.binding.CalendarBinding;
import app.binding.MapPlanVisitsBinding;
import app.binding.LocationListBinding;
import app.binding.InputFieldBinding;
import app.binding.TitleSubtitleBinding;
import app.binding.ProfileHeaderBinding4;
import app.binding.HeaderBackBinding;
import app.binding.MessageDialogBinding;
import app.binding.ListSectionBinding;
import app.binding.LeaveDayBinding;
import app.binding.RequestWithdrawBinding;
import app.binding.InboxFilterItemBinding2;
import app.binding.ChangePasswordBinding2;
import app.binding.MenuBinding2;
import app.binding.MyRequestsBinding3;
import app.binding.EditFieldBinding;
import app.binding.HoursCardBinding;
import app.binding.TimeSummaryBinding2;
import app.binding.LeaveTypesListBinding;
import app.binding.LeaveBalanceBinding;
import app.binding.ApprovalDetailBinding;
import app.binding.EmployeeInfoBinding;
import app.binding.RegulariseExceptionBinding;
import app.binding.ContactUsBinding2;
import app.binding.MyTeamListBinding2;
import app.binding.EditFieldBinding2;
import app.binding.WeekDayBinding;
import app.binding.InOutTimeBinding2;
import app.binding.ConfirmAccountBinding2;

/**
 * The androidx data-binding runtime consults this mapper when it needs a binding for an inflated
 * layout, a layout id for a tag, or a name for a BR id. A lookup for something not listed here
 * returns 0 or null quietly. A listed layout whose root view carries a missing or unexpected tag
 * raises an exception instead, so tag mistakes surface at inflation time rather than as a null
 * binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The key is an R.layout resource id and the value is this class's own index from 1 to 197.
     * SparseIntArray.get returns 0 for a key that was never put, so 0 marks a layout this mapper
     * does not know. Because no real entry uses 0, that marker cannot be confused with a
     * registered layout.
     */
    public static final SparseIntArray layoutIndexes;

    static {
        // The initial capacity equals the 197 puts below, so the backing arrays do not grow during
        // class initialisation. Indices follow the listed, alphabetical order of the layout names.
        // The numbers mean nothing beyond matching the case labels in getDataBinder and the two
        // group methods, so renumbering here without the same change there would route views to
        // the wrong binding or to an exception.
        layoutIndexes = new SparseIntArray(197);
        // Index 1 is the first case of the inline switch in getDataBinder. Every index up to 100
        // is resolved there without delegation.
        layoutIndexes.put(R.layout.activity_add_location, 1);
        layoutIndexes.put(R.layout.activity_add_new_location, 2);
        layoutIndexes.put(R.layout.activity_add_plan, 3);
        layoutIndexes.put(R.layout.activity_add_visit, 4);
        layoutIndexes.put(R.layout.activity_app_settings, 5);
        layoutIndexes.put(R.layout.activity_apply_leave, 6);
        layoutIndexes.put(R.layout.activity_apply_leave_encashment, 7);
        layoutIndexes.put(R.layout.activity_attendance_calendar_view, 8);
        layoutIndexes.put(R.layout.activity_attendance_details, 9);
        // The older attendance-details layout has its own index, 10, next to index 9, and its
        // switch case builds a different class (AttendanceBinding rather than
        // AttendanceDetailsBinding2). The two layouts therefore never share a binding.
        layoutIndexes.put(R.layout.activity_attendance_details_old, 10);
        layoutIndexes.put(R.layout.activity_calendar_view, 11);
        layoutIndexes.put(R.layout.activity_change_password, 12);
        layoutIndexes.put(R.layout.activity_check_in, 13);
        layoutIndexes.put(R.layout.activity_confirm_account, 14);
        layoutIndexes.put(R.layout.activity_dashboard, 15);
        layoutIndexes.put(R.layout.activity_encashment_leave_details, 16);
        layoutIndexes.put(R.layout.activity_exceptions, 17);
        layoutIndexes.put(R.layout.activity_feedback_form, 18);
        layoutIndexes.put(R.layout.activity_holiday_list, 19);
        layoutIndexes.put(R.layout.activity_image_view, 20);
        layoutIndexes.put(R.layout.activity_journey_plans, 21);
        layoutIndexes.put(R.layout.activity_leave_details, 22);
        layoutIndexes.put(R.layout.activity_leave_history_details, 23);
        // activity_leaves (24) and fragment_leaves (96) are separate entries. Their cases build
        // unrelated classes, LeavesFragmentBinding and FragmentLeavesBindingImpl, so the tag alone
        // decides which one a view receives.
        layoutIndexes.put(R.layout.activity_leaves, 24);
        layoutIndexes.put(R.layout.activity_map_visit_plans, 25);
        layoutIndexes.put(R.layout.activity_menu, 26);
        layoutIndexes.put(R.layout.activity_my_inbox, 27);
        layoutIndexes.put(R.layout.activity_my_inbox_exception_action, 28);
        layoutIndexes.put(R.layout.activity_my_inbox_exception_details, 29);
        layoutIndexes.put(R.layout.activity_my_inbox_leave_detail, 30);
        layoutIndexes.put(R.layout.activity_my_inbox_shift_details, 31);
        layoutIndexes.put(R.layout.activity_my_request, 32);
        layoutIndexes.put(R.layout.activity_my_team, 33);
        layoutIndexes.put(R.layout.activity_my_team_day_view_detail, 34);
        layoutIndexes.put(R.layout.activity_my_team_profile, 35);
        layoutIndexes.put(R.layout.activity_notification_setting, 36);
        layoutIndexes.put(R.layout.activity_organisation, 37);
        layoutIndexes.put(R.layout.activity_payroll, 38);
        layoutIndexes.put(R.layout.activity_payroll_details, 39);
        layoutIndexes.put(R.layout.activity_profile, 40);
        layoutIndexes.put(R.layout.activity_regularisation_details, 41);
        layoutIndexes.put(R.layout.activity_report_problem, 42);
        layoutIndexes.put(R.layout.activity_search_employee, 43);
        layoutIndexes.put(R.layout.activity_search_location, 44);
        layoutIndexes.put(R.layout.activity_shift_change_request, 45);
        layoutIndexes.put(R.layout.activity_sign_in, 46);
        layoutIndexes.put(R.layout.activity_software_license, 47);
        layoutIndexes.put(R.layout.activity_splash, 48);
        layoutIndexes.put(R.layout.activity_view_feedback_form, 49);
        layoutIndexes.put(R.layout.activity_view_visit, 50);
        layoutIndexes.put(R.layout.activity_web_view, 51);
        layoutIndexes.put(R.layout.app_update_dlg, 52);
        layoutIndexes.put(R.layout.bottomsheet_check_in_success, 53);
        layoutIndexes.put(R.layout.bottomsheet_check_out_confirm, 54);
        layoutIndexes.put(R.layout.bottomsheet_contact_us, 55);
        layoutIndexes.put(R.layout.bottomsheet_document_picker, 56);
        layoutIndexes.put(R.layout.bottomsheet_exception_filter, 57);
        layoutIndexes.put(R.layout.bottomsheet_forgot_password, 58);
        layoutIndexes.put(R.layout.bottomsheet_inbox_exception_action, 59);
        layoutIndexes.put(R.layout.bottomsheet_leave_action, 60);
        layoutIndexes.put(R.layout.bottomsheet_leave_filter, 61);
        layoutIndexes.put(R.layout.bottomsheet_location_saved, 62);
        layoutIndexes.put(R.layout.bottomsheet_logout_confirmation, 63);
        layoutIndexes.put(R.layout.bottomsheet_message_popup, 64);
        layoutIndexes.put(R.layout.bottomsheet_my_inbox_exception_action, 65);
        layoutIndexes.put(R.layout.bottomsheet_my_inbox_exception_filter, 66);
        layoutIndexes.put(R.layout.bottomsheet_my_inbox_leave_filter, 67);
        layoutIndexes.put(R.layout.bottomsheet_my_team_checkin_filter, 68);
        layoutIndexes.put(R.layout.bottomsheet_resent_password_link, 69);
        layoutIndexes.put(R.layout.bottomsheet_setting, 70);
        layoutIndexes.put(R.layout.bottomsheet_visit_action, 71);
        layoutIndexes.put(R.layout.custom_alert, 72);
        layoutIndexes.put(R.layout.custom_alert_dynamic_form_spinner, 73);
        layoutIndexes.put(R.layout.custom_alert_leave_day, 74);
        layoutIndexes.put(R.layout.custom_alert_leave_types, 75);
        layoutIndexes.put(R.layout.custom_alert_shift_change, 76);
        layoutIndexes.put(R.layout.custom_approve_leave_item, 77);
        layoutIndexes.put(R.layout.custom_attendance_status, 78);
        layoutIndexes.put(R.layout.custom_check_in_out_details_window, 79);
        layoutIndexes.put(R.layout.custom_holiday_item_details, 80);
        layoutIndexes.put(R.layout.custom_inbox_exception_dialog, 81);
        layoutIndexes.put(R.layout.custom_inbox_exception_mark_leave_dialog, 82);
        layoutIndexes.put(R.layout.custom_inbox_exception_status, 83);
        layoutIndexes.put(R.layout.custom_leave_apply_type, 84);
        layoutIndexes.put(R.layout.custom_leave_apply_type_layout, 85);
        layoutIndexes.put(R.layout.custom_leave_type_day, 86);
        layoutIndexes.put(R.layout.custom_leave_type_item, 87);
        layoutIndexes.put(R.layout.custom_marker_info_window, 88);
        layoutIndexes.put(R.layout.custom_roster_info_window, 89);
        // Index 90 and index 197 (sick_leave_reason) are both turned into
        // SickLeaveReasonItemBinding by their switch cases. That single class is therefore
        // constructed over root views from either layout.
        layoutIndexes.put(R.layout.custom_sick_leave_reason, 90);
        layoutIndexes.put(R.layout.footer_exception_in_out_details_item, 91);
        layoutIndexes.put(R.layout.footer_myinbox_exception_in_out_details_item, 92);
        layoutIndexes.put(R.layout.fragment_calendar_plans, 93);
        layoutIndexes.put(R.layout.fragment_camera, 94);
        layoutIndexes.put(R.layout.fragment_dayview_team, 95);
        layoutIndexes.put(R.layout.fragment_leaves, 96);
        layoutIndexes.put(R.layout.fragment_location_details, 97);
        layoutIndexes.put(R.layout.fragment_map, 98);
        layoutIndexes.put(R.layout.fragment_my_locations, 99);
        // Index 100 is the last one the inline switch in getDataBinder handles. Anything larger
        // goes through the division that picks a group method.
        layoutIndexes.put(R.layout.fragment_my_request, 100);
        // Index 101 starts the range delegated to createBindingGroup1: (101 - 51) / 50 = 50 / 50 =
        // 1.
        layoutIndexes.put(R.layout.fragment_my_team_list, 101);
        layoutIndexes.put(R.layout.fragment_my_team_map, 102);
        layoutIndexes.put(R.layout.fragment_my_team_plan, 103);
        layoutIndexes.put(R.layout.fragment_organisation, 104);
        layoutIndexes.put(R.layout.fragment_profile, 105);
        layoutIndexes.put(R.layout.fragment_roster_view, 106);
        layoutIndexes.put(R.layout.header_exception_check_in_out_list, 107);
        layoutIndexes.put(R.layout.header_inbox_exception_check_in_out_list, 108);
        layoutIndexes.put(R.layout.inflate_default_shift_time_layout, 109);
        layoutIndexes.put(R.layout.inflate_feedback_form_button, 110);
        layoutIndexes.put(R.layout.inflate_feedback_form_checkbox, 111);
        layoutIndexes.put(R.layout.inflate_feedback_form_edittex_number, 112);
        layoutIndexes.put(R.layout.inflate_feedback_form_edittext, 113);
        layoutIndexes.put(R.layout.inflate_feedback_form_edittextarea, 114);
        layoutIndexes.put(R.layout.inflate_feedback_form_password, 115);
        layoutIndexes.put(R.layout.inflate_feedback_form_radiogroup, 116);
        layoutIndexes.put(R.layout.inflate_feedback_form_select_box, 117);
        layoutIndexes.put(R.layout.inflate_feedback_form_spinner, 118);
        layoutIndexes.put(R.layout.inflate_feedback_form_textview, 119);
        layoutIndexes.put(R.layout.inflate_feedback_form_upload_files, 120);
        layoutIndexes.put(R.layout.inflate_feedback_form_view_upload_files, 121);
        layoutIndexes.put(R.layout.inflate_holiday_data_layout, 122);
        layoutIndexes.put(R.layout.inflate_view_feedback_form_textview, 123);
        layoutIndexes.put(R.layout.item_attendance_check_in_details, 124);
        layoutIndexes.put(R.layout.item_attendance_check_in_details_old, 125);
        layoutIndexes.put(R.layout.item_attendance_requests, 126);
        layoutIndexes.put(R.layout.item_attendance_time_summary, 127);
        layoutIndexes.put(R.layout.item_attendance_week_day, 128);
        layoutIndexes.put(R.layout.item_attendance_week_view, 129);
        layoutIndexes.put(R.layout.item_check_in_location, 130);
        layoutIndexes.put(R.layout.item_dashboard, 131);
        layoutIndexes.put(R.layout.item_document_preview, 132);
        layoutIndexes.put(R.layout.item_employee_plans, 133);
        layoutIndexes.put(R.layout.item_exception_filter, 134);
        layoutIndexes.put(R.layout.item_exception_time_details, 135);
        layoutIndexes.put(R.layout.item_exceptions, 136);
        layoutIndexes.put(R.layout.item_feedback_form_checkbox, 137);
        layoutIndexes.put(R.layout.item_feedback_form_radio, 138);
        layoutIndexes.put(R.layout.item_feedback_form_spinner, 139);
        layoutIndexes.put(R.layout.item_footer_attendance_calendar_exception, 140);
        layoutIndexes.put(R.layout.item_header_attendance_calender_exception, 141);
        layoutIndexes.put(R.layout.item_holiday_list, 142);
        layoutIndexes.put(R.layout.item_leave_encash_request, 143);
        layoutIndexes.put(R.layout.item_leave_filter, 144);
        layoutIndexes.put(R.layout.item_leave_history, 145);
        layoutIndexes.put(R.layout.item_leave_requests, 146);
        layoutIndexes.put(R.layout.item_location_category, 147);
        layoutIndexes.put(R.layout.item_map_visit_plan, 148);
        layoutIndexes.put(R.layout.item_menu, 149);
        // Index 150 is the last in createBindingGroup1. Integer division gives (150 - 51) / 50 =
        // 99 / 50 = 1.
        layoutIndexes.put(R.layout.item_menu_setting, 150);
        // Index 151 is the first in createBindingGroup2: (151 - 51) / 50 = 100 / 50 = 2.
        layoutIndexes.put(R.layout.item_multiple_shift_time, 151);
        layoutIndexes.put(R.layout.item_my_inbox_exception, 152);
        layoutIndexes.put(R.layout.item_my_inbox_exception_filter, 153);
        layoutIndexes.put(R.layout.item_my_inbox_exception_time_details, 154);
        layoutIndexes.put(R.layout.item_my_inbox_leave, 155);
        layoutIndexes.put(R.layout.item_my_inbox_leave_filter, 156);
        layoutIndexes.put(R.layout.item_my_inbox_shift, 157);
        layoutIndexes.put(R.layout.item_my_locations, 158);
        layoutIndexes.put(R.layout.item_my_request, 159);
        layoutIndexes.put(R.layout.item_my_team_day_view, 160);
        layoutIndexes.put(R.layout.item_my_team_day_view_details, 161);
        layoutIndexes.put(R.layout.item_my_team_filter, 162);
        layoutIndexes.put(R.layout.item_my_team_list, 163);
        layoutIndexes.put(R.layout.item_offline_attendance_check_in_details, 164);
        layoutIndexes.put(R.layout.item_organisation, 165);
        layoutIndexes.put(R.layout.item_payroll, 166);
        layoutIndexes.put(R.layout.item_profile_manager, 167);
        layoutIndexes.put(R.layout.item_roster_week_view, 168);
        layoutIndexes.put(R.layout.item_search_employee, 169);
        layoutIndexes.put(R.layout.item_search_location, 170);
        layoutIndexes.put(R.layout.item_search_locations, 171);
        layoutIndexes.put(R.layout.item_setting, 172);
        layoutIndexes.put(R.layout.item_setting_check_in, 173);
        layoutIndexes.put(R.layout.item_shift_change, 174);
        layoutIndexes.put(R.layout.item_software_license, 175);
        layoutIndexes.put(R.layout.item_uploaded_document_preview, 176);
        layoutIndexes.put(R.layout.item_visit_it_out, 177);
        layoutIndexes.put(R.layout.layout_background, 178);
        layoutIndexes.put(R.layout.layout_header_attendance, 179);
        layoutIndexes.put(R.layout.layout_header_back, 180);
        layoutIndexes.put(R.layout.layout_header_dashboard, 181);
        layoutIndexes.put(R.layout.layout_header_exceptions, 182);
        layoutIndexes.put(R.layout.layout_header_inbox, 183);
        layoutIndexes.put(R.layout.layout_header_journey, 184);
        layoutIndexes.put(R.layout.layout_header_leaves, 185);
        layoutIndexes.put(R.layout.layout_header_map_visit_plan, 186);
        layoutIndexes.put(R.layout.layout_header_my_team_day_view, 187);
        layoutIndexes.put(R.layout.layout_header_payroll, 188);
        layoutIndexes.put(R.layout.layout_header_team, 189);
        layoutIndexes.put(R.layout.layout_header_visit, 190);
        layoutIndexes.put(R.layout.layout_leave_total, 191);
        layoutIndexes.put(R.layout.layout_progress_base, 192);
        layoutIndexes.put(R.layout.layout_progress_small, 193);
        layoutIndexes.put(R.layout.layout_shift_details, 194);
        layoutIndexes.put(R.layout.roster_calendar_month_header, 195);
        layoutIndexes.put(R.layout.rv_leave_balance_item, 196);
        // Index 197, the highest, still lands in createBindingGroup2: (197 - 51) / 50 = 146 / 50 =
        // 2. An index of 198 to 200 would reach group 2 but match no case there, and from 201 the
        // group number becomes 3, which getDataBinder does not route. Both paths end in null.
        layoutIndexes.put(R.layout.sick_leave_reason, 197);
    }

    /**
     * Returns a new one-element list on each call. The element is the data-binding library's
     * base-adapters mapper, which lets the runtime's merged lookup also consult that mapper
     * alongside the layouts listed here.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single add that follows.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns one inflated root view into its binding in three steps: translate layoutId to an
     * index, reject a registered layout whose root has no tag, then construct the binding whose
     * expected tag equals the view's tag. It returns a new binding on a match and null when
     * layoutId is not registered here. A null tag raises RuntimeException, and a tag that differs
     * from the single expected string raises IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_sign_in gives 46, R.layout.item_my_team_list gives 163,
        // and any layout absent from layoutIndexes gives 0.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        // An index of 0 skips the tag check entirely and falls to the <= 50 test below, which
        // returns null. A layout unknown to this mapper therefore never throws here.
        if(localizedLayoutId > 0) {
            // The tag is read once and shared by every case of the inline switch. For indices
            // above 100 the group methods receive view.getTag() again further down.
            final Object tag = view.getTag();
            if(tag == null) {
                // This check runs before the switch, so it covers all 197 indices, including those
                // later handed to the group methods.
                throw new RuntimeException("view must have a tag");
            }

            // Cases exist only for 1 to 100. An index from 101 to 197 matches none of them, leaves
            // the switch, and is routed by the arithmetic below.
            switch(localizedLayoutId) {
                // Every case follows one pattern. It calls equals on the fixed string
                // "layout/<name>_0" with the tag as argument, so a non-String tag, a different
                // layout name or a different suffix counts as a mismatch. A mismatch throws
                // IllegalArgumentException whose message ends with the received tag, turned into
                // text by string concatenation.
                case  1:
                {
                    if("layout/activity_add_location_0".equals(tag)) {
                        // Binding classes come from two packages: ones named after their layout in
                        // com.velnetia.kca.databinding, such as index 8's class, and ones in
                        // app.binding whose names do not follow the layout name, like this one.
                        // The tag string, not the class name, is what ties a case to its layout,
                        // so search by tag when tracing a layout to its binding.
                        return new AddLocationBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_location is invalid. Received: " + tag);
                }
                case  2:
                {
                    if("layout/activity_add_new_location_0".equals(tag)) {
                        return new AddNewLocationBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_new_location is invalid. Received: " + tag);
                }
                case  3:
                {
                    if("layout/activity_add_plan_0".equals(tag)) {
                        return new AddPlanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_plan is invalid. Received: " + tag);
                }
                case  4:
                {
                    if("layout/activity_add_visit_0".equals(tag)) {
                        return new AddVisitBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_visit is invalid. Received: " + tag);
                }
                case  5:
                {
                    if("layout/activity_app_settings_0".equals(tag)) {
                        return new AppSettingsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_app_settings is invalid. Received: " + tag);
                }
                case  6:
                {
                    if("layout/activity_apply_leave_0".equals(tag)) {
                        // This case and index 7 both concern leave application but build unrelated
                        // classes: ApplyLeaveBindingImpl here and ApplyLeaveEncashmentBinding2
                        // there.
                        return new ApplyLeaveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_apply_leave is invalid. Received: " + tag);
                }
                case  7:
                {
                    if("layout/activity_apply_leave_encashment_0".equals(tag)) {
                        return new ApplyLeaveEncashmentBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_apply_leave_encashment is invalid. Received: " + tag);
                }
                case  8:
                {
                    if("layout/activity_attendance_calendar_view_0".equals(tag)) {
                        // This is one of the classes named directly after its layout. Such names
                        // appear for activity_attendance_calendar_view, activity_check_in,
                        // activity_my_inbox, activity_profile, activity_report_problem, most
                        // bottomsheets, a few fragments and items, and the layout_header family.
                        return new ActivityAttendanceCalendarViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_attendance_calendar_view is invalid. Received: " + tag);
                }
                case  9:
                {
                    if("layout/activity_attendance_details_0".equals(tag)) {
                        return new AttendanceDetailsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_attendance_details is invalid. Received: " + tag);
                }
                case  10:
                {
                    if("layout/activity_attendance_details_old_0".equals(tag)) {
                        // The older attendance-details layout gets AttendanceBinding, not index
                        // 9's AttendanceDetailsBinding2. A view inflated from one layout cannot be
                        // bound as the other.
                        return new AttendanceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_attendance_details_old is invalid. Received: " + tag);
                }
                case  11:
                {
                    if("layout/activity_calendar_view_0".equals(tag)) {
                        // activity_calendar_view (11) is bound by CalendarBinding, distinct from
                        // index 8's ActivityAttendanceCalendarViewBindingImpl and from the roster
                        // calendar classes at 106 and 195.
                        return new CalendarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_calendar_view is invalid. Received: " + tag);
                }
                case  12:
                {
                    if("layout/activity_change_password_0".equals(tag)) {
                        return new ChangePasswordBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                }
                case  13:
                {
                    if("layout/activity_check_in_0".equals(tag)) {
                        return new ActivityCheckInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_check_in is invalid. Received: " + tag);
                }
                case  14:
                {
                    if("layout/activity_confirm_account_0".equals(tag)) {
                        return new ConfirmAccountBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_confirm_account is invalid. Received: " + tag);
                }
                case  15:
                {
                    if("layout/activity_dashboard_0".equals(tag)) {
                        return new DashboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
                }
                case  16:
                {
                    if("layout/activity_encashment_leave_details_0".equals(tag)) {
                        // The encashment details screen uses LeaveEncashmentDetailBinding. The
                        // list item at 143 uses LeaveEncashRequestBinding and the apply screen at
                        // 7 uses ApplyLeaveEncashmentBinding2.
                        return new LeaveEncashmentDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_encashment_leave_details is invalid. Received: " + tag);
                }
                case  17:
                {
                    if("layout/activity_exceptions_0".equals(tag)) {
                        return new ExceptionsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_exceptions is invalid. Received: " + tag);
                }
                case  18:
                {
                    if("layout/activity_feedback_form_0".equals(tag)) {
                        // The form screen at 18 uses FeedbackFormBinding2, while the read-only
                        // form screen at 49 uses FeedbackFormBinding3. The two are separate
                        // classes despite the shared stem.
                        return new FeedbackFormBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback_form is invalid. Received: " + tag);
                }
                case  19:
                {
                    if("layout/activity_holiday_list_0".equals(tag)) {
                        return new HolidayListBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_holiday_list is invalid. Received: " + tag);
                }
                case  20:
                {
                    if("layout/activity_image_view_0".equals(tag)) {
                        // activity_image_view is bound by ImagePreviewDialogBinding. The similarly
                        // named ImagePreviewBinding belongs to item_uploaded_document_preview at
                        // index 176.
                        return new ImagePreviewDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
                }
                case  21:
                {
                    if("layout/activity_journey_plans_0".equals(tag)) {
                        return new JourneyPlansBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_journey_plans is invalid. Received: " + tag);
                }
                case  22:
                {
                    if("layout/activity_leave_details_0".equals(tag)) {
                        return new LeaveDetailsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_leave_details is invalid. Received: " + tag);
                }
                case  23:
                {
                    if("layout/activity_leave_history_details_0".equals(tag)) {
                        return new LeaveHistoryDetailsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_leave_history_details is invalid. Received: " + tag);
                }
                case  24:
                {
                    if("layout/activity_leaves_0".equals(tag)) {
                        // activity_leaves gets LeavesFragmentBinding here, while fragment_leaves
                        // at 96 gets FragmentLeavesBindingImpl. The names cross over between
                        // activity and fragment.
                        return new LeavesFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_leaves is invalid. Received: " + tag);
                }
                case  25:
                {
                    if("layout/activity_map_visit_plans_0".equals(tag)) {
                        return new MapPlanVisitsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_map_visit_plans is invalid. Received: " + tag);
                }
                case  26:
                {
                    if("layout/activity_menu_0".equals(tag)) {
                        return new MenuBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
                }
                case  27:
                {
                    if("layout/activity_my_inbox_0".equals(tag)) {
                        return new ActivityMyInboxBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_inbox is invalid. Received: " + tag);
                }
                case  28:
                {
                    if("layout/activity_my_inbox_exception_action_0".equals(tag)) {
                        // The inbox exception-action screen (28) gets
                        // MyInboxApproveRejectExceptionBinding. The bottomsheet of a similar name
                        // at 65 gets BottomsheetMyInboxExceptionActionBindingImpl.
                        return new MyInboxApproveRejectExceptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_inbox_exception_action is invalid. Received: " + tag);
                }
                case  29:
                {
                    if("layout/activity_my_inbox_exception_details_0".equals(tag)) {
                        // Index 29 uses MyInboxExceptionDetailsBindingImpl, while the footer
                        // layout at 92 uses MyInboxExceptionDetailsBinding2. The two classes
                        // differ only in suffix.
                        return new MyInboxExceptionDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_inbox_exception_details is invalid. Received: " + tag);
                }
                case  30:
                {
                    if("layout/activity_my_inbox_leave_detail_0".equals(tag)) {
                        return new MyInboxLeaveDetailBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_inbox_leave_detail is invalid. Received: " + tag);
                }
                case  31:
                {
                    if("layout/activity_my_inbox_shift_details_0".equals(tag)) {
                        return new MyInboxShiftDetailsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_inbox_shift_details is invalid. Received: " + tag);
                }
                case  32:
                {
                    if("layout/activity_my_request_0".equals(tag)) {
                        // The request screen at 32 uses MyRequestsBinding2, and
                        // fragment_my_request at 100 uses MyRequestsBinding3.
                        return new MyRequestsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_request is invalid. Received: " + tag);
                }
                case  33:
                {
                    if("layout/activity_my_team_0".equals(tag)) {
                        // The team screen family spans several indices: 33 activity_my_team, 34
                        // day-view detail, 35 profile, 95 day-view fragment, and 101 to 103 list,
                        // map and plan fragments. Each family member has its own binding class.
                        return new MyTeamBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_team is invalid. Received: " + tag);
                }
                case  34:
                {
                    if("layout/activity_my_team_day_view_detail_0".equals(tag)) {
                        return new MyTeamDayViewDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_team_day_view_detail is invalid. Received: " + tag);
                }
                case  35:
                {
                    if("layout/activity_my_team_profile_0".equals(tag)) {
                        return new MyTeamProfileBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_team_profile is invalid. Received: " + tag);
                }
                case  36:
                {
                    if("layout/activity_notification_setting_0".equals(tag)) {
                        return new NotificationSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
                }
                case  37:
                {
                    if("layout/activity_organisation_0".equals(tag)) {
                        return new OrganisationBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_organisation is invalid. Received: " + tag);
                }
                case  38:
                {
                    if("layout/activity_payroll_0".equals(tag)) {
                        return new PayrollBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payroll is invalid. Received: " + tag);
                }
                case  39:
                {
                    if("layout/activity_payroll_details_0".equals(tag)) {
                        // activity_payroll_details is bound by HeaderBackBinding.
                        // layout_header_back at 180 uses the separate LayoutHeaderBackBindingImpl,
                        // so the two are not the same binding.
                        return new HeaderBackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payroll_details is invalid. Received: " + tag);
                }
                case  40:
                {
                    if("layout/activity_profile_0".equals(tag)) {
                        return new ActivityProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                case  41:
                {
                    if("layout/activity_regularisation_details_0".equals(tag)) {
                        // The regularisation details screen gets RegulariseExceptionBinding. The
                        // exception list header and footer at 107 and 91 get RegulariseBinding4
                        // and RegulariseBinding2.
                        return new RegulariseExceptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_regularisation_details is invalid. Received: " + tag);
                }
                case  42:
                {
                    if("layout/activity_report_problem_0".equals(tag)) {
                        return new ActivityReportProblemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_report_problem is invalid. Received: " + tag);
                }
                case  43:
                {
                    if("layout/activity_search_employee_0".equals(tag)) {
                        // The search screens at 43 and 44 pair with the search item layouts at
                        // 169, 170 and 171. Each of those items has its own class:
                        // EmployeeInfoBinding, CheckInLocationBinding and LocationItemBinding.
                        return new SearchEmployeeBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_employee is invalid. Received: " + tag);
                }
                case  44:
                {
                    if("layout/activity_search_location_0".equals(tag)) {
                        return new SearchLocationBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_location is invalid. Received: " + tag);
                }
                case  45:
                {
                    if("layout/activity_shift_change_request_0".equals(tag)) {
                        return new ShiftRequestBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_shift_change_request is invalid. Received: " + tag);
                }
                case  46:
                {
                    if("layout/activity_sign_in_0".equals(tag)) {
                        return new SignInBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
                }
                case  47:
                {
                    if("layout/activity_software_license_0".equals(tag)) {
                        return new SoftwareLicenseBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_software_license is invalid. Received: " + tag);
                }
                case  48:
                {
                    if("layout/activity_splash_0".equals(tag)) {
                        // activity_splash is bound by NeumorphCardLogoBinding. The class name does
                        // not mention the splash layout.
                        return new NeumorphCardLogoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  49:
                {
                    if("layout/activity_view_feedback_form_0".equals(tag)) {
                        // The read-only feedback form (49) uses FeedbackFormBinding3, not index
                        // 18's FeedbackFormBinding2.
                        return new FeedbackFormBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_feedback_form is invalid. Received: " + tag);
                }
                case  50:
                {
                    if("layout/activity_view_visit_0".equals(tag)) {
                        return new VisitViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_visit is invalid. Received: " + tag);
                }
                case  51:
                {
                    if("layout/activity_web_view_0".equals(tag)) {
                        return new WebViewBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                case  52:
                {
                    if("layout/app_update_dlg_0".equals(tag)) {
                        return new UpdateAppBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_update_dlg is invalid. Received: " + tag);
                }
                case  53:
                {
                    if("layout/bottomsheet_check_in_success_0".equals(tag)) {
                        // bottomsheet_check_in_success gets MessageDialogBinding.
                        // bottomsheet_message_popup at 64 gets BottomsheetMessagePopupBindingImpl,
                        // so these two message-style sheets do not share a class.
                        return new MessageDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_check_in_success is invalid. Received: " + tag);
                }
                case  54:
                {
                    if("layout/bottomsheet_check_out_confirm_0".equals(tag)) {
                        return new BottomsheetCheckOutConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_check_out_confirm is invalid. Received: " + tag);
                }
                case  55:
                {
                    if("layout/bottomsheet_contact_us_0".equals(tag)) {
                        return new ContactUsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_contact_us is invalid. Received: " + tag);
                }
                case  56:
                {
                    if("layout/bottomsheet_document_picker_0".equals(tag)) {
                        // bottomsheet_document_picker is bound by ImagePickerBinding.
                        return new ImagePickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_document_picker is invalid. Received: " + tag);
                }
                case  57:
                {
                    if("layout/bottomsheet_exception_filter_0".equals(tag)) {
                        // The filter bottomsheets at 57, 61, 66, 67 and 68 each pair with item
                        // layouts of their own. Those items are at 134, 144, 153, 156 and 162, and
                        // their classes are listed in the later cases.
                        return new BottomsheetExceptionFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_exception_filter is invalid. Received: " + tag);
                }
                case  58:
                {
                    if("layout/bottomsheet_forgot_password_0".equals(tag)) {
                        return new BottomsheetForgotPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_forgot_password is invalid. Received: " + tag);
                }
                case  59:
                {
                    if("layout/bottomsheet_inbox_exception_action_0".equals(tag)) {
                        return new BottomsheetInboxExceptionActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_inbox_exception_action is invalid. Received: " + tag);
                }
                case  60:
                {
                    if("layout/bottomsheet_leave_action_0".equals(tag)) {
                        return new BottomsheetLeaveActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_leave_action is invalid. Received: " + tag);
                }
                case  61:
                {
                    if("layout/bottomsheet_leave_filter_0".equals(tag)) {
                        return new BottomsheetLeaveFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_leave_filter is invalid. Received: " + tag);
                }
                case  62:
                {
                    if("layout/bottomsheet_location_saved_0".equals(tag)) {
                        return new BottomsheetLocationSavedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_location_saved is invalid. Received: " + tag);
                }
                case  63:
                {
                    if("layout/bottomsheet_logout_confirmation_0".equals(tag)) {
                        // The logout bottomsheet gets LogoutConfirmationBinding2, whereas the
                        // neighbouring bottomsheets from 54 to 70 mostly use classes named after
                        // their layouts.
                        return new LogoutConfirmationBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_logout_confirmation is invalid. Received: " + tag);
                }
                case  64:
                {
                    if("layout/bottomsheet_message_popup_0".equals(tag)) {
                        return new BottomsheetMessagePopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_message_popup is invalid. Received: " + tag);
                }
                case  65:
                {
                    if("layout/bottomsheet_my_inbox_exception_action_0".equals(tag)) {
                        return new BottomsheetMyInboxExceptionActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_my_inbox_exception_action is invalid. Received: " + tag);
                }
                case  66:
                {
                    if("layout/bottomsheet_my_inbox_exception_filter_0".equals(tag)) {
                        return new BottomsheetMyInboxExceptionFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_my_inbox_exception_filter is invalid. Received: " + tag);
                }
                case  67:
                {
                    if("layout/bottomsheet_my_inbox_leave_filter_0".equals(tag)) {
                        return new BottomsheetMyInboxLeaveFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_my_inbox_leave_filter is invalid. Received: " + tag);
                }
                case  68:
                {
                    if("layout/bottomsheet_my_team_checkin_filter_0".equals(tag)) {
                        return new BottomsheetMyTeamCheckinFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_my_team_checkin_filter is invalid. Received: " + tag);
                }
                case  69:
                {
                    if("layout/bottomsheet_resent_password_link_0".equals(tag)) {
                        return new BottomsheetResentPasswordLinkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_resent_password_link is invalid. Received: " + tag);
                }
                case  70:
                {
                    if("layout/bottomsheet_setting_0".equals(tag)) {
                        return new BottomsheetSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_setting is invalid. Received: " + tag);
                }
                case  71:
                {
                    if("layout/bottomsheet_visit_action_0".equals(tag)) {
                        // bottomsheet_visit_action is bound by DeleteVisitDialogBinding.
                        return new DeleteVisitDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_visit_action is invalid. Received: " + tag);
                }
                case  72:
                {
                    if("layout/custom_alert_0".equals(tag)) {
                        // custom_alert is bound by OkDialogBinding.
                        return new OkDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_alert is invalid. Received: " + tag);
                }
                case  73:
                {
                    if("layout/custom_alert_dynamic_form_spinner_0".equals(tag)) {
                        // custom_alert_dynamic_form_spinner gets ListSectionBinding.
                        return new ListSectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_alert_dynamic_form_spinner is invalid. Received: " + tag);
                }
                case  74:
                {
                    if("layout/custom_alert_leave_day_0".equals(tag)) {
                        // custom_alert_leave_day gets LeaveTypesListBinding. The similarly named
                        // LeaveDayBinding belongs to custom_leave_type_day at index 86.
                        return new LeaveTypesListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_alert_leave_day is invalid. Received: " + tag);
                }
                case  75:
                {
                    if("layout/custom_alert_leave_types_0".equals(tag)) {
                        // custom_alert_leave_types gets LeaveTypesBinding. LeaveTypesBinding2 is
                        // built for custom_attendance_status at index 78, not for a leave-type
                        // layout.
                        return new LeaveTypesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_alert_leave_types is invalid. Received: " + tag);
                }
                case  76:
                {
                    if("layout/custom_alert_shift_change_0".equals(tag)) {
                        // custom_alert_shift_change gets ShiftListBinding. The shift item at 174
                        // uses ShiftItemBinding.
                        return new ShiftListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_alert_shift_change is invalid. Received: " + tag);
                }
                case  77:
                {
                    if("layout/custom_approve_leave_item_0".equals(tag)) {
                        // custom_approve_leave_item is bound by DividerLineBinding.
                        return new DividerLineBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_approve_leave_item is invalid. Received: " + tag);
                }
                case  78:
                {
                    if("layout/custom_attendance_status_0".equals(tag)) {
                        return new LeaveTypesBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_attendance_status is invalid. Received: " + tag);
                }
                case  79:
                {
                    if("layout/custom_check_in_out_details_window_0".equals(tag)) {
                        // custom_check_in_out_details_window gets CheckInOutLocationBinding. This
                        // is distinct from CheckInOutBindingImpl, which index 173 uses for
                        // item_setting_check_in.
                        return new CheckInOutLocationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_check_in_out_details_window is invalid. Received: " + tag);
                }
                case  80:
                {
                    if("layout/custom_holiday_item_details_0".equals(tag)) {
                        return new HolidayCalendarItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_holiday_item_details is invalid. Received: " + tag);
                }
                case  81:
                {
                    if("layout/custom_inbox_exception_dialog_0".equals(tag)) {
                        // The inbox exception dialog (81) gets ExceptionStatusCardBinding, while
                        // the inbox exception status layout (83) gets ExceptionStatusBinding. The
                        // two names differ only by "Card".
                        return new ExceptionStatusCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_inbox_exception_dialog is invalid. Received: " + tag);
                }
                case  82:
                {
                    if("layout/custom_inbox_exception_mark_leave_dialog_0".equals(tag)) {
                        return new LeaveFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_inbox_exception_mark_leave_dialog is invalid. Received: " + tag);
                }
                case  83:
                {
                    if("layout/custom_inbox_exception_status_0".equals(tag)) {
                        return new ExceptionStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_inbox_exception_status is invalid. Received: " + tag);
                }
                case  84:
                {
                    if("layout/custom_leave_apply_type_0".equals(tag)) {
                        // The two leave-apply-type layouts at 84 and 85 get LeaveApplyTypeBinding
                        // and LeaveApplyTypeBinding2 respectively.
                        return new LeaveApplyTypeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_leave_apply_type is invalid. Received: " + tag);
                }
                case  85:
                {
                    if("layout/custom_leave_apply_type_layout_0".equals(tag)) {
                        return new LeaveApplyTypeBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_leave_apply_type_layout is invalid. Received: " + tag);
                }
                case  86:
                {
                    if("layout/custom_leave_type_day_0".equals(tag)) {
                        return new LeaveDayBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_leave_type_day is invalid. Received: " + tag);
                }
                case  87:
                {
                    if("layout/custom_leave_type_item_0".equals(tag)) {
                        // custom_leave_type_item gets LeaveBalanceBinding. rv_leave_balance_item
                        // at 196 uses the separate LeaveBalanceItemBinding.
                        return new LeaveBalanceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_leave_type_item is invalid. Received: " + tag);
                }
                case  88:
                {
                    if("layout/custom_marker_info_window_0".equals(tag)) {
                        // custom_marker_info_window is bound by EmployeeBinding. The roster info
                        // window at 89 uses ShiftDetailsBinding.
                        return new EmployeeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_marker_info_window is invalid. Received: " + tag);
                }
                case  89:
                {
                    if("layout/custom_roster_info_window_0".equals(tag)) {
                        // ShiftDetailsBinding serves custom_roster_info_window.
                        // ShiftDetailsBinding2 serves item_multiple_shift_time at index 151.
                        return new ShiftDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_roster_info_window is invalid. Received: " + tag);
                }
                case  90:
                {
                    if("layout/custom_sick_leave_reason_0".equals(tag)) {
                        // This is the same class that index 197 (sick_leave_reason) constructs. A
                        // change to SickLeaveReasonItemBinding affects views from both layouts.
                        return new SickLeaveReasonItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_sick_leave_reason is invalid. Received: " + tag);
                }
                case  91:
                {
                    if("layout/footer_exception_in_out_details_item_0".equals(tag)) {
                        // The exception check-in/out list has a footer here (91,
                        // RegulariseBinding2) and a header at 107 (RegulariseBinding4). The inbox
                        // variant pairs 92 with 108 in the same way.
                        return new RegulariseBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for footer_exception_in_out_details_item is invalid. Received: " + tag);
                }
                case  92:
                {
                    if("layout/footer_myinbox_exception_in_out_details_item_0".equals(tag)) {
                        // The inbox footer gets MyInboxExceptionDetailsBinding2. Its header at 108
                        // gets InboxExceptionDetailsDataBinding, and the inbox details screen at
                        // 29 gets MyInboxExceptionDetailsBindingImpl.
                        return new MyInboxExceptionDetailsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for footer_myinbox_exception_in_out_details_item is invalid. Received: " + tag);
                }
                case  93:
                {
                    if("layout/fragment_calendar_plans_0".equals(tag)) {
                        // fragment_calendar_plans is bound by JourneyCalendarDataBinding, and
                        // activity_journey_plans at 21 by JourneyPlansBinding2.
                        return new JourneyCalendarDataBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calendar_plans is invalid. Received: " + tag);
                }
                case  94:
                {
                    if("layout/fragment_camera_0".equals(tag)) {
                        return new CameraCaptureBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
                }
                case  95:
                {
                    if("layout/fragment_dayview_team_0".equals(tag)) {
                        // fragment_dayview_team gets MyTeamDayViewFragmentBinding. Its detail
                        // screen at 34 gets MyTeamDayViewDetailBinding, and its row items at 160
                        // and 161 get EmployeeItemBinding and CheckInInfoBinding.
                        return new MyTeamDayViewFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dayview_team is invalid. Received: " + tag);
                }
                case  96:
                {
                    if("layout/fragment_leaves_0".equals(tag)) {
                        return new FragmentLeavesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_leaves is invalid. Received: " + tag);
                }
                case  97:
                {
                    if("layout/fragment_location_details_0".equals(tag)) {
                        return new FragmentLocationDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_details is invalid. Received: " + tag);
                }
                case  98:
                {
                    if("layout/fragment_map_0".equals(tag)) {
                        // fragment_map gets MapFragmentBinding2. The visit-plan map screen at 25
                        // uses MapPlanVisitsBinding, and its row at 148 uses
                        // ItemMapVisitPlanBinding.
                        return new MapFragmentBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
                }
                case  99:
                {
                    if("layout/fragment_my_locations_0".equals(tag)) {
                        // fragment_my_locations gets LocationListBinding, while its row
                        // item_my_locations at 158 gets ItemMyLocationsBindingImpl.
                        return new LocationListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_locations is invalid. Received: " + tag);
                }
                case  100:
                {
                    if("layout/fragment_my_request_0".equals(tag)) {
                        // This is the last case the inline switch holds. Index 100 still returns
                        // or throws here and never reaches the group routing below.
                        return new MyRequestsBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_request is invalid. Received: " + tag);
                }
            }
        }
        // Only two kinds of index arrive here: 0 for an unregistered layoutId, and 101 to 197.
        // Indices 1 to 100 never get here because each inline case returns or throws. The test
        // returns null for 0, so the runtime can treat the layout as not belonging to this mapper.
        if(localizedLayoutId <= 50) {
            return null;
        }
        // Layouts past the first hundred are resolved in groups of fifty
        int tempIndex = localizedLayoutId - 51;
        // Worked values: 101 gives 50 / 50 = 1, 150 gives 99 / 50 = 1, 151 gives 100 / 50 = 2, and
        // 168 gives 117 / 50 = 2, which reaches case 168 in createBindingGroup2. Group 0 would
        // hold 51 to 100, but those indices are already settled by the inline switch.
        int index = tempIndex / 50;
        // Only groups 1 and 2 are routed. Integer division gives each group 50 consecutive
        // indices, 101 to 150 and 151 to 200, and only 151 to 197 of the second group are in use.
        switch(index) {
            case  1: {
                // The tag is read from the view again here rather than reusing the local tag
                // checked above. The group method compares it with the same exact-string rule as
                // the inline cases.
                return createBindingGroup1(component, view, localizedLayoutId, view.getTag());
            }
            case  2: {
                return createBindingGroup2(component, view, localizedLayoutId, view.getTag());
            }
        }
        // This is reached when the group number is neither 1 nor 2. With registered indices
        // running from 101 to 197, that does not happen for any layout listed in layoutIndexes.
        return null;
    }

    /**
     * The overload for layouts whose binding spans several root views. It returns null for an
     * empty array and for a layout not listed here. For a listed layout it throws if the first
     * view has no tag, and otherwise returns null, because no case follows the tag check for any
     * of the 197 layouts.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returning before any lookup means views[0] below is only read when the array has at
        // least one element.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIndexes.get(layoutId);
        // For a layout not listed here the array is not inspected further.
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. The remaining views in the array are not
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        // A tagged first view for a registered layout also ends here. This overload therefore
        // never produces a binding for the layouts in this mapper.
        return null;
    }

    /**
     * The reverse of the tag check in getDataBinder. It maps a root-view tag such as
     * "layout/item_menu_0" to R.layout.item_menu through TagLayoutLookup. It returns 0 for a null
     * tag or for a tag not in the table, the same 0 that layoutIndexes uses for unknown layouts.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag maps to 0 without touching the table.
            return 0;
        }
        // Reading TagLayoutLookup.tagToLayoutIds for the first time triggers that nested class's
        // static initializer. Its 197-entry map is therefore built on the first getLayoutId call
        // that passes a non-null tag.
        Integer tmpVal = TagLayoutLookup.tagToLayoutIds.get(tag);
        // Testing for null before the conditional unboxes the Integer avoids the
        // NullPointerException that unboxing a missing entry would throw. Example:
        // "layout/unknown_0" gives null from the map and 0 from this method.
        return tmpVal == null ? 0 : tmpVal;
    }

    /** Name of a BR property id (the data-binding runtime asks for it in its messages); null for an unknown id. */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for every id except BR._all, because that is the single
        // entry InnerBrLookup holds.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /** BR ids by name, as the data-binding compiler generates them from BR. */
    private static class InnerBrLookup {
        /**
         * A capacity of 1 matches the single entry. Since this is a nested class, the array is
         * built when InnerBrLookup is first used, which here is the first convertBrIdToString
         * call.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Only BR._all is registered, so convertBrIdToString returns "_all" for that id and
            // null for every other one.
            sKeys.put(BR._all, "_all");
        }
    }

    /**
     * Handles indices 101 to 150 with the same exact-tag rule as the inline switch, and returns
     * null for any index outside that range. It is public and does not test for a null tag itself,
     * so a direct call with a null tag fails equals and throws IllegalArgumentException ending in
     * "Received: null". getDataBinder, by contrast, raises RuntimeException before calling here.
     */
    public final ViewDataBinding createBindingGroup1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // This is the first case of group 1. getDataBinder reaches it for (101 - 51) / 50 = 1.
            case  101:
            {
                if("layout/fragment_my_team_list_0".equals(tag)) {
                    // The team list fragment gets MyTeamListBinding2, and its row
                    // item_my_team_list at 163 gets ItemMyTeamListBindingImpl.
                    return new MyTeamListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_team_list is invalid. Received: " + tag);
            }
            case  102:
            {
                if("layout/fragment_my_team_map_0".equals(tag)) {
                    return new FragmentMyTeamMapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_team_map is invalid. Received: " + tag);
            }
            case  103:
            {
                if("layout/fragment_my_team_plan_0".equals(tag)) {
                    return new MyTeamPlanBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_team_plan is invalid. Received: " + tag);
            }
            case  104:
            {
                if("layout/fragment_organisation_0".equals(tag)) {
                    // fragment_organisation is bound by OrganisationChartBinding.
                    // activity_organisation at 37 uses OrganisationBinding2, and item_organisation
                    // at 165 uses ProfileItemBinding2.
                    return new OrganisationChartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_organisation is invalid. Received: " + tag);
            }
            case  105:
            {
                if("layout/fragment_profile_0".equals(tag)) {
                    return new FragmentProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case  106:
            {
                if("layout/fragment_roster_view_0".equals(tag)) {
                    // fragment_roster_view gets RosterCalendarBinding2. Its month header at 195
                    // gets CalendarHeaderBinding, and its week row at 168 gets
                    // ItemRosterWeekViewBindingImpl.
                    return new RosterCalendarBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_roster_view is invalid. Received: " + tag);
            }
            case  107:
            {
                if("layout/header_exception_check_in_out_list_0".equals(tag)) {
                    // This header pairs with the footer at index 91; their classes are
                    // RegulariseBinding4 here and RegulariseBinding2 there.
                    return new RegulariseBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for header_exception_check_in_out_list is invalid. Received: " + tag);
            }
            case  108:
            {
                if("layout/header_inbox_exception_check_in_out_list_0".equals(tag)) {
                    // The inbox exception list header pairs with the footer at index 92, which
                    // builds MyInboxExceptionDetailsBinding2.
                    return new InboxExceptionDetailsDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for header_inbox_exception_check_in_out_list is invalid. Received: " + tag);
            }
            case  109:
            {
                if("layout/inflate_default_shift_time_layout_0".equals(tag)) {
                    // inflate_default_shift_time_layout gets TimeSummaryBinding.
                    // TimeSummaryBinding2 is used for item_footer_attendance_calendar_exception at
                    // 140, a different layout.
                    return new TimeSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_default_shift_time_layout is invalid. Received: " + tag);
            }
            case  110:
            {
                if("layout/inflate_feedback_form_button_0".equals(tag)) {
                    // The feedback-form pieces from 110 to 123 each have their own class. This
                    // button layout gets DialogButtonsBinding, and the neighbouring checkbox,
                    // text, password, radio, select, spinner and upload layouts follow in the next
                    // cases.
                    return new DialogButtonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_button is invalid. Received: " + tag);
            }
            case  111:
            {
                if("layout/inflate_feedback_form_checkbox_0".equals(tag)) {
                    // The checkbox container at 111 gets OptionCardBinding, while its single
                    // checkbox row at 137 gets OptionItemBinding.
                    return new OptionCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_checkbox is invalid. Received: " + tag);
            }
            case  112:
            {
                if("layout/inflate_feedback_form_edittex_number_0".equals(tag)) {
                    // The numeric field (112) gets TextInputBinding2 and the plain text field
                    // (113) gets InputFieldBinding. The text-area (114) and password (115) layouts
                    // get EditFieldBinding and EditFieldBinding2.
                    return new TextInputBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_edittex_number is invalid. Received: " + tag);
            }
            case  113:
            {
                if("layout/inflate_feedback_form_edittext_0".equals(tag)) {
                    return new InputFieldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_edittext is invalid. Received: " + tag);
            }
            case  114:
            {
                if("layout/inflate_feedback_form_edittextarea_0".equals(tag)) {
                    return new EditFieldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_edittextarea is invalid. Received: " + tag);
            }
            case  115:
            {
                if("layout/inflate_feedback_form_password_0".equals(tag)) {
                    // The password field reuses no class from the text-area case above.
                    // EditFieldBinding2 and EditFieldBinding are distinct types.
                    return new EditFieldBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_password is invalid. Received: " + tag);
            }
            case  116:
            {
                if("layout/inflate_feedback_form_radiogroup_0".equals(tag)) {
                    // The radio group container gets SectionBinding, while its radio row at 138
                    // gets OptionItemBinding2.
                    return new SectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_radiogroup is invalid. Received: " + tag);
            }
            case  117:
            {
                if("layout/inflate_feedback_form_select_box_0".equals(tag)) {
                    return new RequiredItemsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_select_box is invalid. Received: " + tag);
            }
            case  118:
            {
                if("layout/inflate_feedback_form_spinner_0".equals(tag)) {
                    // The spinner field at 118 gets ItemInfoBindingImpl, while its item row at 139
                    // gets TitleSubtitleBinding.
                    return new ItemInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_spinner is invalid. Received: " + tag);
            }
            case  119:
            {
                if("layout/inflate_feedback_form_textview_0".equals(tag)) {
                    return new KeyValueBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_textview is invalid. Received: " + tag);
            }
            case  120:
            {
                if("layout/inflate_feedback_form_upload_files_0".equals(tag)) {
                    // The upload field at 120 gets AttachFileBinding, and its read-only view
                    // counterpart at 121 gets ItemListDataBinding.
                    return new AttachFileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_upload_files is invalid. Received: " + tag);
            }
            case  121:
            {
                if("layout/inflate_feedback_form_view_upload_files_0".equals(tag)) {
                    return new ItemListDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_feedback_form_view_upload_files is invalid. Received: " + tag);
            }
            case  122:
            {
                if("layout/inflate_holiday_data_layout_0".equals(tag)) {
                    return new HolidayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_holiday_data_layout is invalid. Received: " + tag);
            }
            case  123:
            {
                if("layout/inflate_view_feedback_form_textview_0".equals(tag)) {
                    // inflate_view_feedback_form_textview gets ValueRowBinding. The editable
                    // form's text view at 119 uses KeyValueBinding.
                    return new ValueRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for inflate_view_feedback_form_textview is invalid. Received: " + tag);
            }
            case  124:
            {
                if("layout/item_attendance_check_in_details_0".equals(tag)) {
                    // item_attendance_check_in_details gets InOutTimeBinding. InOutTimeBinding2
                    // belongs to item_header_attendance_calender_exception at 141.
                    return new InOutTimeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_attendance_check_in_details is invalid. Received: " + tag);
            }
            case  125:
            {
                if("layout/item_attendance_check_in_details_old_0".equals(tag)) {
                    // The older check-in details row gets CheckInInfoBinding2, while
                    // CheckInInfoBinding is built for item_my_team_day_view_details at 161.
                    return new CheckInInfoBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_attendance_check_in_details_old is invalid. Received: " + tag);
            }
            case  126:
            {
                if("layout/item_attendance_requests_0".equals(tag)) {
                    // item_attendance_requests is bound by RequestWithdrawBinding.
                    return new RequestWithdrawBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_attendance_requests is invalid. Received: " + tag);
            }
            case  127:
            {
                if("layout/item_attendance_time_summary_0".equals(tag)) {
                    // item_attendance_time_summary gets HoursCardBinding, not either of the
                    // TimeSummaryBinding classes at 109 and 140.
                    return new HoursCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_attendance_time_summary is invalid. Received: " + tag);
            }
            case  128:
            {
                if("layout/item_attendance_week_day_0".equals(tag)) {
                    return new WeekDayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_attendance_week_day is invalid. Received: " + tag);
            }
            case  129:
            {
                if("layout/item_attendance_week_view_0".equals(tag)) {
                    // The attendance week row (129) gets AttendanceDayBinding, and the single
                    // week-day cell (128) gets WeekDayBinding.
                    return new AttendanceDayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_attendance_week_view is invalid. Received: " + tag);
            }
            case  130:
            {
                if("layout/item_check_in_location_0".equals(tag)) {
                    // item_check_in_location gets CheckInLocationItemBinding. The similar
                    // CheckInLocationBinding is used for item_search_location at 170.
                    return new CheckInLocationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_check_in_location is invalid. Received: " + tag);
            }
            case  131:
            {
                if("layout/item_dashboard_0".equals(tag)) {
                    return new DashboardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dashboard is invalid. Received: " + tag);
            }
            case  132:
            {
                if("layout/item_document_preview_0".equals(tag)) {
                    return new DocumentPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_document_preview is invalid. Received: " + tag);
            }
            case  133:
            {
                if("layout/item_employee_plans_0".equals(tag)) {
                    // item_employee_plans is bound by ProfileListItemBinding.
                    return new ProfileListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_employee_plans is invalid. Received: " + tag);
            }
            case  134:
            {
                if("layout/item_exception_filter_0".equals(tag)) {
                    return new FilterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exception_filter is invalid. Received: " + tag);
            }
            case  135:
            {
                if("layout/item_exception_time_details_0".equals(tag)) {
                    return new ItemExceptionTimeDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exception_time_details is invalid. Received: " + tag);
            }
            case  136:
            {
                if("layout/item_exceptions_0".equals(tag)) {
                    // item_exceptions gets ExceptionDetailsBindingImpl, and
                    // item_my_inbox_exception at 152 gets ExceptionItemBinding.
                    return new ExceptionDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exceptions is invalid. Received: " + tag);
            }
            case  137:
            {
                if("layout/item_feedback_form_checkbox_0".equals(tag)) {
                    return new OptionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feedback_form_checkbox is invalid. Received: " + tag);
            }
            case  138:
            {
                if("layout/item_feedback_form_radio_0".equals(tag)) {
                    return new OptionItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feedback_form_radio is invalid. Received: " + tag);
            }
            case  139:
            {
                if("layout/item_feedback_form_spinner_0".equals(tag)) {
                    return new TitleSubtitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feedback_form_spinner is invalid. Received: " + tag);
            }
            case  140:
            {
                if("layout/item_footer_attendance_calendar_exception_0".equals(tag)) {
                    // The attendance calendar exception footer gets TimeSummaryBinding2, and its
                    // header at 141 gets InOutTimeBinding2.
                    return new TimeSummaryBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_footer_attendance_calendar_exception is invalid. Received: " + tag);
            }
            case  141:
            {
                if("layout/item_header_attendance_calender_exception_0".equals(tag)) {
                    return new InOutTimeBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_header_attendance_calender_exception is invalid. Received: " + tag);
            }
            case  142:
            {
                if("layout/item_holiday_list_0".equals(tag)) {
                    return new HolidayItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_holiday_list is invalid. Received: " + tag);
            }
            case  143:
            {
                if("layout/item_leave_encash_request_0".equals(tag)) {
                    return new LeaveEncashRequestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_leave_encash_request is invalid. Received: " + tag);
            }
            case  144:
            {
                if("layout/item_leave_filter_0".equals(tag)) {
                    // item_leave_filter gets LeaveFilterItemBindingImpl.
                    // item_my_inbox_leave_filter at 156 gets the separately imported
                    // LeaveFilterItemBinding, so the two names differ only by the Impl suffix.
                    return new LeaveFilterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_leave_filter is invalid. Received: " + tag);
            }
            case  145:
            {
                if("layout/item_leave_history_0".equals(tag)) {
                    return new LeaveHistoryItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_leave_history is invalid. Received: " + tag);
            }
            case  146:
            {
                if("layout/item_leave_requests_0".equals(tag)) {
                    return new LeaveRequestItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_leave_requests is invalid. Received: " + tag);
            }
            case  147:
            {
                if("layout/item_location_category_0".equals(tag)) {
                    // item_location_category is bound by NeumorphButtonBinding.
                    return new NeumorphButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_location_category is invalid. Received: " + tag);
            }
            case  148:
            {
                if("layout/item_map_visit_plan_0".equals(tag)) {
                    return new ItemMapVisitPlanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_map_visit_plan is invalid. Received: " + tag);
            }
            case  149:
            {
                if("layout/item_menu_0".equals(tag)) {
                    // item_menu gets ItemTitleIconBindingImpl, while item_menu_setting in the next
                    // case gets ItemMenuSettingBindingImpl.
                    return new ItemTitleIconBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
            }
            case  150:
            {
                if("layout/item_menu_setting_0".equals(tag)) {
                    // This is the last case of group 1: (150 - 51) / 50 = 1. An index above 150
                    // passed here matches nothing and returns null.
                    return new ItemMenuSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_menu_setting is invalid. Received: " + tag);
            }
        }
        // Reached for any index with no case in 101 to 150, including indices from group 2 if this
        // method is called with them directly.
        return null;
    }
    /**
     * Handles indices 151 to 197 with the same exact-tag rule. It returns null for any other
     * index, and, like group 1, it does not test for a null tag, so a null tag throws
     * IllegalArgumentException when called directly.
     */
    public final ViewDataBinding createBindingGroup2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // This is the first case of group 2. getDataBinder reaches it for (151 - 51) / 50 = 2.
            case  151:
            {
                if("layout/item_multiple_shift_time_0".equals(tag)) {
                    // item_multiple_shift_time gets ShiftDetailsBinding2, and
                    // custom_roster_info_window at 89 gets ShiftDetailsBinding.
                    return new ShiftDetailsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_multiple_shift_time is invalid. Received: " + tag);
            }
            case  152:
            {
                if("layout/item_my_inbox_exception_0".equals(tag)) {
                    return new ExceptionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_inbox_exception is invalid. Received: " + tag);
            }
            case  153:
            {
                if("layout/item_my_inbox_exception_filter_0".equals(tag)) {
                    // item_my_inbox_exception_filter gets InboxFilterItemBinding2.
                    // InboxFilterItemBinding is built for item_my_team_filter at 162, not for an
                    // inbox layout.
                    return new InboxFilterItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_inbox_exception_filter is invalid. Received: " + tag);
            }
            case  154:
            {
                if("layout/item_my_inbox_exception_time_details_0".equals(tag)) {
                    // item_my_inbox_exception_time_details is bound by ApprovalDetailBinding. The
                    // non-inbox counterpart at 135 uses ItemExceptionTimeDetailsBinding.
                    return new ApprovalDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_inbox_exception_time_details is invalid. Received: " + tag);
            }
            case  155:
            {
                if("layout/item_my_inbox_leave_0".equals(tag)) {
                    return new ItemMyInboxLeaveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_inbox_leave is invalid. Received: " + tag);
            }
            case  156:
            {
                if("layout/item_my_inbox_leave_filter_0".equals(tag)) {
                    return new LeaveFilterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_inbox_leave_filter is invalid. Received: " + tag);
            }
            case  157:
            {
                if("layout/item_my_inbox_shift_0".equals(tag)) {
                    // item_my_inbox_shift is bound by UserDetailsItemBinding. The inbox shift
                    // details screen at 31 uses MyInboxShiftDetailsBinding2.
                    return new UserDetailsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_inbox_shift is invalid. Received: " + tag);
            }
            case  158:
            {
                if("layout/item_my_locations_0".equals(tag)) {
                    return new ItemMyLocationsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_locations is invalid. Received: " + tag);
            }
            case  159:
            {
                if("layout/item_my_request_0".equals(tag)) {
                    // item_my_request is bound by RequestDetailBinding.
                    return new RequestDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_request is invalid. Received: " + tag);
            }
            case  160:
            {
                if("layout/item_my_team_day_view_0".equals(tag)) {
                    return new EmployeeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_team_day_view is invalid. Received: " + tag);
            }
            case  161:
            {
                if("layout/item_my_team_day_view_details_0".equals(tag)) {
                    // item_my_team_day_view_details gets CheckInInfoBinding. The class with suffix
                    // 2 belongs to index 125.
                    return new CheckInInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_team_day_view_details is invalid. Received: " + tag);
            }
            case  162:
            {
                if("layout/item_my_team_filter_0".equals(tag)) {
                    // The team filter row gets InboxFilterItemBinding despite the name, while the
                    // inbox exception filter row at 153 gets InboxFilterItemBinding2.
                    return new InboxFilterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_team_filter is invalid. Received: " + tag);
            }
            case  163:
            {
                if("layout/item_my_team_list_0".equals(tag)) {
                    return new ItemMyTeamListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_team_list is invalid. Received: " + tag);
            }
            case  164:
            {
                if("layout/item_offline_attendance_check_in_details_0".equals(tag)) {
                    // The offline check-in row gets AttendanceTimeBindingImpl.
                    // layout_shift_details at 194 gets the separate AttendanceTimeBinding.
                    return new AttendanceTimeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_offline_attendance_check_in_details is invalid. Received: " + tag);
            }
            case  165:
            {
                if("layout/item_organisation_0".equals(tag)) {
                    // item_organisation gets ProfileItemBinding2, and item_profile_manager at 167
                    // gets ProfileHeaderBinding4.
                    return new ProfileItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_organisation is invalid. Received: " + tag);
            }
            case  166:
            {
                if("layout/item_payroll_0".equals(tag)) {
                    // item_payroll is bound by PayrollDetailBinding. activity_payroll at 38 uses
                    // PayrollBinding, and activity_payroll_details at 39 uses HeaderBackBinding.
                    return new PayrollDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_payroll is invalid. Received: " + tag);
            }
            case  167:
            {
                if("layout/item_profile_manager_0".equals(tag)) {
                    return new ProfileHeaderBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_profile_manager is invalid. Received: " + tag);
            }
            case  168:
            {
                if("layout/item_roster_week_view_0".equals(tag)) {
                    return new ItemRosterWeekViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_roster_week_view is invalid. Received: " + tag);
            }
            case  169:
            {
                if("layout/item_search_employee_0".equals(tag)) {
                    return new EmployeeInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_employee is invalid. Received: " + tag);
            }
            case  170:
            {
                if("layout/item_search_location_0".equals(tag)) {
                    // item_search_location gets CheckInLocationBinding, and item_search_locations
                    // at 171 gets LocationItemBinding. The two layout names differ by one letter,
                    // so check the tag when editing either case.
                    return new CheckInLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_location is invalid. Received: " + tag);
            }
            case  171:
            {
                if("layout/item_search_locations_0".equals(tag)) {
                    return new LocationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_locations is invalid. Received: " + tag);
            }
            case  172:
            {
                if("layout/item_setting_0".equals(tag)) {
                    return new ItemSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
            }
            case  173:
            {
                if("layout/item_setting_check_in_0".equals(tag)) {
                    // item_setting_check_in is bound by CheckInOutBindingImpl, and item_setting at
                    // 172 by ItemSettingBindingImpl.
                    return new CheckInOutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_setting_check_in is invalid. Received: " + tag);
            }
            case  174:
            {
                if("layout/item_shift_change_0".equals(tag)) {
                    return new ShiftItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shift_change is invalid. Received: " + tag);
            }
            case  175:
            {
                if("layout/item_software_license_0".equals(tag)) {
                    // item_software_license is bound by FooterCopyrightBinding. Its screen at 47
                    // uses SoftwareLicenseBinding2.
                    return new FooterCopyrightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_software_license is invalid. Received: " + tag);
            }
            case  176:
            {
                if("layout/item_uploaded_document_preview_0".equals(tag)) {
                    return new ImagePreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_uploaded_document_preview is invalid. Received: " + tag);
            }
            case  177:
            {
                if("layout/item_visit_it_out_0".equals(tag)) {
                    // item_visit_it_out is bound by JourneyItemBinding.
                    return new JourneyItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visit_it_out is invalid. Received: " + tag);
            }
            case  178:
            {
                if("layout/layout_background_0".equals(tag)) {
                    // layout_background gets LayoutBackgroundBinding. From 179 to 190 the
                    // layout_header cases each build a class named after their layout.
                    return new LayoutBackgroundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_background is invalid. Received: " + tag);
            }
            case  179:
            {
                if("layout/layout_header_attendance_0".equals(tag)) {
                    return new LayoutHeaderAttendanceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_attendance is invalid. Received: " + tag);
            }
            case  180:
            {
                if("layout/layout_header_back_0".equals(tag)) {
                    // This header class is the one for layout_header_back. It is not the
                    // HeaderBackBinding that index 39 builds for activity_payroll_details.
                    return new LayoutHeaderBackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_back is invalid. Received: " + tag);
            }
            case  181:
            {
                if("layout/layout_header_dashboard_0".equals(tag)) {
                    return new LayoutHeaderDashboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_dashboard is invalid. Received: " + tag);
            }
            case  182:
            {
                if("layout/layout_header_exceptions_0".equals(tag)) {
                    return new LayoutHeaderExceptionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_exceptions is invalid. Received: " + tag);
            }
            case  183:
            {
                if("layout/layout_header_inbox_0".equals(tag)) {
                    return new LayoutHeaderInboxBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_inbox is invalid. Received: " + tag);
            }
            case  184:
            {
                if("layout/layout_header_journey_0".equals(tag)) {
                    return new LayoutHeaderJourneyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_journey is invalid. Received: " + tag);
            }
            case  185:
            {
                if("layout/layout_header_leaves_0".equals(tag)) {
                    return new LayoutHeaderLeavesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_leaves is invalid. Received: " + tag);
            }
            case  186:
            {
                if("layout/layout_header_map_visit_plan_0".equals(tag)) {
                    return new LayoutHeaderMapVisitPlanBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_map_visit_plan is invalid. Received: " + tag);
            }
            case  187:
            {
                if("layout/layout_header_my_team_day_view_0".equals(tag)) {
                    return new LayoutHeaderMyTeamDayViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_my_team_day_view is invalid. Received: " + tag);
            }
            case  188:
            {
                if("layout/layout_header_payroll_0".equals(tag)) {
                    return new LayoutHeaderPayrollBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_payroll is invalid. Received: " + tag);
            }
            case  189:
            {
                if("layout/layout_header_team_0".equals(tag)) {
                    return new LayoutHeaderTeamBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_team is invalid. Received: " + tag);
            }
            case  190:
            {
                if("layout/layout_header_visit_0".equals(tag)) {
                    return new LayoutHeaderVisitBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_visit is invalid. Received: " + tag);
            }
            case  191:
            {
                if("layout/layout_leave_total_0".equals(tag)) {
                    // layout_leave_total is bound by RemainingLeaveBinding.
                    return new RemainingLeaveBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_leave_total is invalid. Received: " + tag);
            }
            case  192:
            {
                if("layout/layout_progress_base_0".equals(tag)) {
                    // The two progress layouts get differently named classes:
                    // LayoutProgressBinding for the base layout here and ProgressLayoutBinding for
                    // the small one at 193.
                    return new LayoutProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_progress_base is invalid. Received: " + tag);
            }
            case  193:
            {
                if("layout/layout_progress_small_0".equals(tag)) {
                    return new ProgressLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_progress_small is invalid. Received: " + tag);
            }
            case  194:
            {
                if("layout/layout_shift_details_0".equals(tag)) {
                    // layout_shift_details gets AttendanceTimeBinding, not the
                    // AttendanceTimeBindingImpl used at 164.
                    return new AttendanceTimeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_shift_details is invalid. Received: " + tag);
            }
            case  195:
            {
                if("layout/roster_calendar_month_header_0".equals(tag)) {
                    // roster_calendar_month_header is bound by CalendarHeaderBinding, the header
                    // for the roster views at 106 and 168.
                    return new CalendarHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for roster_calendar_month_header is invalid. Received: " + tag);
            }
            case  196:
            {
                if("layout/rv_leave_balance_item_0".equals(tag)) {
                    // rv_leave_balance_item gets LeaveBalanceItemBinding, distinct from the
                    // LeaveBalanceBinding used at 87.
                    return new LeaveBalanceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for rv_leave_balance_item is invalid. Received: " + tag);
            }
            case  197:
            {
                if("layout/sick_leave_reason_0".equals(tag)) {
                    // This is the same class that index 90 builds for custom_sick_leave_reason. It
                    // is also the last case: (197 - 51) / 50 = 2.
                    return new SickLeaveReasonItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sick_leave_reason is invalid. Received: " + tag);
            }
        }
        // Reached for any index without a case from 151 to 197, such as 198 to 200, which
        // getDataBinder would still route to group 2.
        return null;
    }


    /**
     * The tag-to-layout table read by getLayoutId. As a nested class, its map is built when the
     * class is first accessed, which within this file happens only through getLayoutId. Each key
     * must equal, character for character, the string the matching switch case compares against.
     * If they differ, getLayoutId would report a layout whose view getDataBinder then rejects, or
     * the reverse.
     */
    public static final class TagLayoutLookup {
        /**
         * Declared public, static and mutable as a HashMap; the methods shown here only read it.
         */
        public static final HashMap<String, Integer> tagToLayoutIds;

        static {
            // The initial capacity 197 equals the number of entries put below.
            tagToLayoutIds = new HashMap<String, Integer>(197);
            // Entries appear in the same order as layoutIndexes, so the n-th put here belongs to
            // index n. For example, the 46th key, "layout/activity_sign_in_0", pairs with index
            // 46, and the 101st, "layout/fragment_my_team_list_0", pairs with the first index of
            // group 1.
            tagToLayoutIds.put("layout/activity_add_location_0", R.layout.activity_add_location);
            tagToLayoutIds.put("layout/activity_add_new_location_0", R.layout.activity_add_new_location);
            tagToLayoutIds.put("layout/activity_add_plan_0", R.layout.activity_add_plan);
            tagToLayoutIds.put("layout/activity_add_visit_0", R.layout.activity_add_visit);
            tagToLayoutIds.put("layout/activity_app_settings_0", R.layout.activity_app_settings);
            tagToLayoutIds.put("layout/activity_apply_leave_0", R.layout.activity_apply_leave);
            tagToLayoutIds.put("layout/activity_apply_leave_encashment_0", R.layout.activity_apply_leave_encashment);
            tagToLayoutIds.put("layout/activity_attendance_calendar_view_0", R.layout.activity_attendance_calendar_view);
            tagToLayoutIds.put("layout/activity_attendance_details_0", R.layout.activity_attendance_details);
            tagToLayoutIds.put("layout/activity_attendance_details_old_0", R.layout.activity_attendance_details_old);
            tagToLayoutIds.put("layout/activity_calendar_view_0", R.layout.activity_calendar_view);
            tagToLayoutIds.put("layout/activity_change_password_0", R.layout.activity_change_password);
            tagToLayoutIds.put("layout/activity_check_in_0", R.layout.activity_check_in);
            tagToLayoutIds.put("layout/activity_confirm_account_0", R.layout.activity_confirm_account);
            tagToLayoutIds.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
            tagToLayoutIds.put("layout/activity_encashment_leave_details_0", R.layout.activity_encashment_leave_details);
            tagToLayoutIds.put("layout/activity_exceptions_0", R.layout.activity_exceptions);
            tagToLayoutIds.put("layout/activity_feedback_form_0", R.layout.activity_feedback_form);
            tagToLayoutIds.put("layout/activity_holiday_list_0", R.layout.activity_holiday_list);
            tagToLayoutIds.put("layout/activity_image_view_0", R.layout.activity_image_view);
            tagToLayoutIds.put("layout/activity_journey_plans_0", R.layout.activity_journey_plans);
            tagToLayoutIds.put("layout/activity_leave_details_0", R.layout.activity_leave_details);
            tagToLayoutIds.put("layout/activity_leave_history_details_0", R.layout.activity_leave_history_details);
            tagToLayoutIds.put("layout/activity_leaves_0", R.layout.activity_leaves);
            tagToLayoutIds.put("layout/activity_map_visit_plans_0", R.layout.activity_map_visit_plans);
            tagToLayoutIds.put("layout/activity_menu_0", R.layout.activity_menu);
            tagToLayoutIds.put("layout/activity_my_inbox_0", R.layout.activity_my_inbox);
            tagToLayoutIds.put("layout/activity_my_inbox_exception_action_0", R.layout.activity_my_inbox_exception_action);
            tagToLayoutIds.put("layout/activity_my_inbox_exception_details_0", R.layout.activity_my_inbox_exception_details);
            tagToLayoutIds.put("layout/activity_my_inbox_leave_detail_0", R.layout.activity_my_inbox_leave_detail);
            tagToLayoutIds.put("layout/activity_my_inbox_shift_details_0", R.layout.activity_my_inbox_shift_details);
            tagToLayoutIds.put("layout/activity_my_request_0", R.layout.activity_my_request);
            tagToLayoutIds.put("layout/activity_my_team_0", R.layout.activity_my_team);
            tagToLayoutIds.put("layout/activity_my_team_day_view_detail_0", R.layout.activity_my_team_day_view_detail);
            tagToLayoutIds.put("layout/activity_my_team_profile_0", R.layout.activity_my_team_profile);
            tagToLayoutIds.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
            tagToLayoutIds.put("layout/activity_organisation_0", R.layout.activity_organisation);
            tagToLayoutIds.put("layout/activity_payroll_0", R.layout.activity_payroll);
            tagToLayoutIds.put("layout/activity_payroll_details_0", R.layout.activity_payroll_details);
            tagToLayoutIds.put("layout/activity_profile_0", R.layout.activity_profile);
            tagToLayoutIds.put("layout/activity_regularisation_details_0", R.layout.activity_regularisation_details);
            tagToLayoutIds.put("layout/activity_report_problem_0", R.layout.activity_report_problem);
            tagToLayoutIds.put("layout/activity_search_employee_0", R.layout.activity_search_employee);
            tagToLayoutIds.put("layout/activity_search_location_0", R.layout.activity_search_location);
            tagToLayoutIds.put("layout/activity_shift_change_request_0", R.layout.activity_shift_change_request);
            tagToLayoutIds.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
            tagToLayoutIds.put("layout/activity_software_license_0", R.layout.activity_software_license);
            tagToLayoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
            tagToLayoutIds.put("layout/activity_view_feedback_form_0", R.layout.activity_view_feedback_form);
            tagToLayoutIds.put("layout/activity_view_visit_0", R.layout.activity_view_visit);
            tagToLayoutIds.put("layout/activity_web_view_0", R.layout.activity_web_view);
            tagToLayoutIds.put("layout/app_update_dlg_0", R.layout.app_update_dlg);
            tagToLayoutIds.put("layout/bottomsheet_check_in_success_0", R.layout.bottomsheet_check_in_success);
            tagToLayoutIds.put("layout/bottomsheet_check_out_confirm_0", R.layout.bottomsheet_check_out_confirm);
            tagToLayoutIds.put("layout/bottomsheet_contact_us_0", R.layout.bottomsheet_contact_us);
            tagToLayoutIds.put("layout/bottomsheet_document_picker_0", R.layout.bottomsheet_document_picker);
            tagToLayoutIds.put("layout/bottomsheet_exception_filter_0", R.layout.bottomsheet_exception_filter);
            tagToLayoutIds.put("layout/bottomsheet_forgot_password_0", R.layout.bottomsheet_forgot_password);
            tagToLayoutIds.put("layout/bottomsheet_inbox_exception_action_0", R.layout.bottomsheet_inbox_exception_action);
            tagToLayoutIds.put("layout/bottomsheet_leave_action_0", R.layout.bottomsheet_leave_action);
            tagToLayoutIds.put("layout/bottomsheet_leave_filter_0", R.layout.bottomsheet_leave_filter);
            tagToLayoutIds.put("layout/bottomsheet_location_saved_0", R.layout.bottomsheet_location_saved);
            tagToLayoutIds.put("layout/bottomsheet_logout_confirmation_0", R.layout.bottomsheet_logout_confirmation);
            tagToLayoutIds.put("layout/bottomsheet_message_popup_0", R.layout.bottomsheet_message_popup);
            tagToLayoutIds.put("layout/bottomsheet_my_inbox_exception_action_0", R.layout.bottomsheet_my_inbox_exception_action);
            tagToLayoutIds.put("layout/bottomsheet_my_inbox_exception_filter_0", R.layout.bottomsheet_my_inbox_exception_filter);
            tagToLayoutIds.put("layout/bottomsheet_my_inbox_leave_filter_0", R.layout.bottomsheet_my_inbox_leave_filter);
            tagToLayoutIds.put("layout/bottomsheet_my_team_checkin_filter_0", R.layout.bottomsheet_my_team_checkin_filter);
            tagToLayoutIds.put("layout/bottomsheet_resent_password_link_0", R.layout.bottomsheet_resent_password_link);
            tagToLayoutIds.put("layout/bottomsheet_setting_0", R.layout.bottomsheet_setting);
            tagToLayoutIds.put("layout/bottomsheet_visit_action_0", R.layout.bottomsheet_visit_action);
            tagToLayoutIds.put("layout/custom_alert_0", R.layout.custom_alert);
            tagToLayoutIds.put("layout/custom_alert_dynamic_form_spinner_0", R.layout.custom_alert_dynamic_form_spinner);
            tagToLayoutIds.put("layout/custom_alert_leave_day_0", R.layout.custom_alert_leave_day);
            tagToLayoutIds.put("layout/custom_alert_leave_types_0", R.layout.custom_alert_leave_types);
            tagToLayoutIds.put("layout/custom_alert_shift_change_0", R.layout.custom_alert_shift_change);
            tagToLayoutIds.put("layout/custom_approve_leave_item_0", R.layout.custom_approve_leave_item);
            tagToLayoutIds.put("layout/custom_attendance_status_0", R.layout.custom_attendance_status);
            tagToLayoutIds.put("layout/custom_check_in_out_details_window_0", R.layout.custom_check_in_out_details_window);
            tagToLayoutIds.put("layout/custom_holiday_item_details_0", R.layout.custom_holiday_item_details);
            tagToLayoutIds.put("layout/custom_inbox_exception_dialog_0", R.layout.custom_inbox_exception_dialog);
            tagToLayoutIds.put("layout/custom_inbox_exception_mark_leave_dialog_0", R.layout.custom_inbox_exception_mark_leave_dialog);
            tagToLayoutIds.put("layout/custom_inbox_exception_status_0", R.layout.custom_inbox_exception_status);
            tagToLayoutIds.put("layout/custom_leave_apply_type_0", R.layout.custom_leave_apply_type);
            tagToLayoutIds.put("layout/custom_leave_apply_type_layout_0", R.layout.custom_leave_apply_type_layout);
            tagToLayoutIds.put("layout/custom_leave_type_day_0", R.layout.custom_leave_type_day);
            tagToLayoutIds.put("layout/custom_leave_type_item_0", R.layout.custom_leave_type_item);
            tagToLayoutIds.put("layout/custom_marker_info_window_0", R.layout.custom_marker_info_window);
            tagToLayoutIds.put("layout/custom_roster_info_window_0", R.layout.custom_roster_info_window);
            tagToLayoutIds.put("layout/custom_sick_leave_reason_0", R.layout.custom_sick_leave_reason);
            tagToLayoutIds.put("layout/footer_exception_in_out_details_item_0", R.layout.footer_exception_in_out_details_item);
            tagToLayoutIds.put("layout/footer_myinbox_exception_in_out_details_item_0", R.layout.footer_myinbox_exception_in_out_details_item);
            tagToLayoutIds.put("layout/fragment_calendar_plans_0", R.layout.fragment_calendar_plans);
            tagToLayoutIds.put("layout/fragment_camera_0", R.layout.fragment_camera);
            tagToLayoutIds.put("layout/fragment_dayview_team_0", R.layout.fragment_dayview_team);
            tagToLayoutIds.put("layout/fragment_leaves_0", R.layout.fragment_leaves);
            tagToLayoutIds.put("layout/fragment_location_details_0", R.layout.fragment_location_details);
            tagToLayoutIds.put("layout/fragment_map_0", R.layout.fragment_map);
            tagToLayoutIds.put("layout/fragment_my_locations_0", R.layout.fragment_my_locations);
            // This is the last tag whose layout is resolved by getDataBinder's inline switch
            // (index 100).
            tagToLayoutIds.put("layout/fragment_my_request_0", R.layout.fragment_my_request);
            // From here on, the tags belong to layouts resolved through createBindingGroup1
            // (indices 101 to 150).
            tagToLayoutIds.put("layout/fragment_my_team_list_0", R.layout.fragment_my_team_list);
            tagToLayoutIds.put("layout/fragment_my_team_map_0", R.layout.fragment_my_team_map);
            tagToLayoutIds.put("layout/fragment_my_team_plan_0", R.layout.fragment_my_team_plan);
            tagToLayoutIds.put("layout/fragment_organisation_0", R.layout.fragment_organisation);
            tagToLayoutIds.put("layout/fragment_profile_0", R.layout.fragment_profile);
            tagToLayoutIds.put("layout/fragment_roster_view_0", R.layout.fragment_roster_view);
            tagToLayoutIds.put("layout/header_exception_check_in_out_list_0", R.layout.header_exception_check_in_out_list);
            tagToLayoutIds.put("layout/header_inbox_exception_check_in_out_list_0", R.layout.header_inbox_exception_check_in_out_list);
            tagToLayoutIds.put("layout/inflate_default_shift_time_layout_0", R.layout.inflate_default_shift_time_layout);
            tagToLayoutIds.put("layout/inflate_feedback_form_button_0", R.layout.inflate_feedback_form_button);
            tagToLayoutIds.put("layout/inflate_feedback_form_checkbox_0", R.layout.inflate_feedback_form_checkbox);
            tagToLayoutIds.put("layout/inflate_feedback_form_edittex_number_0", R.layout.inflate_feedback_form_edittex_number);
            tagToLayoutIds.put("layout/inflate_feedback_form_edittext_0", R.layout.inflate_feedback_form_edittext);
            tagToLayoutIds.put("layout/inflate_feedback_form_edittextarea_0", R.layout.inflate_feedback_form_edittextarea);
            tagToLayoutIds.put("layout/inflate_feedback_form_password_0", R.layout.inflate_feedback_form_password);
            tagToLayoutIds.put("layout/inflate_feedback_form_radiogroup_0", R.layout.inflate_feedback_form_radiogroup);
            tagToLayoutIds.put("layout/inflate_feedback_form_select_box_0", R.layout.inflate_feedback_form_select_box);
            tagToLayoutIds.put("layout/inflate_feedback_form_spinner_0", R.layout.inflate_feedback_form_spinner);
            tagToLayoutIds.put("layout/inflate_feedback_form_textview_0", R.layout.inflate_feedback_form_textview);
            tagToLayoutIds.put("layout/inflate_feedback_form_upload_files_0", R.layout.inflate_feedback_form_upload_files);
            tagToLayoutIds.put("layout/inflate_feedback_form_view_upload_files_0", R.layout.inflate_feedback_form_view_upload_files);
            tagToLayoutIds.put("layout/inflate_holiday_data_layout_0", R.layout.inflate_holiday_data_layout);
            tagToLayoutIds.put("layout/inflate_view_feedback_form_textview_0", R.layout.inflate_view_feedback_form_textview);
            tagToLayoutIds.put("layout/item_attendance_check_in_details_0", R.layout.item_attendance_check_in_details);
            tagToLayoutIds.put("layout/item_attendance_check_in_details_old_0", R.layout.item_attendance_check_in_details_old);
            tagToLayoutIds.put("layout/item_attendance_requests_0", R.layout.item_attendance_requests);
            tagToLayoutIds.put("layout/item_attendance_time_summary_0", R.layout.item_attendance_time_summary);
            tagToLayoutIds.put("layout/item_attendance_week_day_0", R.layout.item_attendance_week_day);
            tagToLayoutIds.put("layout/item_attendance_week_view_0", R.layout.item_attendance_week_view);
            tagToLayoutIds.put("layout/item_check_in_location_0", R.layout.item_check_in_location);
            tagToLayoutIds.put("layout/item_dashboard_0", R.layout.item_dashboard);
            tagToLayoutIds.put("layout/item_document_preview_0", R.layout.item_document_preview);
            tagToLayoutIds.put("layout/item_employee_plans_0", R.layout.item_employee_plans);
            tagToLayoutIds.put("layout/item_exception_filter_0", R.layout.item_exception_filter);
            tagToLayoutIds.put("layout/item_exception_time_details_0", R.layout.item_exception_time_details);
            tagToLayoutIds.put("layout/item_exceptions_0", R.layout.item_exceptions);
            tagToLayoutIds.put("layout/item_feedback_form_checkbox_0", R.layout.item_feedback_form_checkbox);
            tagToLayoutIds.put("layout/item_feedback_form_radio_0", R.layout.item_feedback_form_radio);
            tagToLayoutIds.put("layout/item_feedback_form_spinner_0", R.layout.item_feedback_form_spinner);
            tagToLayoutIds.put("layout/item_footer_attendance_calendar_exception_0", R.layout.item_footer_attendance_calendar_exception);
            tagToLayoutIds.put("layout/item_header_attendance_calender_exception_0", R.layout.item_header_attendance_calender_exception);
            tagToLayoutIds.put("layout/item_holiday_list_0", R.layout.item_holiday_list);
            tagToLayoutIds.put("layout/item_leave_encash_request_0", R.layout.item_leave_encash_request);
            tagToLayoutIds.put("layout/item_leave_filter_0", R.layout.item_leave_filter);
            tagToLayoutIds.put("layout/item_leave_history_0", R.layout.item_leave_history);
            tagToLayoutIds.put("layout/item_leave_requests_0", R.layout.item_leave_requests);
            tagToLayoutIds.put("layout/item_location_category_0", R.layout.item_location_category);
            tagToLayoutIds.put("layout/item_map_visit_plan_0", R.layout.item_map_visit_plan);
            tagToLayoutIds.put("layout/item_menu_0", R.layout.item_menu);
            tagToLayoutIds.put("layout/item_menu_setting_0", R.layout.item_menu_setting);
            // From here on, the tags belong to layouts resolved through createBindingGroup2
            // (indices 151 to 197).
            tagToLayoutIds.put("layout/item_multiple_shift_time_0", R.layout.item_multiple_shift_time);
            tagToLayoutIds.put("layout/item_my_inbox_exception_0", R.layout.item_my_inbox_exception);
            tagToLayoutIds.put("layout/item_my_inbox_exception_filter_0", R.layout.item_my_inbox_exception_filter);
            tagToLayoutIds.put("layout/item_my_inbox_exception_time_details_0", R.layout.item_my_inbox_exception_time_details);
            tagToLayoutIds.put("layout/item_my_inbox_leave_0", R.layout.item_my_inbox_leave);
            tagToLayoutIds.put("layout/item_my_inbox_leave_filter_0", R.layout.item_my_inbox_leave_filter);
            tagToLayoutIds.put("layout/item_my_inbox_shift_0", R.layout.item_my_inbox_shift);
            tagToLayoutIds.put("layout/item_my_locations_0", R.layout.item_my_locations);
            tagToLayoutIds.put("layout/item_my_request_0", R.layout.item_my_request);
            tagToLayoutIds.put("layout/item_my_team_day_view_0", R.layout.item_my_team_day_view);
            tagToLayoutIds.put("layout/item_my_team_day_view_details_0", R.layout.item_my_team_day_view_details);
            tagToLayoutIds.put("layout/item_my_team_filter_0", R.layout.item_my_team_filter);
            tagToLayoutIds.put("layout/item_my_team_list_0", R.layout.item_my_team_list);
            tagToLayoutIds.put("layout/item_offline_attendance_check_in_details_0", R.layout.item_offline_attendance_check_in_details);
            tagToLayoutIds.put("layout/item_organisation_0", R.layout.item_organisation);
            tagToLayoutIds.put("layout/item_payroll_0", R.layout.item_payroll);
            tagToLayoutIds.put("layout/item_profile_manager_0", R.layout.item_profile_manager);
            tagToLayoutIds.put("layout/item_roster_week_view_0", R.layout.item_roster_week_view);
            tagToLayoutIds.put("layout/item_search_employee_0", R.layout.item_search_employee);
            tagToLayoutIds.put("layout/item_search_location_0", R.layout.item_search_location);
            tagToLayoutIds.put("layout/item_search_locations_0", R.layout.item_search_locations);
            tagToLayoutIds.put("layout/item_setting_0", R.layout.item_setting);
            tagToLayoutIds.put("layout/item_setting_check_in_0", R.layout.item_setting_check_in);
            tagToLayoutIds.put("layout/item_shift_change_0", R.layout.item_shift_change);
            tagToLayoutIds.put("layout/item_software_license_0", R.layout.item_software_license);
            tagToLayoutIds.put("layout/item_uploaded_document_preview_0", R.layout.item_uploaded_document_preview);
            tagToLayoutIds.put("layout/item_visit_it_out_0", R.layout.item_visit_it_out);
            tagToLayoutIds.put("layout/layout_background_0", R.layout.layout_background);
            tagToLayoutIds.put("layout/layout_header_attendance_0", R.layout.layout_header_attendance);
            tagToLayoutIds.put("layout/layout_header_back_0", R.layout.layout_header_back);
            tagToLayoutIds.put("layout/layout_header_dashboard_0", R.layout.layout_header_dashboard);
            tagToLayoutIds.put("layout/layout_header_exceptions_0", R.layout.layout_header_exceptions);
            tagToLayoutIds.put("layout/layout_header_inbox_0", R.layout.layout_header_inbox);
            tagToLayoutIds.put("layout/layout_header_journey_0", R.layout.layout_header_journey);
            tagToLayoutIds.put("layout/layout_header_leaves_0", R.layout.layout_header_leaves);
            tagToLayoutIds.put("layout/layout_header_map_visit_plan_0", R.layout.layout_header_map_visit_plan);
            tagToLayoutIds.put("layout/layout_header_my_team_day_view_0", R.layout.layout_header_my_team_day_view);
            tagToLayoutIds.put("layout/layout_header_payroll_0", R.layout.layout_header_payroll);
            tagToLayoutIds.put("layout/layout_header_team_0", R.layout.layout_header_team);
            tagToLayoutIds.put("layout/layout_header_visit_0", R.layout.layout_header_visit);
            tagToLayoutIds.put("layout/layout_leave_total_0", R.layout.layout_leave_total);
            tagToLayoutIds.put("layout/layout_progress_base_0", R.layout.layout_progress_base);
            tagToLayoutIds.put("layout/layout_progress_small_0", R.layout.layout_progress_small);
            tagToLayoutIds.put("layout/layout_shift_details_0", R.layout.layout_shift_details);
            tagToLayoutIds.put("layout/roster_calendar_month_header_0", R.layout.roster_calendar_month_header);
            tagToLayoutIds.put("layout/rv_leave_balance_item_0", R.layout.rv_leave_balance_item);
            // This is the 197th and last entry, matching the highest index in layoutIndexes. Both
            // this tag and custom_sick_leave_reason's lead getDataBinder to
            // SickLeaveReasonItemBinding, yet getLayoutId keeps them apart as two layout ids.
            tagToLayoutIds.put("layout/sick_leave_reason_0", R.layout.sick_leave_reason);
        }
    }
}
