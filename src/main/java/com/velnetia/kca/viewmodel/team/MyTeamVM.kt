/*
 * Drives the team screen's visibility flags and its search toolbar, a SearchViewModel built with
 * this VM and registered as the click handler, whose centre part updateToolbar toggles.
 */
package com.velnetia.kca.viewmodel.team

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import app.attendance3.SearchViewModel
import javax.inject.Inject

class MyTeamVM @Inject constructor(
    context: Application
) : BaseViewModel(), OnViewClickListener {

    val application = context
    /**
     * Content starts visible, with the empty, error and progress flags off.
     */
    var showContent = MutableLiveData(true)
    var showEmpty = MutableLiveData(false)
    var showError = MutableLiveData(false)
    var showProgress = MutableLiveData(false)

    var toolbarVisibility = ObservableInt(View.GONE)

    val toolbarHandler = SearchViewModel(this, context)

    init {
        setClickHandler(toolbarHandler)
    }

    /**
     * The title is the same in both branches; showSearch only decides whether the toolbar's centre
     * part is hidden (true) or shown (false).
     */
    fun updateToolbar(showSearch: Boolean) {
        if (showSearch) {
            toolbarHandler.title.set(application.getString(R.string.team_title))
            toolbarHandler.centerVisibility.set(View.GONE)
        } else {
            toolbarHandler.title.set(application.getString(R.string.team_title))
            toolbarHandler.centerVisibility.set(View.VISIBLE)
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * Flag 102 shows loading; any other flag is ignored.
     */
    override fun onClick(view: View?, flag: Int) {

        when(flag){
            102 -> showLoading()
        }
    }


}
