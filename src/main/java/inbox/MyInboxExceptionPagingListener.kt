/*
 * Loads the next page of leaves once the list is scrolled down to its last row, unless the visible
 * search box holds text.
 */
package inbox

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.viewmodel.inbox.MyInboxVM

class MyInboxExceptionPagingListener(
    private val activity: MyInboxActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (activity.dataBinding.layoutHeaderInbox.container.visibility == View.VISIBLE) {
            if (!activity.dataBinding.layoutHeaderInbox.searchInput.text.isEmpty()) return
        }
        // Only downward scrolls can reach the end, so a dy of zero or less is ignored.
        if (dy <= 0) return

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val count = layoutManager.childCount
        val total = layoutManager.itemCount
        val first = layoutManager.findFirstVisibleItemPosition()

        // Example: 5 visible rows starting at position 15 of 20 gives 20 >= 20, so a request
        // fires. Setting hasMoreLeaves first stops this listener from requesting again while the
        // flag stays true.
        if (!activity.hasMoreLeaves && (count + first >= total)) {
            activity.hasMoreLeaves = true
            MyInboxVM.fetchMyInboxLeaves(activity.viewModel, false, activity.leavePage + 1)
        }
    }
}
