package com.tellazo.alpha.stage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager adapter over a fixed list of fragments, one page per fragment in list order. Only the
 * current page is resumed.
 */
class VpPagerAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * position must be in 0 until fragmentList.size. The same fragment instance is returned on
     * every call for a position.
     */
    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size
}
