/*
 * Shows the wallpapers of one album in a two-column grid under a collapsing toolbar, with
 * pull-to-refresh. initData reads the album id from the launch intent, wires the refresh layout,
 * grid and adapter, then calls loadWallpapers once, and each pull calls it again. Each load is a
 * GET whose JSON reply replaces the adapter's whole item list when its code is 0, while a mode
 * flag tells the first load apart from a pull. Toolbar scrim changes recolour the status bar,
 * toolbar and title.
 */
package com.dorrifen.app.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.R;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.StatusLayoutHelper;
import com.dorrifen.app.base.StatusLayoutOwner;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.WGridLayoutManager;
import app.listener.AlbumImageItemListener;
import app.model.WallpaperDetail;
import com.dorrifen.app.ui.adapter.ImageAdapter;
import app.util.LoginAwareHttpListener;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.XCollapsingToolbarLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AlbumActivity extends MActivity implements OnRefreshListener, StatusLayoutOwner, XCollapsingToolbarLayout.OnScrimsListener {

    // 默认值
    public static final int DEFAULT_VALUE = 0;

    public static int sInitState;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rv_view)
    public WrapRecyclerView rv_view;

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    /**
     * Taken from the "albumId" intent extra and spliced into the request path; if the extra is
     * absent, string concatenation writes "null" into the path.
     */
    public String albumId;

    /**
     * Shared by initData and the response handler: each successful load assigns a new list to
     * items and calls notifyDataSetChanged.
     */
    public ImageAdapter adapter;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.dorrifen.app.R.layout.album_activity;
    }

    @Override
    public void initData() {
        albumId = getIntent().getStringExtra("albumId");
        // Load-more is turned off while the list does not fill the screen; refreshing goes only
        // through onRefresh.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener(this);
        ((XCollapsingToolbarLayout) findViewById(R.id.toolbar_layout)).onScrimsListener = this;
        // 设置间隔
        rv_view.addItemDecoration(new GridSpaceItemDecoration(20, false));
        rv_view.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new ImageAdapter(getContext());
        // Item clicks go to the shared AlbumImageItemListener instance, not to this activity.
        adapter.callback = AlbumImageItemListener.INSTANCE;
        // Stable ids must be set before setAdapter, because RecyclerView rejects changing them
        // once the adapter has observers.
        adapter.setHasStableIds(true);
        rv_view.setAdapter(adapter);
        // Mode 1 is the first load; only mode 2, from the refresh callback onRefresh, touches
        // mRefreshLayout when the response arrives.
        loadWallpapers(1);
    }

    /**
     * Sends a GET for up to 100 wallpapers of albumId with order=new. Any mode other than 2 leaves
     * the refresh layout untouched, whatever the reply.
     */
    public final void loadWallpapers(final int mode) {
        EasyHttp.get(this)
                .server("http://service.picasso.adesk.com/")
                .api( "v1/wallpaper/album/" + albumId +
                        "/wallpaper?limit=100&adult=false&first=1&order=new")
                .request(new LoginAwareHttpListener<>(new OnHttpListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        JSONObject dataObject = JSON.parseObject(result.toString());
                        // getIntValue yields 0 when the code field is absent, which takes the
                        // success branch.
                        int code = dataObject.getIntValue("code");
                        String msg = dataObject.getString("msg");
                        // Code 0 means success: data.wallpaper holds a JSON array that becomes the
                        // new item list, so a reply with three entries leaves exactly three cells
                        // and drops any earlier ones.
                        if (code == DEFAULT_VALUE) {
                            JSONObject dataObj = dataObject.getJSONObject("data");
                            String str = dataObj.getString("wallpaper");
                            List<WallpaperDetail> list = JSON.parseArray(str, WallpaperDetail.class);
                            adapter.items = list;
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code keeps the current items and only logs msg.
                            Logger.d(msg);
                        }

                        if (mode == 2) {
                            // The check covers a reply that arrives after unbind has set the view
                            // fields to null.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        if (mode == 2) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                        // Failure shows the exception message as a toast and keeps the grid as it
                        // was.
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    @Override
    public void showStatusLayout(int resId) {
        StatusLayoutHelper.showStatusLayout(this, resId);
    }

    @Override
    public void showEmptyView(int imageId, int textId, View.OnClickListener clickListener) {
        StatusLayoutHelper.showEmptyView(this, imageId, textId, clickListener);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * Refresh callback; mode 2 makes the response handler call mRefreshLayout.finishRefresh() on success and
     * on failure.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadWallpapers(2);
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean isCollapsed) {
        // immersionBar is created on the first scrim change and reused afterwards.
        if (immersionBar == null) {
            immersionBar = createImmersionBar();
        }
        // Collapsed makes the status bar, toolbar and title transparent; expanded uses white bars
        // with black title text. The status bar font keeps the activity's dark setting in both.
        immersionBar
                .statusBarColor(isCollapsed ? R.color.transparent : R.color.white)
                .statusBarDarkFont(isStatusBarDarkFont())
                .init();

        // ContextCompat.getColor turns the resource ids into colour ints, which setBackgroundColor
        // and setTextColor need.
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), isCollapsed ? R.color.transparent : R.color.white));
        tv_title.setTextColor(ContextCompat.getColor(getContext(), isCollapsed ? R.color.transparent : R.color.black));

    }
}
