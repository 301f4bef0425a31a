package com.dorrifen.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.click.AlbumClickListener;
import app.model.AlbumInfo;

import com.base.BaseAdapter;
import com.dorrifen.app.R;
import com.dorrifen.app.base.AppAdapter;
import com.dorrifen.app.util.ImageLoader;

/**
 * Album grid cells: cover and name. A tap goes to AlbumClickListener, which reaches the screen
 * through callback.
 */
public class AlbumAdapter extends AppAdapter<AlbumInfo> {

    public Callback callback;

    public AlbumAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * The position, so ids stay distinct for callers that turn stable ids on.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * The screen that owns the grid; AlbumClickListener knows the concrete type.
     */
    public interface Callback {
    }

    public final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public final AlbumAdapter adapter = AlbumAdapter.this;

        public final ImageView coverView;

        public final TextView nameView;

        public ViewHolder() {
            super(R.layout.item_album);
            coverView = findViewById(R.id.iv_album_cover);
            nameView = findViewById(R.id.tv_album_name);
        }

        @Override
        public void onBindView(int position) {
            AlbumInfo album = items.get(position);
            ImageLoader.getInstance().loadImage(coverView, album.getCover());
            nameView.setText(album.getName());
            getItemView().setOnClickListener(new AlbumClickListener(this, album));
        }
    }
}
