package com.dorrifen.app.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.model.AlbumSummary;

import com.base.BaseAdapter;
import com.dorrifen.app.base.AppAdapter;

/**
 * Albums of a category. Only its holder type is named, by TypeSubClickListener.
 */
public abstract class TypeSubAdapter extends AppAdapter<AlbumSummary> {

    public TypeSubAdapter(@NonNull Context context) {
        super(context);
    }

    public abstract class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public ViewHolder(int id) {
            super(id);
        }
    }
}
