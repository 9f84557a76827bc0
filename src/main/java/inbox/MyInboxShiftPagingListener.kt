package inbox

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.viewmodel.inbox.MyInboxVM

class MyInboxShiftPagingListener(
    private val activity: MyInboxActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // No paging while the search box is visible and holds text, because the shown list is then
        // a filtered subset.
        if (activity.dataBinding.layoutHeaderInbox.container.visibility == View.VISIBLE) {
            if (!activity.dataBinding.layoutHeaderInbox.searchInput.text.isEmpty()) return
        }
        // Only downward scrolls can load more.
        if (dy <= 0) return

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val count = layoutManager.childCount
        val total = layoutManager.itemCount
        val first = layoutManager.findFirstVisibleItemPosition()

        // Fetches the next page once count plus first reaches total. The flag is set before the
        // call so later scroll events do not request the same page again.
        if (!activity.hasMoreExceptions && (count + first >= total)) {
            activity.hasMoreExceptions = true
            MyInboxVM.fetchMyInboxExceptions(activity.viewModel, pageNo = activity.exceptionPage + 1)
        }
    }
}
