/*
 * Builds a screen with a collapsing header that holds a gallery-style banner, and below it a tab
 * strip and a pager whose pages come from a category list fetched at runtime. initData wires the
 * collapse listener and the banner, creates the pager adapter, starts the banner request that
 * MineDataCallback handles, and then calls getType. When getType succeeds, its callback shuffles
 * the categories and passes the same list to initializeTabLayout and initializeFragment, so tab i
 * and page i belong to the same category. The pager gets its adapter only inside
 * initializeFragment, so tabs and pages exist only after a successful category response.
 */
package com.dorrifen.app.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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
import app.model.ListSection;
import app.callback.MineDataCallback;
import app.util.DisplayUtils;
import app.util.ForwardingHttpListener;
import com.dorrifen.app.widget.XCollapsingToolbarLayout;
import com.dorrifen.app.widget.tablayout.DslTabLayout;
import com.dorrifen.app.widget.tablayout.TabIndicator;
import com.dorrifen.app.widget.tablayout.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementing OnScrimsListener lets the collapsing layout report each collapse change back
 * through onScrimsStateChange.
 */
public class MineFragment extends TitleBarFragment<MActivity>
        implements XCollapsingToolbarLayout.OnScrimsListener{

    @BindView(R.id.banner_view)
    public Banner banner_view;
    @BindView(R.id.collapsingLayout)
    public XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout_inside;
    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;
    /**
     * Index of the page selected once the adapter is attached. 0 opens the first category of the
     * shuffled list.
     */
    public static final int initialIndex = 0;
    /**
     * Created in initData before either request starts, so it already exists when
     * initializeFragment adds pages to it.
     */
    public FragmentPagerAdapter<TitleBarFragment> fragmentAdapter;

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout collapsingLayout,
                                  boolean isCollapsed) {
        // INVISIBLE hides the toolbar while the header is collapsed but keeps its layout space, so
        // the header does not shift when it reappears.
        mToolbar.setVisibility(isCollapsed ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // The listener is assigned straight to the field. onScrimsStateChange then relies on
        // mToolbar having been bound before the first collapse change.
        mCollapsingToolbarLayout.onScrimsListener = this;
        banner_view.setBannerGalleryEffect(10, 10, 1.0f);
        banner_view.addPageTransformer(new AlphaPageTransformer());
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        // Asynchronous. The banner result goes to MineDataCallback, which is given this fragment
        // and wrapped in ForwardingHttpListener.
        EasyHttp.get(this)
                .server("http://wallpaper.apc.360.cn/")
                .api("index.php?c=WallPaper&a=search&start=0&count=20&kw=%E7%BE%8E%E5%A5%B3")
                .request(new ForwardingHttpListener<>(new MineDataCallback(this)));
        // Starts the category request without waiting for the banner request, so the two responses
        // can arrive in either order.
        getType();
    }

    //分类
    private void getType(){
        EasyHttp.post(this)
                .server("http://wallpaper.apc.360.cn/")
                .api("index.php?c=WallPaperAndroid&a=getAllCategories")
                .request(new ForwardingHttpListener<>(new OnHttpListener() {

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        // errno is read as a string. "0".equals also treats a missing errno (null)
                        // as a failure rather than throwing.
                        JSONObject json = JSON.parseObject(result.toString());
                        String errno = json.getString("errno");
                        String errmsg = json.getString("errmsg");
                        if("0".equals(errno)){
                            String strData = json.getString("data");
                            List<ListSection> sectionList = JSON.parseArray(strData, ListSection.class);
                            // Shuffles in place, so the tab order changes on each load. Both
                            // builders below get this same list, which keeps tab i and page i
                            // aligned.
                            Collections.shuffle(sectionList);
                            initializeTabLayout(sectionList);
                            initializeFragment(sectionList);
                        }else{
                            // Shows the server's errmsg. No tabs or pages are built, and the pager
                            // stays without an adapter.
                            ToastUtils.show(errmsg);
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        // On a transport failure only the exception message is shown, and the tab
                        // strip and pager stay empty.
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }
    /**
     * Adds one text tab per category in list order, each with horizontal padding and no vertical
     * padding.
     */
    private void initializeTabLayout(List<ListSection> sectionList) {
        // 14 dp converted to pixels for the current screen density.
        int horizontalPadding = DisplayUtils.dpToPx(getContext(), 14);
        for (int i = 0; i < sectionList.size(); i++) {
            String title = sectionList.get(i).getName();
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View tabView = layoutInflater.inflate(R.layout.tab_text_item, null);
            TextView textView = tabView.findViewById(R.id.text_item);
            textView.setText(title);
            if(i == sectionList.size() - 1){
                // The last tab gets 5/4 of the normal right padding. Example: at 42 px, 42 * 5 / 4
                // = 210 / 4 = 52 after integer division.
                textView.setPadding(horizontalPadding, 0, horizontalPadding * 5 / 4, 0);
            }else{
                textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            }
            tab_layout_inside.addView(textView);
        }
    }

    /**
     * Creates one WallpaperIIFragment per category. Each gets the category id under "cateId", the
     * key WallpaperIIFragment.initData reads.
     */
    private void initializeFragment(List<ListSection> sectionList) {
        List<Fragment> fragments = new ArrayList();
        for (int i = 0; i < sectionList.size(); i++) {
            // Concatenating with "" turns the id into a String, because the bundle entry is read
            // back with getString.
            String cateId = sectionList.get(i).getId()+"";
            Fragment fragment = new WallpaperIIFragment();
            Bundle cateBundle = new Bundle();
            cateBundle.putString("cateId",cateId);
            fragment.setArguments(cateBundle);
            fragments.add(fragment);
        }
        for (int i = 0; i < fragments.size(); i++) {
            // Cast to TitleBarFragment to fit the adapter's type. This works because every element
            // is a WallpaperIIFragment, which extends TitleBarFragment.
            fragmentAdapter.addFragment((TitleBarFragment) fragments.get(i));
        }
        // Lazy mode is set before the adapter is attached to the pager.
        fragmentAdapter.setLazyMode(true);
        view_pager.setAdapter(fragmentAdapter);
        // Links the pager with the tab strip. The delegate instance is not stored here.
        new ViewPager1Delegate(view_pager, tab_layout_inside, false);
        TabIndicator indicator = tab_layout_inside.tabIndicator;
        // The indicator is sized only after the tabs and pager are in place.
        indicator.indicatorWidth = 60;
        indicator.indicatorHeight = 10;
        indicator.indicatorYOffset = 0;
        view_pager.setCurrentItem(initialIndex);
    }

}
