package com.zenvodor.androidapps.christianbabynames;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handle the drawer  items clicks and swtich to the correct fragement based on
 * the alphabate picked
 */

public class DrawerItemClickListener  implements AdapterView.OnItemClickListener  {

    private ViewPager viewPager;
    private DrawerLayout drawerLayout;
    public DrawerItemClickListener(ViewPager viewPager,DrawerLayout drawerLayout){
        this.viewPager = viewPager;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Drawer rows are one ahead of pager pages: row 1 opens page 0.
            viewPager.setCurrentItem(position - 1);
            drawerLayout.closeDrawer(drawerLayout.findViewById(R.id.left_drawer));

    }
}
