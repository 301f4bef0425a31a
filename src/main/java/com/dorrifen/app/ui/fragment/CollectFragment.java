/*
 * Shows saved favourites in a two-column grid, read from local preferences with no network call.
 * initData wires the refresh listener, the grid and the adapter. loadRecords parses the stored
 * JSON, or falls back to an empty list with the empty view. It then gives the list to the adapter
 * and ends any refresh in progress.
 */
package com.dorrifen.app.ui.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.R;
import com.dorrifen.app.action.StatusAction;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarFragment;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.WGridLayoutManager;
import app.model.WallpaperDetail;
import com.dorrifen.app.ui.adapter.ImagesAdapter;
import app.callback.CollectCallback;
import com.dorrifen.app.util.PrefsHelper;
import com.dorrifen.app.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists favourites stored as a JSON array under the "collectRecord" preference. The list is
 * reloaded on every resume and from onRefresh().
 */
public class CollectFragment extends TitleBarFragment<MActivity> implements
        OnRefreshListener, StatusAction {
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    public ImagesAdapter adapter;
    /**
     * Holds the last list loaded. It is never null after loadRecords, because both empty paths
     * store a new empty list here.
     */
    public List<WallpaperDetail> items;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initData() {
        // Only pull-to-refresh is used, because the whole list comes from one stored value and
        // there is nothing to page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        rv_item.addItemDecoration(new GridSpaceItemDecoration(20, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new ImagesAdapter(getContext());
        adapter.callback = new CollectCallback(this);
        adapter.setHasStableIds(true);
        rv_item.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRecords();
    }

    public final void loadRecords() {
        // An empty string is the default when the key is absent, so a missing key and a stored
        // empty value both take the same empty path.
        String data = PrefsHelper.getInstance().getPrefs().getString("collectRecord",
                "");
        if (!TextUtils.isEmpty(data)) {
            items = JSON.parseArray(data, WallpaperDetail.class);
            // A null parse result is treated like no data and also gets the empty view.
            if (items == null) {
                items = new ArrayList<>();
                showEmptyView(R.drawable.ic_no_collect, R.string.no_record, null);
            } else {
                // The status layout is hidden whenever parsing returns a list, even a list with no
                // entries.
                statusLayout.hide();
            }
        } else {
            items = new ArrayList<>();
            showEmptyView(R.drawable.ic_no_collect, R.string.no_record, null);
        }
        // The adapter receives the same list object as items, so both fields refer to one list.
        adapter.data = items;
        adapter.notifyDataSetChanged();

        // unbind nulls mRefreshLayout, so it is checked before finishRefresh().
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }
}
