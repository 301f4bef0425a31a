package com.dorrifen.app.widget.tablayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Links a ViewPager and a DslTabLayout: a tab tap moves the pager, a page change moves the tab.
 */
public class ViewPager1Delegate extends ViewPager.SimpleOnPageChangeListener {

    public final ViewPager viewPager;
    public final DslTabLayout tabLayout;
    public final boolean smoothScroll;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout tabLayout, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.smoothScroll = smoothScroll;
        tabLayout.viewPagerDelegate = this;
        viewPager.addOnPageChangeListener(this);
        tabLayout.setCurrentItem(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentItem(position);
    }

    public void onTabSelected(int index) {
        viewPager.setCurrentItem(index, smoothScroll);
    }
}
