/*
 * Shows a list of image addresses as full-screen swipeable pages and closes itself when a page is
 * tapped or the close area is pressed. initView finds the views, and initData then reads the list
 * and the start page, wires the adapter into the pager and picks an indicator by image count.
 * Pages come from a RecyclerView-style adapter wrapped in a pager adapter, and onPageSelected
 * keeps the text counter current.
 */
package com.dorrifen.app.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseAdapter;
import com.base.RecyclerPagerAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.listener.ImagePreviewCloseListener;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.ui.adapter.ImagePreviewAdapter;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

/**
 *    desc   : 图片大图预览
 */
public final class ImagePreviewActivity extends MActivity implements ViewPager.OnPageChangeListener, BaseAdapter.OnItemClickListener {

    public static final int DEFAULT_INT=0;
    public ViewPager viewPager;
    public RelativeLayout closeLayout;
    public CircleIndicator circleIndicator;
    public TextView pageCounter;
    public ImagePreviewAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    public void initView() {
        viewPager=findViewById(R.id.vp_image);
        closeLayout=findViewById(R.id.rl_close);
        circleIndicator=findViewById(R.id.circle_indicator);
        pageCounter=findViewById(R.id.tv_image_page);
    }

    @Override
    public void initData() {
        closeLayout.setOnClickListener(new ImagePreviewCloseListener(this));
        // The list is read under key picPreview. A null or empty list ends the screen at once,
        // before any adapter is built.
        ArrayList<String> images = getStringArrayList("picPreview");

        if (images==null || images.isEmpty()) {
            // 没有传入图片数据
            finish();
            return;
        }
        adapter = new ImagePreviewAdapter(this);
        // data is assigned directly, so notifyDataSetChanged is what makes the adapter report the
        // new item count.
        adapter.data = images;
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
        viewPager.setAdapter(new RecyclerPagerAdapter(adapter));
        // A single image gets no indicator and also ignores picIndex. With 5 images the dots are
        // shown; with 12 the text counter is shown and this activity listens for page changes.
        if (images.size() != 1) {
            // 如果数量少于 10 个就用圆圈指示器，反之用数字指示器
            if (images.size() < 10) {
                // 显示点状指示器
                circleIndicator.setVisibility(View.VISIBLE);
                // 关联点状指示器
                circleIndicator.setViewPager(viewPager);
            } else {
                // 显示数字指示器
                pageCounter.setVisibility(View.VISIBLE);
                viewPager.addOnPageChangeListener(this);
            }
            // An out-of-range picIndex (say 12 with 12 images) is skipped and the pager stays on
            // page 0. Negative values are not filtered here.
            int position = getInt("picIndex");
            if (position < images.size()) {
                // 直接跳到对应的位置
                viewPager.setCurrentItem(position);
                // Called by hand so the counter shows the start page without waiting for a swipe;
                // picIndex 3 of 12 reads 4/12. In the dots case it only sets text on the hidden
                // counter.
                onPageSelected(position);
            }
        }
    }

    /**
     * {@link ViewPager.OnPageChangeListener}
     */

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // 当前页加1
        pageCounter.setText((position + 1) + "/" + adapter.getItemCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * {@link BaseAdapter.OnItemClickListener}
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The isFinishing check stops a second finish when taps arrive while the screen is already
        // closing.
        if (!isFinishing()) {
            // 关闭当前页面
            finish();
        }
    }
    @NonNull
    @Override
    public ImmersionBar createImmersionBar() {
        // Keeps the base bar setup and hides the status and navigation bars for a full-screen
        // view.
        return super.createImmersionBar().hideBar(BarHide.FLAG_HIDE_BAR);
    }


    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also runs when initData returned early on an empty list; removing a listener that was
        // never added leaves the pager unchanged.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onRightClick(View view) {}

    @Override
    public void onTitleClick(View view) {}
}
