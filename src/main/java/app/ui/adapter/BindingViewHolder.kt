/*
 * RecyclerView holder that creates a data binding for its item view. It does this once in init,
 * and again whenever ensureBinding finds the binding missing.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var binding: ViewDataBinding? = null
        private set

    /**
     * Calling this repeatedly is harmless, because it binds only while binding is null.
     */
    fun ensureBinding() {
        if (this.binding == null) {
            // Throws IllegalArgumentException when the item view is not a binding layout
            this.binding = DataBindingUtil.bind<ViewDataBinding>(this.itemView)
        }

    }

    init {
        this.ensureBinding()
    }

}
