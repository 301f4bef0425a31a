/*
 * Hosts the two-tab main screen: a pager of two fragments kept in step with a navigation list, a
 * title that follows the tab, and a side drawer of share, collection, download and document links.
 * initData wires clicks, loads the avatar, assigns a stored user id and builds both adapters in
 * matching order. It then replays the launching intent to pick a tab. selectFragment is the one
 * place that moves the pager, the navigation highlight and the title together, and intents and
 * restored state both go through it. On back, a press that DoubleClickHelper reports as a double
 * click sends the task to the background; any other press closes an open drawer or shows a tip.
 */
package com.dorrifen.app.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.FragmentPagerAdapter;
import com.base.R;
import com.base.toast.ToastUtils;
import app.listener.MainResumeTask;
import com.wallpaper.app.util.AppInitializer;
import com.wallpaper.app.util.DoubleClickHelper;
import com.dorrifen.app.util.PrefsHelper;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.MFragment;
import com.dorrifen.app.ui.adapter.NavigationAdapter;
import com.dorrifen.app.ui.fragment.HomeFragment;
import com.dorrifen.app.ui.fragment.MineFragment;
import com.dorrifen.app.widget.CssTextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.size.Scale;
import coil.transform.CircleCropTransformation;
import coil.transform.Transformation;

import java.util.Arrays;
import java.util.Random;

/**
 *    desc   : 主页界面
 */

public class MainActivity extends MActivity implements NavigationAdapter.OnNavigationListener {


    /**
     * MainActivity_ViewBinding fills these fields, and each view must exist in main_activity or
     * binding fails.
     */
    @BindView(com.dorrifen.app.R.id.vp_home_pager)
    public ViewPager mViewPager;
    @BindView(com.dorrifen.app.R.id.rv_home_navigation)
    public RecyclerView mNavigationView;
    @BindView(com.dorrifen.app.R.id.ll_soucang)
    public RelativeLayout ll_soucang;
    @BindView(com.dorrifen.app.R.id.ll_xiazai)
    public RelativeLayout ll_xiazai;
    @BindView(com.dorrifen.app.R.id.ll_fenxiang)
    public RelativeLayout ll_fenxiang;
    @BindView(com.dorrifen.app.R.id.ll_xieyi)
    public RelativeLayout ll_xieyi;
    @BindView(com.dorrifen.app.R.id.ll_yinsi)
    public RelativeLayout ll_yinsi;
    @BindView(com.dorrifen.app.R.id.rl_set_more)
    public RelativeLayout rl_set_more;
    @BindView(com.dorrifen.app.R.id.ll_drawlayout)
    public LinearLayout ll_drawlayout;
    @BindView(com.dorrifen.app.R.id.iv_head)
    public ImageView iv_head;
    @BindView(com.dorrifen.app.R.id.tv_name)
    public TextView tv_name;
    @BindView(com.dorrifen.app.R.id.v_empty)
    public View v_empty;
    @BindView(com.dorrifen.app.R.id.tv_title)
    public CssTextView tv_title;
    /**
     * Pager pages and navigation items are added in the same order, so an index means the same tab
     * in both.
     */
    public FragmentPagerAdapter<MFragment<?>> mPagerAdapter;

    public NavigationAdapter mNavigationAdapter;

    @Override
    public int getLayoutId() {
        return com.dorrifen.app.R.layout.main_activity;
    }

    @Override
    public void initData() {
        // One listener serves all seven drawer views, and onClick tells them apart by identity.
        setOnClickListener(rl_set_more,ll_fenxiang,ll_soucang,ll_xiazai,ll_xieyi,ll_yinsi,v_empty);
        AppInitializer.INSTANCE.init();
        // 设置头像
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_head);
        // Avatar request: Coil loads the bundled head drawable into iv_head and crops it to a
        // circle. The placeholder shows while it loads and the default avatar shows on failure.
        ImageLoader imageLoader = Coil.imageLoader(iv_head.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(iv_head.getContext());
        builder.data(drawable);
        builder.target(iv_head);
        builder.crossfade(true);
        builder.scale(Scale.FILL);
        builder.memoryCachePolicy(CachePolicy.ENABLED);
        builder.placeholder(R.drawable.ic_placeholder);
        builder.error(R.drawable.ic_default_avatar);
        builder.transformations(Arrays.asList(new Transformation[]{new CircleCropTransformation()}));
        imageLoader.enqueue(builder.build());
        // The id is created once and kept in preferences, so later starts show the same number.
        String targetUserId = PrefsHelper.getInstance().getPrefs().getString("UserId","");
        if (TextUtils.isEmpty(targetUserId)){
            // nextInt(9000000) gives 0 to 8999999, so the id is always seven digits, from 1000000
            // to 9999999.
            targetUserId = "" + (new Random().nextInt(9000000)+1000000);
            PrefsHelper.getInstance().getPrefs().putString("UserId",targetUserId);
        }
        tv_name.setText("UserId:"+targetUserId);
        // 初始化 NavigationView
        mNavigationAdapter = new NavigationAdapter(this);
        // Item 0 is home and item 1 is classification, matching the fragment order below.
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.home_page),
                ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.classification),
                ContextCompat.getDrawable(this, R.drawable.home_store_selector)));
        mNavigationAdapter.listener = this;
        mNavigationView.setAdapter(mNavigationAdapter);
        // 初始化每个 Fragment 对应的 item 数据
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        HomeFragment homeFragment=new HomeFragment();
        MineFragment mineFragment=new MineFragment();
        mPagerAdapter.addFragment(homeFragment);
        mPagerAdapter.addFragment(mineFragment);
        // The adapter must be set before the intent is replayed below, because selectFragment
        // moves this pager.
        mViewPager.setAdapter(mPagerAdapter);

        // 主动回调跳转 Fragment 方法
        onNewIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        // This check comes before the drawer check, so a double press backgrounds the app even
        // with the drawer open. The task is moved back, not finished, and MainResumeTask is posted
        // 300 ms later.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(new MainResumeTask(this), 300L);
        } else {
            // 抽屉打开时先关闭抽屉
            if (ll_drawlayout.getVisibility() == View.VISIBLE) {
                // A single press with the drawer open only slides it out; the exit tip is not
                // shown.
                toggleDrawer(R.anim.left_out_window, false);
                return;
            }
            ToastUtils.show(R.string.quite_tips);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The class under key fragmentClass is mapped to its pager index. For an index of -1
        // selectFragment does nothing and the current tab stays.
        Class fragmentClass = (Class) getSerializable("fragmentClass");
        selectFragment(mPagerAdapter.getFragmentIndex(fragmentClass));
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt gives 0 when the key is absent, which selects the home tab.
        selectFragment(savedInstanceState.getInt("fragmentIndex"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager's current index is saved so a recreated activity reopens the same tab.
        outState.putInt("fragmentIndex", mViewPager.getCurrentItem());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapters are detached and the navigation listener cleared, so neither list keeps a
        // reference back to this activity.
        mViewPager.setAdapter(null);
        mNavigationView.setAdapter(null);
        mNavigationAdapter.listener = null;

    }

    /**
     * 跳转到对应的 Fragment
     */
    public final void selectFragment(int position) {
        // -1 means no matching fragment; any other index is passed on unchecked.
        if (position == -1) {
            return;
        }
            if (mViewPager != null) {
                // 切换 Fragment
                mViewPager.setCurrentItem(position);
            }
            if (mNavigationAdapter!=null){
                // 高亮目标 item
                mNavigationAdapter.selectedPosition = position;
                // The whole list is redrawn so the old highlight is cleared as the new one is set.
                mNavigationAdapter.notifyDataSetChanged();
            }
            //set_title
        if (position==0){
                // Titles exist only for 0 and 1; any other index keeps the previous title.
                tv_title.setText("井后手机壁纸");
            }else if (1==position){
                tv_title.setText("井后电脑壁纸");
            }
    }




    @Override
    public void onClick(View v) {
        // Each drawer action below closes the drawer after it runs; only rl_set_more opens it.
        if (v==ll_fenxiang){
            try {
                // Builds a plain-text ACTION_SEND with a fixed message and a download link.
                // Html.fromHtml turns the link string into styled text before it is appended.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "快来井后壁纸App吧~\n下载地址："
                        + Html.fromHtml("https://downloads.example/apk/wallpaper_v1.0.1.apk"));
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }catch (Exception e){
                // Any failure, such as no app able to take the share, ends here with a toast, and
                // the drawer still closes.
                ToastUtils.show("哦豁，分享开小差了~");
            }
            toggleDrawer(R.anim.left_out_window,false);
        }else if (v==ll_soucang){
            // Both items open CollectDownActivity and differ only in the int argument: 1 here, 0
            // for the download item.
            CollectDownActivity.launch(getContext(),1);
            toggleDrawer(R.anim.left_out_window,false);
        }else if (v==ll_xiazai){
            CollectDownActivity.launch(getContext(),0);
            toggleDrawer(R.anim.left_out_window,false);
        }else if (v==ll_xieyi){
            // Opens the in-app browser with a page title and address.
            CommonBrowserActivity.launch(getContext(),"服务协议","http://downloads.example/apk/agreement.html");
            toggleDrawer(R.anim.left_out_window,false);
        }else if (v==ll_yinsi){
            CommonBrowserActivity.launch(getContext(),"隐私政策","http://downloads.example/apk/agreement.html");
            toggleDrawer(R.anim.left_out_window,false);
        }else if (v==rl_set_more){
            toggleDrawer(R.anim.left_in_window,true);
        }else if (v==v_empty){
            // Tapping v_empty closes the drawer with the slide-out animation.
            toggleDrawer(R.anim.left_out_window,false);
        }
    }
    /**
     * visible true shows the drawer and false hides it. The animation starts before the visibility
     * change so the slide-out can still play on a view turning GONE.
     */
    public final void toggleDrawer(int animId, boolean visible) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), animId);
        ll_drawlayout.startAnimation(anim);
        ll_drawlayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRightClick(View view) {}

    @Override
    public void onTitleClick(View view) {}
}
