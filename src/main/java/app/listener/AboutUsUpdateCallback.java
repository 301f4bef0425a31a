/*
 * Handles the update-check reply for the About Us screen. When the code is 0, it compares the
 * returned edition with the fixed string "1.0.0" part by part. A newer edition opens an
 * UpdateDialog with the version text, release notes and APK link, marked forced or optional by
 * update_status. Any other edition shows an already-current toast. A non-zero code or a failed
 * request shows the message as a toast.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.R;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import com.dorrifen.app.dialog.UpdateDialog;
import com.dorrifen.app.ui.activity.AboutUsActivity;

/**
 * 自定义的检测更新的回调
 */
public class AboutUsUpdateCallback implements OnHttpListener {

    public final AboutUsActivity activity;

    public AboutUsUpdateCallback(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public void onSucceed(Object result) {
        Logger.d(result.toString());
        JSONObject resultObj = JSON.parseObject(result.toString());
        // The reply must carry a numeric code, because it is unboxed to int here.
        int code = resultObj.getInteger("code");
        String msg = resultObj.getString("msg");
        if (code == 0) {
            JSONObject dataObj = resultObj.getJSONObject("data");
            String newVersion = dataObj.getString("edition");
            String updatePackageUrl = dataObj.getString("update_package");
            String apkDownloadUrl = dataObj.getString("apk_download");
            String increUpgradeUrl = dataObj.getString("incremental_package");
            String content = dataObj.getString("content");
            // getIntValue yields 0 when update_status is missing, which the later check treats as
            // an optional update.
            final int updateStatus = dataObj.getIntValue("update_status"); //1：强制更新；其他：非强制更新

            int result1 = 0;
            // An edition equal to "1.0.0" skips the comparison and leaves result1 at 0, so the
            // up-to-date toast is shown.
            if(!newVersion.equals("1.0.0")) {
                String version1 = newVersion;
                String version2 = "1.0.0";
                // Splits on literal dots and compares each part as a number, so "1.2.10" gives 1,
                // 2 and 10.
                String[] version1Array = version1.split("\\.");
                String[] version2Array = version2.split("\\.");
                //计算版本的大小
                Log.d("HomePageActivity", "version1Array==" + version1Array.length);
                Log.d("HomePageActivity", "version2Array==" + version2Array.length);
                int index = 0;
                // 获取最小长度值
                int minLen = Math.min(version1Array.length, version2Array.length);
                // diff keeps the difference of the first unequal shared part. It stays 0 when
                // every shared part matches.
                int diff = 0;
                Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
                // 循环判断每位的大小
                while (index < minLen
                        && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
                    // Advances past equal leading parts. The loop condition stores the difference
                    // in diff before it stops.
                    index++;
                }
                if (diff == 0) {
                    // 如果位数不一致，比较多余位数
                    for (int i = index; i < version1Array.length; i++) {
                        if (Integer.parseInt(version1Array[i]) > 0) {
                            result1 = 1;
                            break;
                        }
                    }

                    for (int i = index; i < version2Array.length; i++) {
                        if (Integer.parseInt(version2Array[i]) > 0) {
                            result1 = -1;
                            break;
                        }
                    }
                } else {
                    // The first unequal part decides. For example, "1.2.0" gives diff 2 and
                    // result1 1, while "0.9" gives -1.
                    result1 = diff > 0 ? 1 : -1;
                }
            }
            // Only a strictly newer edition opens the dialog. Equal or lower editions get the
            // up-to-date toast.
            if(1 == result1){
                boolean forceUpdate = (1 == updateStatus);
                int initState = AboutUsActivity.sInitState;
                UpdateDialog updateDialog = new UpdateDialog(activity.getContext());
                updateDialog.versionView.setText(updateDialog.getString(R.string.update_version, newVersion));
                updateDialog.forceUpdate = forceUpdate;
                // A forced update hides the close button, and the next line stops the back key
                // from cancelling the dialog.
                updateDialog.closeView.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
                updateDialog.setCancelable(!forceUpdate);
                updateDialog.contentView.setText(content);
                // The release notes are hidden when the reply has no content field.
                updateDialog.contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
                updateDialog.downloadUrl = apkDownloadUrl;
                updateDialog.show();
            }
            else{
                ToastUtils.show(activity.getString(R.string.already_new));
            }
        } else {
            //非0的情况
            ToastUtils.show(msg);
        }
    }

    /**
     * The request failed, so the exception message is shown as a toast.
     */
    @Override
    public void onFail(Exception e) {
        //失败
        ToastUtils.show(e.getMessage());
    }
}
