/*
 * Hosts a download fragment and a collect fragment in a pager under a custom tab bar. launch
 * starts it with the page index to show. initData builds one tab per channel item, adds the
 * fragments in the same order, links pager and tabs through ViewPager1Delegate, then selects the
 * requested index on both.
 */
package com.dorrifen.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.FragmentPagerAdapter;
import com.widget.layout.NoScrollViewPager;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import com.dorrifen.app.model.ChannelItem;
import com.dorrifen.app.ui.fragment.CollectFragment;
import com.dorrifen.app.ui.fragment.DownloadFragment;
import app.util.DisplayUtils;
import app.util.SharedInstance;
import com.dorrifen.app.widget.tablayout.DslTabLayout;
import com.dorrifen.app.widget.tablayout.TabIndicator;
import com.dorrifen.app.widget.tablayout.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.List;

public class CollectDownActivity extends MActivity {

    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout_inside;

    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;

    // 标记：当前选中位置
    public int currentPos = 0;

    public FragmentPagerAdapter<TitleBarFragment> pagerAdapter;

    /**
     * 启动界面
     */
    public static void launch(Context context, int pos) {

        Intent intent = new Intent(context, CollectDownActivity.class);
        intent.putExtra("currentPos", pos);
        if (!(context instanceof Activity)) {
            // 如果当前不是 Activity 上下文，需要设置 FLAG_ACTIVITY_NEW_TASK 标记
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.collect_down_activity;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        currentPos = intent.getIntExtra("currentPos", 0);

        pagerAdapter = new FragmentPagerAdapter<>(this);
        // Creates the shared holder only if none exists, so an existing instance and its state are
        // kept.
        if (SharedInstance.instance == null) {
            SharedInstance.instance = new SharedInstance();
        }
        // 选项栏：下载、收藏
        List<ChannelItem> channelList = new ArrayList<>();
        // Tab order must match the fragment order below, since the pager and tab bar are linked by
        // position.
        channelList.add(new ChannelItem(1, "\u4e0b\u8f7d", 0L));
        channelList.add(new ChannelItem(2, "\u6536\u85cf", 0L));
        List<TitleBarFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DownloadFragment());
        fragmentList.add(new CollectFragment());

        // 14dp converted to pixels for the current screen density.
        int padding = DisplayUtils.dpToPx(getContext(), 14f);

        // 添加顶部选项栏
        for (int index = 0; index < channelList.size(); index++) {
            String channelName = channelList.get(index).getName();
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dsl_service_top_bar_item, null);
            TextView titleView = layout.findViewById(R.id.tv_dsl_text);
            titleView.setText(channelName);

            // Only the last tab gets these paddings: at 3x density padding is 42px, so the right
            // side is 42 * 5 / 4 = 52px after integer division, with 0 at top and bottom.
            if (index == channelList.size() - 1) {
                // 如果是最后选项
                titleView.setPadding(padding, 0, padding * 5 / 4, 0);
            }
            tab_layout_inside.addView(titleView);
        }

        for (TitleBarFragment fragment : fragmentList) {
            pagerAdapter.addFragment(fragment);
        }

        pagerAdapter.setLazyMode(true);
        view_pager.setAdapter(pagerAdapter);
        // 绑定
        new ViewPager1Delegate(view_pager, tab_layout_inside, false);
        TabIndicator indicator = tab_layout_inside.tabIndicator;
        indicator.spaceWidth = 60;
        indicator.indicatorWidth = 8;
        // Indicator and pager both get currentPos, so the highlighted tab and the visible page
        // start in step.
        indicator.selectedIndex = currentPos;
        view_pager.setCurrentItem(currentPos);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

}
