/*
 * A FrameLayout that wraps one vertical RecyclerView bound to a YearAdapter, so the dialog can add
 * the year list as a single view.
 */
package com.velnetia.kca.widget.yearpicker

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import picker.YearAdapter

/**
 * The year list of MonthYearPickerDialog: one row per year of [adapter], from its minYear to maxYear.
 */
class YearPickerView(context: Context, listener: (Int) -> Unit) : FrameLayout(context) {
    /**
     * Receives the click listener; callers set its range and selection on it directly.
     */
    @JvmField
    val adapter = YearAdapter(listener)

    @JvmField
    val recyclerView = RecyclerView(context)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        addView(recyclerView)
    }
}
