package androidx.camera.core;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.SystemClock;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.attendance2.OfflineAttendanceEntity;
import app.callbacks2.ExceptionClearViewModel;

import com.velnetia.kca.R;
import com.velnetia.kca.background.location.LocationUpdateServiceStartWorkManager;
import com.velnetia.kca.model.checkin.CheckInOutResponse;
import com.velnetia.kca.model.login.LoginResponse;
import com.velnetia.kca.model.profile.ProfileResponse;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.user.UserStore;
import com.velnetia.kca.utils.CheckInOutUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.login.SignInVM;
import com.velnetia.kca.viewmodel.more.WebViewVM;

import java.util.concurrent.Executor;

/**
 * One class carries several unrelated callbacks. n picks the branch in b and accept, while
 * attachCompleter and apply ignore n and always cast o and p to fixed types. Nothing checks that
 * kind matches o and p, so a wrong pairing only shows up as a ClassCastException when the callback
 * runs.
 */
public final class r_2 implements CallbackToFutureAdapter.Resolver, k.a, b6.g_2, lf.f_2 {

    // Selects which of the merged callbacks this instance runs.
    public final int n;
    public final Object o;
    public final Object p;

    /**
     * Argument order is (first, second, kind), and each branch casts o and p to its own types.
     */
    public r_2(Object first, Object second, int kind) {
        this.n = kind;
        this.o = first;
        this.p = second;
    }

    @Override
    public void b(Object result) {
        // Only kind 2 takes the location branch; every other value, 0 included, takes the update
        // branch.
        switch (n) {
            case 2:
                {
                    LocationUpdateServiceStartWorkManager manager = (LocationUpdateServiceStartWorkManager) this.o;
                    Context context = (Context) this.p;
                    Void ignored = (Void) result;
                    LocationUpdateServiceStartWorkManager.Companion companion = LocationUpdateServiceStartWorkManager.Companion;
                    // A completed result cancels the task that getLocationTask returns for this
                    // context; the Void result itself carries nothing.
                    manager.getLocationTask(context).cancel();
                    AppLogger logger = AppLogger.INSTANCE;
                    return;
                }
            default:
                {
                    b7.b_2 appUpdateManager = (b7.b_2) this.o;
                    Activity activity = (Activity) this.p;
                    b7.a appUpdateInfo = (b7.a) result;
                    int updateAvailability = appUpdateInfo.a;
                    AppLogger logger = AppLogger.INSTANCE;
                    logger.log("InAppUpdate setImmediateUpdateOnResume() updateAvailability " + updateAvailability
                            + " DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
                    // Only availability value 3 requests an update; any other value is logged and
                    // nothing more happens.
                    if (updateAvailability == 3) {
                        try {
                            logger.log("InAppUpdate setImmediateUpdateOnResume() REQUEST_APP_UPDATE IMMEDIATE");
                            // A SendIntentException is logged and swallowed, so the caller never
                            // sees the failure and no retry happens here.
                            appUpdateManager.b(appUpdateInfo, 1, activity);
                        } catch (IntentSender.SendIntentException e) {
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
        // Kinds 0, 1 and 2 have their own branches; any other value is treated as the WebViewVM
        // profile branch.
        switch (n) {
            case 0:
                CheckInOutUtils.onOfflineCheckInResponse((OfflineAttendanceEntity) this.o, (jf.v_2) this.p, (CheckInOutResponse) value);
                return;
            case 1:
                {
                    ExceptionClearViewModel viewModel = (ExceptionClearViewModel) this.o;
                    Integer resId = (Integer) this.p;
                    Throwable error = (Throwable) value;
                    AppLogger logger = AppLogger.INSTANCE;
                    // The message is read and discarded; only the resource id reaches the view
                    // model.
                    error.getLocalizedMessage();
                    // The id posted is the one bound at construction, whatever the error was.
                    viewModel.textResId.j(resId);
                    return;
                }
            case 2:
                {
                    SignInVM viewModel = (SignInVM) this.o;
                    LoginResponse loginResponse = (LoginResponse) this.p;
                    ResponseModel model = (ResponseModel) value;
                    // Every exit, including the early return on a rejected login type and any
                    // exception, passes through finally, so hideLoading always runs.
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
                                // A missing login response, or a null in data, id token or
                                // payload, leaves the account id null.
                                if (loginResponse != null && (loginData = (LoginResponse.LoginData) loginResponse.getData()) != null
                                        && (idToken = loginData.getIdToken()) != null
                                        && (payload = idToken.getPayload()) != null) {
                                    customXAccountID = payload.getCustomXAccountID();
                                } else {
                                    customXAccountID = null;
                                }
                                // Null or empty gives 0. A non-numeric value throws
                                // NumberFormatException, which the catch below turns into the
                                // generic error.
                                int accountId = customXAccountID == null || customXAccountID.length() == 0
                                        ? 0 : Integer.parseInt(customXAccountID);
                                // Only account 1697 goes through the login-type check; every other
                                // account saves the profile and publishes the login data at once.
                                if (accountId == 1697) {
                                    Integer loginType = response.getLoginType();
                                    // Login types 0 and 1 pass. Null or any other value is
                                    // rejected with the server message or a fallback string, and
                                    // the profile is not saved.
                                    if (loginType == null || loginType.intValue() != 0) {
                                        Integer loginTypeAgain = response.getLoginType();
                                        if (loginTypeAgain == null || loginTypeAgain.intValue() != 1) {
                                            logger.log(viewModel.tag + " getMyProfile() loginType " + response.getLoginType());
                                            androidx.lifecycle.r_2<String> errorMessage = viewModel.errorMessage;
                                            ResponseModel.Error error = model.getStatus().getError();
                                            String message;
                                            if (error == null || (message = error.getMessage()) == null) {
                                                message = viewModel.context.getString(R.string.txt_user_not_allowed_to_login_message);
                                            }
                                            errorMessage.k(message);
                                            return;
                                        }
                                    }
                                    UserStore.saveProfile(viewModel.context, response);
                                    // For this account, success is signalled through
                                    // accountLoginAllowed, not loginData.
                                    viewModel.accountLoginAllowed.k(Boolean.TRUE);
                                } else {
                                    UserStore.saveProfile(viewModel.context, response);
                                    // This posts null when no login response was given, so
                                    // observers must handle null.
                                    viewModel.loginData.k(loginResponse != null ? (LoginResponse.LoginData) loginResponse.getData() : null);
                                }
                            }
                        } else {
                            androidx.lifecycle.r_2<String> errorMessage = viewModel.errorMessage;
                            ResponseModel.Error error = model.getStatus().getError();
                            String message;
                            // Server error text wins; the generic string is used only when the
                            // error or its message is missing.
                            if (error == null || (message = error.getMessage()) == null) {
                                message = viewModel.context.getString(R.string.something_went_wrong);
                            }
                            errorMessage.k(message);
                        }
                    } catch (Exception e) {
                        AppLogger logger = AppLogger.INSTANCE;
                        String tag = viewModel.tag;
                        e.printStackTrace();
                        // The log line does not include the exception; only the stack trace print
                        // carries it.
                        logger.log(tag + " " + eg.d_2.a);
                        viewModel.showError(R.string.something_went_wrong);
                    } finally {
                        viewModel.hideLoading();
                    }
                    return;
                }
            default:
                {
                    WebViewVM viewModel = (WebViewVM) this.o;
                    LoginResponse loginResponse = (LoginResponse) this.p;
                    ResponseModel model = (ResponseModel) value;
                    // Same flow as the sign-in branch but with no account check: every profile
                    // must pass the login-type check before it is saved.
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
                                        androidx.lifecycle.r_2<String> errorMessage = viewModel.errorMessage;
                                        ResponseModel.Error error = model.getStatus().getError();
                                        String message;
                                        if (error == null || (message = error.getMessage()) == null) {
                                            message = viewModel.context.getString(R.string.txt_user_not_allowed_to_login_message);
                                        }
                                        errorMessage.k(message);
                                        return;
                                    }
                                }
                                UserStore.saveProfile(viewModel.context, (ProfileResponse) model.getResponse());
                                viewModel.loginData.k(loginResponse != null ? (LoginResponse.LoginData) loginResponse.getData() : null);
                            }
                        } else {
                            androidx.lifecycle.r_2<String> errorMessage = viewModel.errorMessage;
                            ResponseModel.Error error = model.getStatus().getError();
                            String message;
                            if (error == null || (message = error.getMessage()) == null) {
                                message = viewModel.context.getString(R.string.something_went_wrong);
                            }
                            errorMessage.k(message);
                        }
                    } catch (Exception e) {
                        AppLogger logger = AppLogger.INSTANCE;
                        String tag = viewModel.tag;
                        e.printStackTrace();
                        logger.log(tag + " " + eg.d_2.a);
                        viewModel.showError(R.string.something_went_wrong);
                    } finally {
                        viewModel.hideLoading();
                    }
                    return;
                }
        }
    }

    /**
     * The completer goes to a task run on cameraX's executor, so initialization never runs on the
     * calling thread. The returned string only labels the future.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CameraX cameraX = (CameraX) this.o;
        Context context = (Context) this.p;
        Executor executor = cameraX.d;
        // The start time is taken before scheduling, so elapsed time measured from it includes
        // time spent queued on the executor.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        executor.execute(new t_2(cameraX, context, executor, completer, elapsedRealtime));
        return "CameraX initInternal";
    }

    @Override
    public final Object apply(Object database) {
        androidx.room.c_2.b_2 statementHolder = (androidx.room.c_2.b_2) this.o;
        k.a next = (k.a) this.p;
        a2.c_2 statement = ((a2.a) database).D(statementHolder.n);
        // Bind arguments; statement indexes start at 1.
        int index;
        // index is always i + 1, and i advances to index, so each argument goes to its 1-based
        // slot; for example, the third list element binds to slot 3.
        for (int i = 0; i < statementHolder.o.size(); i = index) {
            index = i + 1;
            Object arg = statementHolder.o.get(i);
            // Only null, Long, Double, String and byte[] are bound. An argument of any other type
            // is skipped, and its slot is left unbound.
            if (arg == null) {
                statement.H(index);
            } else if (arg instanceof Long) {
                statement.m0(index, (Long) arg);
            } else if (arg instanceof Double) {
                statement.J(index, (Double) arg);
            } else if (arg instanceof String) {
                statement.x(index, (String) arg);
            } else if (arg instanceof byte[]) {
                statement.w0(index, (byte[]) arg);
            }
        }
        // next receives the statement only after all arguments have been bound.
        return next.apply(statement);
    }
}
