/*
 * Shows the wallpapers of one category as a two-column grid with pull-to-refresh and manual
 * load-more. MineFragment creates each instance with a "cateId" argument, and initData reads it,
 * configures the refresh layout, grid and adapter, and starts the first load. Unlike
 * WallpaperFragment, the request passes its offset as start and count query parameters and is
 * wrapped in ForwardingHttpListener. A response counts as successful when errno equals "0", and
 * its items are read from "data".
 */
package com.dorrifen.app.ui.fragment;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.R;
import com.dorrifen.app.action.StatusAction;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.WGridLayoutManager;
import app.model.ComputerImage;
import com.dorrifen.app.ui.adapter.ImageComputerAdapter;
import app.callback.WallpaperIIListener;
import app.util.ForwardingHttpListener;
import com.dorrifen.app.widget.StatusLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Same paging rules as WallpaperFragment, but items are ComputerImage entries shown through
 * ImageComputerAdapter. Each instance is created per category by MineFragment.
 */
public class WallpaperIIFragment extends TitleBarFragment<MActivity>
        implements StatusAction, OnRefreshLoadMoreListener{
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.hl_wallpaper_hint)
    public StatusLayout statusLayout;
    public ImageComputerAdapter imageAdapter;
    /**
     * Page currently shown, starting at 1. onRefresh resets it to 1 and onLoadMore raises it.
     * Failed, rejected and short load-more batches lower it again.
     */
    public int pageNumber = 1;
    /**
     * Inserted into the query as the cid parameter. If the argument is absent, the text "null" is
     * sent instead.
     */
    public String categoryId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    public void initData() {
        // Filled from the string that MineFragment.initializeFragment puts into the bundle.
        categoryId = getBundle().getString("cateId");

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Load-more happens only when the user pulls for it, neither automatically at the end of
        // the list nor when the content is shorter than the view.
        mRefreshLayout.setEnableAutoLoadMore(false);

        int gapInPixels = 30;
        rv_item.addItemDecoration(new GridSpaceItemDecoration(gapInPixels, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        imageAdapter = new ImageComputerAdapter(getContext());
        // The callback is given this fragment and is set before the adapter is attached to the
        // grid.
        imageAdapter.callback = new WallpaperIIListener(this);
        rv_item.setAdapter(imageAdapter);
        // Mode 1 is the first load. Refresh (onRefresh) uses 2 and load-more (onLoadMore) uses 3.
        loadData(1);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the request, so start becomes 0 and the first page replaces the list.
        pageNumber = 1;
        loadData(2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before loadData builds the URL. Example: page 2 gives start = (2 - 1) * 20 = 20.
        pageNumber++;
        loadData(3);
    }


    /**
     * Modes 1 and 2 replace the list, and mode 3 appends each batch. Failures of
     * modes 2 and 3 roll back pageNumber as needed and call finishRefresh() or finishLoadMore().
     */
    public final void loadData(int mode) {
        // Requests 20 items beginning at (pageNumber - 1) * 20. Example: page 1 sends start=0,
        // page 4 sends start=60.
        EasyHttp.get(this)
                .server("http://wallpaper.apc.360.cn/")
                .api("index.php?c=WallPaperAndroid&a=getAppsByCategory&cid=" + categoryId + "&start=" + (pageNumber - 1) * 20 + "&count=20")
                .request(new ForwardingHttpListener<>(new OnHttpListener() {
                    @Override
                    public void onFail(Exception e) {
                        // A failed first load (mode 1) only shows the toast, and the list is left
                        // unchanged.
                        if (mode == 2) {
                            // The binding nulls this field on unbind, so a late response does not
                            // call into a released view.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                        else if (mode == 3) {
                            // Reverses the increment from onLoadMore, so a retry reuses the same page
                            // number.
                            pageNumber--;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        ToastUtils.show(e.getMessage());
                    }
                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        JSONObject json = JSON.parseObject(result.toString());
                        String errno = json.getString("errno");
                        String errmsg = json.getString("errmsg");
                        // The string comparison treats a missing errno (null) as an error instead
                        // of throwing.
                        if("0".equals(errno)){
                            String strData = json.getString("data");
                            // Gives null if "data" is missing. The size checks below treat that
                            // like an empty list.
                            List<ComputerImage> imageList = JSON.parseArray(strData, ComputerImage.class);
                            if(mode == 1){
                                if(imageList != null && imageList.size() != 0){
                                    statusLayout.showContent();
                                }else {
                                    // Shows the empty-info message through StatusAction when
                                    // nothing came back.
                                    WallpaperIIFragment.this.showMessage(R.string.info_empty);
                                }
                                // Assigned even when null or empty, which replaces whatever was
                                // shown before.
                                imageAdapter.items = imageList;
                                imageAdapter.notifyDataSetChanged();
                            } else if(mode == 2){
                                if(imageList != null && imageList.size() != 0){
                                    statusLayout.showContent();
                                }else {
                                    WallpaperIIFragment.this.showMessage(R.string.info_empty);
                                }
                                // A refresh replaces all items. pageNumber was already set back to
                                // 1 by onRefresh.
                                imageAdapter.items = imageList;
                                imageAdapter.notifyDataSetChanged();
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                // A batch under 20 is treated as the last one. It is appended,
                                // then pageNumber goes back down and finishLoadMoreWithNoMoreData() is called.
                                if(imageList != null && imageList.size() >= 20){
                                    imageAdapter.addItems(imageList);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                                else {
                                    if (imageList != null) {
                                        imageAdapter.addItems(imageList);
                                    }
                                    // Example: page 4 returns 7 items, so pageNumber goes from 4
                                    // back to 3.
                                    pageNumber--;
                                    if (mRefreshLayout != null) {
                                        // Marks the list as complete on the refresh layout.
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        }
                        else{
                            // A non-zero errno gets the same cleanup as a transport failure, and
                            // the toast shows errmsg.
                            if (mode == 2) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else if (mode == 3) {
                                // Undoes onLoadMore's increment, so a retry requests the same
                                // start offset.
                                pageNumber--;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                            ToastUtils.show(errmsg);
                        }
                    }
                }));
    }

}
