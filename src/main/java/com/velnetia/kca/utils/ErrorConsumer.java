/*
 * Error consumer for Rx subscriptions, shared through two stateless prebuilt instances: type 0
 * hands the throwable to the check-in/out sync error handler, type 1 takes the logging branch.
 */
package com.velnetia.kca.utils;

import com.velnetia.kca.utils.logger.AppLogger;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Object> {
    public static final ErrorConsumer checkInOutInstance;
    public static final ErrorConsumer loggingInstance;
    public final int type;

    static {
        checkInOutInstance = new ErrorConsumer(0);
        loggingInstance = new ErrorConsumer(1);
    }

    public ErrorConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                CheckInOutUtils.handleSyncError((Throwable) obj);
                break;
            default:
                // Both branches cast, so a value that is not a Throwable throws
                // ClassCastException.
                Throwable throwable = (Throwable) obj;
                AppLogger appLogger = AppLogger.instance;
                throwable.getMessage();
                break;
        }
    }
}
