package com.velnetia.kca.utils

import android.content.Context

/**
 * A plain two-button notice; both buttons only close it.
 */
object CUtilAppDialog {
    fun showAlertDialog(context: Context, title: String, message: String, positiveText: String, negativeText: String) {
        AlertUtils.showAlert(context, title, message, positiveText, negativeText, null, null, false)
    }
}
