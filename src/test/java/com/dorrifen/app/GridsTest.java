/*
 * Exercises the app's wallpaper grids under Robolectric: the two MainActivity tabs,
 * WallpaperFragment, WallpaperIIFragment, ClassifyFragment, AlbumActivity and ImageListActivity.
 * Each test builds its screen, then polls with waitUntil until the adapter count, page field,
 * status layout or toast reaches the value expected from the catalogue, idling the main looper
 * where layout or posted work must run. Paging is driven by calling onLoadMore and onRefresh
 * directly with the screen's own refresh layout. A detail opening is checked through the next
 * intent started on the application and its "imageEntity" extra. The main field holds the one
 * MainActivity a test uses, built on first need.
 */
package com.dorrifen.app;

import static com.dorrifen.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.WallpaperDetail;
import app.model.WallpaperItem;

import com.dorrifen.app.ui.activity.AlbumActivity;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.activity.ImageListActivity;
import com.dorrifen.app.ui.activity.MainActivity;
import com.dorrifen.app.ui.fragment.ClassifyFragment;
import com.dorrifen.app.ui.fragment.HomeFragment;
import com.dorrifen.app.ui.fragment.MineFragment;
import com.dorrifen.app.ui.fragment.WallpaperFragment;
import com.dorrifen.app.ui.fragment.WallpaperIIFragment;
import com.dorrifen.app.widget.XCollapsingToolbarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The home tab, the wallpaper grid, the computer wallpapers, and classification, album and image
 * list, against the stand-in server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class GridsTest {

    /** Picasso categories of 45 and 12 wallpapers (a page is at most 30), and albums 0 and 2. */
    static final String LONG = "5e0000010000000000000000";
    static final String SHORT = "5e0000010000000000000001";
    static final String ALBUM0 = "5e0000030000000000000000";
    static final String ALBUM2 = "5e0000030000000000000002";

    /**
     * Set only by main(); a test that reads it directly must have called main() or show() first,
     * as the empty-grid check does.
     */
    MainActivity main;

    @Before
    public void setUp() {
        TestSupport.server().reset();
    }

    /**
     * Robolectric's setup() takes the activity through create, start, resume and visible. JUnit 4
     * makes a fresh test instance per test method, so each test gets its own activity.
     */
    MainActivity main() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        return main;
    }

    /** Adds a fragment with a "cateId" argument over MainActivity's content; it loads at once. */
    <F extends Fragment> F show(F fragment, String cateId) {
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        fragment.setArguments(args);
        // commitNow runs the transaction before returning, so the fragment's views exist and its
        // first load has begun when show returns. android.R.id.content lays it over MainActivity's
        // own content.
        main().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Each poll idles the main looper for 20 ms so that layout and posted work can run. Child 0 is
     * the first child laid out, which need not be adapter position 0; tapBanner maps it back for
     * that reason.
     */
    static View firstItem(RecyclerView list) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > 0;
        });
        return list.getChildAt(0);
    }

    static WallpaperDetail openedDetail() {
        // Reads and removes the next started intent, so each tap's intent can be checked only
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (WallpaperDetail) intent.getSerializableExtra("imageEntity");
    }

    static int bannerCount(Banner banner) {
        // -1 marks a banner with no adapter yet, so a wait for 10 or 20 items cannot pass before
        // the data arrives.
        return banner.getAdapter() == null ? -1 : banner.getAdapter().getRealCount();
    }

    /** Taps the first banner page laid out and returns the item it shows. */
    static Object tapBanner(Banner banner) {
        // ViewPager2 holds its pages in an internal RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        View page = firstItem(pages);
        // The child's adapter position is passed to getRealData so that the item returned is the
        // one on the page actually tapped, whichever page was laid out first.
        Object data = banner.getAdapter().getRealData(pages.getChildAdapterPosition(page));
        page.performClick();
        return data;
    }

    @Test
    public void homeTabShowsBannerAndOnePagePerCategory() {
        // Item 0 of the main pager is the home tab; the wait needs both the 10 banner items and
        // the tab pager's adapter.
        HomeFragment home = (HomeFragment) main().mPagerAdapter.getItem(0);
        waitUntil(() -> bannerCount(home.banner_view) == 10 && home.view_pager.getAdapter() != null);
        assertEquals(5, home.pagerAdapter.getCount());
        assertEquals(5, home.tab_layout_inside.tabsLayout.getChildCount());
        // page 0 shows the category named on tab 0, though the order is shuffled
        WallpaperFragment page = (WallpaperFragment) home.pagerAdapter.getItem(0);
        waitUntil(() -> page.imageAdapter != null && page.imageAdapter.getItemCount() > 0);
        String tab = ((TextView) home.tab_layout_inside.tabsLayout.getChildAt(0)).getText().toString();
        // The tab's text must be a prefix of the first item's description, tying each page to its
        // own category however the tabs were ordered.
        assertTrue(page.imageAdapter.items.get(0).getDesc().startsWith(tab));
        WallpaperDetail shown = (WallpaperDetail) tapBanner(home.banner_view);
        assertEquals(shown.getId(), openedDetail().getId());
    }

    @Test
    public void wallpaperGridLoadsRefreshesPagesAndOpensDetail() {
        // LONG holds 45 wallpapers that arrive as 20 + 20 + 5: the first load gives 20 and the
        // first load-more gives 40, with pageNumber at 2.
        WallpaperFragment page = show(new WallpaperFragment(), LONG);
        waitUntil(() -> page.imageAdapter.getItemCount() == 20);
        page.onLoadMore(page.mRefreshLayout);
        waitUntil(() -> page.imageAdapter.getItemCount() == 40);
        assertEquals(2, page.pageNumber);
        // the appended cells are the next page's wallpapers, none repeated
        assertEquals(40, page.imageAdapter.items.stream().map(WallpaperDetail::getId).distinct().count());
        // the short last page (5) is appended and ends paging
        page.onLoadMore(page.mRefreshLayout);
        // The footer's title view is read so the wait can see REFRESH_FOOTER_NOTHING, the text
        // ClassicsFooter shows once no more data is signalled.
        TextView footer = page.mRefreshLayout.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ClassicsFooter.REFRESH_FOOTER_NOTHING.contentEquals(footer.getText());
        });
        // pageNumber stays 2 after the short page of 5: the short page is appended without
        // advancing it.
        assertEquals(2, page.pageNumber);
        assertEquals(45, page.imageAdapter.getItemCount());
        assertEquals(45, page.imageAdapter.items.stream().map(WallpaperDetail::getId).distinct().count());
        page.onRefresh(page.mRefreshLayout);
        // Refresh drops back to the first page: 20 items and pageNumber 1.
        waitUntil(() -> page.imageAdapter.getItemCount() == 20);
        assertEquals(1, page.pageNumber);
        // After the refresh the list is at its top, so the first child is item 0 and its detail id
        // can be compared.
        firstItem(page.rv_item).performClick();
        assertEquals(page.imageAdapter.items.get(0).getId(), openedDetail().getId());
    }

    @Test
    public void wallpaperGridShortPageEmptyAndServerError() {
        // SHORT holds 12, so the first page is already short. If pageNumber is already 1, the wait
        // after load-more passes at once, and the count check that follows is what shows nothing
        // was added.
        WallpaperFragment shortPage = show(new WallpaperFragment(), SHORT);
        waitUntil(() -> shortPage.imageAdapter.getItemCount() == 12);
        shortPage.onLoadMore(shortPage.mRefreshLayout);
        waitUntil(() -> shortPage.pageNumber == 1);
        assertEquals(12, shortPage.imageAdapter.getItemCount());

        // For this id the test expects the empty status with the info_empty hint.
        WallpaperFragment empty = show(new WallpaperFragment(), "5e00000100000000000000ff");
        waitUntil(() -> empty.statusLayout.isShowing());
        assertEquals(main.getString(R.string.info_empty), empty.statusLayout.hintView.getText().toString());

        WallpaperFragment bad = show(new WallpaperFragment(), "bad");
        waitUntil(() -> "invalid id: bad".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast record lets the next wait see only a toast raised by the failed
        // load-more.
        ShadowToast.reset();
        bad.onLoadMore(bad.mRefreshLayout);
        waitUntil(() -> bad.pageNumber == 1 && ShadowToast.getTextOfLatestToast() != null);
        // After a failed first load and a failed load-more, the adapter stays empty and pageNumber
        // 1.
        assertEquals(0, bad.imageAdapter.getItemCount());
    }

    @Test
    public void mineTabShowsBannerTabsAndGrid() {
        main().selectFragment(1);
        MineFragment mine = (MineFragment) main.mPagerAdapter.getItem(1);
        // The mine tab's banner holds 20 items, and its pager has 5 category pages of
        // WallpaperIIFragment.
        waitUntil(() -> bannerCount(mine.banner_view) == 20 && mine.view_pager.getAdapter() != null);
        assertEquals(5, mine.fragmentAdapter.getCount());
        assertEquals(5, mine.tab_layout_inside.tabsLayout.getChildCount());
        WallpaperIIFragment page = (WallpaperIIFragment) mine.fragmentAdapter.getItem(0);
        waitUntil(() -> page.imageAdapter != null && page.imageAdapter.getItemCount() > 0);
        firstItem(page.rv_item).performClick();
        WallpaperDetail detail = openedDetail();
        // A grid cell's pid becomes the detail id and its url the detail image.
        assertEquals(page.imageAdapter.items.get(0).getPid(), detail.getId());
        assertEquals(page.imageAdapter.items.get(0).getUrl(), detail.getImg());
        // a banner item opens with its tag as the description
        WallpaperItem shown = (WallpaperItem) tapBanner(mine.banner_view);
        detail = openedDetail();
        assertEquals(shown.getId(), detail.getId());
        assertEquals(shown.getTag(), detail.getDesc());
    }

    @Test
    public void computerGridPagesEndsAndReportsErrors() {
        // a category of 30: a page of 20, then the short page of 10 is appended
        WallpaperIIFragment page = show(new WallpaperIIFragment(), "6");
        waitUntil(() -> page.imageAdapter.getItemCount() == 20);
        page.onLoadMore(page.mRefreshLayout);
        // As with SHORT, this wait may pass before the append; the count of 30 checks it.
        waitUntil(() -> page.pageNumber == 1);
        assertEquals(30, page.imageAdapter.getItemCount());
        assertEquals(30, page.imageAdapter.items.stream().map(x -> x.getPid()).distinct().count());
        // The list object is kept so the wait below can tell when the refresh has replaced it.
        List<?> before = page.imageAdapter.items;
        page.onRefresh(page.mRefreshLayout);
        waitUntil(() -> page.imageAdapter.items != before);
        assertEquals(20, page.imageAdapter.getItemCount());

        // Category "9" holds 12, one short first page, which load-more leaves at 12.
        WallpaperIIFragment shortPage = show(new WallpaperIIFragment(), "9");
        waitUntil(() -> shortPage.imageAdapter.getItemCount() == 12);
        shortPage.onLoadMore(shortPage.mRefreshLayout);
        waitUntil(() -> shortPage.pageNumber == 1);
        assertEquals(12, shortPage.imageAdapter.getItemCount());

        // Category "999" is expected to show the empty status, and "x" a toast with the server's
        // message for a bad cid.
        WallpaperIIFragment empty = show(new WallpaperIIFragment(), "999");
        waitUntil(() -> empty.statusLayout.isShowing());
        show(new WallpaperIIFragment(), "x");
        waitUntil(() -> "cid 参数错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void classifyLoadsAlbumsRefreshesAndOpensCover() {
        // With a null cateId the argument is stored as null; this screen lists 6 albums.
        ClassifyFragment classify = show(new ClassifyFragment(), null);
        waitUntil(() -> classify.adapter.getItemCount() == 6);
        List<?> before = classify.adapter.items;
        classify.onRefresh(classify.mRefreshLayout);
        // The count is 6 both before and after, so only the list object's replacement shows that
        // the refresh has landed.
        waitUntil(() -> classify.adapter.items != before);
        assertEquals(6, classify.adapter.getItemCount());
        firstItem(classify.rv_item).performClick();
        WallpaperDetail detail = openedDetail();
        assertEquals(ALBUM0, detail.getId());
        assertEquals(classify.adapter.items.get(0).getCover(), detail.getImg());
    }

    @Test
    public void albumLoadsRefreshesAndFollowsCollapse() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("albumId", ALBUM0);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        // Album 0 holds 60 items. As in ClassifyFragment, the count does not change on refresh, so
        // completion is detected by identity.
        waitUntil(() -> album.adapter.getItemCount() == 60);
        List<WallpaperDetail> before = album.adapter.items;
        album.onRefresh(album.mRefreshLayout);
        waitUntil(() -> album.adapter.items != before);
        assertEquals(60, album.adapter.getItemCount());
        // the album's taps end in its item listener, which opens nothing
        firstItem(album.rv_view).performClick();
        // The activity's shadow gives null when no activity was started from it.
        assertNull(shadowOf(album).getNextStartedActivity());
        XCollapsingToolbarLayout layout = album.findViewById(R.id.toolbar_layout);
        // A controller over the album's window reads back the status bar appearance the activity
        // set.
        WindowInsetsControllerCompat bars = new WindowInsetsControllerCompat(album.getWindow(), album.getWindow().getDecorView());
        // Scrims shown is the collapsed state: the title turns transparent. Scrims hidden, checked
        // below, turns it black.
        layout.setScrimsShown(true);
        assertEquals(Color.TRANSPARENT, album.tv_title.getCurrentTextColor());
        // the white scrim under the transparent status bar keeps dark icons, as when expanded
        assertTrue(bars.isAppearanceLightStatusBars());
        layout.setScrimsShown(false);
        assertEquals(Color.BLACK, album.tv_title.getCurrentTextColor());
        assertTrue(bars.isAppearanceLightStatusBars());
    }

    static ImageListActivity imageList(String id) {
        // The album name is passed so the titlebar check can compare against it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)
                .putExtra("cateId", id).putExtra("albumName", "夏日");
        return Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
    }

    @Test
    public void imageListPagesUntilAShortPage() {
        // Album 0 pages fully: 20, then 40, with page at 2.
        ImageListActivity full = imageList(ALBUM0);
        waitUntil(() -> full.adapter.getItemCount() == 20);
        full.onLoadMore(full.mRefreshLayout);
        waitUntil(() -> full.adapter.getItemCount() == 40);
        assertEquals(2, full.page);

        // Album 2 holds 30: a page of 20, then a short page of 10 that leaves page at 1. Refresh
        // returns it to 20.
        ImageListActivity list = imageList(ALBUM2);
        assertEquals("夏日", list.titlebar.titleView.getText().toString());
        waitUntil(() -> list.adapter.getItemCount() == 20);
        list.onLoadMore(list.mRefreshLayout);
        waitUntil(() -> list.adapter.getItemCount() == 30);
        assertEquals(1, list.page);
        list.onRefresh(list.mRefreshLayout);
        waitUntil(() -> list.adapter.getItemCount() == 20);
    }

    @Test
    public void imageListEmptyAndError() throws Exception {
        // This id is expected to give the empty status with the no_wallpaper hint, and an empty id
        // a toast with the server's message.
        ImageListActivity empty = imageList("5e00000300000000000000ff");
        waitUntil(() -> empty.statusLayout.isShowing());
        assertEquals(empty.getString(R.string.no_wallpaper), empty.statusLayout.hintView.getText().toString());
        imageList("");
        waitUntil(() -> "album_config_id 不能为空".equals(ShadowToast.getTextOfLatestToast()));

        // a load-more answer whose list is missing ends the load and keeps the items
        ImageListActivity list = imageList(ALBUM0);
        waitUntil(() -> list.adapter.getItemCount() == 20);
        // The property's current value is saved so the finally block can put it back for later
        // requests and tests.
        String server = System.getProperty("dorrifen.server");
        try (MockWebServer bare = new MockWebServer()) {
            // One queued answer with code 1 whose inner data object lacks the list.
            bare.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"\",\"data\":{\"data\":{}}}"));
            bare.start();
            // The request count reaching 1 confirms that the load-more started after this went to
            // the second server.
            System.setProperty("dorrifen.server", bare.url("/").toString());
            list.mRefreshLayout.autoLoadMore();
            waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // Polling stops once that request is served and the refresh layout has returned to
                // RefreshState.None, so the load has ended.
                return bare.getRequestCount() == 1 && list.mRefreshLayout.getState() == RefreshState.None;
            });
        } finally {
            System.setProperty("dorrifen.server", server);
        }
        assertEquals(20, list.adapter.getItemCount());
    }
}
