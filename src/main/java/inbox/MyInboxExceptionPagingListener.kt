package inbox

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.view.inbox.MyInboxActivity

class MyInboxExceptionPagingListener(
    private val activity: MyInboxActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Paging is skipped while the visible search box holds a query, since rows are then
        // filtered.
        if (activity.dataBinding.layoutHeader.layoutSearch.visibility == View.VISIBLE) {
            if (!activity.dataBinding.layoutHeader.etSearch.text.isEmpty()) return
        }
        // Upward or zero scrolls never trigger a fetch.
        if (dy <= 0) return

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val count = layoutManager.x()
        val total = layoutManager.G()
        val first = layoutManager.W0()

        // Loads page leavePage + 1 once the visible window reaches the end. Raising the flag first
        // blocks duplicate requests from rapid scroll callbacks.
        if (!activity.hasMoreLeaves && (count + first >= total)) {
            activity.hasMoreLeaves = true
            activity.viewModel.fetchMyInboxLeaves(false, activity.leavePage + 1)
        }
    }
}
