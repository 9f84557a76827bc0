/*
 * Supplies ViewPager2 pages from the fragments list, in the order they were added.
 */
package team.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyTeamPagerAdapter(fragmentManager: FragmentActivity) : FragmentStateAdapter(fragmentManager) {

    val fragments = arrayListOf<Fragment>()

    init {
        ArrayList<Fragment>()
    }

    /**
     * Returns the stored instance, so each page reuses the same fragment object.
     */
    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size

    /**
     * No change notification is sent, so a pager that already read the page count is not updated
     * by this call.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    /**
     * Returns null when the position is out of range.
     */
    fun getFragmentAt(position: Int): Fragment? = fragments.getOrNull(position)
}
