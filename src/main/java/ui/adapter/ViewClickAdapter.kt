/*
 * Passes its OnViewClickListener to BaseItemViewModel and adds nothing of its own.
 */
package ui.adapter

import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener

class ViewClickAdapter(
  listener: OnViewClickListener
) : BaseItemViewModel(listener)
