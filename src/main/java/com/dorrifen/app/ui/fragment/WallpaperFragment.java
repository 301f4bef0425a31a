/*
 * Shows one category's wallpapers in a two-column grid with pull-to-refresh and load-more.
 * initData reads the category id, configures the refresh layout, grid and adapter, and starts the
 * first load. onRefresh and onLoadMore set pageNumber before calling loadData, which turns it into
 * the request's skip offset, so pageNumber must be right before each call. In the response, a
 * success replaces or appends adapter items, and a refresh or load-more always ends its loading
 * state on the refresh layout.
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
import app.model.WallpaperDetail;
import com.dorrifen.app.ui.adapter.ImageAdapter;
import app.callback.WallpaperImageListener;
import app.util.LoginAwareHttpListener;
import com.dorrifen.app.widget.StatusLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Shows a two-column wallpaper grid for one category. onRefresh refreshes and onLoadMore loads more, both through
 * loadData.
 */
public class WallpaperFragment extends TitleBarFragment<MActivity>
        implements StatusAction, OnRefreshLoadMoreListener{
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.hl_wallpaper_hint)
    public StatusLayout statusLayout;
    /**
     * Its items are replaced as a whole for modes 1 and 2 and extended through addItems for mode
     * 3.
     */
    public ImageAdapter imageAdapter;
    /**
     * Starts at 1 and is reset to 1 by onRefresh. onLoadMore raises it before loading, and it is lowered again when
     * that load fails, errors or comes back short.
     */
    public int pageNumber = 1;
    /**
     * Used as a path segment of the request. If the argument is absent, Java string concatenation
     * puts "null" into the path.
     */
    public String categoryId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    public void initData() {
        // The "cateId" argument must be set before the fragment reaches initData.
        categoryId = getBundle().getString("cateId");

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is offered only when the user pulls for it, not when the grid is shorter than
        // the screen and not automatically at the list end.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableAutoLoadMore(false);

        int gapInPixels = 30;
        rv_item.addItemDecoration(new GridSpaceItemDecoration(gapInPixels, false));
        // Two columns per row.
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        imageAdapter = new ImageAdapter(getContext());
        // The callback is set before the adapter is attached to the grid.
        imageAdapter.callback = new WallpaperImageListener(this);
        rv_item.setAdapter(imageAdapter);
        // Modes: 1 is the first load, 2 is refresh (from onRefresh), 3 is load-more (from onLoadMore).
        loadData(1);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the request so the offset becomes 0 and the first page replaces the list.
        pageNumber = 1;
        loadData(2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before loadData reads it. Example: going from page 2 to page 3 gives skip = (3 -
        // 1) * 20 = 40.
        pageNumber++;
        loadData(3);
    }


    /**
     * Modes 1 and 2 replace the list. Mode 3 appends the batch. Every mode-2 outcome calls
     * finishRefresh(), and mode-3 outcomes call finishLoadMore() or finishLoadMoreWithNoMoreData().
     */
    public final void loadData(int mode) {
        // Fetches 20 items starting at (pageNumber - 1) * 20 from the category endpoint. The
        // result listener is wrapped in LoginAwareHttpListener.
        EasyHttp.get(this)
                .server("https://service.picasso.adesk.com/")
                .api("v1/vertical/category/" + categoryId + "/vertical?limit=20&skip=" + (pageNumber - 1) * 20)
                .request(new LoginAwareHttpListener<>(new OnHttpListener() {
                    @Override
                    public void onFail(Exception e) {
                        // A failed first load (mode 1) only shows the toast. The status layout and
                        // the list stay as they were.
                        if (mode == 2) {
                            // mRefreshLayout is null once the view binding is cleared, so a
                            // response that arrives after that skips the call.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                        else if (mode == 3) {
                            // Undoes the increment made in onLoadMore, so the next load-more uses the same
                            // page number.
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
                        // getIntValue returns 0 when "code" is absent, so a missing code takes the
                        // success branch.
                        int code = json.getIntValue("code");
                        String msg = json.getString("msg");
                        if(code == 0){
                            // The item array sits under res.vertical.
                            JSONObject jsonObject = json.getJSONObject("res");
                            String strData = jsonObject.getString("vertical");
                            // parseArray gives null when "vertical" is missing. The branches below
                            // handle that case like an empty list.
                            List<WallpaperDetail> imageList = JSON.parseArray(strData, WallpaperDetail.class);
                            if(mode == 1){
                                if(imageList != null && imageList.size() != 0){
                                    statusLayout.showContent();
                                }else {
                                    // A null or empty list shows the empty-info message through
                                    // StatusAction instead of the grid.
                                    WallpaperFragment.this.showMessage(R.string.info_empty);
                                }
                                // Assigned even when null or empty, which drops the items shown
                                // before.
                                imageAdapter.items = imageList;
                                imageAdapter.notifyDataSetChanged();
                            } else if(mode == 2){
                                if(imageList != null && imageList.size() != 0){
                                    statusLayout.showContent();
                                }else {
                                    WallpaperFragment.this.showMessage(R.string.info_empty);
                                }
                                // Replaces the whole list. pageNumber was already reset to 1 by
                                // onRefresh.
                                imageAdapter.items = imageList;
                                imageAdapter.notifyDataSetChanged();
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                // Fewer than 20 items counts as the end. For example, a batch of
                                // 19 is appended, then pageNumber is lowered and finishLoadMoreWithNoMoreData() is called.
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
                                    // Example: page 3 returns 19 items, so pageNumber goes from 3
                                    // back to 2, the last page that came back full.
                                    pageNumber--;
                                    if (mRefreshLayout != null) {
                                        // Tells the refresh layout there is nothing more to load.
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        }
                        else{
                            // An error reported by the server gets the same cleanup as a transport
                            // failure, but the toast shows msg from the response.
                            if (mode == 2) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else if (mode == 3) {
                                // Undoes onLoadMore's increment, so the next pull asks for the
                                // same offset.
                                pageNumber--;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                            ToastUtils.show(msg);
                        }
                    }
                }));
    }

}
