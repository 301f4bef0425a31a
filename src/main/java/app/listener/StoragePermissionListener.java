package app.listener;

import androidx.annotation.NonNull;

import com.base.toast.ToastUtils;
import com.dorrifen.app.ui.activity.ImageDetailActivity;

import g.n.a.a0;
import g.n.a.f_2;

import java.util.List;

/**
 * Handles the result of the storage permission request made from ImageDetailActivity.
 */
public class StoragePermissionListener implements f_2 {

    public final ImageDetailActivity activity;

    public StoragePermissionListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    // Storage permission granted: download when all were granted, otherwise ask again
    @Override
    public void b(@NonNull List<String> permissions, boolean all) {
        if (all) {
            ImageDetailActivity.startDownload(activity);
        } else {
            a0 request = new a0(activity);
            request.b("android.permission.WRITE_EXTERNAL_STORAGE");
            // A new listener of this class is passed, so a later partial grant runs this same
            // branch again.
            request.c(new StoragePermissionListener(activity));
        }
    }

    // Storage permission denied
    @Override
    public void a(@NonNull List<String> permissions, boolean never) {
        // Only a permanent refusal shows a toast. Other refusals end without any message.
        if (never) {
            ToastUtils.show("存储权限被永久拒绝，请去应用设置里打开才能下载哦");
        }
    }
}
