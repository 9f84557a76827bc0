/*
 * Checks filter and search rules without a screen. It covers MyTeamListAdapter's status filter,
 * sort and name search over its fullList, and MyTeamMapFragment's status and search filters over
 * allResponses. Filters take comma-separated status digits, and search runs only over what the
 * status filter kept.
 */
package com.velnetia.kca.team

import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.model.team.MyTeamMapResponse
import com.velnetia.kca.view.team.MyTeamMapFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import team.adapters.MyTeamListAdapter

/** The team list's and the team map's status filter and search rules. */
@RunWith(RobolectricTestRunner::class)
class TeamRulesTest {

    /**
     * Builds a member with a given attendance status; only the name, code and status matter to
     * these rules.
     */
    private fun member(name: String, code: String, status: Int) =
        EmployeeResponse(empCode = code, name = name).apply { attendanceStatus = status }

    @Test
    fun theListFiltersByStatusDigitsSortsByStatusAndSearchesWithinTheFilter() {
        val adapter = MyTeamListAdapter(RuntimeEnvironment.getApplication(), MyTeamListAdapter.ProfileClickListener { })
        // Statuses 3, 1 and 2 are added out of order, so the sort shows in the result.
        adapter.fullList.addAll(listOf(member("Zed Out", "Z3", 3), member("Ann In", "A1", 1), member("Bob Done", "B2", 2)))

        // "3,1" keeps statuses 1 and 3 and drops status 2; the result is ordered by status, so the
        // status-1 member comes first although 1 is listed second.
        adapter.filterByAttendance("3,1")
        assertEquals(listOf("Ann In", "Zed Out"), adapter.visibleItems.map { it.name })

        adapter.filterByName("z3")            // by employee code, case ignored, only within the filter
        assertEquals(listOf("Zed Out"), adapter.visibleItems.map { it.name })
        // "bob" would match by name, but that member was dropped by the status filter, so nothing
        // shows.
        adapter.filterByName("bob")
        assertEquals(emptyList<String>(), adapter.visibleItems.map { it.name })

        adapter.filterByAttendance("0")       // 0 keeps everyone
        assertEquals(3, adapter.visibleItems.size)
    }

    @Test
    fun theMapKeepsMembersByStatusAndSearchesNamesAndIds() {
        val fragment = MyTeamMapFragment()
        fun pin(first: String, id: String, status: Int) = MyTeamMapResponse(
            employee = MyTeamMapResponse.Employee(employeeId = id, firstName = first, lastName = "X", fullName = "$first X")
        ).apply { attendanceStatus = status }
        // Statuses 1, 3 and 2; the status filter keeps list order.
        fragment.allResponses.addAll(listOf(pin("Eli", "E101", 1), pin("Pia", "P102", 3), pin("Max", "M103", 2)))

        fragment.applyStatusFilter("1,3")
        assertEquals(listOf("Eli", "Pia"), fragment.statusFilteredResponses.map { it.employee?.firstName })

        // "p102" matches the id P102 with case ignored, and only within the status-filtered set.
        fragment.applySearchFilter("p102")
        assertEquals(listOf("Pia"), fragment.searchFilteredResponses.map { it.employee?.firstName })
    }
}
