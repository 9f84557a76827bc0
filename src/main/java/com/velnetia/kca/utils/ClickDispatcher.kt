/*
 * Routes clicks from several screens through one View.OnClickListener, picking the action by kind
 * and casting target to the type that kind expects, so a mismatched pair fails with a
 * ClassCastException at click time.
 */
package com.velnetia.kca.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.velnetia.kca.view.checkIn.CheckInOutSuccessFragment
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.more.MenuActivity

// Shared click listener: kind 0 acts on a Context, 1 on CheckInOutSuccessFragment, else on DashboardActivity
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val ctx = target as Context
                Utils.openWirelessSettings(ctx, v)
            }
            1 -> {
                val frag = target as CheckInOutSuccessFragment
                // For a check-in, the host activity is also finished, but only while the fragment
                // still has a context; in every case the dialog itself is dismissed afterwards.
                if (frag.isCheckIn && frag.context != null) {
                    (frag.context as Activity).finish()
                }
                frag.dismiss()
            }
            else -> {
                val act = target as DashboardActivity
                if (act.isClickAllowed()) {
                    val intent = Intent(act, MenuActivity::class.java)
                    intent.putExtra("bundle_navigate", 1)
                    act.startActivity(intent)
                }
            }
        }
    }
}
