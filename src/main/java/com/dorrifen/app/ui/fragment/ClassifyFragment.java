/*
 * Shows a two-column grid of albums fetched with one GET request, and pull-to-refresh runs the
 * same request again. initData sets up the grid and adapter, then loads with mode 1. onRefresh
 * loads with mode 2. Each request gets its own HttpListener, wrapped in LoginAwareHttpListener. On
 * success the listener replaces the adapter's items outright, and only a mode 2 request closes the
 * refresh indicator, whether it succeeds or fails.
 */
package com.dorrifen.app.ui.fragment;

import android.annotation.SuppressLint;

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
import app.model.AlbumInfo;
import com.dorrifen.app.ui.adapter.AlbumAdapter;
import app.callback.ClassifyCallback;
import app.util.LoginAwareHttpListener;
import com.dorrifen.app.widget.StatusLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ClassifyFragment extends TitleBarFragment<MActivity> implements OnRefreshListener, StatusAction {

    /**
     * The three view fields are assigned by ClassifyFragment_ViewBinding when the view is bound,
     * and they are set to null by its unbind().
     */
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    /**
     * Created in initData before the first loadAlbums call, because HttpListener.onSucceed writes
     * into its items.
     */
    public AlbumAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initData() {
        rv_item.addItemDecoration(new GridSpaceItemDecoration(20, false));
        // Two spans, so albums are laid out two per row.
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new AlbumAdapter(getContext());
        adapter.callback = new ClassifyCallback(this);
        // Stable ids tell RecyclerView that getItemId stays the same for an item, so views can be
        // reused across the full notifyDataSetChanged in onSucceed.
        adapter.setHasStableIds(true);
        rv_item.setAdapter(adapter);
        // Load-more is kept off while the content does not fill the screen. Only refresh gets a
        // listener here.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener(this);
        // Mode 1 is the initial load. With this mode the listener never calls finishRefresh() when the
        // response arrives.
        loadAlbums(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Mode 2 marks this as a pull-down refresh, so its listener ends the spinner.
        loadAlbums(2);
    }

    /**
     * 加载专辑列表，mode 为 2 时表示下拉刷新
     */
    public final void loadAlbums(int mode) {
        // The query asks for at most 100 albums in one page and there is no paging, so every load
        // replaces the whole list instead of appending.
        EasyHttp.get(this)
                .server("http://service.picasso.adesk.com/")
                .api("v1/wallpaper/album?limit=100&adult=false&first=1&order=hot")
                .request(new LoginAwareHttpListener<>(new HttpListener(mode)));
    }

    /**
     * One listener per request. It carries the mode so the response can tell whether to call finishRefresh().
     */
    private final class HttpListener implements OnHttpListener<Object> {

        /**
         * Fixed for the life of this request: 1 for the initial load, 2 for a refresh.
         */
        private final int mode;

        public HttpListener(int mode) {
            this.mode = mode;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onSucceed(Object result) {
            Logger.d(result.toString());
            // The body is parsed from its string form. For example, a response whose "code" is 3
            // shows its "msg" text and leaves the list as it was, while code 0 goes on to read the
            // data.
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getIntValue("code");
            String msg = jsonObject.getString("msg");
            if (code != 0) {
                ToastUtils.show(msg);
            } else {
                // Albums are read from res.album, mapped to AlbumInfo and handed to the adapter as
                // a new list, not merged with the old one.
                JSONObject data = jsonObject.getJSONObject("res");
                List<AlbumInfo> albumInfo = JSON.parseArray(data.getString("album"), AlbumInfo.class);

                adapter.items = albumInfo;
                // A full change notification is used because the whole list was swapped.
                adapter.notifyDataSetChanged();
            }
            // Sits outside the code check, so a server error in mode 2 still reaches finishRefresh().
            if (mode == 2) {
                mRefreshLayout.finishRefresh();
            }
        }

        @Override
        public void onFail(Exception e) {
            // On a transport failure the current list stays on screen and only the exception
            // message is shown.
            ToastUtils.show(e.getMessage());
            if (mode == 2) {
                mRefreshLayout.finishRefresh();
            }
        }
    }
}
