/*
 * Seven observable strings, all starting empty, that the bound layout reads and callers set;
 * remark adds a line beyond those named above. Each field notifies the binding as soon as a new
 * value is set.
 */
package app.viewmodel3

import android.app.Application
import androidx.databinding.ObservableField

/**
 * Texts of one shift-times block (layout bound by AttendanceTimeBinding): a title line, the start
 * and end times, the worked duration, and the allowed minutes after the start (breakTime) and
 * before the end (overtime).
 */
class TimeViewModel(val application: Application) {
    @JvmField val title = ObservableField("")
    @JvmField val startTime = ObservableField("")
    @JvmField val endTime = ObservableField("")
    @JvmField val workTime = ObservableField("")
    @JvmField val breakTime = ObservableField("")
    @JvmField val overtime = ObservableField("")
    @JvmField val remark = ObservableField("")
}
