// Interim skeleton (build scaffolding, not app code): stands in for the real file of the same path while that file is still listed in build-excludes.txt; the build copies it only then, so it drops out by itself once the real file compiles. Holds only the members the files already in the build call.
package com.velnetia.kca.view.form

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnetia.kca.view.base.BaseActivity

class FeedbackFormActivity : BaseActivity() {
    companion object {
        fun newIntent(context: Context?, formId: Long, formType: String, locationTypeId: Int): Intent {
            val intent = Intent(context, FeedbackFormActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("bundle_form_id", formId)
            bundle.putString("bundle_form_type", formType)
            bundle.putInt("bundle_location_type_id", locationTypeId)
            intent.putExtras(bundle)
            return intent
        }
    }
}
