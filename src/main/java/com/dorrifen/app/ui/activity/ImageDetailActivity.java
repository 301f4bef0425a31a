/*
 * Shows one wallpaper with a slow, endless zoom and lets the user add it to or remove it from a
 * favourites list kept as JSON in preferences. It can also download the picture into the phone's
 * gallery. initData reads the WallpaperDetail that launch put in the intent, starts the animation,
 * loads the favourites and, once DateUtils.isAfter reports its cut-off passed, requests
 * interstitial and banner ads. The download click leads either to a reward ad or to a
 * storage-permission request. The static startDownload reuses or starts an Aria task through
 * ImageDownloader, and onDownloadComplete copies the finished file into MediaStore.
 * onDownloadComplete also uses the stored downloadTaskId to point the task's record at the gallery
 * copy.
 */
package com.dorrifen.app.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.base.custom.GAdvertHelper;
import com.base.toast.ToastUtils;
import com.dorrifen.app.R;
import com.permission.helper.PermissionRequest;
import app.listener.ImageDetailBannerAdListener;
import app.listener.ImageDetailClickBinder;
import app.listener.ImageDetailHolder;
import app.listener.ImageDetailInsertAdListener;
import app.listener.ImageDetailRewardAdListener;
import app.listener.StoragePermissionListener;
import com.dorrifen.app.base.MActivity;
import app.model.WallpaperDetail;
import app.util.DownloadListener;
import app.util.FileUtils;
import app.util.ImageDownloader;
import com.dorrifen.app.util.ImageLoader;
import com.dorrifen.app.util.PrefsHelper;
import com.dorrifen.app.view.dialog.MoreDialog;
import com.dorrifen.app.view.dialog.TipDialog;

import common.util.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//图片详情
public class ImageDetailActivity extends MActivity implements DownloadListener {

    /**
     * Target of both the image load and the scale animation; Binder waits for its first layout
     * before clicks are wired.
     */
    @BindView(R.id.iv_image)
    public ImageView iv_image;//图片
    @BindView(R.id.ll_collect)
    public LinearLayout ll_collect;//收藏
    @BindView(R.id.iv_collect)
    public ImageView iv_collect;//收藏
    @BindView(R.id.tv_collect)
    public TextView tv_collect;//收藏
    /**
     * Kept so onDestroy can cancel the zoom, which otherwise repeats without end.
     */
    public AnimatorSet imageAnimator;//动画
    @BindView(R.id.ll_download)
    public LinearLayout ll_download;//下载
    @BindView(R.id.ll_more)
    public LinearLayout ll_more;//更多信息
    @BindView(R.id.rl_more)
    public RelativeLayout rl_more;//更多信息
    @BindView(R.id.banner_container)
    public FrameLayout mBannerContainer;//Banner容器

    /**
     * The wallpaper from the "imageEntity" extra; favourites and download records are matched on
     * its id.
     */
    public WallpaperDetail imageEntity;
    /**
     * In-memory copy of the "collectRecord" preference; each toggle writes the whole list back as
     * JSON.
     */
    public List<WallpaperDetail> collectList;//收藏列表
    public ImageDownloader downloadHelper;//下载器
    /**
     * Set by startDownload, -1 when ImageDownloader could not start; onDownloadComplete loads the
     * Aria record by this id.
     */
    public long downloadTaskId;//下载任务id

    @Override
    public int getLayoutId() {
        return R.layout.image_detail_activity;
    }

    @Override
    public void initData() {
        // The downloader reports back to this activity, and onDestroy unregisters the same object
        // from Aria.
        downloadHelper = new ImageDownloader(getContext());
        downloadHelper.listener = this;

        // Without the extra, nothing below runs: no image, animation, favourites state, delayed
        // click binding or ads.
        imageEntity = (WallpaperDetail) getIntent().getSerializableExtra("imageEntity");
        if (imageEntity == null) return;
        // The more-info row only appears when there is a description for MoreDialog to show.
        if (!TextUtils.isEmpty(imageEntity.getDesc())) {
            rl_more.setVisibility(View.VISIBLE);
        } else {
            rl_more.setVisibility(View.GONE);
        }
        String url = imageEntity.getImg();
        ImageLoader.getInstance().loadImage(iv_image, url);
        // Both axes go 1 → 1.3 → 1 together; setDuration on the set gives each child 8000 ms, so
        // one zoom in and out takes 8 s and repeats until cancelled.
        AnimatorSet animatorSet = new AnimatorSet();
        //Java Bean的方式，对控件属性进行动画操作
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(iv_image, "scaleX", new float[]{1F, 1.3F, 1F});
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(iv_image, "scaleY", new float[]{1F, 1.3F, 1F});
        xAnimator.setRepeatCount(ValueAnimator.INFINITE);
        yAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.play(xAnimator).with(yAnimator);
        animatorSet.setDuration(8000).start();
        this.imageAnimator = animatorSet;
        //获取收藏记录
        String collectRecord = PrefsHelper.getInstance().getPrefs().getString("collectRecord", "");
        // An empty preference or a parse that yields null both leave an empty list, so
        // updateCollectState can add to collectList right away.
        if (!TextUtils.isEmpty(collectRecord)) {
            collectList = JSON.parseArray(collectRecord, WallpaperDetail.class);
            if (collectList == null) collectList = new ArrayList<>();
        } else {
            collectList = new ArrayList<>();
        }
        // With false, only the label and icon are set from the stored list; nothing is written.
        updateCollectState(false);
        // Clicks are wired after the first layout pass through Binder rather than here.
        iv_image.getViewTreeObserver().addOnGlobalLayoutListener(new Binder(this));
        //是否展示广告
        if (DateUtils.isAfter("2024-8-16 00:00:01")) {
            //加载插屏广告
            showLoadingDialog(true);
            // Ads, and the reward-gated download in onClick, only run after the DateUtils.isAfter
            // cut-off; the interstitial's user id is "userid" plus the current time in whole
            // seconds, and the banner goes into mBannerContainer keyed by the time in
            // milliseconds.
            GAdvertHelper.getInstance().loadInsertAd(this, "userid" + System.currentTimeMillis() / 1000);
            GAdvertHelper.getInstance().setGInsertListener(new ImageDetailInsertAdListener(this));
            //加载banner广告
            GAdvertHelper.getInstance().loadBannerAd(this, mBannerContainer, System.currentTimeMillis() + "");
            GAdvertHelper.getInstance().setGBannerListener(new ImageDetailBannerAdListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by identity against the bound fields; a click on any other view
        // does nothing.
        if (view == ll_collect) {
            //收藏
            updateCollectState(true);
        } else if (view == ll_download) {
            //下载
            if (DateUtils.isAfter("2024-8-16 00:00:01")) {
                //加载激励广告
                showLoadingDialog(true);
                // After the cut-off the download path starts with a reward ad, handled by
                // ImageDetailRewardAdListener.
                GAdvertHelper.getInstance().loadRewardAd(this, System.currentTimeMillis() + "");
                GAdvertHelper.getInstance().setGRewardListener(new ImageDetailRewardAdListener(this));
            } else {
                // Before the cut-off only write-storage permission is asked for, and
                // StoragePermissionListener gets the result.
                PermissionRequest permission = new PermissionRequest(this);
                permission.permission("android.permission.WRITE_EXTERNAL_STORAGE");
                permission.request(new StoragePermissionListener(this));
            }
        } else if (view == ll_more) {
            //更多信息
            new MoreDialog(getContext(), imageEntity).show();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops Aria from calling back into a destroyed activity, and cancelling
        // stops the infinite animator still driving iv_image.
        if (downloadHelper != null) Aria.download(downloadHelper).unRegister();
        if (imageAnimator != null) imageAnimator.cancel();
        super.onDestroy();
    }

    /**
     * Passes the wallpaper as a Serializable extra that initData reads back; a non-Activity
     * context needs FLAG_ACTIVITY_NEW_TASK, because Android will not start an activity there
     * without a task.
     */
    public static void launch(Context context, WallpaperDetail wallpaperDetail) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("imageEntity", wallpaperDetail);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 更新收藏状态
     *
     * @param isClick 是否是点击事件
     */
    public final void updateCollectState(boolean isClick) {
        // Holds the stored entry whose id matches the current image; each stored id is turned into
        // text with + "" before equals.
        WallpaperDetail existDetail = null;
        //检查列表中是否已有该图片
        if (collectList != null && collectList.size() != 0) {
            // Reads imageEntity's id, so imageEntity must already be set.
            String cid = imageEntity.getId();
            for (int i = 0; i < collectList.size(); i++) {
                if (cid.equals(collectList.get(i).getId() + "")) {
                    existDetail = collectList.get(i);
                    break;
                }
            }
        }
        // A click flips the state: an absent image is added and a present one removed, and the
        // list is saved each time.
        if (isClick) {
            if (existDetail == null) {
                //不存在 变成已收藏状态
                tv_collect.setText("已收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collected));
                collectList.add(imageEntity);
                PrefsHelper.getInstance().getPrefs().putString("collectRecord", JSON.toJSONString(collectList));
            } else {
                //已经收藏 变成收藏状态 即移出收藏记录
                tv_collect.setText("收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collect));
                // Removing through the iterator avoids a ConcurrentModificationException and drops
                // every entry with that id, duplicates included.
                Iterator<WallpaperDetail> iterator = collectList.iterator();
                while (iterator.hasNext()) {
                    WallpaperDetail collect_detail = iterator.next();
                    if (existDetail.getId().equals(collect_detail.getId())) {
                        iterator.remove();
                    }
                }
                PrefsHelper.getInstance().getPrefs().putString("collectRecord", JSON.toJSONString(collectList));
            }
        } else {
            // Without a click, only the label and icon follow the stored state.
            if (existDetail != null) {
                tv_collect.setText("已收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collected));
            } else {
                tv_collect.setText("收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collect));
            }
        }
    }

    /**
     * Static, with the activity passed in, and looks for an earlier Aria task for this image
     * before starting a new one.
     */
    public static void startDownload(ImageDetailActivity activity) {
        //判断是否已下载过了
        String path = "";
        List<DownloadEntity> downloadEntityList = Aria.download(activity.downloadHelper).getTaskList();
        if (downloadEntityList != null && downloadEntityList.size() != 0) {
            for (int i = 0; i < downloadEntityList.size(); i++) {
                DownloadEntity downloadEntity = downloadEntityList.get(i);
                // Each task's extra string is JSON carrying an "imageId"; tasks without one are
                // skipped, and the first match supplies the stored file path.
                String str = downloadEntity.getStr();
                if (!TextUtils.isEmpty(str)) {
                    JSONObject jsonObject = JSON.parseObject(str);
                    if (jsonObject.getString("imageId").equals(activity.imageEntity.getId())) {
                        path = downloadEntity.getFilePath();
                        break;
                    }
                }
            }
        }
        // A matched task whose file still exists only gets a toast; if the file is gone or nothing
        // matched, a new download starts, for example when a gallery copy was deleted after
        // onDownloadComplete rewrote the path.
        if (!TextUtils.isEmpty(path)) {
            if (FileUtils.fileExists(path)) {
                ToastUtils.show("您已下载过了请勿重复下载，点击\"首页右上角\"-\"我的下载\"查看吧");
            } else {
                activity.downloadTaskId = activity.downloadHelper.downloadImage(activity.imageEntity.getId(), activity.imageEntity.getDesc(), activity.imageEntity.getImg());
                // -1 from downloadImage means the download could not be started.
                if (-1 == activity.downloadTaskId) {
                    ToastUtils.show("下载失败");
                }
            }
        } else {
            activity.downloadTaskId = activity.downloadHelper.downloadImage(activity.imageEntity.getId(), activity.imageEntity.getDesc(), activity.imageEntity.getImg());
            if (-1 == activity.downloadTaskId) {
                ToastUtils.show("下载失败");
            }
        }
    }

    /**
     * Only STATE_COMPLETE and STATE_FAIL are handled; any other state, or a null task, does
     * nothing.
     */
    public final void onDownloadComplete(DownloadTask task) {
        if (task != null) {
            int downloadState = task.getState();
            // 1: 下载完成 0: 下载失败
            if (downloadState == IEntity.STATE_COMPLETE) {
                //下载成功加入到手机相册
                String filePath = task.getFilePath();
                File f = new File(filePath);
                // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, as the MediaStore
                // columns expect; the type is always recorded as PNG.
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
                Uri uri = getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // The gallery refuses a given file path (_data) since Android 10; it takes the bytes.
                try (InputStream in = new FileInputStream(f); OutputStream out = getContentResolver().openOutputStream(uri)) {
                    // Copies 8192 bytes at a time until read returns -1; a 20,000-byte file takes
                    // reads of 8192, 8192 and 3616. A copy error is only printed, and the success
                    // dialog still shows.
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The dialog's button is handled by an ImageDetailHolder built with this activity.
                TipDialog dialog = new TipDialog(getContext(), "温馨提示", "下载成功，已保存至相册！", "打开相册", true);
                dialog.listener = new ImageDetailHolder(this);
                dialog.show();
                //查询相册中最新图片的路径
                String photopath = "";
                Cursor cursor = null;
                String[] projection = new String[]{MediaStore.Images.Media.DATA};
                try {
                    // The newest row by datetaken is taken as the picture just inserted, and its
                    // DATA column gives a file path.
                    cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, "datetaken DESC");
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        photopath = cursor.getString(columnIndex);
                    }
                } finally {
                    // Closed in finally, so a throwing query or column lookup does not leak the
                    // cursor.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                //更新下载记录中的文件路径
                if (!TextUtils.isEmpty(photopath)) {
                    // Pointing the Aria record at the gallery path makes startDownload's duplicate
                    // check test the gallery copy.
                    Aria.download(downloadHelper).load(downloadTaskId).modifyFilePath(photopath).save();
                }
            } else if (downloadState == IEntity.STATE_FAIL) {
                ToastUtils.show("下载失败");
            }
        }
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    /**
     * Waits for the image's first layout pass, then posts ImageDetailClickBinder once, which registers
     * the collect, download and more clicks a second later.
     */
    public static final class Binder implements ViewTreeObserver.OnGlobalLayoutListener {
        public final ImageDetailActivity activity;

        public Binder(ImageDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            activity.postDelayed(new ImageDetailClickBinder(this), 1000);
            // Layout callbacks fire on every pass; removing the listener here keeps later passes
            // from posting more binders.
            activity.iv_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
