// Stand-in for the liveness camera library's permission-state enum (not on any registry we use);
// only the constants app/util/PermissionRationale reads.
package com.jaltavik.domain.model

enum class PermissionsType {
    GRANTED,
    DENIED,
    BLOCKED_OR_NEVER_ASKED,
}
