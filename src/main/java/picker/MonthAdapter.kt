/*
 * Shows the twelve months as a list, with rows enabled by a range and the chosen month reported
 * through listener. When limited is true, only months from minValue to maxMonth are enabled.
 * Otherwise the anchor position, set by clampSelection, decides which bound applies.
 * clampSelection also moves an out-of-range selection onto that bound and rebinds every row.
 * CircleDecoration paints a circle behind each selected child.
 */
package picker

import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.velnetia.kca.R
import java.text.SimpleDateFormat
import java.util.Calendar

class MonthAdapter(
    @JvmField val listener: ((Int) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var minPos = 0
    var maxPos = 0
    var anchor = 0
    @JvmField var selected = 0
    var maxMonth = 11
    var minValue = 0
    var limited = false

    lateinit var monthFormat: SimpleDateFormat
    private val months = listOf(0,1,2,3,4,5,6,7,8,9,10,11)

    // pulls the selection back into range when the anchor sits on a boundary position
    fun clampSelection(pos: Int) {
        // anchor is stored even when limited is true, but clamping and rebinding happen only when
        // it is false. E.g. pos == minPos, selected 1, minValue 3: selected becomes 3 and the
        // listener receives 3.
        anchor = pos
        if(!limited) {
            if( pos==minPos && selected < minValue) {
                selected = minValue
                listener?.invoke(minValue)
            } else if(pos==maxPos && selected > maxMonth) {
                selected = maxMonth
                listener?.invoke(maxMonth)
            }
            notifyItemRangeChanged(0, months.size)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MonthViewHolder

        val month = months[position]
        // Setting day 1 keeps a shorter month from rolling into the next one when today is the
        // 31st; month is a zero-based Calendar.MONTH value.
        holder.label.text = monthFormat.format(Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, month)
        }.time)

        // enable/disable
        holder.itemView.isEnabled = if(limited) month <= maxMonth && minValue <= month else {
            // E.g. anchor == maxPos with maxMonth 5 enables months 0 to 5; when both positions
            // coincide, both bounds apply.
            when {
                minPos == maxPos -> minValue <= month && month <= maxMonth
                anchor == maxPos -> month <= maxMonth
                anchor == minPos -> month >= minValue
                else -> true
            }
        }
        holder.label.isEnabled = holder.itemView.isEnabled

        holder.itemView.isSelected = (month == selected)
        holder.itemView.setOnClickListener { listener?.invoke(month) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = MonthViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_month, parent, false)
    )

    override fun getItemCount() = months.size

    class CircleDecoration(color: Int) : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { this.color = color }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            parent.children.forEach { view ->
                if (view.isSelected) {
                    // The circle spans the view's height at its left edge, so it covers the whole
                    // view only when the view is as wide as it is tall.
                    val radius = (view.height / 2).toFloat()
                    c.drawCircle(
                        view.left + radius,
                        view.top + radius,
                        radius,
                        paint
                    )
                }
            }
        }
    }

    class MonthViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: MaterialTextView = view.findViewById(R.id.tv_name)
        companion object { const val defaultValue = 0 }
    }
}
