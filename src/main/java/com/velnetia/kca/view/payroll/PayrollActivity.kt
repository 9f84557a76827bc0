/*
 * Shows the payroll list for one financial year and opens downloaded payslip PDFs. onCreate binds
 * the layout and calls init, which wires the adapter and pull-to-refresh, registers the observers,
 * works out the current financial year and loads it. The observers then react to the view model: a
 * downloaded path opens a PDF viewer, list data fills the adapter, the header toggle opens the
 * year picker, and the empty flag shows the empty text.
 */
package com.velnetia.kca.view.payroll

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.payroll.PayrollVM
import app.binding.PayrollListBinding
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import payroll.PayrollHiltBase
import payroll.PayrollActions
import app.observers.LiveDataObserver2
import app.observers.LiveDataObserver3
import app.viewmodel.BaseViewModel

class PayrollActivity : PayrollHiltBase() {

    @Inject
    lateinit var payrollAdapter: PayrollActions

    val viewModel: PayrollVM by viewModels()

    lateinit var mBinding: PayrollListBinding

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel.downloadedPath.observe(this, Observer { path ->
            run {
                if(path != null){
                    openPdf(path)
                } else {
                    Toast.makeText(this, "No downloaded path", Toast.LENGTH_LONG).show()
                }
            }
        })

        // Fills the list, stops the refresh indicator and shows the empty text.
        this.viewModel.payrollListLive.observe(this, LiveDataObserver3(this, 14))

        // A tap on the header's year opens the financial year picker.
        this.viewModel.uiState.toggleEvent.observe(this, LiveDataObserver2(this, 10))

        this.viewModel.uiState.noPayrolls.observe(this, Observer { noPayrolls ->
            run {
                // Only ever shows the text; showFinancialYear and the refresh listener hide it
                // before each load.
                if(noPayrolls) {mBinding.emptyText.visibility = View.VISIBLE}
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payroll)
        mBinding.setViewModel(viewModel)
        init()
    }

    fun openPdf(path: String){
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        // getUriForFile throws IllegalArgumentException unless the file sits under a path
        // configured for the provider with this authority.
        val uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
        intent.setDataAndType(uri, "application/pdf")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Lets the receiving viewer read the content URI without any storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No handler for this type of file.", Toast.LENGTH_LONG).show()
        }
    }

    fun showFinancialYear(fromYear: Int, refresh: Boolean){
        // A fromYear of Y becomes the label "Y-(Y+1)".
        val financialYear = "${fromYear}-${fromYear + 1}"
        viewModel.uiState.financialYear.set(financialYear)
        mBinding.emptyText.visibility = View.GONE
        viewModel.loadPayrollList(fromYear, refresh)
    }

    fun init(){
        mBinding.recyclerView.adapter = payrollAdapter
        mBinding.refreshLayout.setColorSchemeResources(R.color.dark_sky_blue)
        mBinding.refreshLayout.setOnRefreshListener {
            // A refresh clears the year label before reloading.
            viewModel.uiState.financialYear.set("")
            mBinding.emptyText.visibility = View.GONE
            viewModel.refreshPayrollList()
        }
        // Observers are registered before the first load so its results are not missed.
        setDefaultObservable(viewModel)
        val c = Calendar.getInstance()
        val curYear = c.get(Calendar.YEAR)
        val curMonth = c.get(Calendar.MONTH) // value of January is 0.
        // Month indexes above 3 (May onward) start the year now. Index 3 or lower gives the
        // previous year, so in April of year Y the range is Y-1 to Y.
        val fromYear = if(curMonth > 3) curYear else curYear - 1
        showFinancialYear(fromYear, false)
    }
}
