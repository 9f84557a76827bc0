package team.adapters

import android.text.Editable
import android.text.TextWatcher
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.view.team.MyTeamMapFragment

/**
 * Stores the search text in [MyTeamActivity] and passes it to [MyTeamMapFragment]
 * as the user types in the search box.
 */
class MyTeamMapSearchWatcher(
    val fragment: MyTeamMapFragment
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Stores the text in the activity, then reapplies the map filter on every change. The
     * fragment's activity must be a MyTeamActivity, or the cast throws.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.activity as MyTeamActivity).filterText = text.toString()
        fragment.reapplySearchFilter(text.toString())
    }

    override fun afterTextChanged(editable: Editable?) {}
}
