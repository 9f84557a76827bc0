/*
 * Filters the inbox list as the search text changes. The shown list of whichever adapter the tab
 * flag selects is rebuilt from that adapter's full list. An empty query restores every row;
 * otherwise the rows whose id or "first last" name contains the query, ignoring case, are kept,
 * and then everything is redrawn.
 */
package inbox

import android.text.Editable
import android.text.TextWatcher
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.view.inbox.MyInboxActivity
import java.util.Locale

class MyInboxSearchWatcher(private val activity: MyInboxActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The exception tab's flag selects the exception adapter for filtering. When the flag is
        // off, the leave adapter is filtered instead.
        if (activity.viewModel.isExceptionTabVisible.get()) {
            val adapter = activity.exceptionAdapter
            val query = s.toString()
            // The shown list is cleared first, so each keystroke filters from the complete list
            // rather than from the previous result.
            adapter.displayedItems.clear()
            if (query.isEmpty()) {
                adapter.displayedItems.addAll(adapter.allItems)
            } else {
                // Match on employee id or full name, case-insensitive
                for (item in adapter.allItems) {
                    // Both sides are lowercased with Locale.ROOT. For example, "ann" matches first
                    // name Anna, and "anna l" matches Anna Lee through the joined name with its
                    // space.
                    if (item.employeeId.toString().lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                        || "${item.firstName} ${item.lastName}".lowercase(Locale.ROOT)
                            .contains(query.lowercase(Locale.ROOT))
                    ) {
                        adapter.displayedItems.add(item)
                    }
                }
            }
            adapter.notifyDataSetChanged()
        } else {
            val adapter = activity.leaveAdapter
            val query = s.toString()
            adapter.leaves.clear()
            // An empty query restores everything in allLeaves, while a non-empty one searches only
            // the MyInboxLeave entries, so entries of any other type drop out of the results.
            if (query.isEmpty()) {
                adapter.leaves.addAll(adapter.allLeaves)
            } else {
                // Match on displayed employee id or full name, case-insensitive
                for (leave in adapter.allLeaves.filterIsInstance<MyInboxLeave>()) {
                    if (leave.empDisplayId.toString().lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                        || "${leave.firstName} ${leave.lastName}".lowercase(Locale.ROOT)
                            .contains(query.lowercase(Locale.ROOT))
                    ) {
                        adapter.leaves.add(leave)
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
