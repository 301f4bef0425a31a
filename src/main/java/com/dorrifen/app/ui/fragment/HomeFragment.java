/*
 * Builds the home screen: a banner under a collapsing toolbar, and a tab strip with one
 * WallpaperFragment page per category. initData sets up the banner and an empty pager adapter,
 * then sends two requests: a GET whose response goes to HomeDataCallback, and a POST for the
 * categories. The category response shuffles the list and builds a page and a tab view for each
 * category in the same order. Only then does it attach the adapter to the pager and link the pager
 * to the tabs. The toolbar shows or hides as the collapsing layout's scrim state changes.
 */
package com.dorrifen.app.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.FragmentPagerAdapter;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import com.widget.layout.NoScrollViewPager;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import app.model.AlbumCategory;
import app.callback.HomeDataCallback;
import app.util.DisplayUtils;
import app.util.LoginAwareHttpListener;
import com.dorrifen.app.widget.XCollapsingToolbarLayout;
import com.dorrifen.app.widget.tablayout.DslTabLayout;
import com.dorrifen.app.widget.tablayout.TabIndicator;
import com.dorrifen.app.widget.tablayout.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends TitleBarFragment<MActivity> implements
        XCollapsingToolbarLayout.OnScrimsListener {

    @BindView(R.id.mCollapsingToolbarLayout)
    public XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout_inside;
    @BindView(R.id.banner_view)
    public Banner banner_view;
    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;

    /**
     * Empty until the category response arrives. Pages are added there, before the adapter is set
     * on the pager.
     */
    public FragmentPagerAdapter<TitleBarFragment> pagerAdapter;

    /**
     * The page index selected once the tabs are built.
     */
    public static final int defaultPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // Registers this fragment for scrim changes, which drive onScrimsStateChange.
        mCollapsingToolbarLayout.onScrimsListener = this;

        banner_view.setBannerGalleryEffect(10, 10, 1f);
        banner_view.addPageTransformer(new AlphaPageTransformer());

        pagerAdapter = new FragmentPagerAdapter<>(this);

        // The response goes to HomeDataCallback, which is given this fragment. Nothing here orders
        // this response against the category request sent next.
        EasyHttp.get(this)
                .server("https://service.picasso.adesk.com/")
                .api("v3/homepage/vertical")
                .request(new LoginAwareHttpListener<>(new HomeDataCallback(this)));

        getType();
    }

    private void getType() {
        EasyHttp.post(this)
                .server("https://service.picasso.adesk.com/")
                .api("v1/vertical/category")
                .request(new LoginAwareHttpListener<>(new HttpListener()));
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout cTabLayout,
                                boolean isHiddenTop) {
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout while it is hidden.
        mToolbar.setVisibility(isHiddenTop ? View.INVISIBLE
                : View.VISIBLE);

    }

    private final class HttpListener implements OnHttpListener<Object> {

        @Override
        @SuppressLint("SetTextI18n")
        public void onSucceed(Object result) {
            Logger.d(result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getIntValue("code");
            String msg = jsonObject.getString("msg");
            // A non-zero code shows the server message and returns before any tab or page is
            // built, so the pager has no adapter.
            if (code != 0) {
                ToastUtils.show(msg);
                return;
            }
            JSONObject data = jsonObject.getJSONObject("res");
            List<AlbumCategory> albumCategory = JSON.parseArray(data.getString("category"), AlbumCategory.class);

            // The shuffle happens before both loops, so tab i and page i still refer to the same
            // category.
            Collections.shuffle(albumCategory); // 随机打乱分类顺序

            List<TitleBarFragment> fragments = new ArrayList<>();

            for (int i = 0; i < albumCategory.size(); i++) {
                // The id is turned into text by string concatenation, so the "cateId" argument is
                // always a String.
                String cateId = albumCategory.get(i).getId() + "";
                TitleBarFragment fragment = new WallpaperFragment();
                Bundle bundle = new Bundle();
                bundle.putString("cateId", cateId);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            int padding = DisplayUtils.dpToPx(getContext(), 14.0F);

            for (int i = 0; i < albumCategory.size(); i++) {
                String name = albumCategory.get(i).getName();
                // Inflated without a parent, so layout params from the item's root are not
                // applied.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_segment_item, null);
                TextView tv = view.findViewById(R.id.tabsegment_item_tv);
                tv.setText(name);
                if (i == albumCategory.size() - 1) {
                    // Example: if padding is 42 px, the last tab gets 42 on the left and 42 * 5 /
                    // 4 = 52 on the right, because integer division drops the fraction.
                    tv.setPadding(padding, 0, padding * 5 / 4, 0); // 最后一个标签右侧留出更多间距
                } else {
                    tv.setPadding(padding, 0, padding, 0);
                }
                // Tabs are added in list order, the same order in which the pages are added below.
                tab_layout_inside.addView(tv);
            }
            for (int i = 0; i < fragments.size(); i++) {
                pagerAdapter.addFragment(fragments.get(i));
            }
            // Lazy mode is set while the adapter is still detached from the pager.
            pagerAdapter.setLazyMode(true);
            view_pager.setAdapter(pagerAdapter);
            // Created only after all pages and tabs exist, so the link covers the full set of
            // each.
            new ViewPager1Delegate(view_pager, tab_layout_inside, false);
            TabIndicator indicator = tab_layout_inside.tabIndicator;
            indicator.indicatorWidth = 60;
            indicator.indicatorHeight = 10;
            indicator.indicatorYOffset = 0;
            // Selects the first page after the pager and tabs are linked.
            view_pager.setCurrentItem(defaultPosition); // 默认选中位置
        }

        @Override
        public void onFail(Exception e) {
            // A failed category request leaves the tab strip and the pager empty.
            ToastUtils.show(e.getMessage());
        }
    }
}
