/*
 * Builds the dialog's content in its constructor: a vertical layout holding a YearPickerView and,
 * outside YEAR_ONLY mode, a four-column month grid. Taps on either list write selectedYear or
 * selectedMonth and redraw that list so its highlight moves. Nothing is reported until the
 * positive button sends both values to the Builder's listener.
 */
package com.velnetia.kca.widget.yearpicker

import android.content.Context
import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import picker.MonthAdapter
import com.velnetia.kca.utils.DeferredActionRunnable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dialog to pick a year (rows of picker.YearAdapter, from minYear to maxYear) and, unless the mode is
 * YEAR_ONLY, a month (picker.MonthAdapter). The positive button hands the choice to the listener.
 */
class MonthYearPickerDialog private constructor(val builder: Builder) : AlertDialog(builder.context) {

    enum class Mode { MONTH_AND_YEAR, YEAR_ONLY }

    interface Listener {
        fun onDateSet(year: Int, month: Int)
    }

    /**
     * month defaults to the current month, read once when the Builder is made; Calendar months are
     * zero-based, so January gives 0.
     */
    class Builder @JvmOverloads constructor(
        val context: Context,
        val listener: Listener,
        val year: Int,
        val month: Int = Calendar.getInstance().get(Calendar.MONTH)
    ) {
        @JvmField var minYear = 1970
        /**
         * Also read when the Builder is created, so the default upper bound is the current year.
         */
        @JvmField var maxYear = Calendar.getInstance().get(Calendar.YEAR)
        @JvmField var mode = Mode.MONTH_AND_YEAR
        @JvmField var positiveText: String? = null

        fun build(): MonthYearPickerDialog = MonthYearPickerDialog(this)
    }

    var selectedYear = builder.year
    var selectedMonth = builder.month

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL

        // Declared before it is assigned so the click lambda can reach the view that owns it.
        lateinit var yearPicker: YearPickerView
        yearPicker = YearPickerView(context) { year ->
            selectedYear = year
            yearPicker.adapter.selectedYear = year
            yearPicker.adapter.notifyDataSetChanged()
        }
        yearPicker.adapter.minYear = builder.minYear
        // Keeps the range non-empty: with minYear 2030 and maxYear 2025 the list runs from 2030 to
        // 2030.
        yearPicker.adapter.maxYear = maxOf(builder.maxYear, builder.minYear)
        yearPicker.adapter.selectedYear = selectedYear
        // Scrolls to the selected year once the list is laid out.
        yearPicker.post(DeferredActionRunnable(yearPicker, selectedYear, 1))
        layout.addView(yearPicker)

        // In YEAR_ONLY mode no grid exists, so selectedMonth stays at builder.month and is still
        // passed to the listener.
        if (builder.mode != Mode.YEAR_ONLY) {
            lateinit var monthAdapter: MonthAdapter
            monthAdapter = MonthAdapter { month ->
                selectedMonth = month
                monthAdapter.selected = month
                monthAdapter.notifyDataSetChanged()
            }
            monthAdapter.monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
            monthAdapter.selected = selectedMonth
            val monthList = RecyclerView(context)
            monthList.layoutManager = GridLayoutManager(context, 4)
            monthList.adapter = monthAdapter
            layout.addView(monthList)
        }

        setView(layout)
        // Sends whatever is selected at the moment of the tap; positiveText, when set, replaces
        // the platform OK label.
        setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText ?: context.getString(android.R.string.ok)) { _, _ ->
            builder.listener.onDateSet(selectedYear, selectedMonth)
        }
        // Cancel only dismisses; the listener is not called.
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> dismiss() }
    }
}
