/*
 * Carries the collect fragment so ImagesClickListener can recover it from the adapter callback and
 * use its context.
 */
package app.callback;

import com.dorrifen.app.ui.adapter.ImagesAdapter;
import com.dorrifen.app.ui.fragment.CollectFragment;

/**
 * 收藏 - 回调事件
 */
public final class CollectCallback implements ImagesAdapter.Callback {

    public final CollectFragment fragment;

    public CollectCallback(CollectFragment fragment) {
        this.fragment = fragment;
    }
}
