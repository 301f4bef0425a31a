/*
 * Handles reward video ad events on the image detail screen. The loading dialog is hidden on
 * arrival, on error and on close, and errors also show a toast. Closing the ad leads to saving the
 * image.
 */
package app.listener;

import android.os.Bundle;

import com.base.custom.GAdvertHelper;
import com.base.toast.ToastUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.permission.helper.PermissionRequest;
import com.dorrifen.app.ui.activity.ImageDetailActivity;

public class ImageDetailRewardAdListener implements GAdvertHelper.GRewardListener {

    public final ImageDetailActivity activity;

    public ImageDetailRewardAdListener(ImageDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void gRewardArrived(TTRewardVideoAd ad, boolean rewardVerify, int rewardAmount, Bundle bundle) {
        //广告加载成功，关闭loading提示框
        activity.hideLoadingDialog();
    }

    @Override
    public void gRewardError(String errorMsg) {
        activity.hideLoadingDialog();
        // Shows the ad error text to the user.
        ToastUtils.show(errorMsg);
    }

    @Override
    public void rewardClose() {
        activity.hideLoadingDialog();
        //这里也放入一个保存的动作
        boolean fileWritePermission =  PermissionRequest.isGranted
                (activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        // Without write-storage permission, it requests the permission and lets
        // StoragePermissionListener handle the result. Otherwise the download starts at once.
        if (!fileWritePermission) {
            PermissionRequest permissionRequest = new PermissionRequest(activity);
            permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            permissionRequest.request(new StoragePermissionListener(activity));
        } else {
            ImageDetailActivity.startDownload(activity);
        }
    }
}
