/*
 * Pushes the full watched text to the add-visit view model's setRemarks on every change, using an
 * empty string when the text is null; the before and after callbacks do nothing.
 */
package app.ui.adapter2

import android.text.Editable
import android.text.TextWatcher
import com.velnetia.kca.view.journeyplans.AddVisitActivity

class AddVisitTextWatcher constructor(
    val activity: AddVisitActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val keyword = (s ?: "").toString()
        activity.viewModel.setRemarks(keyword)
    }
    override fun afterTextChanged(s: Editable?) { }
}
