/*
 * Tests the main screen and HomeActivity under Robolectric. The MainActivity test walks its
 * navigation list, titles, saved UserId, recreation, the other home tab pages and the back
 * sequence. The drawer test taps each drawer entry and inspects the intents they start, read one
 * at a time from the application's shadow. HomeActivity is checked for its styled title, banner,
 * tabs and drawer. Network loads are awaited with waitUntil, with the main looper idled for fixed
 * spans where layout or posted work must run first.
 */
package com.dorrifen.app;

import static com.dorrifen.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.WallpaperDetail;

import com.dorrifen.app.ui.activity.AboutUsActivity;
import com.dorrifen.app.ui.activity.CollectDownActivity;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;
import com.dorrifen.app.ui.activity.HomeActivity;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.activity.MainActivity;
import com.dorrifen.app.ui.fragment.HomeFragment;
import com.dorrifen.app.ui.fragment.MineFragment;
import com.dorrifen.app.ui.fragment.WallpaperFragment;
import com.dorrifen.app.util.PrefsHelper;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The main screen, its drawer, and HomeActivity's part of the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent started() {
        // Each call removes the intent it returns, so consecutive calls see successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpened(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void mainScreenPagesUserIdRecreationAndBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fragmentClass", HomeFragment.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        assertEquals(2, main.mNavigationAdapter.getItemCount());
        assertEquals("井后手机壁纸", main.tv_title.getText().toString());
        String id = PrefsHelper.getInstance().getPrefs().getString("UserId", "");
        // The id saved in the preferences is 7 digits without a leading zero, and the drawer shows
        // it after "UserId:".
        assertTrue(id.matches("[1-9][0-9]{6}"));
        assertEquals("UserId:" + id, main.tv_name.getText().toString());

        // a tap on the second item selects the second page
        idle(50);
        // The 50 ms idle above lays out the navigation list; before that, this view holder lookup
        // can return null.
        RecyclerView.ViewHolder item = main.mNavigationView.findViewHolderForAdapterPosition(1);
        item.itemView.performClick();
        idle(50);
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals("井后电脑壁纸", main.tv_title.getText().toString());
        assertTrue(main.mNavigationView.findViewHolderForAdapterPosition(1).itemView.isSelected());

        // recreation, once both pages loaded, keeps the page and the user id
        HomeFragment home = (HomeFragment) main.mPagerAdapter.getItem(0);
        MineFragment mine = (MineFragment) main.mPagerAdapter.getItem(1);
        waitUntil(() -> home.view_pager.getAdapter() != null && mine.view_pager.getAdapter() != null);
        // recreate gives the controller a new activity instance, so main is fetched again before
        // the checks.
        controller.recreate();
        main = controller.get();
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals("井后电脑壁纸", main.tv_title.getText().toString());
        assertEquals("UserId:" + id, main.tv_name.getText().toString());
        // each home tab's page loads the category its tab names
        main.selectFragment(0);
        idle(50);
        // primary is the page the adapter currently holds as its primary item, which changes only
        // after the pager settles.
        HomeFragment shown = (HomeFragment) main.mPagerAdapter.primary;
        waitUntil(() -> shown.view_pager.getAdapter() != null);
        for (int i = 0; i < 5; i++) {
            // Each of the 5 tabs is selected in turn, with an idle so the new page becomes primary
            // before its first item is checked.
            shown.view_pager.setCurrentItem(i);
            idle(50);
            WallpaperFragment page = (WallpaperFragment) shown.pagerAdapter.primary;
            waitUntil(() -> page.imageAdapter != null && page.imageAdapter.getItemCount() > 0);
            String tab = ((TextView) shown.tab_layout_inside.tabsLayout.getChildAt(i)).getText().toString();
            assertTrue(tab, page.imageAdapter.items.get(0).getDesc().startsWith(tab));
        }

        // another activity below; main resumed last
        Activity other = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        controller.pause().resume();
        // back with the drawer open closes it; a late second back only hints
        main.rl_set_more.performClick();
        // With the drawer open, back only closes it; the 2000 ms idle keeps the next back from
        // counting as a quick second press.
        main.onBackPressed();
        assertEquals(View.GONE, main.ll_drawlayout.getVisibility());
        idle(2000);
        main.onBackPressed();
        assertEquals(main.getString(R.string.quite_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        // a quick second back moves the task back, then the others are finished
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        idle(300);
        assertTrue(other.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void drawerItems() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rl_set_more.performClick();
        assertEquals(View.VISIBLE, main.ll_drawlayout.getVisibility());
        main.ll_fenxiang.performClick();
        Intent share = started();
        // Sharing sends an ACTION_SEND intent whose text ends with the download address, and the
        // tap closes the drawer.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://downloads.example/apk/wallpaper_v1.0.1.apk"));
        assertEquals(View.GONE, main.ll_drawlayout.getVisibility());

        main.ll_soucang.performClick();
        Intent collect = started();
        assertOpened(CollectDownActivity.class, collect);
        // The collect and download entries pass currentPos 1 and 0.
        assertEquals(1, collect.getIntExtra("currentPos", -1));
        main.ll_xiazai.performClick();
        assertEquals(0, started().getIntExtra("currentPos", -1));
        main.ll_xieyi.performClick();
        Intent agreement = started();
        assertOpened(CommonBrowserActivity.class, agreement);
        assertEquals("服务协议", agreement.getStringExtra("commonTitle"));
        assertEquals("http://downloads.example/apk/agreement.html", agreement.getStringExtra("commonUrl"));
        main.ll_yinsi.performClick();
        assertEquals("隐私政策", started().getStringExtra("commonTitle"));

        main.rl_set_more.performClick();
        // v_empty, tapped while the drawer is open, closes it.
        main.v_empty.performClick();
        assertEquals(View.GONE, main.ll_drawlayout.getVisibility());

        // no app to share with: told, and the drawer still closes
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.rl_set_more.performClick();
        main.ll_fenxiang.performClick();
        assertEquals("哦豁，分享开小差了~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.ll_drawlayout.getVisibility());
    }

    @Test
    public void homeActivityTitleBannerTabsAndDrawer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Spanned title = (Spanned) home.tv_title.getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // The title carries exactly one ForegroundColorSpan, over a two-character part of it.
        assertEquals(1, spans.length);
        assertEquals("院坪", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
        assertTrue(home.tv_name.getText().toString().matches("用户ID:[1-9][0-9]{6}"));

        waitUntil(() -> home.banner_view.getAdapter() != null && home.view_pager.getAdapter() != null);
        assertEquals(5, home.pagerAdapter.getCount());
        assertEquals(5, home.tab_layout_inside.tabsLayout.getChildCount());
        assertEquals(10, home.banner_view.getAdapter().getRealCount());

        // a banner tap opens that wallpaper's detail
        Banner banner = home.banner_view;
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Each poll idles 20 ms until the banner's internal page list has laid out a child.
        waitUntil(() -> {
            idle(20);
            return pages.getChildCount() > 0;
        });
        View page = pages.getChildAt(0);
        // The tapped page's adapter position picks the data it shows, which is compared with the
        // detail that opens.
        WallpaperDetail shown = (WallpaperDetail) banner.getAdapter().getRealData(pages.getChildAdapterPosition(page));
        page.performClick();
        Intent detail = started();
        assertOpened(ImageDetailActivity.class, detail);
        assertEquals(shown.getId(), ((WallpaperDetail) detail.getSerializableExtra("imageEntity")).getId());

        home.rl_set_more.performClick();
        assertEquals(View.VISIBLE, home.ll_drawlayout.getVisibility());
        home.ll_yinsi.performClick();
        Intent privacy = started();
        assertEquals("隐私政策", privacy.getStringExtra("commonTitle"));
        // HomeActivity's privacy entry passes its own address, not the one MainActivity uses.
        assertEquals("http://wallpaper.example/apk/ypxieyi.html", privacy.getStringExtra("commonUrl"));
        assertEquals(View.GONE, home.ll_drawlayout.getVisibility());
    }
}
