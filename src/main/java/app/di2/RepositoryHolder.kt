/*
 * Singleton-scoped injectable holder for one AttendanceRepository, whose reference can be
 * reassigned.
 */
package app.di2

import app.attendance.data.AttendanceRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RepositoryHolder @Inject constructor(var repository: AttendanceRepository)
