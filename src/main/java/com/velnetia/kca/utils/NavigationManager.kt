package com.velnetia.kca.utils

import android.content.Context
import android.content.Intent

/**
 * Start-up routes: the dashboard for a signed-in user, otherwise the sign-in screen. Each one
 * starts a new task so Back cannot return to the splash screen.
 */
object NavigationManager {

    private const val SIGN_IN_ACTIVITY = "com.velnetia.kca.view.login.SignInActivity"
    private const val DASHBOARD_ACTIVITY = "com.velnetia.kca.view.dashboard.DashboardActivity"

    fun navigateToDashboard(context: Context) = start(context, DASHBOARD_ACTIVITY)

    fun navigateToLogin(context: Context) = start(context, SIGN_IN_ACTIVITY)

    private fun start(context: Context, activityClassName: String) {
        val intent = Intent().setClassName(context, activityClassName).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }
}
