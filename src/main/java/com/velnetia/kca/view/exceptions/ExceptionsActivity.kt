/*
 * Lists the user's exceptions and filters them by comma separated status codes. onCreate binds the
 * layout to ExceptionsVM, and init wires pull to refresh, observers and the adapter, picks the
 * default filter from the user profile and asks the view model to load. Each list the view model
 * publishes is copied into the adapter and filtered with filterValue, which a QueryText event
 * replaces. Selecting or acting on an entry opens RegulariseActivity through resultLauncher, and a
 * returned submission reloads the list.
 */
package com.velnetia.kca.view.exceptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.ExceptionsBinding
import app.exceptions2.ExceptionsAdapter
import app.exceptions2.ExceptionsBaseActivity
import app.dispatch.SwitchListener
import app.model.QueryText
import app.observers.LiveDataObserver2
import app.observers.LiveDataObserver3
import app.observers.SwitchingObserver
import app.viewmodel.BaseViewModel
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.viewmodel.exceptions.ExceptionsVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExceptionsActivity : ExceptionsBaseActivity(),
    ExceptionsAdapter.ExceptionActionListener {

    lateinit var binding: ExceptionsBinding
    val viewModel by viewModels<ExceptionsVM>()
    /**
     * The activity is passed for both constructor arguments and receives item actions through
     * ExceptionActionListener.
     */
    private val adapter: ExceptionsAdapter by lazy { ExceptionsAdapter(this, this) }

    /**
     * Comma separated status codes applied on every reload; JvmField exposes it as a plain public
     * field.
     */
    @JvmField
    var filterValue = ""

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_VALUE2 = 0
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the result
     * API requires; every result is forwarded with request code 1008, the value onResultReceived
     * checks.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultReceived(result.data, 1008, result.resultCode)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_exceptions)
        binding.setViewModel(viewModel)

        /**
         * Initialization of views
         */
        init()
    }

    /**
     * Activity Initializations
     */
    fun init() {

        binding.swipeRefresh.setColorSchemeResources(R.color.dark_sky_blue)
        binding.swipeRefresh.setOnRefreshListener(SwitchListener(this, 7))

        // Will set default viewmodel observables
        setDefaultObservable(viewModel)

        binding.recyclerView.recycledViewPool.clear()
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

        // Load the profile from preferences if it isn't cached yet
        if (UserSession.profile == null) {
            UserSession.profile =
                PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).userProfile
        }

        // With a two level approval hierarchy the default filter also includes status 3
        filterValue = if (UserSession.profile?.exceptionApprovalTwoLevelHierarchy == true) {
            "0,2,3"
        } else {
            "0,2"
        }

        // load the exceptions
        viewModel.loadExceptions(false)
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)

        // toolbar option opens the filter sheet with the current filter
        this.viewModel.toolbar.loading.observe(this, SwitchingObserver(this, 1))

        // observe exceptions changes
        this.viewModel.exceptionsList.observe(this) {
            // Each load replaces both lists, notifies, then narrows items with filterValue; for
            // example, with "0,2" only the entries the adapter matches to those codes remain.
            adapter.items.clear()
            adapter.items.addAll(it)
            // filter() rebuilds items from allItems, so the reload goes there too.
            adapter.allItems.clear()
            adapter.allItems.addAll(it)
            adapter.notifyDataSetChanged()

            // filter the data
            adapter.filter(filterValue)

            // Runs after filtering so the empty state reflects the filtered count; the refresh
            // spinner stops on every delivered list.
            updateEmptyState()
            binding.swipeRefresh.isRefreshing = false
        }

        this.viewModel.listState.observe(this, LiveDataObserver3(this, 2))

        // The header's back button
        this.viewModel.deleteEvent.observe(this, LiveDataObserver2(this, 1))
    }

    /**
     * Handles QueryText events on the main thread; the text becomes filterValue, so later reloads
     * in the observer reuse it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(model: QueryText) {

        // A null text counts as cleared; filterValue then stays empty and is what later reloads
        // pass to adapter.filter.
        filterValue = model.text ?: ""

        if (filterValue.isEmpty()) {
            // Load the profile from preferences if it isn't cached yet
            if (UserSession.profile == null) {
                UserSession.profile =
                    PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).userProfile
            }

            // With a two level approval hierarchy the full filter also includes status 3
            if (UserSession.profile?.exceptionApprovalTwoLevelHierarchy == true) {
                adapter.filter("0,1,3,2")
            } else {
                adapter.filter("0,1,2")
            }

            // Set the filter status to unapplied
            binding.headerBinding.btnLeft.setImageResource(R.drawable.ic_filter)

        } else {

            // Set the filter status to applied
            binding.headerBinding.btnLeft.setImageResource(R.drawable.ic_filter_apply)

            adapter.filter(filterValue)

        }

        updateEmptyState()
    }

    /**
     * isLoading is set to true exactly when the adapter holds no items, for example after a filter
     * that matches nothing.
     */
    fun updateEmptyState() {
        viewModel.isLoading.set(adapter.itemCount <= 0)
    }

    override fun onResultReceived(result: Intent?, requestCode: Int, resultCode: Int) {
        // Only an OK result for 1008 whose is_ex_submitted extra is true reloads; a cancel or a
        // missing extra leaves the list as it is.
        if (requestCode == 1008
            && resultCode == Activity.RESULT_OK
        ) {
            result?.let {
                val isExceptionSubmitted =
                    it.getBooleanExtra("is_ex_submitted", false)

                if (isExceptionSubmitted) {
                    viewModel.loadExceptions(false)
                }
            }
        }
    }

    override fun onExceptionSelected(response: ExceptionsResponse) {
        // Both actions open RegulariseActivity with the item's sort_key and differ only in
        // navigate_via, "details" here and "regularise" below.
        resultLauncher.launch(Intent(this, RegulariseActivity::class.java).apply {
            putExtra("sort_key", response.sortKey)
            putExtra("navigate_via", "details")
        })
    }

    override fun onExceptionAction(response: ExceptionsResponse) {
        resultLauncher.launch(Intent(this, RegulariseActivity::class.java).apply {
            putExtra("sort_key", response.sortKey)
            putExtra("navigate_via", "regularise")
        })
    }
}
