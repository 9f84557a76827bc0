/*
 * Bindable state for the payroll header. Observable fields carry the text and visibility for data
 * binding, while LiveData carries one-off events.
 */
package payroll

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener

/**
 * State of the payroll header (layout_header_payroll). A tap on the year area raises [toggleEvent];
 * the chosen financial year is shown as the subtitle.
 */
class HeaderState(listener: OnViewClickListener) : BaseItemViewModel(listener) {
    /**
     * Both texts start empty rather than null, so the bound views show nothing until they are set.
     */
    val leftText = ObservableField("")
    val rightText = ObservableField("")
    val actionVisibility = ObservableInt(View.VISIBLE)
    val titleVisibility = ObservableInt(View.VISIBLE)
    val toggleEvent = MutableLiveData<Boolean>()
    /**
     * This is the base class's subtitle field under another name, so setting either one changes
     * the same bound text.
     */
    val financialYear: ObservableField<String> = subtitle
    val noPayrolls = MutableLiveData<Boolean>()
}
