/*
 * Shows the wallpapers of one category or album in a two-column grid, fetched 20 per page, with
 * pull-to-refresh and load-more. initData reads the intent extras and makes the first request, and
 * onRefresh and onLoadMore change page and call requestImages with mode 2 or 3. isMiddle picks the
 * endpoint and whether cateId is sent as cate_id or album_config_id. The reply's list sits in a
 * nested string field, and each mode decides whether items are replaced or appended, which status
 * to show and how to end the refresh layout's progress. Empty and status views go through
 * MessageHelper.
 */
package com.dorrifen.app.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.layout.WrapRecyclerView;
import app.listener.ImageListItemListener;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.helper.GridSpaceItemDecoration;
import com.dorrifen.app.helper.WGridLayoutManager;
import app.model.WallpaperDetail;
import com.dorrifen.app.status.MessageHelper;
import com.dorrifen.app.status.PageView;
import com.dorrifen.app.ui.adapter.ImageAdapter;
import app.util.LoginAwareHttpListener;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.titlbar.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//图片列表界面
public class ImageListActivity extends MActivity implements OnRefreshLoadMoreListener, PageView {

  public static int sInitState;

  @BindView(R.id.titlebar)
  public TitleBar titlebar;//标题栏
  @BindView(R.id.rv_item)
  public WrapRecyclerView rv_item;//列表
  @BindView(R.id.mRefreshLayout)
  public SmartRefreshLayout mRefreshLayout;//刷新控件
  @BindView(R.id.statusLayout)
  public StatusLayout statusLayout;//状态提示
  /**
   * One id serves both endpoints; isMiddle decides which parameter name carries it.
   */
  public String cateId;
  public String albumName;
  /**
   * The page to request. Refresh resets it to 1, load-more increments it before the request, and
   * failed or short non-empty pages step it back.
   */
  public int page = 1;
  public boolean isMiddle;

  public ImageAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.image_list_activity;
  }

  @Override
  public StatusLayout getStatusLayout() {
    return statusLayout;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    //刷新数据
    page = 1;
    requestImages(2);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    //加载更多
    page++;
    requestImages(3);
  }

  @Override
  public void initData() {
    isMiddle = getIntent().getBooleanExtra("isMiddle", false);
    cateId = getIntent().getStringExtra("cateId");
    albumName = getIntent().getStringExtra("albumName");
    titlebar.titleView.setText(albumName);
    mRefreshLayout.setOnRefreshLoadMoreListener(this);
    // 30 is the spacing handed to the grid decoration; the two columns come from
    // WGridLayoutManager.
    rv_item.addItemDecoration(new GridSpaceItemDecoration(30, false));
    rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
    adapter = new ImageAdapter(getContext());
    // Item clicks go to the shared ImageListItemListener instance.
    adapter.callback = ImageListItemListener.INSTANCE;
    rv_item.setAdapter(adapter);
    // The first load uses mode 1, which sets the status view but never calls a finish method on
    // the refresh layout.
    requestImages(1);
  }

  /**
   * 请求网络图片列表
   *
   * @param mode 1首次加载 2刷新 3加载更多
   */
  public final void requestImages(int mode) {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    if (isMiddle) {
      params.put("cate_id", cateId);
    } else {
      params.put("album_config_id", cateId);
    }
    params.put("pageSize", 20);
    // Both endpoints take the same JSON body; for example, page 2 of an album sends page 2,
    // album_config_id and pageSize 20 to /api/index/imagesList.
    EasyHttp.post(this).api(isMiddle ? "/api/index/cateAllImg" : "/api/index/imagesList").json(params)
            .request(new LoginAwareHttpListener<>(new OnHttpListener<Object>() {
              @Override
              public void onSucceed(Object result) {
                Logger.d(result.toString());
                // A code of 1 means success; any other code shows msg as a toast.
                JSONObject jsonObject = JSON.parseObject(result.toString());
                int code = jsonObject.getIntValue("code");
                String msg = jsonObject.getString("msg");
                if (1 == code) {
                  // The list sits under data.data.data as a string, so it is parsed a second time
                  // below.
                  JSONObject data = jsonObject.getJSONObject("data");
                  JSONObject data2 = data.getJSONObject("data");
                  String imageListJson = data2.getString("data");
                  // A missing or empty list, or the text "[]", takes this early exit. Any other
                  // text is parsed below.
                  if (TextUtils.isEmpty(imageListJson) || "[]".equals(imageListJson)) {
                    if (mode == 2) {
                      // An empty refresh clears the old items and shows the empty state.
                      adapter.items = null;
                      adapter.notifyDataSetChanged();
                      showEmpty(R.string.no_wallpaper);
                      if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                      }
                    } else if (mode == 3) {
                      if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                      }
                    } else {
                      showEmpty(R.string.no_wallpaper);
                    }
                    return;
                  }
                  List<WallpaperDetail> imageList = JSON.parseArray(imageListJson, WallpaperDetail.class);

                  // Modes 1 and 2 replace the adapter's items and choose between the empty view
                  // and hiding the status layout.
                  if (mode == 1) {
                    if (imageList == null || imageList.size() == 0) {
                      //空数据
                      showEmpty(R.string.no_wallpaper);
                    } else {
                      statusLayout.hide();
                    }
                    adapter.items = imageList;
                    adapter.notifyDataSetChanged();
                  } else if (mode == 2) {
                    if (imageList == null || imageList.size() == 0) {
                      //空数据
                      showEmpty(R.string.no_wallpaper);
                    } else {
                      statusLayout.hide();
                    }
                    adapter.items = imageList;
                    adapter.notifyDataSetChanged();
                    //刷新完成
                    if (mRefreshLayout != null) {
                      mRefreshLayout.finishRefresh();
                    }
                  } else {
                    //加载更多
                    //判断是否已加载完毕
                    if (imageList.size() < 20) {
                      // A page shorter than pageSize 20 counts as the last one: load-more for page
                      // 3 returning 7 items appends them, sets page back to 2 and tells the layout
                      // there is no more data, while a full page keeps page at 3.
                      adapter.addItems(imageList);
                      page--;
                      //加载完毕
                      if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                      }
                    } else {
                      adapter.addItems(imageList);
                      //加载完成
                      if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                      }
                    }
                  }
                } else {
                  // Mode 1 only gets the toast; refresh and load-more also have their progress
                  // finished on the layout.
                  if (mode == 2) {
                    //刷新完成
                    if (mRefreshLayout != null) {
                      mRefreshLayout.finishRefresh();
                    }
                  } else if (mode == 3) {
                    page--;
                    if (mRefreshLayout != null) {
                      mRefreshLayout.finishLoadMore();
                    }
                  }
                  ToastUtils.show(msg);
                }
              }

              @Override
              public void onFail(Exception e) {
                // Network failures end progress the same way as a non-1 code and show the
                // exception's message.
                if (mode == 2) {
                  //刷新完成
                  if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                  }
                } else if (mode == 3) {
                  page--;
                  if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                  }
                }
                ToastUtils.show(e.getMessage());
              }
            }));
  }

  /**
   * Both PageView callbacks are forwarded to MessageHelper with this activity.
   */
  @Override
  public void showEmpty(int textId) {
    MessageHelper.showEmpty(this, textId);
  }

  @Override
  public void showStatus(int drawableId, int textId, View.OnClickListener listener) {
    MessageHelper.showStatus(this, drawableId, textId, listener);
  }

  @Override
  public void onRightClick(View view) {
  }

  @Override
  public void onTitleClick(View view) {
  }
}
