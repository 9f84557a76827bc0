/*
 * Filters the employee search list on every text change by rebuilding the adapter's visible list
 * from its full list.
 */
package app.ui.adapter2

import android.text.Editable
import android.text.TextWatcher
import com.velnetia.kca.view.journeyplans.SearchEmployeeActivity

class SearchEmployeeTextWatcher(
    val activity: SearchEmployeeActivity
    ) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun afterTextChanged(s: Editable?) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val adapter = activity.adapter
        val keyword = s?.toString() ?: ""
        // Cleared first so each keystroke starts fresh; matching is a case-insensitive substring
        // test on name or code, with null fields treated as empty, e.g. "ab" matches a code
        // "XAB1".
        adapter.employees.clear()
        if(keyword.isEmpty()) {
            adapter.employees.addAll(adapter.allEmployees)
        } else {
            for (employee in adapter.allEmployees) {
                val employeeName = employee.name ?: ""
                // The employee code is only checked when the name does not match
                if (employeeName.lowercase().contains(keyword.lowercase()) ||
                    (employee.empCode ?: "").lowercase().contains(keyword.lowercase())) { adapter.employees.add(employee) }
            }
        }
        adapter.notifyDataSetChanged()
        // Set to 4 when the query is empty and to 0 otherwise, whatever the number of matches.
        activity.viewModel.emptyVisibility.set(if (s.isNullOrEmpty()) 4 else 0)
    }
}
