package app.nav

import android.os.Bundle
import androidx.navigation.NavOptions

/**
 * Only actionId is fixed. navOptions and arguments stay null until assigned.
 */
class NavActionHolder(
    val actionId: Int
) {
    var navOptions: NavOptions? = null
    var arguments: Bundle? = null
}
