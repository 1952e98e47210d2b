/*
 * Sets up a pager with one AlphabetListFragment per entry of Alphabets.letters, a drawer list
 * whose rows jump to a letter, and a gender menu. A menu choice is coded as -1, 0 or 1, saved to
 * the activity's private preferences, and pushed to every AlphabetListFragment the fragment
 * manager holds at that moment; page changes reach those fragments the same way. After a handled
 * menu choice, the interstitial ad made in onCreate is shown if it has loaded. onCreate has to run
 * before onOptionsItemSelected, because it sets interstitialAd.
 */
package com.zenvodor.androidapps.christianbabynames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of names per letter, a drawer to jump to a letter and a menu to filter by gender.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Set once in onCreate and read only in onOptionsItemSelected, where it is shown only if
     * isLoaded returns true.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitialAd = InterstitialAdHelper.createInterstitialAd(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter keeps the fragments that getItem returns in the support manager and
        // calls getItem only for positions it does not hold yet; with 26 letters there are 26
        // pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AlphabetListFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return Alphabets.letters.length;
            }
        });
        // Sends the selected position to every AlphabetListFragment already created, not just to
        // the page that was selected; pages the adapter has not created yet are not told.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (AlphabetListFragment fragment : alphabetFragments()) {
                    fragment.notifyCurrentPageChanged(position);
                }
            }
        });

        // One header row, then one row per letter.
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        // The header is added as not selectable and takes list position 0, so letter rows follow
        // it; the tests show that clicking list position 3 moves the pager to page 2.
        TextView header = new TextView(this);
        header.setText(R.string.drawer_header);
        drawerList.addHeaderView(header, null, false);
        drawerList.setAdapter(new ArrayAdapter<Character>(this, android.R.layout.simple_list_item_1, Alphabets.letters));
        drawerList.setOnItemClickListener(
                new DrawerItemClickListener(viewPager, (DrawerLayout) findViewById(R.id.drawer_layout)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gender, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu item coded as an int: -1 for all, 0 for boys, 1 for girls. The code is stored and
        // passed on unchanged.
        int choice;
        switch (item.getItemId()) {
            case R.id.all:
                choice = -1;
                break;
            case R.id.boys:
                choice = 0;
                break;
            case R.id.girls:
                choice = 1;
                break;
            // Items not in the gender menu go to the superclass, so nothing is saved, no fragment
            // is told and no ad is shown.
            default:
                return super.onOptionsItemSelected(item);
        }
        // Saved under R.string.saved_choice, so the choice still holds after the activity is built
        // again, as the tests check.
        getPreferences(MODE_PRIVATE).edit().putInt(getString(R.string.saved_choice), choice).apply();
        for (AlphabetListFragment fragment : alphabetFragments()) {
            fragment.setGender(choice);
        }
        // If no ad has loaded, the choice still takes effect and nothing is shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        return true;
    }

    /**
     * Picks the AlphabetListFragment instances out of the manager's fragments. The null check
     * covers a null list, which gives an empty result, and null entries fail instanceof and are
     * skipped.
     */
    private List<AlphabetListFragment> alphabetFragments() {
        List<AlphabetListFragment> fragments = new ArrayList<AlphabetListFragment>();
        List<Fragment> all = getSupportFragmentManager().getFragments();
        if (all != null) {
            for (Fragment fragment : all) {
                if (fragment instanceof AlphabetListFragment) {
                    fragments.add((AlphabetListFragment) fragment);
                }
            }
        }
        return fragments;
    }
}
