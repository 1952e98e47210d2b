/*
 * Adds a side scroller to a RecyclerView. setViews inflates a layout holding a bubble and a handle
 * into this view, and setRecyclerView attaches the list; both must be called before any scroll or
 * touch event, since those use the fields. While no drag is under way, list scrolling moves the
 * handle by the list's scroll fraction. A touch turns its Y into a 0 to 1 proportion, moves the
 * handle and bubble, scrolls the list to the matching item, and puts that item's section text in
 * the bubble. scrollListTo casts the adapter to SectionTextProvider and the layout manager to
 * LinearLayoutManager, so both are required.
 */
package com.zenvodor.androidapps.christianbabynames.fastscroller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scroller beside a RecyclerView: its handle follows the list, and dragging the handle scrolls
 * the list while a bubble shows the section text of the position reached.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /**
     * Gives the bubble's text for a list position.
     */
    public interface SectionTextProvider {
        /**
         * Called during a drag with a position from 0 to itemCount - 1.
         */
        String getSectionText(int position);
    }

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    /**
     * True from DOWN or MOVE until UP or CANCEL. While it is set, the list's own scroll events,
     * including those caused by scrollListTo, leave the handle where the finger put it.
     */
    private boolean dragging;

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViews(int layoutId, int bubbleId, int handleId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        bubble = (TextView) findViewById(bubbleId);
        handle = findViewById(handleId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                if (!dragging) {
                    // Scroll range minus visible extent is the distance that can be scrolled. For
                    // example, range 1000 and extent 400 give 600, and offset 300 gives 0.5. When
                    // everything fits, the result is 0 or less and the handle goes to 0, with no
                    // division by zero.
                    int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
                    setHandlePosition(range > 0 ? list.computeVerticalScrollOffset() / (float) range : 0f);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Touch Y as a fraction of this view's height, clamped to 0 to 1. Y 300 on a
                // height of 600 gives 0.5; touches above or below the view give 0 or 1.
                float proportion = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                setHandlePosition(proportion);
                scrollListTo(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the bubble is hidden; the handle stays at the last drag position.
                dragging = false;
                bubble.setVisibility(GONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setHandlePosition(float proportion) {
        // The handle's top runs from 0 to height minus handle height, so its bottom edge stays
        // inside the view. The bubble follows the handle's top but is clamped to stay fully
        // inside.
        float y = proportion * (getHeight() - handle.getHeight());
        handle.setY(y);
        bubble.setY(Math.max(0f, Math.min(y, getHeight() - bubble.getHeight())));
    }

    private void scrollListTo(float proportion) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount = adapter.getItemCount();
        // An empty adapter leaves the list and the bubble unchanged, though the handle has already
        // moved.
        if (itemCount == 0) {
            return;
        }
        // Proportion 1.0 with 14 items gives 14, which is clamped to 13; 0.5 gives item 7.
        int position = Math.min((int) (proportion * itemCount), itemCount - 1);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        bubble.setText(((SectionTextProvider) adapter).getSectionText(position));
        bubble.setVisibility(VISIBLE);
    }
}
