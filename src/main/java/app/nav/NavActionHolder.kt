package app.nav

import android.os.Bundle
import androidx.navigation.NavOptions as ActionOptions

/**
 * Only actionId is fixed. subAction and arguments stay null until assigned.
 */
class NavActionHolder(
    val actionId: Int
) {
    var subAction: ActionOptions? = null
    var arguments: Bundle? = null
}
