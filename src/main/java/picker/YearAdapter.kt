/*
 * Lists one row per year from minYear to maxYear inclusive, labelled like "2023 -2024", and
 * enlarges and marks the row equal to selectedYear. A tapped row passes its year to listener. The
 * fields are read only at bind time, so changes show after the caller rebinds.
 */
package picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.R

class YearAdapter(
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var minYear = 0
    var maxYear = 0
    var selectedYear = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as YearViewHolder
        val year = minYear + position
        (holder.itemView as TextView).apply {
            isSelected = (year == selectedYear)
            text = "$year -${year + 1}"
            textSize = if(selectedYear == year) 22f else 20f
            holder.itemView.setOnClickListener { listener.invoke(year) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = YearViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_year, parent, false)
    )

    /**
     * E.g. minYear 2020 and maxYear 2024 give 5 rows, with position 0 bound to 2020.
     */
    override fun getItemCount() = maxYear - minYear + 1

    class YearViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object { const val defaultValue = 0 }
    }
}
