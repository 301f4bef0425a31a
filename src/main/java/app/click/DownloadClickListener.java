/*
 * Opens the image preview screen for a finished download, passing the entity's file path as a
 * one-entry list plus a start index. The fragment comes from casting the adapter's callback to
 * DownloadCallback, and its context starts the activity.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.callback.DownloadCallback;

import com.arialyy.aria.core.download.DownloadEntity;
import com.dorrifen.app.ui.activity.ImagePreviewActivity;
import com.dorrifen.app.ui.adapter.DownloadAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载完-点击事件
 */
public final class DownloadClickListener implements View.OnClickListener {

    public final DownloadAdapter.ViewHolder holder;

    public final DownloadEntity entity;

    public DownloadClickListener(DownloadAdapter.ViewHolder holder, DownloadEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        DownloadAdapter.Callback callback = holder.adapter.callback;
        if (callback != null) {
            Fragment fragment = ((DownloadCallback) callback).fragment;
            if (entity != null) {
                Context context = fragment.getContext();
                String filePath = entity.getFilePath();
                // Capacity 1 fits the single path; previewList starts as the same list and is
                // replaced only when trimmed.
                ArrayList<String> list = new ArrayList<>(1);
                List<String> previewList = list;
                list.add(filePath);
                // Always true here because one path was just added; a null path is still added and
                // sent.
                if (!list.isEmpty()) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    // Very large lists are trimmed to the first entry before going into the Intent
                    if (list.size() > 2500) {
                        previewList = Collections.singletonList(list.get(0));
                    }
                    // putExtra needs a Serializable ArrayList, so an ArrayList is passed as is and
                    // the singletonList case is copied into a new one.
                    if (previewList instanceof ArrayList) {
                        intent.putExtra("picPreview", (ArrayList<String>) previewList);
                    } else {
                        intent.putExtra("picPreview", new ArrayList<>(previewList));
                    }
                    // Index 0 starts the preview at the first, and only, path.
                    intent.putExtra("picIndex", 0);
                    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        }
    }
}
