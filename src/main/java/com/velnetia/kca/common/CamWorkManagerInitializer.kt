/*
 * When the provider is created and a context exists, this sets up WorkManager with a default
 * configuration. onCreate always returns true.
 */
package com.velnetia.kca.common

import ui.actions.StubContentProvider
import androidx.work.Configuration
import androidx.work.WorkManager

class CamWorkManagerInitializer : StubContentProvider() {
    override fun onCreate(): Boolean {
        context?.let {
            val config  = Configuration.Builder().build()
            WorkManager.initialize(it, config)
        }
        return true
    }

}
