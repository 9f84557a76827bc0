/*
 * Binds one row's item at creation, so each click reports that exception; adapter.listener is read
 * at click time, not captured.
 */
package app.ui.listener

import android.view.View
import com.velnetia.kca.model.myInbox.MyInboxException
import inbox.MyInboxExceptionAdapter

/**
 * Click on an inbox exception row: the adapter's listener opens that exception.
 */
class ExceptionClickListener(
    private val adapter: MyInboxExceptionAdapter,
    private val item: MyInboxException
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener.onExceptionSelected(item)
    }
}
