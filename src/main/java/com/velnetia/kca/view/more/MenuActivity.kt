/*
 * Shows a list of menu entries in a RecyclerView and sends each tap to another screen, a web page,
 * a dialog or the store. Launcher.start passes a navigate value as an extra. init reads that
 * value, chooses which item list fills the injected MenuAdapter and sets the empty-view
 * visibility. setDefaultObservable uses the same value to choose the toolbar title.
 * onMenuItemSelected gets taps from the adapter through MenuItemListener and dispatches on the
 * item type, and the More entry opens a second MenuActivity with navigate 2.
 */
package com.velnetia.kca.view.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.viewmodel.BaseViewModel
import app.binding.MenuBinding
import com.velnetia.kca.R
import com.velnetia.kca.model.menu.MenuItemModel
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.setting.HolidayListActivity
import com.velnetia.kca.viewmodel.more.MenuVM
import javax.inject.Inject
import app.ui.inject.MenuAdapter
import app.ui.inject.MenuHiltBase

/**
 * MenuActivity
 * (1) This activity contain "Menu" [onCreate(savedInstanceState: Bundle?)]
 * (2) This activity contain "More" [onCreate(savedInstanceState: Bundle?)]
 *
 */
class MenuActivity : MenuHiltBase(), MenuAdapter.MenuItemListener {
    /**
     * Mode of the screen: 2 gives the More title, and any other value gives the Menu title and
     * list; it stays 1 when the launching intent has no bundle_navigate extra.
     */
    private var navigate: Int = 1

    /**
     * Filled by field injection; init attaches it to the RecyclerView and rewrites its items, so
     * it must be injected before onCreate calls init.
     */
    @Inject
    lateinit var mMenuListAdapter: MenuAdapter

    private val viewModel: MenuVM by viewModels()
    private lateinit var mBinding: MenuBinding

    companion object Launcher {

        /**
         * Stores navigate under bundle_navigate, the same key init reads back with a default of 1.
         */
        fun start(context: Context, navigate: Int) {
            context.startActivity(
                Intent(context, MenuActivity::class.java).apply {
                    this.putExtra("bundle_navigate", navigate)
                }
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created before init because init uses mBinding.rvMenu.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_menu)
        mBinding.setViewModel(viewModel)
        init()
    }

    fun init() {
        // navigate is read before setDefaultObservable runs, because the toolbar title chosen
        // there depends on it.
        intent?.let {
            navigate = it.getIntExtra("bundle_navigate", 1)
        }
        setDefaultObservable(viewModel)
        // True only when the stored planId equals 16; it selects the More list when navigate is 2
        // and hides the empty view in Menu mode.
        val isTemplateBased: Boolean =
            PreferenceUtils.getInstance(this).getInt("planId") == 16

        // Drops any views cached from earlier adapter contents before the adapter is attached.
        mBinding.rvMenu.recycledViewPool.clear()
        mBinding.rvMenu.setHasFixedSize(true)
        mBinding.rvMenu.adapter = mMenuListAdapter
        if (navigate == 2) {
            if (isTemplateBased) {
                val moreItemList = MenuItemModel.getMoreItemList(this)
                // Items are cleared first, so a null list leaves the adapter empty instead of
                // showing stale entries.
                mMenuListAdapter.items.clear()
                if (moreItemList != null) {
                    mMenuListAdapter.items.addAll(moreItemList)
                }
                mMenuListAdapter.notifyDataSetChanged()
                viewModel.emptyViewVisibility.value = View.VISIBLE
            } else {
                val menuItemList = MenuItemModel.getMenuItemList(this)
                mMenuListAdapter.items.clear()
                if (menuItemList != null) {
                    mMenuListAdapter.items.addAll(menuItemList)
                }
                mMenuListAdapter.notifyDataSetChanged()
                viewModel.emptyViewVisibility.value = View.VISIBLE
            }
        } else {
            // Any navigate other than 2 shows the menu list; here the empty view is hidden only
            // for template-based plans, while both navigate-2 branches leave it visible.
            val menuItemList = MenuItemModel.getMenuItemList(this)
            mMenuListAdapter.items.clear()
            if (menuItemList != null) {
                mMenuListAdapter.items.addAll(menuItemList)
            }
            mMenuListAdapter.notifyDataSetChanged()
            viewModel.emptyViewVisibility.value = if (isTemplateBased) View.GONE else View.VISIBLE
        }
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        // Sets the title on the activity's own MenuVM field, not on the parameter.
        this.viewModel.toolbar.title.set(getString(if (navigate == 2) R.string.more else R.string.menu))

        this.viewModel.emptyViewText.value = "App Version: 2.7.0 (133)"
    }

    override fun onMenuItemSelected(menuItemModel: MenuItemModel) {
        // Type values outside 1 to 12 are ignored.
        when (menuItemModel.type) {
            1 -> openHolidays()
            2 -> {
                // Opens another MenuActivity in More mode on top of this one.
                openMore()
            }

            3 -> {
                rateApp()
            }

            4 -> {
                openTermsConditions()
            }
            5 -> {
                openPrivacyPolicy()
            }
            6 -> {
                // Dialog fragments are shown through supportFragmentManager under a fixed tag.
                ContactUsFragment().show(supportFragmentManager, "ContactUs")
            }
            7 -> {
                launchReportAttendance()
            }
            8 -> {
                openSoftwareLicenses()
            }
            9 -> {
                LogoutConfirmationFragment().show(
                    supportFragmentManager, "LogoutConfirmationFragment"
                )
            }
            10 -> {
                openChangeyPassword()
            }
            11 -> {
                openOrganisation()
            }
            12 -> {
                startActivity(Intent(this, AppSettingsActivity::class.java))
            }
        }
    }

    private fun launchReportAttendance() {
        startActivity(Intent(this, ReportProblemActivity::class.java))
    }

    private fun openPrivacyPolicy() {
        // The privacy policy and the terms follow one pattern: WebViewActivity gets the page
        // address and the screen title under the url and title extras.
        val url = getString(R.string.api_privacy_policy)
        val title = getString(R.string.privacy_policy)
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)

    }

    private fun openSoftwareLicenses() {
        startActivity(
            Intent(
                this,
                SoftwareLicensesActivity::class.java
            )
        )
    }

    private fun openTermsConditions() {
        val url = getString(R.string.api_warranty_terms_conditions)
        val title = getString(R.string.terms_and_conditions)
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    private fun openHolidays() {
        startActivity(Intent(this, HolidayListActivity::class.java))
    }

    private fun openMore() {
        start(this, 2)
    }

    private fun openChangeyPassword() {
        startActivity(Intent(this, ChangePasswordActivity::class.java))
    }

    private fun openOrganisation() {
        startActivity(Intent(this, OrganisationActivity::class.java))
    }

    private fun rateApp() {
        // Tries the store app first through the market scheme; if no app handles it, startActivity
        // throws ActivityNotFoundException and the catch opens the web store page for the same
        // package.
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val i = Intent(Intent.ACTION_VIEW, uri)
            // These flags keep the store page out of this task's history and open it as a separate
            // document task.
            i.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            startActivity(i)
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}
