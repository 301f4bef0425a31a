/*
 * Lists the download tasks kept by Aria in a two-column grid, dropping any task whose file is
 * missing. initData creates the ImageDownloader object that every Aria.download call here is made
 * with, then sets up refresh and the grid. loadTasks reads the task list, removes and cancels
 * stale tasks, and shows either the remaining tasks or the empty view. onDestroyView unregisters
 * that object from Aria before the view is torn down.
 */
package com.dorrifen.app.ui.fragment;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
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
import com.dorrifen.app.ui.adapter.DownloadAdapter;
import app.callback.DownloadCallback;
import app.util.FileUtils;
import app.util.ImageDownloader;
import com.dorrifen.app.widget.StatusLayout;

import java.util.Iterator;
import java.util.List;

/**
 * Shows Aria download tasks whose files still exist locally. The list is reloaded on every resume
 * and from onRefresh().
 */
public class DownloadFragment extends TitleBarFragment<MActivity> implements
        OnRefreshListener, StatusAction {

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    public DownloadAdapter adapter;

    /**
     * Passed to every Aria.download call in this fragment and unregistered in onDestroyView. It is
     * null until initData runs.
     */
    public ImageDownloader downloadTarget;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initData() {
        /*Aria 下载任务所注册的对象*/
        downloadTarget = new ImageDownloader(getContext());

        // Only pull-to-refresh is used. The list comes from Aria's task list in one call, so there
        // is nothing to page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        rv_item.addItemDecoration(new GridSpaceItemDecoration(20, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new DownloadAdapter(getContext());
        adapter.callback = new DownloadCallback(this);
        adapter.setHasStableIds(true);
        rv_item.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadTasks();
    }

    /**
     * Prunes tasks whose local file is gone, then shows the rest or the empty view. finishRefresh() runs on
     * every path.
     */
    public final void loadTasks() {
        /*获取任务列表*/
        List<DownloadEntity> downloadEntities= Aria.download(downloadTarget).getTaskList();
        // Null and empty lists are handled the same way, before any iteration.
        if (null == downloadEntities||downloadEntities.size()==0) {
            showEmptyView(R.drawable.ic_no_download, R.string.no_record, null);
        } else {
            // An explicit Iterator is needed because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            for (Iterator<DownloadEntity> iterator = downloadEntities.iterator(); iterator.hasNext();) {
                DownloadEntity entity = iterator.next();
                if(
                        /*本地文件已不存在*/
                        !FileUtils.fileExists(entity.getFilePath())
                ) {
                    iterator.remove();//使用迭代器的删除方法删除
                    // Beyond dropping the entry from this local list, the task is also cancelled
                    // in Aria by its id.
                    Aria.download(downloadTarget).load(entity.getId()).cancel(true);
                }
            }

            // Example: three tasks where two files are missing leave one entry, which is shown. If
            // all three files are missing, the list ends empty and the empty view is shown
            // instead.
            if(downloadEntities.size()==0){
                showEmptyView(R.drawable.ic_no_download, R.string.no_record, null);
            } else {
                statusLayout.hide();
                // The adapter receives the pruned list object itself.
                adapter.data = downloadEntities;
                adapter.notifyDataSetChanged();
            }
        }

        // The null check covers a call made after unbind() has cleared the field.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // The check covers a view destroyed before initData created the downloader.
        if (downloadTarget != null) {
            Aria.download(downloadTarget).unRegister();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTasks();
    }
}
