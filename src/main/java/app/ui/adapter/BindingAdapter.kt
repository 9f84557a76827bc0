/*
 * Base RecyclerView adapter for data-binding rows, where subclasses supply only a layout id and a
 * bind step. The layout id doubles as the view type, so creation inflates exactly that layout.
 * Each row's binding is released when it leaves the window and restored when it returns.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BindingAdapter : RecyclerView.Adapter<BindingViewHolder>() {

    abstract val layoutResId: Int

    abstract fun bind(holder: BindingViewHolder, position: Int): Any?

    final override fun getItemViewType(position: Int): Int = layoutResId

    /**
     * resId always equals layoutResId, because getItemViewType returns nothing else.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, resId: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(resId, parent, false)
        return BindingViewHolder(view)
    }

    final override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        this.bind(holder, position)
    }

    final override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.ensureBinding()
        // A row re-attached from the view cache is not bound again, so re-register what detach unbound.
        holder.binding?.invalidateAll()
    }
    /**
     * Unbinding stops an off-screen row from tracking its observables, and the attach hook
     * registers them again.
     */
    final override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val binding = holder.binding
        if (binding != null) {
            binding.unbind()
        }
    }
}
