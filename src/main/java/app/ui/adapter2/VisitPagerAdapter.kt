/*
 * Serves a ViewPager2 from a caller-filled list of ready-made fragments; the page count is the
 * list size, and each page returns the stored instance.
 */
package app.ui.adapter2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class VisitPagerAdapter constructor( fragmentManager: FragmentActivity) : FragmentStateAdapter(fragmentManager) {
    val fragments: ArrayList<Fragment> = ArrayList()
    private val pageList = ArrayList<Any>()
    override fun getItemCount() = fragments.size
    override fun createFragment(position: Int): Fragment { return fragments[position] }
}
