package com.zenvodor.androidapps.christianbabynames.fastscroller;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FastScrollerUtils {

    /**
     * A vertical layout manager that, after each layout, hides the fast scroller when every row
     * fits on the screen (or there is none) and shows it otherwise.
     */
    public static LinearLayoutManager createLayoutManager(Activity activity,
                                                          final RecyclerViewFastScroller fastScroller,
                                                          final RecyclerView.Adapter adapter) {
        return new LinearLayoutManager(activity) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int itemCount = adapter.getItemCount();
                boolean allFit = itemCount == 0 || (findFirstCompletelyVisibleItemPosition() == 0
                        && findLastCompletelyVisibleItemPosition() == itemCount - 1);
                fastScroller.setVisibility(allFit ? View.GONE : View.VISIBLE);
            }
        };
    }
}
