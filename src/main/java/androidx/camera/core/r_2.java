/*
 * Holds four callbacks in one class: an in-app update listener that runs through onSuccess, and
 * three RxJava consumers that run through accept for an offline check-in result, an error, and two
 * profile fetches. Each instance gets two context objects and a selector when it is built, and the
 * value passed to the callback is the third input. The two profile branches follow one flow. They
 * log the status, and on "Success" they save the profile to UserSession and post login data or an
 * allow flag to LiveData. Otherwise they post an error message, and in every case they hide the
 * loading indicator in finally.
 */
package androidx.camera.core;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import androidx.lifecycle.MutableLiveData;

import app.attendance2.OfflineAttendanceEntity;
import app.callbacks2.ExceptionClearViewModel;

import com.velnetia.kca.R;
import com.velnetia.kca.background.location.LocationUpdateServiceStartWorkManager;
import com.velnetia.kca.model.checkin.CheckInOutResponse;
import com.velnetia.kca.model.login.LoginResponse;
import com.velnetia.kca.model.profile.ProfileResponse;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.user.UserSession;
import com.velnetia.kca.utils.CheckInOutUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.login.SignInVM;
import com.velnetia.kca.viewmodel.more.WebViewVM;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;

/**
 * One class carries several unrelated callbacks. n picks the branch in onSuccess and accept.
 * Nothing checks that kind matches o and p, so a wrong pairing only shows up as a
 * ClassCastException when the callback runs.
 */
public final class r_2 implements OnSuccessListener<Object>, Consumer<Object> {

    // Selects which of the merged callbacks this instance runs.
    public final int n;
    /**
     * First context object, whose type depends on the callback and on n: AppUpdateManager for
     * onSuccess, and for accept kinds 0, 1, 2 and any other value an OfflineAttendanceEntity,
     * ExceptionClearViewModel, SignInVM or WebViewVM.
     */
    public final Object o;
    /**
     * Second context object, paired with o in the same order: Activity, SingleObserver, an Integer
     * string resource id, or a LoginResponse, which the profile branches accept as null.
     */
    public final Object p;

    /**
     * The arguments come in the order (o, p, n), not in field order, so swapping first and second
     * fails only at a cast inside the callback.
     */
    public r_2(Object first, Object second, int kind) {
        this.n = kind;
        this.o = first;
        this.p = second;
    }

    /**
     * Only an update that is already in progress (updateAvailability 3) is resumed as an immediate
     * flow; any other availability just logs and returns.
     */
    @Override
    public void onSuccess(Object result) {
        // Every kind takes the update branch (the unused location branch is kept in r_2.java.txt).
        switch (n) {
            default:
                {
                    AppUpdateManager appUpdateManager = (AppUpdateManager) this.o;
                    Activity activity = (Activity) this.p;
                    AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
                    int updateAvailability = appUpdateInfo.updateAvailability();
                    AppLogger logger = AppLogger.INSTANCE;
                    logger.log("InAppUpdate setImmediateUpdateOnResume() updateAvailability " + updateAvailability
                            + " DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
                    if (updateAvailability == 3) {
                        try {
                            logger.log("InAppUpdate setImmediateUpdateOnResume() REQUEST_APP_UPDATE IMMEDIATE");
                            // Type 1 is the immediate update, as the log names it, and 10001 is
                            // the request code the activity gets back in its result callback, so
                            // any result check there has to use the same value.
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, 10001);
                        } catch (IntentSender.SendIntentException e) {
                            // A failure to launch the flow is only logged: the exception does not
                            // reach the caller and nothing retries it.
                            AppLogger.INSTANCE.log("InAppUpdate setImmediateUpdateOnResume() SendIntentException "
                                    + e.getMessage());
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void accept(Object value) {
        switch (n) {
            case 0:
                // Kind 0 passes all three inputs straight to the shared handler, and nothing here
                // catches what that handler throws.
                CheckInOutUtils.handleOfflineCheckInResponse((OfflineAttendanceEntity) this.o, (SingleObserver) this.p, (CheckInOutResponse) value);
                return;
            case 1:
                {
                    // Kind 1 handles an error: the value is a Throwable, and attendanceStatusEvent
                    // receives the stored resource id, not the error's text.
                    ExceptionClearViewModel viewModel = (ExceptionClearViewModel) this.o;
                    Integer resId = (Integer) this.p;
                    Throwable error = (Throwable) value;
                    AppLogger logger = AppLogger.INSTANCE;
                    error.getLocalizedMessage();
                    // setValue, unlike postValue, has to be called on the main thread, so this
                    // consumer must run there.
                    viewModel.attendanceStatusEvent.setValue(resId);
                    return;
                }
            case 2:
                {
                    // Kind 2 handles the sign-in profile fetch, and the account id taken from the
                    // login token decides whether the login type is checked before saving.
                    SignInVM viewModel = (SignInVM) this.o;
                    LoginResponse loginResponse = (LoginResponse) this.p;
                    ResponseModel model = (ResponseModel) value;
                    try {
                        AppLogger logger = AppLogger.INSTANCE;
                        logger.log(viewModel.tag + " getMyProfile() responseStatus " + model.getStatus().getResponseStatus());
                        if ("Success".equals(model.getStatus().getResponseStatus())) {
                            ProfileResponse response = (ProfileResponse) model.getResponse();
                            if (response != null) {
                                LoginResponse.LoginData loginData;
                                LoginResponse.LoginData.IdToken idToken;
                                LoginResponse.LoginData.IdToken.Payload payload;
                                String customXAccountID;
                                // Any null link in loginResponse, data, idToken or payload gives a
                                // null id, which becomes 0 below.
                                if (loginResponse != null && (loginData = (LoginResponse.LoginData) loginResponse.getData()) != null
                                        && (idToken = loginData.getIdToken()) != null
                                        && (payload = idToken.getPayload()) != null) {
                                    customXAccountID = payload.getCustomXAccountID();
                                } else {
                                    customXAccountID = null;
                                }
                                // Examples: "1697" gives 1697 and enters the login-type check,
                                // while "" or null gives 0; "12a" makes parseInt throw, and the
                                // catch turns that into the generic error.
                                int accountId = customXAccountID == null || customXAccountID.length() == 0
                                        ? 0 : Integer.parseInt(customXAccountID);
                                if (accountId == 1697) {
                                    Integer loginType = response.getLoginType();
                                    // Only login types 0 and 1 pass; null or any other value posts
                                    // an error and returns early without saving the profile,
                                    // though finally still hides the loading indicator.
                                    if (loginType == null || loginType.intValue() != 0) {
                                        Integer loginTypeAgain = response.getLoginType();
                                        if (loginTypeAgain == null || loginTypeAgain.intValue() != 1) {
                                            logger.log(viewModel.tag + " getMyProfile() loginType " + response.getLoginType());
                                            MutableLiveData<String> errorMessage = viewModel.getErrorMessageLiveData();
                                            ResponseModel.Error error = model.getStatus().getError();
                                            String message;
                                            if (error == null || (message = error.getMessage()) == null) {
                                                // The server's error text is used first, and the
                                                // local resource is used only when the status error
                                                // or its message is null.
                                                message = viewModel.context.getString(R.string.txt_user_not_allowed_to_login_message);
                                            }
                                            errorMessage.postValue(message);
                                            return;
                                        }
                                    }
                                    UserSession.INSTANCE.saveUserProfile(viewModel.context, response);
                                    // For this account the success signal is accountLoginAllowed,
                                    // not the login data posted in the other branch, so observers
                                    // of loginDataLiveData receive nothing here.
                                    viewModel.getAccountLoginAllowed().postValue(Boolean.TRUE);
                                } else {
                                    UserSession.INSTANCE.saveUserProfile(viewModel.context, response);
                                    // Other accounts skip the login-type check entirely, and the
                                    // posted login data is null when loginResponse or its data is
                                    // null.
                                    viewModel.getLoginDataLiveData().postValue(loginResponse != null ? (LoginResponse.LoginData) loginResponse.getData() : null);
                                }
                            }
                        } else {
                            // Any response status other than exactly "Success", including null,
                            // takes this path; a null status object instead throws in the log line
                            // above and ends in the catch.
                            MutableLiveData<String> errorMessage = viewModel.getErrorMessageLiveData();
                            ResponseModel.Error error = model.getStatus().getError();
                            String message;
                            if (error == null || (message = error.getMessage()) == null) {
                                message = viewModel.context.getString(R.string.something_went_wrong);
                            }
                            errorMessage.postValue(message);
                        }
                    } catch (Exception e) {
                        AppLogger logger = AppLogger.INSTANCE;
                        String tag = viewModel.tag;
                        e.printStackTrace();
                        logger.log(tag + " " + kotlin.Unit.INSTANCE);
                        viewModel.showError(R.string.something_went_wrong);
                    } finally {
                        // Runs on each exit path, including the early returns inside try, so the
                        // loading indicator is hidden whether the fetch succeeded, was refused or
                        // failed.
                        viewModel.hideLoading();
                    }
                    return;
                }
            // Every kind other than 0, 1 and 2 lands here, in the partner profile fetch, which
            // applies the same 0-or-1 login-type check to every account with no account-id test.
            default:
                {
                    WebViewVM viewModel = (WebViewVM) this.o;
                    LoginResponse loginResponse = (LoginResponse) this.p;
                    ResponseModel model = (ResponseModel) value;
                    try {
                        AppLogger logger = AppLogger.INSTANCE;
                        logger.log(viewModel.tag + " getMyProfilePartner() responseStatus " + model.getStatus().getResponseStatus());
                        if ("Success".equals(model.getStatus().getResponseStatus())) {
                            ProfileResponse response = (ProfileResponse) model.getResponse();
                            if (response != null) {
                                Integer loginType = response.getLoginType();
                                if (loginType == null || loginType.intValue() != 0) {
                                    Integer loginTypeAgain = response.getLoginType();
                                    if (loginTypeAgain == null || loginTypeAgain.intValue() != 1) {
                                        logger.log(viewModel.tag + " loginType " + response.getLoginType());
                                        MutableLiveData<String> errorMessage = viewModel.getMessageData();
                                        ResponseModel.Error error = model.getStatus().getError();
                                        String message;
                                        if (error == null || (message = error.getMessage()) == null) {
                                            message = viewModel.context.getString(R.string.txt_user_not_allowed_to_login_message);
                                        }
                                        errorMessage.postValue(message);
                                        return;
                                    }
                                }
                                // model.getResponse() is read again here; it is the same object
                                // already checked as non-null above.
                                UserSession.INSTANCE.saveUserProfile(viewModel.context, (ProfileResponse) model.getResponse());
                                viewModel.getLoginData().postValue(loginResponse != null ? (LoginResponse.LoginData) loginResponse.getData() : null);
                            }
                        } else {
                            MutableLiveData<String> errorMessage = viewModel.getMessageData();
                            ResponseModel.Error error = model.getStatus().getError();
                            String message;
                            if (error == null || (message = error.getMessage()) == null) {
                                message = viewModel.context.getString(R.string.something_went_wrong);
                            }
                            errorMessage.postValue(message);
                        }
                    } catch (Exception e) {
                        AppLogger logger = AppLogger.INSTANCE;
                        String tag = viewModel.tag;
                        e.printStackTrace();
                        logger.log(tag + " " + kotlin.Unit.INSTANCE);
                        viewModel.showError(R.string.something_went_wrong);
                    } finally {
                        viewModel.hideLoading();
                    }
                    return;
                }
        }
    }
}
