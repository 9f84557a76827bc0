package app.ui.inject

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import app.binding.ItemLabelsBinding
import javax.inject.Inject

class SoftwareLicenseAdapter @Inject constructor(
    context: Context
) : BindingAdapter() {
    private val licenseNames = context.resources.getStringArray(R.array.lib_names)
    private val copyrightTexts = context.resources.getStringArray(R.array.lib_copy_right_text)

    override fun getItemCount(): Int {
        return licenseNames.size
    }

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding
        if (binding is ItemLabelsBinding) {
            val licenseName = licenseNames[position]
            val spannableString = SpannableString(licenseName)
            // The underline covers the whole name, from index 0 to its length, with no span flags.
            spannableString.setSpan(
                UnderlineSpan(),
                0,
                licenseName.length,
                0
            ) // Apply underline
            binding.subtitleText.text = spannableString
            binding.titleText.text = copyrightTexts[position]
            return Unit
        }
        // Any other binding type leaves the row untouched.
        return null
    }

    override val layoutResId: Int
        get() = R.layout.item_software_license
}
