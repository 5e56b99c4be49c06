/*
 * Builds the home screen. It inflates activity_main2, gives the ViewPager a SectionsPagerAdapter,
 * and then ties the TabLayout to that pager. The tab count and tab labels come from the adapter's
 * getCount and getPageTitle, which both read the tabTitles string array. getItem builds each
 * page's fragment when the pager asks for it.
 */
package smilies.vnum.com.smilies;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Home screen: the five category fragments as titled tabs over a ViewPager.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        // This must follow setAdapter: setupWithViewPager builds one tab per page from the
        // adapter's titles, so with no adapter yet it would have none to build.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * One page a category, in tab order; the titles come from the tabTitles array.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * This is read when the adapter is constructed, which happens in onCreate, so the
         * activity's resources are already available. The array's length alone sets how many pages
         * exist.
         */
        private final String[] titles = getResources().getStringArray(R.array.tabTitles);

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map one to one. Position 4, and any further position if tabTitles
            // grows, falls to the default and gets another Fragment_categoryFive.
            switch (position) {
                case 0:
                    return new Fragment_CategoryOne();
                case 1:
                    return new Fragment_CategoryTwo();
                case 2:
                    return new Fragment_CategoryThree();
                case 3:
                    return new Fragment_CategoryFour();
                default:
                    return new Fragment_categoryFive();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
