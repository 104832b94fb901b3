/*
 * Supplies a ViewPager2 with fragments taken, in order, from the list given at construction.
 */
package app.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    fragmentActivity: FragmentActivity,
    fragmentList: ArrayList<Fragment>
) :
    FragmentStateAdapter(fragmentActivity) {

    private var fragments: ArrayList<Fragment> = fragmentList


    /**
     * Returns the stored instance at that index instead of building a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
