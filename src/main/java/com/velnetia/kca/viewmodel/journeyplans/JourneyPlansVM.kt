/*
 * Holds the journey plans toolbar state and turns a toolbar refresh click into refreshAPIEvent
 * becoming true, which collectors of refreshAPIEventView observe.
 */
package com.velnetia.kca.viewmodel.journeyplans

import android.app.Application
import android.view.View
import app.viewmodel.BaseViewModel
import com.velnetia.kca.callbacks.OnViewClickListener
import app.ui.checkin.LocationSearchViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

  open class JourneyPlansVM @Inject constructor(context: Application) : BaseViewModel(),
    OnViewClickListener {

    val toolBarViewModel = LocationSearchViewModel(this)
    /**
     * StateFlow emits only on change, so a repeated refresh is seen again only after the value
     * returns to false.
     */
    val refreshAPIEvent = MutableStateFlow<Boolean>(value = false)
    val refreshAPIEventView: StateFlow<Boolean> = refreshAPIEvent
    fun updateHeader(title: String, subtitle: String) {
      toolBarViewModel.run {
        this.title.set(title)
        this.subtitle.set(subtitle)
        // The center section shows only with a subtitle: "" hides it and any non-empty text shows
        // it.
        this.centerVisibility.set(
          if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        )
      }
    }
    init {
      // toolBarViewModel is declared above this block, so it is already built when assigned here.
      clickHandler = toolBarViewModel
    }

    override fun onClick(view: View?, id: Int) {
      when (id) {
        // Refresh request coming from the toolbar
        102 -> {
          refreshAPIEvent.value = true
        }
      }
    }

  }
