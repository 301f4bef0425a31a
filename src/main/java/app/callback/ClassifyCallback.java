/*
 * Holds the classify fragment so album click listeners can cast the adapter callback back to it
 * and open detail screens.
 */
package app.callback;

import com.dorrifen.app.ui.adapter.AlbumAdapter;
import com.dorrifen.app.ui.fragment.ClassifyFragment;

/**
 * 分类界面 - 回调事件
 */
public final class ClassifyCallback implements AlbumAdapter.Callback {

    public final ClassifyFragment fragment;

    public ClassifyCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }
}
