/*
 * Requests the next page of shift requests when a downward scroll reaches the list's last row, and
 * skips this while the visible search box holds text.
 */
package inbox

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.view.inbox.MyInboxActivity

class MyInboxLeavePagingListener(
    private val activity: MyInboxActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (activity.dataBinding.layoutHeaderInbox.container.visibility == View.VISIBLE) {
            if (!activity.dataBinding.layoutHeaderInbox.searchInput.text.isEmpty()) return
        }
        if (dy <= 0) return

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val count = layoutManager.childCount
        val total = layoutManager.itemCount
        val first = layoutManager.findFirstVisibleItemPosition()

        // The end counts as reached when the first visible position plus the visible count reaches
        // itemCount. hasMoreShifts is set before fetching, so this listener sends no repeat
        // request while it is true.
        if (!activity.hasMoreShifts && (count + first >= total)) {
            activity.hasMoreShifts = true
            activity.viewModel.fetchShiftRequests(false, activity.shiftPage + 1)
        }
    }
}
