/*
 * Asks the user to confirm logging out in a bottom sheet: onCreateDialog installs a show listener,
 * and onCreateView inflates the data-bound layout with LogoutConfirmationFragmentVM. onViewCreated
 * then attaches click listeners to the logout and cancel buttons.
 */
package com.velnetia.kca.view.more

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LogoutConfirmationBinding
import app.ui.listeners.FragmentCancelListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velnetia.kca.R
import com.velnetia.kca.utils.FragmentClickListener
import com.velnetia.kca.viewmodel.more.LogoutConfirmationFragmentVM
import inbox.TransparentSheetOnShowListener

@AndroidEntryPoint
class LogoutConfirmationFragment : Hilt_LogoutConfirmationFragment() {
    lateinit var binding: LogoutConfirmationBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(TransparentSheetOnShowListener(this,1))
        return dialog
    }
    private val viewModel: LogoutConfirmationFragmentVM by viewModels()
    override fun onCreateView(    inflater: LayoutInflater,
                                  container: ViewGroup?,
                                  savedInstanceState: Bundle?):View  {
        binding = DataBindingUtil.inflate(inflater,R.layout.bottomsheet_logout_confirmation,container,false)
        binding.setViewModel(viewModel)
        return binding.root
    }
    /**
     * Listeners are set here, after onCreateView has assigned binding, so the buttons already
     * exist when they are looked up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.logoutButton.setOnClickListener(FragmentClickListener(this,5))
        binding.cancelButton.setOnClickListener(FragmentCancelListener(this,3))
    }
    companion object {
        
    }
}
