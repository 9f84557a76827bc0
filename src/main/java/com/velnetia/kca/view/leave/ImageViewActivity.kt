/*
 * Full-screen viewer that loads one image from an address passed in the intent extras into the
 * layout's backIcon view. The layout's back button is given an ActionClickListener.
 */
package com.velnetia.kca.view.leave

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.binding.ToolbarButtonBinding
import app.leave.ui.ImageViewActivityBase
import com.velnetia.kca.R
import com.velnetia.kca.utils.ActionClickListener
import com.squareup.picasso.Picasso

class ImageViewActivity : ImageViewActivityBase() {
    private lateinit var mBinding: ToolbarButtonBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_view)
        // API 30 and later hide the status and navigation bars through WindowInsetsController, and
        // a swipe shows them for a while; older versions fall back to FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        init()
    }
    private fun init() {
        val bundle = intent.extras
        if (bundle != null) {
            // The image address is read from the bundle_selected_date extra; if it is absent,
            // nothing is loaded.
            bundle.getString("bundle_selected_date")?.let {
                Picasso.get().load(it).apply {
                    // ic_image shows while loading and also replaces the image if loading fails.
                    placeholder(R.drawable.ic_image)
                    error(R.drawable.ic_image)
                }.into(mBinding.backIcon)
            }
        }
        mBinding.backButton.setOnClickListener(ActionClickListener(this, 4))
    }
}
