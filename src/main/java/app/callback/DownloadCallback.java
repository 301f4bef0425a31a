/*
 * Carries the download fragment, which DownloadClickListener reads back from the adapter callback
 * to get a context for the preview screen.
 */
package app.callback;

import com.dorrifen.app.ui.adapter.DownloadAdapter;
import com.dorrifen.app.ui.fragment.DownloadFragment;

/**
 * 下载 - 回调事件
 */
public final class DownloadCallback implements DownloadAdapter.Callback {

    public final DownloadFragment fragment;

    public DownloadCallback(DownloadFragment fragment) {
        this.fragment = fragment;
    }
}
