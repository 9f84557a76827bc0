/*
 * Routes one RxJava Consumer callback to one of seven view-model reactions, chosen by the integer
 * given at construction. Each case casts the stored owner to a specific view model and the
 * incoming value to a Throwable, a ResponseModel or a LoginResponse, then updates that view model
 * by hiding progress, showing toasts, setting observable values or sending commands. Cases 0, 1, 2
 * and the default handle errors, and only case 2 uses the throwable itself; cases 3, 4 and 6 read
 * a ResponseModel whose status must equal "Success"; case 5 reads a LoginResponse. The owner type
 * and the value type must match the chosen case, or the casts in accept throw ClassCastException.
 */
package app.callbacks;

import android.view.View;

import com.velnetia.kca.R;
import com.velnetia.kca.common.InAppUpdate;
import com.velnetia.kca.model.ListResponseModel;
import com.velnetia.kca.model.forceupdate.ForceUpdateResponse;
import com.velnetia.kca.model.login.LoginResponse;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.addlocation.AddNewLocationVM;
import com.velnetia.kca.viewmodel.exceptions.RegulariseVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxLeaveDetailVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;
import com.velnetia.kca.viewmodel.leave.ApplyLeaveEncashmentVM;
import com.velnetia.kca.viewmodel.login.ConfirmAccountVM;
import com.velnetia.kca.viewmodel.login.SignInVM;
import com.velnetia.kca.viewmodel.more.ChangePasswordVM;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.viewmodel.BaseViewModel;

import io.reactivex.functions.Consumer;

import net.ellazo.RequestConfig;

// caseId selects which view-model callback this instance stands for
public final class ViewModelCallbackHandler implements Consumer {

    /**
     * Fixed at construction; values 0 to 6 pick a named case and every other value, negatives
     * included, falls to the default branch, which expects a ChangePasswordVM owner.
     */
    public final int caseId;
    /**
     * The view model that accept updates; it is cast to a different concrete type in each case, so
     * its runtime type must be the one that caseId expects.
     */
    public final BaseViewModel owner;

    /**
     * Stores both values without checks; a mismatched pair only fails later, when accept performs
     * its casts.
     */
    public ViewModelCallbackHandler(BaseViewModel owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }


    @Override
    public void accept(Object response) {

        switch (this.caseId) {
            case 0:

                AddNewLocationVM addNewLocationVM = (AddNewLocationVM) this.owner;

                if (true) {
                    final Throwable throwable = (Throwable) response;

                    // Progress is cleared first, then a long toast with the generic error text is
                    // shown through the view model's application context.
                    addNewLocationVM.hideProgress();
                    ToastUtils.INSTANCE.showToastLong(addNewLocationVM.getApplication(), addNewLocationVM.getApplication().getString(R.string.something_went_wrong));


                }
                break;
            case 1:
                RegulariseVM regulariseVM = (RegulariseVM) this.owner;

                if (true) {
                    final Throwable throwable = (Throwable) response;
                    regulariseVM.hideProgress();
                    // Besides clearing progress, this error path publishes TRUE on reloadSource
                    // before showing the short generic toast.
                    regulariseVM.reloadSource.setValue(Boolean.TRUE);

                    ToastUtils.INSTANCE.showToastShort(regulariseVM.context, regulariseVM.context.getString(R.string.something_went_wrong));


                }
                break;
            case 2:
                MyInboxLeaveDetailVM myInboxLeaveDetailVM = (MyInboxLeaveDetailVM) this.owner;

                if (true) {
                    final Throwable throwable = (Throwable) response;

                    myInboxLeaveDetailVM.hideProgress();
                    // Only this error branch prints the stack trace; approveEvent is then set to
                    // TRUE, the same value the response handler sets when this view model's
                    // request fails.
                    throwable.printStackTrace();
                    ToastUtils.INSTANCE.showToastShort(myInboxLeaveDetailVM.application, myInboxLeaveDetailVM.application.getString(R.string.something_went_wrong));
                    myInboxLeaveDetailVM.approveEvent.setValue(Boolean.TRUE);


                }
                break;

            case 3:
                 MyInboxVM myInboxVM = (MyInboxVM) this.owner;


                if (true) {
                    final ResponseModel model = (ResponseModel) response;

                    try {

                        // Objects.equals makes a null status string count as failure, while a null
                        // model or status object throws inside the try and ends in the catch.
                        if (Objects.equals(model.getStatus().getResponseStatus(), "Success")) {
                            ListResponseModel listResponseModel = (ListResponseModel) model.getResponse();
                            if (listResponseModel != null) {
                                final Collection list = listResponseModel.getList();
                                // z starts true, meaning the list is absent or empty; it becomes
                                // false only for a non-null list with at least one entry. A null
                                // ListResponseModel skips both branches, so nothing is posted.
                                boolean z = true;
                                if (list != null && !list.isEmpty()) {
                                    z = false;
                                }

                                if (!z) {
                                    myInboxVM.shiftResponse.postValue(listResponseModel);
                                } else {
                                    // An empty result clears shiftResponse and posts a
                                    // RequestConfig whose third flag is true; the failure and
                                    // exception paths below post the same tag with all flags false
                                    // or with only the fourth flag true, so observers can tell the
                                    // three outcomes apart.
                                    myInboxVM.shiftResponse.postValue(null);
                                    myInboxVM.networkErrorEvent.postValue(new RequestConfig("MyInboxShiftRequest", false, true, false, ""));
                                }
                            }

                        } else {
                            // The message comes from model.getError(), not from the status object;
                            // a missing error passes a null message to the toast.
                            ToastUtils.INSTANCE.showToastShort(myInboxVM.context, model.getError() != null ? model.getError().getMessage() : null);

                            myInboxVM.networkErrorEvent.postValue(new RequestConfig("MyInboxShiftRequest", false, false, false, ""));

                        }


                    } catch (Exception e) {
                        AppLogger.INSTANCE.logCrash(e);
                        ToastUtils.INSTANCE.showToastShort(myInboxVM.context, myInboxVM.context.getString(R.string.something_went_wrong));
                        myInboxVM.networkErrorEvent.postValue(new RequestConfig("MyInboxShiftRequest", false, false, true, ""));


                    } finally {
                        // The finally block hides progress on every path, including after an
                        // exception.
                        myInboxVM.hideProgress();
                    }

                }
                break;

            case 4:

                ApplyLeaveEncashmentVM applyLeaveEncashmentVM = (ApplyLeaveEncashmentVM) this.owner;

                if (true) {
                    final ResponseModel model = (ResponseModel) response;



                    try {
                        // Progress is hidden here and again in finally, so it is cleared even if
                        // reading the model throws.
                        applyLeaveEncashmentVM.hideProgress();

                        if (Objects.equals(model.getStatus().getResponseStatus(), "Success")) {
                            // The list is stored on the view model before it is checked, so a
                            // successful but empty result still leaves leaveBalances holding that
                            // empty list or null.
                            applyLeaveEncashmentVM.leaveBalances = (List) model.getResponse();
                            List list = applyLeaveEncashmentVM.leaveBalances;
                            boolean z = true;
                            if (list != null && !list.isEmpty()) {
                                z = false;
                            }

                            // For example, a null or zero-length balance list shows the no-leaves
                            // toast and then calls showLoading; a list with entries does neither.
                            if (z) {
                                ToastUtils.INSTANCE.showToastShort(applyLeaveEncashmentVM.context, applyLeaveEncashmentVM.context.getString(R.string.no_leaves_available_for_encashment));
                                applyLeaveEncashmentVM.showLoading();

                            }


                        } else {
                            // On a non-success status the stored balances are set to null,
                            // replacing any earlier list.
                            applyLeaveEncashmentVM.leaveBalances = null;

                            ToastUtils.INSTANCE.showToastShort(applyLeaveEncashmentVM.context, model.getError() != null ? model.getError().getMessage() : null);
                        }


                    } catch (Exception e) {
                        AppLogger.INSTANCE.logCrash(e);
                        ToastUtils.INSTANCE.showToastShort(applyLeaveEncashmentVM.context, applyLeaveEncashmentVM.context.getString(R.string.something_went_wrong));


                    } finally {
                        applyLeaveEncashmentVM.hideProgress();
                    }

                }
                break;

            case 5:
                ConfirmAccountVM confirmAccountVM = (ConfirmAccountVM) this.owner;

                if (true) {
                    final LoginResponse res = (LoginResponse) response;

                    // Progress visibility is set to GONE before the try, so it happens even when
                    // the body throws.
                    confirmAccountVM.getProgress().getVisibility().set(View.GONE);


                    try {

                        // Success requires a non-null response whose success flag is exactly
                        // Boolean.TRUE; a null flag or FALSE takes the else branch.
                        if (res != null ? Objects.equals(res.getSuccess(), Boolean.TRUE) : false) {
                            ToastUtils.INSTANCE.showToastShort(confirmAccountVM.context, res.getData() != null ? ((LoginResponse.LoginData) res.getData()).getMessage() : null);

                            confirmAccountVM.showLoading();
                            confirmAccountVM.progressLiveData.postValue(Boolean.TRUE);

                        } else {

                            // On failure the server message is sent as a command first; the exact
                            // already-confirmed text then posts TRUE to progressLiveData, as the
                            // success path does, while any other message only calls showLoading.
                            confirmAccountVM.sendCommand(res.getMessage());

                            if (Objects.equals(res.getMessage(), "User cannot be confirmed. Current status is CONFIRMED")) {
                                confirmAccountVM.progressLiveData.postValue(Boolean.TRUE);
                            } else {
                                confirmAccountVM.showLoading();

                            }
                        }


                    } catch (Exception e) {
                        // Any exception in either branch is logged and reported with the generic
                        // error toast.
                        AppLogger.INSTANCE.logCrash(e);
                        ToastUtils.INSTANCE.showToastShort(confirmAccountVM.context, confirmAccountVM.context.getString(R.string.something_went_wrong));


                    }
                }
                break;

            case 6:
                 SignInVM signInVM = (SignInVM) this.owner;

                if (true) {
                    final ResponseModel model = (ResponseModel) response;



                    try {

                        if (Objects.equals(model.getStatus().getResponseStatus(), "Success")) {


                            // Only the first entry of the response list is read; an empty list
                            // makes get(0) throw, which the catch below logs without setting any
                            // update value.
                            List resList = (List) model.getResponse();
                            if (resList != null) {
                                final ForceUpdateResponse res = (ForceUpdateResponse) resList.get(0);
                                if (res != null) {
                                    // IMMEDIATE needs both a version code above 133 and the
                                    // mandatory flag; for example 140 with mandatory true gives
                                    // IMMEDIATE, while 140 not mandatory, or 133 mandatory, gives
                                    // FLEXIBLE.
                                    signInVM.getAppUpdateLiveData().setValue((res.getVersionCode() > 133 && res.getMandatory()) ? InAppUpdate.AppUpdate.IMMEDIATE : InAppUpdate.AppUpdate.FLEXIBLE);

                                }
                            }
                        }


                    } catch (Exception e) {
                        // Failures here are only logged: no toast is shown and the update live
                        // data keeps its previous value.
                        AppLogger.INSTANCE.logCrash(e);
                    }

                }
                break;


            default:
                // Reached for every caseId outside 0 to 6; it reports the error through
                // sendCommand rather than a toast.
                ChangePasswordVM changePasswordVM = (ChangePasswordVM) this.owner;

                if (true) {
                    final Throwable throwable = (Throwable) response;

                    changePasswordVM.hideProgress();

                    changePasswordVM.sendCommand(changePasswordVM.context.getString(R.string.something_went_wrong));


                }
        }

    }


}
