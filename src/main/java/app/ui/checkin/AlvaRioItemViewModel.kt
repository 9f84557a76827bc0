/*
 * Turns one AlvaRio record into observable text for a list row. The row shows the date, the
 * employee name and code, and how many of the record's visits are completed, as a count and a
 * percentage.
 */
package app.ui.checkin

import android.content.Context
import androidx.databinding.ObservableField
import app.viewmodel.BaseViewModel
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.model.journeyplans.VisitStatus

class AlvaRioItemViewModel(context: Context, val item: AlvaRio) : BaseViewModel() {
    var dateText: ObservableField<String> = ObservableField("")
    var empNameText: ObservableField<String> = ObservableField("")
    var empCodeText: ObservableField<String> = ObservableField("")
    var completionPercent: ObservableField<Int> = ObservableField(0)
    var visitCountText: ObservableField<String> = ObservableField("")


    init {
        dateText.set(item.date.toString())
        if (item.empName.isNullOrEmpty()) {
            empNameText.set("-")
        } else {
            empNameText.set(item.empName)
        }
        // With no employee code, the code text stays empty.
        if (!item.employeeCode.isNullOrEmpty()) {
            empCodeText.set(item.employeeCode.toString())
        }
        // Only visits whose taskStatus equals the COMPLETED name are counted, and a null visit
        // list gives 0/0.
        val completedCount = item.visitList?.count { it.taskStatus == VisitStatus.COMPLETED.name } ?: 0
        val totalCount = item.visitList?.size ?: 0
        visitCountText.set("${completedCount}/${totalCount}")
        // Integer division truncates, so 2 of 3 visits gives 66, and an empty list yields 0
        // instead of dividing by zero.
        if (totalCount > 0) completionPercent.set((completedCount * 100) / totalCount)
        else completionPercent.set(0)
    }

}
