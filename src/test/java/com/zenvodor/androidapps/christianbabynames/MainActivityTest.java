/*
 * Robolectric tests that drive MainActivity. Each test builds a fresh activity through setup,
 * selects a page, waits for its list to get rows, and then checks the rows, the empty page, the
 * drawer, the gender menu and its persistence, shortlisting, sharing, the fast scroller and the
 * ad. waitUntil pumps the main looper while background loaders finish. page and waitUntil are also
 * used by ShowMainScreen.
 */
package com.zenvodor.androidapps.christianbabynames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.zenvodor.androidapps.christianbabynames.data.BabyContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The 14 names expected on page 0 ('A'), in order. Only as many as are laid out are compared
     * to visible rows.
     */
    private static final List<String> A_NAMES = Arrays.asList("Aaron", "Abel", "Abigail", "Abraham", "Adah",
            "Adam", "Agnes", "Alice", "Amos", "Andrew", "Anna", "Anne", "Asher", "Audrey");
    /**
     * The 7 names expected on page 0 after choosing girls, in the same order.
     */
    private static final List<String> A_GIRLS = Arrays.asList("Abigail", "Adah", "Agnes", "Alice", "Anna",
            "Anne", "Audrey");

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of the pager's page at this position. */
    static View page(MainActivity activity, int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:" + pager id + ":" +
        // position. If the page has not been created yet, findFragmentByTag returns null and
        // getView throws.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** The loaders run on a background thread: run the main looper until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of a 20 ms sleep, which lets the background thread work, followed by a
        // 20 ms idle of the main looper, which delivers results posted to it; that is about 2
        // seconds at most. The extra 100 ms idle afterwards lets follow-on posts such as layout
        // settle.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * setCurrentItem makes the pager create the page if needed, and then the helper waits until
     * the list has at least one laid-out row.
     */
    private RecyclerView shownList(int position) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        RecyclerView list = (RecyclerView) page(activity, position).findViewById(R.id.my_recycler_view);
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Reads only attached child rows, which can be fewer than the adapter's item count.
     */
    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * Checks the adapter count against the full expected list, then the visible rows against a
     * prefix of the same length; for example, 8 visible rows are compared with the first 8 of 14
     * names.
     */
    private static void assertListShows(List<String> names, RecyclerView list) {
        assertEquals(names.size(), list.getAdapter().getItemCount());
        List<String> shown = shownNames(list);
        assertEquals(names.subList(0, shown.size()), shown);
    }

    /**
     * Assumes a row with this name exists; otherwise moveToFirst fails and getInt throws.
     */
    private int storedShortlist(String name) {
        Cursor cursor = activity.getContentResolver().query(BabyContract.BabyEntry.CONTENT_URI, null,
                "NAME=?", new String[]{name}, null);
        cursor.moveToFirst();
        return cursor.getInt(cursor.getColumnIndex("SHORLISTED"));
    }

    @Test
    public void firstPageListsTheANamesInFileOrder() throws Exception {
        assertListShows(A_NAMES, shownList(0));
    }

    @Test
    public void rowShowsNameQuotedMeaningAndPicture() throws Exception {
        // Page 9 is 'J'. Its first two rows are expected to be Jacob, whose meaning is shown in
        // quotes with the boy picture, and Jael, whose missing meaning shows fixed text with the
        // girl picture.
        RecyclerView list = shownList(9);
        View jacob = list.getChildAt(0);
        View jael = list.getChildAt(1);
        assertEquals("Jacob", ((TextView) jacob.findViewById(R.id.name)).getText().toString());
        assertEquals("\"Supplanter\"", ((TextView) jacob.findViewById(R.id.meaning)).getText().toString());
        assertEquals("Not Avaliable", ((TextView) jael.findViewById(R.id.meaning)).getText().toString());
        assertEquals(R.drawable.boy, shadowOf(((ImageView) jacob.findViewById(R.id.profile_pic)).getDrawable())
                .getCreatedFromResId());
        assertEquals(R.drawable.girl, shadowOf(((ImageView) jael.findViewById(R.id.profile_pic)).getDrawable())
                .getCreatedFromResId());
    }

    /**
     * Index 23 is 'X', which has no names, so the empty view should appear, the list wrapper
     * should be gone, and the message should end with the quoted letter.
     */
    @Test
    public void letterWithNoNamesShowsTheEmptyMessage() throws Exception {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(23);
        View page = page(activity, 23);
        View empty = page.findViewById(R.id.empty_view_fragments);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.my_recycler_view_wrapper).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.empty_view_text)).getText().toString().endsWith(" 'X'"));
    }

    @Test
    public void drawerRowShowsItsLetterAndCloses() throws Exception {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Position 3 is the third letter row after the header, so the pager should land on page 2.
        shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(3);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // The drawer slides shut as frames are drawn, and drawing calls computeScroll.
        waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void genderChoiceReloadsThePagesAndHoldsAfterARestart() throws Exception {
        RecyclerView list = shownList(0);
        // clickMenuItem goes through onOptionsItemSelected. The getInt default of -1 differs from
        // the expected 1, so the assert shows that a write happened.
        shadowOf(activity).clickMenuItem(R.id.girls);
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE)
                .getInt(activity.getString(R.string.saved_choice), -1));
        waitUntil(() -> list.getAdapter().getItemCount() == A_GIRLS.size());
        assertListShows(A_GIRLS, list);

        // A new activity over the same preferences shows only girls without any menu click, so the
        // saved choice is applied when the activity is created.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertListShows(A_GIRLS, shownList(0));

        // Choosing all on the rebuilt activity should bring page 0 back to all 14 names.
        shadowOf(activity).clickMenuItem(R.id.all);
        RecyclerView restarted = shownList(0);
        waitUntil(() -> restarted.getAdapter().getItemCount() == A_NAMES.size());
        assertListShows(A_NAMES, restarted);
    }

    @Test
    public void shortlistButtonTogglesTheStoredName() throws Exception {
        RecyclerView list = shownList(0);
        // An array so that the lambda can set it. It turns true when the adapter reports a change
        // after the first toggle, and the second click waits for it so that it acts on the
        // refreshed row.
        boolean[] reloaded = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        ImageView shortlist = (ImageView) list.getChildAt(0).findViewById(R.id.shortlist_image);
        shortlist.performClick();
        // The first click should store 1 for Aaron, switch the icon, and show a toast with the
        // quoted name followed by the message.
        assertEquals(1, storedShortlist("Aaron"));
        assertEquals(R.drawable.shorlisted, shadowOf(shortlist.getDrawable()).getCreatedFromResId());
        assertEquals("\"Aaron\" " + activity.getString(R.string.shorlisted_message), ShadowToast.getTextOfLatestToast());

        waitUntil(() -> reloaded[0]);
        list.getChildAt(0).findViewById(R.id.shortlist_image).performClick();
        // The second click on the reloaded row should store 0 again.
        assertEquals(0, storedShortlist("Aaron"));
    }

    @Test
    public void shareButtonSendsNameAndMeaning() throws Exception {
        // Row 1 on page 0 is Abel. Sharing should start a chooser that wraps a send intent
        // carrying the name and meaning text.
        shownList(0).getChildAt(1).findViewById(R.id.share_image).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.send_name), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Name:'Abel'\nMeaning:Breath", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fastScrollerDragScrollsTheListAndShowsTheBubble() throws Exception {
        RecyclerView list = shownList(0);
        View scroller = page(activity, 0).findViewById(R.id.fastscroller);
        TextView bubble = (TextView) scroller.findViewById(R.id.fastscroller_bubble);
        assertEquals(View.VISIBLE, scroller.getVisibility());

        // DOWN at y 0 and then MOVE at the scroller's full height give proportion 1, which should
        // scroll to the last item, 13 (Audrey), and show its section text in the bubble.
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 0, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, scroller.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(A_NAMES.size() - 1,
                ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("Au", bubble.getText().toString());

        // Releasing should hide the bubble.
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, scroller.getHeight(), 0));
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void fastScrollerHidesWhenAllRowsFit() throws Exception {
        // Page 1 ('B') is expected to fit on screen, so its scroller should be hidden.
        shownList(1);
        assertEquals(View.GONE, page(activity, 1).findViewById(R.id.fastscroller).getVisibility());
    }

    @Test
    public void genderChoiceShowsTheAdAndRequestsANewOne() throws Exception {
        // The ad is a private field, so reflection is used to read it.
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(activity);
        assertTrue(ad.isLoaded());
        // show clears the loaded flag before calling onAdClosed, so isLoaded being true after the
        // click means a new ad was requested once the shown one closed.
        shadowOf(activity).clickMenuItem(R.id.boys);
        assertTrue(ad.isLoaded());
    }
}
