/*
 * Routes one RxJava Consumer callback to one of eight view-model reactions selected by the integer
 * given at construction, in the same way as ViewModelCallbackHandler but for a different set of
 * view models. Cases 0, 3 and 4 read a ResponseModel, case 6 a LoginResponse, case 2 hands its
 * ResponseModel to a static method on AttendanceDetailsVM, and cases 1, 5 and the default treat
 * the value as a Throwable and only report a generic error. Successful results update observable
 * fields on the owner, and case 3 also posts a DataRefreshEvent on the default EventBus. The owner
 * must be the view-model type that the selected case casts to.
 */
package app.callbacks;

import com.velnetia.kca.R;
import com.velnetia.kca.model.login.LoginResponse;
import com.velnetia.kca.model.myInbox.MyInboxLeave;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.addlocation.AddNewLocationVM;
import com.velnetia.kca.viewmodel.addlocation.LocationDetailsFragmentVM;
import com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM;
import com.velnetia.kca.viewmodel.exceptions.RegulariseVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxLeaveDetailVM;
import com.velnetia.kca.viewmodel.leave.ApplyLeaveVM;
import com.velnetia.kca.viewmodel.more.ChangePasswordVM;
import com.velnetia.kca.viewmodel.team.MyTeamListFragmentVM;

import java.util.Objects;

import app.model.DataRefreshEvent;
import app.viewmodel.BaseViewModel;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

// caseId selects which view-model callback this instance stands for
public final class ViewModelResponseHandler implements Consumer {

    /**
     * Values 0 to 6 pick a named case; any other value goes to the default branch, which expects a
     * MyTeamListFragmentVM owner.
     */
    public final int caseId;
    /**
     * Cast to a per-case concrete type inside accept, so its runtime type must match caseId.
     */
    public final BaseViewModel owner;

    public ViewModelResponseHandler(BaseViewModel owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }


    @Override
    public void accept(Object response) {


        switch (caseId) {
            case 0:
                // This local shadows the field, so the following lines in this case work on the
                // cast view model.
                AddNewLocationVM owner = ((AddNewLocationVM) this.owner);

                if (true) {
                    final ResponseModel model = (ResponseModel) response;
                    try {

                        owner.hideProgress();
                        // The result is reduced to a code: 1 for an exact "Success" status and 0
                        // for anything else, including a null status string; an exception leaves
                        // the code unchanged and is only logged.
                        if (Objects.equals(model.getStatus().getResponseStatus(), "Success")) {
                            owner.getResponseCode().setValue(1);
                        } else {
                            owner.getResponseCode().setValue(0);
                        }


                    } catch (Exception e) {
                        AppLogger.INSTANCE.logCrash(e);

                    }

                }
                break;

            case 1:

                LocationDetailsFragmentVM locationDetailsFragmentVM = (LocationDetailsFragmentVM) this.owner;
                if (true) {
                    final Throwable throwable = (Throwable) response;
                    locationDetailsFragmentVM.hideProgress();
                    ToastUtils.INSTANCE.showToastShort(locationDetailsFragmentVM.getApplication(), locationDetailsFragmentVM.getApplication().getString(R.string.something_went_wrong));
                }
                break;
            case 2:

                AttendanceDetailsVM attendanceDetailsVM = (AttendanceDetailsVM) this.owner;

                // All handling for this case lives in the static method, which receives the view
                // model as an argument instead of being called on it.
                AttendanceDetailsVM.handleLeaveRequestResponse(attendanceDetailsVM, (ResponseModel) response);
                break;

            case 3:
                RegulariseVM regulariseVM = (RegulariseVM) this.owner;
                if (true) {
                    final ResponseModel model = (ResponseModel) response;
                    try {

                        regulariseVM.hideProgress();
                        // Unlike the exact match in the other cases, this comparison ignores
                        // letter case, so "SUCCESS" also counts; a null status string yields
                        // false.
                        if ("Success".equalsIgnoreCase(model.getStatus().getResponseStatus())) {

                            ToastUtils.INSTANCE.showToastShort(regulariseVM.context, R.string.remarks_success);

                            // On success dismissEvent is set to TRUE and a DataRefreshEvent is
                            // posted to every subscriber of the default EventBus.
                            regulariseVM.dismissEvent.setValue(Boolean.TRUE);

                            EventBus.getDefault().post(new DataRefreshEvent());


                        } else {
                            // The error message is read from the status object, not from
                            // model.getError(); progress is hidden again before reloadSource is
                            // set to TRUE.
                            ToastUtils.INSTANCE.showToastShort(regulariseVM.context, model.getStatus().getError() != null ? model.getStatus().getError().getMessage() : null);
                            regulariseVM.hideProgress();
                            regulariseVM.reloadSource.setValue(Boolean.TRUE);

                        }


                    } catch (Exception e) {
                        AppLogger.INSTANCE.logCrash(e);


                    }

                }
                break;
            case 4:
                MyInboxLeaveDetailVM myInboxLeaveDetailVM = (MyInboxLeaveDetailVM) this.owner;

                if (true) {
                    final ResponseModel model = (ResponseModel) response;

                    // Progress is hidden before the try, so it runs even if the model cannot be
                    // read.
                    myInboxLeaveDetailVM.hideProgress();
                    try {

                        if (Objects.equals(model.getStatus().getResponseStatus(), "Success")) {
                            // A success status with no payload shows only the generic toast;
                            // approveEvent is left untouched in that case.
                            if (model.getResponse() != null) {
                                final MyInboxLeave data = (MyInboxLeave) model.getResponse();

                                myInboxLeaveDetailVM.leaveResult.setValue(data);
                            } else {
                                ToastUtils.INSTANCE.showToastShort(myInboxLeaveDetailVM.application, myInboxLeaveDetailVM.application.getString(R.string.something_went_wrong));
                            }

                        } else {
                            ToastUtils.INSTANCE.showToastShort(myInboxLeaveDetailVM.application, model.getStatus().getError() != null ? model.getStatus().getError().getMessage() : null);
                            // Both a failure status and an exception set approveEvent to TRUE,
                            // matching the error callback for this view model in
                            // ViewModelCallbackHandler.
                            myInboxLeaveDetailVM.approveEvent.setValue(Boolean.TRUE);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.INSTANCE.showToastShort(myInboxLeaveDetailVM.application, myInboxLeaveDetailVM.application.getString(R.string.something_went_wrong));
                        myInboxLeaveDetailVM.approveEvent.setValue(Boolean.TRUE);

                    }

                }
                break;
            case 5:
                ApplyLeaveVM applyLeaveVM = (ApplyLeaveVM) this.owner;
                if (true) {
                    final Throwable throwable = (Throwable) response;
                    applyLeaveVM.hideProgress();
                    ToastUtils.INSTANCE.showToastShort(applyLeaveVM.context, applyLeaveVM.context.getString(R.string.something_went_wrong));
                }
                break;

            case 6:
                ChangePasswordVM changePasswordVM = (ChangePasswordVM) this.owner;

                if (true) {
                    final LoginResponse res = (LoginResponse) response;


                    // Progress is hidden before the try, so it is cleared whatever the response
                    // holds.
                    changePasswordVM.hideProgress();

                    try {

                        // Objects.equals treats a null success flag as failure and sends
                        // res.getMessage() instead; any exception, for example from a null res, is
                        // logged and reported through sendCommand.
                        if (Objects.equals(res.getSuccess(), Boolean.TRUE)) {
                            // The success message comes from the nested LoginData rather than the
                            // top-level message used on failure; a missing data object sends null.
                            changePasswordVM.sendCommand(res.getData() != null ? ((LoginResponse.LoginData) res.getData()).getMessage() : null);
                            changePasswordVM.showLoading();

                        } else {
                            changePasswordVM.sendCommand(res.getMessage());

                        }

                    } catch (Exception e) {
                        AppLogger.INSTANCE.logCrash(e);
                        changePasswordVM.sendCommand(changePasswordVM.context.getString(R.string.something_went_wrong));

                    }

                }
                break;
            default:

                // Reached for every caseId outside 0 to 6; besides the generic toast it sets the
                // team list value to null.
                MyTeamListFragmentVM myTeamListFragmentVM = (MyTeamListFragmentVM) this.owner;
                if (true) {
                    final Throwable throwable = (Throwable) response;
                    myTeamListFragmentVM.hideProgress();
                    ToastUtils.INSTANCE.showToastShort(myTeamListFragmentVM.getContext(), myTeamListFragmentVM.getContext().getString(R.string.something_went_wrong));
                    myTeamListFragmentVM.getMyTeamList().setValue(null);

                }
                break;
        }

    }


}
