/*
 * Handles the success callback of an exception-detail request. It hides progress, posts a pair of
 * the view model's searchText and the Rejected status name on the default EventBus, then posts a
 * refresh event, then sets the toast event. The response model is cast but not read. An exception
 * in any of these steps is logged as a crash and goes no further, so the callback itself never
 * throws.
 */
package app.callbacks2;

import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.model.myInbox.MyInboxException;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;
import app.model.DataRefreshEvent;
import app.model.StringPair;

public final class ExceptionStatusHandler implements Consumer {
    public final MyInboxExceptionDetailsVM vm;
    public final MyInboxException.AttendanceStatus status;
    public final long id;

    public ExceptionStatusHandler(MyInboxExceptionDetailsVM vm, long id, MyInboxException.AttendanceStatus status) {
        this.vm = vm;
        this.id = id;
        this.status = status;
    }

    @Override
    public void accept(Object value) {
        MyInboxExceptionDetailsVM vm = this.vm;
        MyInboxException.AttendanceStatus status = this.status;
        ResponseModel model = (ResponseModel) value;
        try {
            vm.hideProgress();
            EventBus bus = EventBus.getDefault();
            String searchText = vm.searchText;
            String.valueOf(vm.endTime);
            // The reject decides the request: the inbox row takes the Rejected status, not "REJECTED".
            String statusText = ExceptionsResponse.ExceptionStatus.Rejected.name();
            // The status pair is posted before the refresh event, so receivers get the row's new
            // status ahead of the reload.
            bus.post(new StringPair(searchText, statusText));
            EventBus.getDefault().post(new DataRefreshEvent());
            vm.showToastEvent.setValue(true);
        } catch (Exception e) {
            // Errors stop here, and the remaining steps after the failing one are skipped.
            AppLogger.instance.logCrash(e);
        }
    }
}
