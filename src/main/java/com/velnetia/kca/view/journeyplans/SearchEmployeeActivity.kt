/*
 * Shows a searchable employee list. onCreate inflates the layout through data binding and gives it
 * the view model. init then adds a text watcher to the search input, subscribes to view-model
 * state and attaches the injected adapter. Each team-list update replaces the adapter's two lists
 * with the same entries and redraws all rows.
 */
package com.velnetia.kca.view.journeyplans

import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.viewmodel.BaseViewModel
import app.binding.SearchEmployeeBinding
import app.observers.LiveDataObserver
import app.ui.adapter2.EmployeeSearchAdapter
import app.ui.adapter2.SearchEmployeeHiltActivity
import app.ui.adapter2.SearchEmployeeTextWatcher

import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.journeyplans.SearchEmployeeVM

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SearchEmployeeActivity : SearchEmployeeHiltActivity() {

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        with(this.viewModel) {

            // Changes to cancelledView go to a LiveDataObserver built from this activity and 7.
            cancelledView.observe(this@SearchEmployeeActivity, LiveDataObserver(this@SearchEmployeeActivity, 7))

            // Refill both the shown and the full employee lists whenever the team list changes
            currentTeamListState.onEach { response ->
                val employees = response?.employeeList ?: arrayListOf()
                with(adapter) {
                    // Both lists are cleared even when the response or its list is null, so a null
                    // update leaves the list empty.
                    this.employees.clear()
                    allEmployees.clear()
                    if (employees.isNotEmpty()) {
                        this.employees.addAll(employees)
                        allEmployees.addAll(employees)
                    }
                    notifyDataSetChanged()
                }
            }.launchIn(lifecycleScope)
        }

    }


    @Inject
    lateinit var adapter: EmployeeSearchAdapter

    val viewModel: SearchEmployeeVM by viewModels()
    lateinit var binding: SearchEmployeeBinding

    /**
     * Call this only after binding is assigned, because every step reads binding or adapter.
     */
    fun init() {
        binding.searchInput.addTextChangedListener(SearchEmployeeTextWatcher(this))
        setDefaultObservable(viewModel)
        binding.employeeList.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_employee)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // init runs after super.onCreate, where Hilt injects adapter.
        init()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
