/*
 * Declares a single suspending refresh operation for implementers to provide.
 */
package app.attendance.db

interface Refresher {

    suspend fun refresh()
}
