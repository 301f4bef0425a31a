/*
 * Reacts to the outcome of a storage permission request from the image detail screen. The download
 * starts only when every requested permission was granted; a partial grant re-requests write
 * storage, and a permanent denial shows a hint to enable it in settings.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.base.toast.ToastUtils;
import com.dorrifen.app.ui.activity.ImageDetailActivity;

import com.permission.helper.PermissionCallback;
import com.permission.helper.PermissionRequest;

import java.util.List;

public class StoragePermissionListener implements PermissionCallback {

    public final ImageDetailActivity activity;

    public StoragePermissionListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    // Storage permission granted: download when all were granted, otherwise ask again
    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        if (all) {
            ImageDetailActivity.startDownload(activity);
        } else {
            // A new listener handles the retry, so partial grants keep asking again until all are
            // granted or the request is denied.
            PermissionRequest request = new PermissionRequest(activity);
            request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            request.request(new StoragePermissionListener(activity));
        }
    }

    // Storage permission denied
    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // A plain denial (never false) shows nothing and leaves the download unstarted.
        if (never) {
            ToastUtils.show("存储权限被永久拒绝，请去应用设置里打开才能下载哦");
        }
    }
}
