/*
 * Rx consumer with three shared instances chosen by type: type 0 forwards a sync response to
 * CheckInOutUtils, type 1 publishes check-in locations for geofence registration over EventBus,
 * and type 2 accepts a Throwable and does nothing further.
 */
package com.velnetia.kca.utils;

import com.velnetia.kca.model.checkin.CheckInLocationResponse;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.logger.AppLogger;

import java.util.Objects;

import io.reactivex.functions.Consumer;

import app.model.LocationList;

public final class ResponseConsumer implements Consumer<Object> {
    public static final ResponseConsumer checkInInstance;
    public static final ResponseConsumer geofenceInstance;
    public static final ResponseConsumer noopInstance;
    public final int type;

    static {
        checkInInstance = new ResponseConsumer(0);
        geofenceInstance = new ResponseConsumer(1);
        noopInstance = new ResponseConsumer(2);
    }

    public ResponseConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                CheckInOutUtils.handleSyncResponse((ResponseModel) obj);
                break;
            case 1:
                ResponseModel response = (ResponseModel) obj;
                try {
                    // Nothing is posted unless the status is exactly "Success"; a null status
                    // throws inside the try and ends in logCrash.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(response.getStatus().getResponseStatus(), "Success")) {
                        AppLogger appLogger = AppLogger.instance;
                        Objects.toString(response.getResponse());
                        appLogger.logAttendance("DashboardVM Check-in Locations list for geofencing registration");
                        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                        CheckInLocationResponse checkInLocationResponse = (CheckInLocationResponse) response.getResponse();
                        // A null response body still posts a LocationList, holding null, so
                        // subscribers must allow a null list.
                        eventBus.post(new LocationList(checkInLocationResponse != null ? checkInLocationResponse.getCheckInLocations() : null));
                    }
                } catch (Exception e) {
                    // Logging here keeps any failure from reaching the Rx error path.
                    AppLogger.instance.logCrash(e);
                }
                break;
            default:
                // The cast still throws ClassCastException if the value is not a Throwable.
                Throwable throwable = (Throwable) obj;
                break;
        }
    }
}
