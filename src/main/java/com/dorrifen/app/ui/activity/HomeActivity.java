/*
 * Builds the home screen from a collapsing header, a side drawer, a banner and a tab strip with
 * pages. The header shows a coloured title, a round avatar and a generated user ID. initData runs
 * the setup in order and starts a banner request and then a category request. The callback in
 * getType builds one WallpaperFragment per category and then attaches the adapter and the tab
 * delegate. The settings row opens the drawer, and each drawer entry closes it again through
 * toggleDrawer. Back needs a second press, checked by DoubleClickHelper, before the task moves to
 * the background.
 */
package com.dorrifen.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.FragmentPagerAdapter;
import com.base.R;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.https.request.PostRequest;
import com.base.toast.ToastUtils;
import com.widget.layout.NoScrollViewPager;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import com.dorrifen.app.ui.fragment.WallpaperFragment;
import com.dorrifen.app.widget.CssTextView;
import com.dorrifen.app.widget.XCollapsingToolbarLayout;
import com.dorrifen.app.widget.tablayout.DslTabLayout;
import com.dorrifen.app.widget.tablayout.ViewPager1Delegate;

import app.model.AlbumCategory;
import app.listener.HomeBannerCallback;
import app.listener.HomeResumeTask;
import com.wallpaper.app.util.AppInitializer;
import app.util.DisplayUtils;
import com.wallpaper.app.util.DoubleClickHelper;
import app.util.LoginAwareHttpListener;
import com.dorrifen.app.util.PrefsHelper;

import coil.Coil;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.size.Scale;
import coil.transform.CircleCropTransformation;
import coil.transform.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as the scrim listener of the collapsing header so that the toolbar can follow
 * the scrim state.
 */
public class HomeActivity extends MActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    public static int sInitState;
    @BindView(com.dorrifen.app.R.id.toolbar_layout)
    public XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(com.dorrifen.app.R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(com.dorrifen.app.R.id.tab_layout_inside)
    public DslTabLayout tab_layout_inside;//分类

    @BindView(com.dorrifen.app.R.id.view_pager)
    public NoScrollViewPager view_pager;

    /**
     * Page selected after the category pages are attached; because the list is shuffled first,
     * index 0 is a random category on each response.
     */
    public static final int defaultPosition = 0;//默认选中第几个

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

    @BindView(com.dorrifen.app.R.id.iv_head)
   public ImageView iv_head;

    @BindView(com.dorrifen.app.R.id.tv_name)
    public TextView tv_name;

    @BindView(com.dorrifen.app.R.id.tv_title)
    public CssTextView tv_title;

    @BindView(com.dorrifen.app.R.id.banner_view)
    public Banner banner_view;

    @BindView(com.dorrifen.app.R.id.ll_drawlayout)
    public LinearLayout ll_drawlayout;

    @BindView(com.dorrifen.app.R.id.v_empty)
    public View v_empty;

    /**
     * Created in initData before the category request starts, but filled only inside that
     * request's success callback.
     */
    public FragmentPagerAdapter<TitleBarFragment> pagerAdapter;

    @Override
    public int getLayoutId() {
        return com.dorrifen.app.R.layout.home_activity;
    }

    @Override
    public void initData() {
        String title = "院坪精选手机壁纸";
        String name = "院坪";
        tv_title.setText(title);

        //给标题中的关键字着色
        int color = ContextCompat.getColor(getContext(), R.color.CE76275);
        // The span code below needs non-empty text, so an empty title stops initData with an
        // exception.
        if (tv_title.getText().length() == 0) {
            throw new NullPointerException("Please Set The textView Content!");
        }
        SpannableString spannable = new SpannableString(tv_title.getText());
        // indexOf works on the plain string and finds only the first match; here the keyword
        // starts the title, so the span covers index 0 up to 2, exclusive.
        int indexOf = ("" + tv_title.getText()).indexOf(name);
        if (indexOf > -1) {
            spannable.setSpan(new ForegroundColorSpan(color), indexOf, indexOf + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannable, TextView.BufferType.SPANNABLE);
        }

        // Assigning the field is what registers the callback, so onScrimsStateChange runs only
        // after this line.
        mCollapsingToolbarLayout.onScrimsListener = this;


        // All seven rows go to onClick below, which tells them apart by view identity.
        setOnClickListener(rl_set_more, ll_fenxiang, ll_soucang, ll_xiazai, ll_xieyi, ll_yinsi, v_empty);


        AppInitializer.INSTANCE.init();
        String thumb = "http://wallpaper.example/upload/img/defaultHead.webp";
        //加载圆形头像
        coil.ImageLoader imageLoader = Coil.imageLoader(iv_head.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(iv_head.getContext());
        builder.data(thumb);
        builder.target(iv_head);
        builder.crossfade(true);
        builder.scale(Scale.FILL);
        builder.memoryCachePolicy(CachePolicy.ENABLED);
        builder.placeholder(R.drawable.ic_placeholder);
        builder.error(R.drawable.ic_default_avatar);
        builder.transformations(Arrays.asList(new Transformation[]{new CircleCropTransformation()}));
        imageLoader.enqueue(builder.build());

        // The ID is generated once and stored under UserId, so later launches show the same
        // number; nextInt(9000000) + 1000000 gives 1000000 to 9999999, always seven digits.
        String userId = PrefsHelper.getInstance().getPrefs().getString("UserId",  "");
        if(TextUtils.isEmpty(userId)){
            userId = "" + (new Random().nextInt(9000000) + 1000000);
            PrefsHelper.getInstance().getPrefs().putString("UserId",  userId);
        }
        tv_name.setText("用户ID:" + userId);

        banner_view.setBannerGalleryEffect(10, 10, 0.8f);
        banner_view.addPageTransformer(new AlphaPageTransformer());

        pagerAdapter = new FragmentPagerAdapter<>(this);

        // The banner and category requests start back to back, and their responses may arrive in
        // either order; neither callback waits for the other.
        EasyHttp.get(this)
                .server("https://service.picasso.adesk.com/")//Host域名地址
                .api("v3/homepage/vertical")
                .request(new LoginAwareHttpListener<>(new HomeBannerCallback(this)));

        getType();
    }


    /**
     * 获取分类
     */
    private void getType(){
        // Until this request succeeds the pager has no adapter and the tab strip has no tabs.
        PostRequest postRequest = EasyHttp.post(this);
        postRequest.server("https://service.picasso.adesk.com/");//Host域名地址
        postRequest.api("v1/vertical/category");//接口地址
          postRequest.request(new LoginAwareHttpListener<>(new OnHttpListener<Object>() {
            @Override
            public void onFail(Exception e) {
                // A failed request only shows the exception message, and no tabs or pages are
                // built.
                ToastUtils.show(e.getMessage());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSucceed(Object result) {
                Logger.d(result.toString());
                // Only code 0 builds the tabs; any other code shows the server's msg as a toast.
                JSONObject json = JSON.parseObject(result.toString());
                int code = json.getIntValue("code");
                String msg = json.getString("msg");
                if(code == 0){
                    String res = json.getJSONObject("res").getString("category");
                    List<AlbumCategory> categoryList = JSON.parseArray(res, AlbumCategory.class);
                    // Shuffling changes the tab order on each response.
                    Collections.shuffle(categoryList);

                    List<Fragment> fragmentList = new ArrayList<>();

                    // Pages and tabs are both built from the shuffled list in the same index
                    // order, which keeps tab i paired with page i.
                    for(int i = 0;i < categoryList.size(); i++){
                        String cateId = categoryList.get(i).getId() + "";
                        Fragment fragment = new WallpaperFragment();
                        Bundle bundle = new Bundle();
                        // Each page learns its category only through the cateId argument, with the
                        // id turned into a string.
                        bundle.putString("cateId", cateId);
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }

                    // Converts 14 dp to pixels for the screen density, so the tab spacing looks
                    // the same on different devices.
                    int padding = DisplayUtils.dpToPx(getContext(), 14f);
                    for(int i=0;i<categoryList.size();i++){
                        String categoryName = categoryList.get(i).getName();//获取内容
                        View main = LayoutInflater.from(getActivity()).inflate(com.dorrifen.app.R.layout.tab_item_title, null);//加载自定义的样式
                        TextView tabTitle = main.findViewById(com.dorrifen.app.R.id.tv_name);
                        tabTitle.setText(categoryName);
                        if(i == categoryList.size() - 1){
                            // Only the last tab gets extra right padding. Integer math, e.g. padding
                            // 42px gives 42*5/4 = 52px.
                            tabTitle.setPadding(padding, 0, padding * 5/4, 0);
                        }else{
                            tabTitle.setPadding(padding, 0, padding, 0);
                        }
                        tab_layout_inside.addView(tabTitle);
                    }




                    for(int j = 0;j < fragmentList.size(); j++){
                        // The cast needs WallpaperFragment to be a TitleBarFragment, since the
                        // adapter only accepts that type.
                        pagerAdapter.addFragment((TitleBarFragment) fragmentList.get(j));
                    }
                    pagerAdapter.setLazyMode(true);
                    view_pager.setAdapter(pagerAdapter);
                    // The delegate is not stored; it is created after the tabs and the adapter
                    // exist, so it links the full pager to the full tab strip.
                    new ViewPager1Delegate(view_pager, tab_layout_inside,false);

                    tab_layout_inside.tabIndicator.indicatorWidth = 60;
                    tab_layout_inside.tabIndicator.indicatorHeight = 10;
                    tab_layout_inside.tabIndicator.indicatorYOffset = 0;
                    // With lazy mode set just above, the pages are meant to load their content
                    // only when they are shown.
                    view_pager.setCurrentItem(defaultPosition);

                }else{
                    ToastUtils.show(msg);
                }



            }

        }));
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // While the scrim is shown the toolbar is INVISIBLE, so it keeps its layout space, and it
        // becomes VISIBLE again when the scrim hides.
        mToolbar.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * 点击TitleBar
     */
    @Override
    public void onTitleClick(View v) {

    }

    /**
     * Each drawer entry does its action and then closes the drawer; rl_set_more is the only case
     * that opens it, and v_empty closes it with no other action.
     */
    @Override
    public void onClick(View v) {
        if(v==ll_fenxiang){//分享
            // A share failure, such as no app handling ACTION_SEND, is caught and shown as a
            // toast, and the drawer is closed either way.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                String url = "https://wallpaper.example/apk/ypbz_v1.0.1.apk";
                String text = "快来井后壁纸App吧~\n下载地址：";
                // fromHtml turns the URL into a Spanned, and joining it to the text converts it
                // back to plain text for EXTRA_TEXT.
                Spanned link = Html.fromHtml(url);
                intent.putExtra(Intent.EXTRA_TEXT,text + link);
                intent.setType("text/plain");
                startActivity(intent);
            }catch (Exception e){
                ToastUtils.show("哦豁，分享开小差了~");
            }

            toggleDrawer(R.anim.right_out_window,false);
             }else if(v==ll_soucang){
            // The second argument picks the list: 1 here and 0 in the next branch.
            CollectDownActivity.launch(getContext(),1);//收藏
            toggleDrawer(R.anim.right_out_window,false);
        }else if(v==ll_xiazai){
            CollectDownActivity.launch(getContext(),0);//下载
            toggleDrawer(R.anim.right_out_window,false);
        }else if(v==ll_xieyi){
            CommonBrowserActivity.launch(getContext(),"服务协议","http://wallpaper.example/apk/ypxieyi.html");//服务协议
            toggleDrawer(R.anim.right_out_window,false);
        }else if(v==ll_yinsi){
            CommonBrowserActivity.launch(getContext(),"隐私政策","http://wallpaper.example/apk/ypxieyi.html");//隐私政策
            toggleDrawer(R.anim.right_out_window,false);
        }else if(v==rl_set_more){
            toggleDrawer(R.anim.right_in_window,true);//设置
        }else if(v==v_empty){
            toggleDrawer(R.anim.right_out_window,false);//隐藏
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * 打开或者关闭侧滑栏
     */
    public final void toggleDrawer(int animId, boolean visible) {
        // The animation starts and the visibility is set right away; callers pair an in-animation
        // with true and an out-animation with false.
        Animation animation = AnimationUtils.loadAnimation(getContext(), animId);
        ll_drawlayout.startAnimation(animation);
        ll_drawlayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the hint. A press that counts as a second press moves the
        // task back instead of finishing, then posts HomeResumeTask 300 ms later.
        if (DoubleClickHelper.isOnDoubleClick()) {//判断是否连续按下返回键
            // 将应用移到后台
            moveTaskToBack(false);
            postDelayed(new HomeResumeTask(this), 300);
        } else {
            ToastUtils.show(R.string.quite_tips);
        }
    }



}
