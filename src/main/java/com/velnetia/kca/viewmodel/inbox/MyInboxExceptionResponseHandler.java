/*
 * Handles one page of the supervisor's inbox exception requests for MyInboxVM. A successful first
 * page clears the stored exceptions. A non-empty page is posted, and the pending count is taken
 * from its first item. An empty page posts a request event, and on page 0 it also clears the shown
 * list and count. Failures show a toast and post a request event, and progress is hidden after
 * every reply.
 */
package com.velnetia.kca.viewmodel.inbox;

import kotlin.jvm.internal.Intrinsics;

import com.velnetia.kca.R;
import com.velnetia.kca.model.ListResponseModel;
import com.velnetia.kca.model.myInbox.MyInboxException;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.functions.Consumer;

import net.ellazo.RequestConfig;

public final class MyInboxExceptionResponseHandler implements Consumer {

    public final int pageIndex;

    public final MyInboxVM viewModel;

    @Override
    public final void accept(Object obj) {
        int pageIndex = this.pageIndex;
        MyInboxVM myInboxVM = this.viewModel;
        ResponseModel responseModel = (ResponseModel) obj;
        try {
            // areEqual is null-safe, so a null status string takes the failure branch rather than
            // throwing.
            if (Intrinsics.areEqual(responseModel.getStatus().getResponseStatus(), "Success")) {
                // loading from the start clears the stored exceptions first
                if (pageIndex == 0) {
                    myInboxVM.deleteMyInboxExceptionFromDB();
                }
                MyInboxVM.onInboxExceptionsLoaded(myInboxVM, (ListResponseModel) responseModel.getResponse());
                ListResponseModel listResponseModel = (ListResponseModel) responseModel.getResponse();
                // A null list response posts nothing; only the finally block runs.
                if (listResponseModel != null) {
                    Collection collection = listResponseModel.getList();
                    if (collection != null && !collection.isEmpty()) {
                        myInboxVM.exceptionResponse.postValue(listResponseModel);
                        // Only the first item's count is read: a page whose first item reports 3
                        // sets both the pending count and exceptionCount to 3.
                        int appliedExceptionRequestCountSupervisior = ((MyInboxException) listResponseModel.getList().get(0)).getAppliedExceptionRequestCountSupervisior();
                        myInboxVM.updatePendingCount(appliedExceptionRequestCountSupervisior);
                        myInboxVM.exceptionCount.set(appliedExceptionRequestCountSupervisior);
                    } else {
                        // A first page with no items replaces the rows and count shown from the
                        // stored exceptions (a request decided since is no longer pending).
                        if (pageIndex == 0) {
                            myInboxVM.exceptionList.postValue(new ArrayList<MyInboxException>());
                            myInboxVM.updatePendingCount(0);
                            myInboxVM.exceptionCount.set(0);
                        }
                        // Posted for an empty page at any index, with the third flag true; the
                        // failure branch below sets all three flags false, and the catch sets only
                        // the fourth.
                        myInboxVM.networkErrorEvent.postValue(new RequestConfig("MyInboxExceptionRequest", false, true, false, ""));
                    }
                }
            } else {
                // A missing error object passes a null message to the toast.
                ToastUtils.INSTANCE.showToastShort(myInboxVM.context, responseModel.getError() != null ? responseModel.getError().getMessage() : null);
                myInboxVM.networkErrorEvent.postValue(new RequestConfig("MyInboxExceptionRequest", false, false, false, ""));
            }
        } catch (Exception e) {
            AppLogger.instance.logCrash(e);
            ToastUtils.INSTANCE.showToastShort(myInboxVM.context, myInboxVM.context.getString(R.string.something_went_wrong));
            myInboxVM.networkErrorEvent.postValue(new RequestConfig("MyInboxExceptionRequest", false, false, true, ""));
        } finally {
            // Runs on success, failure and crash alike, so progress is hidden once for each reply.
            myInboxVM.hideProgress();
        }
    }

    public MyInboxExceptionResponseHandler(int pageIndex, MyInboxVM myInboxVM) {
        this.pageIndex = pageIndex;
        this.viewModel = myInboxVM;
    }
}
