/*
 * Presents contact options as a bottom sheet: onCreateDialog installs a show listener on the
 * dialog. onCreateView then inflates the data-bound sheet layout, binds ContactUsFragmentVM and
 * subscribes observers to its callClick and emailClick LiveData.
 */
package com.velnetia.kca.view.more

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding.ContactUsBinding
import app.factory.ContactUsViewModelFactory
import app.observers.LiveDataObserver2
import app.observers.ViewChangeObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R
import com.velnetia.kca.utils.FragmentBottomSheetShowListener
import com.velnetia.kca.viewmodel.more.ContactUsFragmentVM

class ContactUsFragment : BottomSheetDialogFragment() {
    lateinit var binding: ContactUsBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(FragmentBottomSheetShowListener(this,5))
        return dialog
    }
    /**
     * Lazy, and the factory calls requireActivity(), so first access must come after the fragment
     * is attached; onCreateView meets that, and the factory is handed the Application rather than
     * the activity.
     */
    private val mViewModel: ContactUsFragmentVM by viewModels {
        ContactUsViewModelFactory(
            requireActivity().application
        )
    }
    override fun onCreateView(    inflater: LayoutInflater,
                                  container: ViewGroup?,
                                  savedInstanceState: Bundle?):View  {
        binding = DataBindingUtil.inflate(inflater,R.layout.bottomsheet_contact_us,container,false)
        binding.setViewModel(getViewModel())
        // Both observers use the fragment itself as lifecycle owner, so they get updates only
        // while it is at least started and are removed when it is destroyed.
        getViewModel().callClick.observe(this, LiveDataObserver2(this, 9))
        getViewModel().emailClick.observe(this, ViewChangeObserver(this, 10))
        return binding.root
    }
    fun getViewModel(): ContactUsFragmentVM {
        return mViewModel
    }
    companion object {
        
    }
}
