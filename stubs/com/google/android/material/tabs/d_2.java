// Stand-in for Material Components' TabLayoutMediator, under the short name its callers use (a() is attach).
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

/** The mediator, as its short-named callers name it. */
public class d_2 extends TabLayoutMediator {
    public d_2(TabLayout tabLayout, ViewPager2 viewPager, TabLayoutMediator.TabConfigurationStrategy strategy) {
        super(tabLayout, viewPager, strategy);
    }
}
