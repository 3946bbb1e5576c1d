/*
 * Robolectric tests that start MainActivity against a local server and check the index fragment's
 * list, reloads, banner, load-more paging and video rows. Replies arrive on other threads while
 * the main looper is paused, so helpers poll with short real sleeps and advance looper time.
 */
package com.cyvimex.youtianjuminwang.ui.main.fragment;

import static com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.youtianjuminwang.R;
import com.cyvimex.youtianjuminwang.api.Api;
import com.cyvimex.youtianjuminwang.bean.BootBean;
import com.cyvimex.youtianjuminwang.ui.main.activity.MainActivity;

import fm.jiecao.jcvideoplayer_lib.*;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexModeChildFragmentTest {
    /**
     * Collects bus payloads; refresh events are recorded as the string "refresh".
     */
    private final List<Object> events = new ArrayList<>();
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private IndexModeChildFragment fragment;

    @Before
    public void start() {
        // Tests change this static field, so each test restores it first.
        Api.BASE_URL = "http://localhost:18080/";
        controller.setup();
        waitFor(() -> (fragment = (IndexModeChildFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content)) != null);
        fragment.mRxManager.on("PAYSUCCESS", events::add);
        fragment.mRxManager.on("INDEX_VIEWPAGER_REFRESH", e -> events.add("refresh"));
        idle(1000);
        waitFor(() -> !events.isEmpty());
    }

    @After
    public void stop() {
        controller.destroy();
    }

    private static void idle(long millis) {
        // Runs main-looper tasks that fall due within that much simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier until) {
        // Each miss sleeps 20 ms of real time, then advances 1 ms; after 250 misses, about five
        // seconds, the assert fails.
        for (int i = 0; !until.getAsBoolean(); i++, LockSupport.parkNanos(20_000_000), idle(1)) {
            assertTrue(i < 250);
        }
    }

    private View row(int position) {
        // Scrolling first lets an off-screen row be laid out; null means the row is not bound yet,
        // and callers retry.
        fragment.rcl.scrollToPosition(position);
        RecyclerView.ViewHolder holder = fragment.rcl.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private void see(int position, String text) {
        // Footer rows are plain TextViews; content rows hold their text in R.id.title.
        waitFor(() -> row(position) != null && text.contentEquals(((TextView) (row(position) instanceof TextView
                ? row(position) : row(position).findViewById(R.id.title))).getText()));
    }

    @Test
    public void homeScreenShowsBannerChannelsAndAdRowAndRebuildsWhenRecreated() {
        // The update clause recreates after each pass, so the second pass checks the rebuilt
        // screen.
        for (int i = 0; i < 2; i++, controller.recreate()) {
            fragment = (IndexModeChildFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
            assertEquals(5, fragment.rcl.getAdapter().getItemCount());
            assertEquals(4, ((RecyclerView) fragment.banner.getRootView().findViewById(R.id.banner_recyclerView)).getAdapter().getItemCount());
            see(2, "Fertiliser sale");
            assertEquals(1, controller.get().getFragmentManager().getFragments().stream().filter(f -> f instanceof IndexModeChildFragment).count());
        }
    }

    @Test
    public void reloadsFromStartPullAndBusEvents() {
        // The first recorded payload is the loaded BootBean, and it was cached to the bootbean
        // file.
        assertTrue(events.get(0) instanceof BootBean && controller.get().getFileStreamPath("bootbean").isFile());
        events.clear();
        // A bottom pull must trigger nothing within half a second.
        fragment.onRefresh(BOTTOM);
        LockSupport.parkNanos(500_000_000);
        idle(1);
        assertTrue(events.isEmpty());
        fragment.onRefresh(TOP);
        waitFor(() -> !events.isEmpty());
        // Each of these tags must cause a refresh event and new row content.
        for (String event : new String[]{"LOGIN", "LOGIN_OUT", "NEED_VIEWPAGER_REFRESH"}) {
            events.clear();
            fragment.mRxManager.post(event, null);
            waitFor(() -> events.contains("refresh"));
            see(2, "Planting corn");
        }
        // Points requests where they fail; the refresh indicator must still switch off.
        Api.BASE_URL = "http://localhost:1/";
        fragment.swipyrefreshlayout.setRefreshing(true);
        fragment.onRefresh(TOP);
        waitFor(() -> !fragment.swipyrefreshlayout.isRefreshing());
    }

    @Test
    public void bannerOpensTappedAdAndTurnsWhileStarted() {
        CharSequence shown = fragment.banner.getContentDescription();
        fragment.banner.performClick();
        // Which ad opens depends on the page currently shown.
        assertEquals("http://localhost/ad/" + (shown.equals("Spring seeds") ? 1 : 2),
                shadowOf(controller.get()).getNextStartedActivity().getDataString());
        idle(2000);
        // The old value is read before reassignment, so this checks that the page turned.
        assertNotEquals(shown, shown = fragment.banner.getContentDescription());
        controller.pause().stop();
        idle(5000);
        // While the activity is stopped, auto-play must be halted, so the page stays put.
        assertEquals(shown, fragment.banner.getContentDescription());
    }

    @Test
    public void loadMoreRetriesFailedPageAppendsAndEndsThenScrollToTopEventShowsFirstRow() {
        Api.BASE_URL = "http://localhost:1/";
        // The first load-more request fails, so the footer at position 4 shows the retry text.
        see(4, "Load failed, tap to retry");
        Api.BASE_URL = "http://localhost:18080/";
        row(4).performClick();
        see(5, "Pig farming");
        see(6, "Tea harvest");
        see(7, "No more");
        fragment.mRxManager.post("INDEX_SCROLL_TO_TOP", null);
        idle(2000);
        // The scroll-to-top event must bring row 0 back into view.
        assertEquals(0, ((LinearLayoutManager) fragment.rcl.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void playingVideoStopsWhenItsRowScrollsOut() {
        see(3, "Planting corn");
        assertEquals(View.GONE, row(2).findViewById(R.id.video).getVisibility());
        JCVideoPlayer player = (JCVideoPlayer) row(3).findViewById(R.id.video);
        JCVideoPlayerManager.setFirstFloor(player);
        // Marks row 3's player as the current, playing one before scrolling away.
        player.currentState = JCVideoPlayer.CURRENT_STATE_PLAYING;
        row(0);
        // Scrolling row 3 out must clear the current player.
        waitFor(() -> JCVideoPlayerManager.getCurrentJcvd() == null);
    }
}
