/*
 * Starts Aria downloads of images into a png file under the app's external cache directory. Each
 * task is tagged with the image's id, name and URL as a JSON extend field.
 */
package app.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.base.https.Logger;
import com.dorrifen.app.AppApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageDownloader {

    public DownloadListener listener;
    /**
     * Registers this object with Aria's download handler when it is constructed.
     */
    public ImageDownloader(Context context) {
        //注册 Aria 下载
        Aria.download(this).register();
    }

    public long downloadImage(String imageId,String name, String imageUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("imageId", imageId);
        map.put("imageName", name);
        map.put("imageUrl", imageUrl);
        // The millisecond timestamp suffix keeps file names distinct when the same image is
        // downloaded again, for example cat_42_<millis>.png.
        String imageName = name+"_"+imageId+"_"+System.currentTimeMillis();
        File appDir = new File(AppApplication.instance.getExternalCacheDir()
                + File.separator + "LLSH/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, imageName + ".png");
        // An empty file is created first, but a failure here is only printed, so the download is
        // still created.
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imagePath = file.getPath();
        // The task is given the prepared path, and the JSON map is stored with it as the extend
        // field; the returned Aria task id is logged and handed back to the caller.
        long mTaskId = Aria.download(this)
                .load(imageUrl)
                .setFilePath(imagePath)
                .setExtendField(JSON.toJSONString(map))
                .create();
        Logger.d("mTaskId"+mTaskId);
        return mTaskId;
    }




}
