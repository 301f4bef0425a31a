/*
 * Base adapter for CategoryItem lists. Its only addition is an abstract holder type that
 * subclasses build from a layout id, leaving holder creation and binding to them.
 */
package com.dorrifen.app.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.model.CategoryItem;

import com.base.BaseAdapter;
import com.dorrifen.app.base.AppAdapter;

/**
 * Album categories. Only its holder type is named, by TypeItemClickListener.
 */
public abstract class TypeItemAdapter extends AppAdapter<CategoryItem> {

    public TypeItemAdapter(@NonNull Context context) {
        super(context);
    }

    public abstract class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public ViewHolder(int id) {
            super(id);
        }
    }
}
