/*
 * Adapter base whose view holders bind themselves: onBindViewHolder hands each position to the
 * holder's onBindView. The adapter remembers the RecyclerView it is attached to. Holders use it as
 * the inflation parent and pass it to the click listener. Item clicks are wired only if a listener
 * is already set at bind time.
 */
package com.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose holders bind themselves; a set OnItemClickListener gets item taps.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context context;
    public RecyclerView recyclerView;
    public OnItemClickListener listener;

    public BaseAdapter(@NonNull Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A listener set after an item was bound reaches that item only when it is bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(holder);
        }
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // Inflating against recyclerView without attaching applies its layout params; before
            // attachment recyclerView is null and no parent params apply.
            this(LayoutInflater.from(getContext()).inflate(id, recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getLayoutPosition gives the position as laid out, which can differ from the
                // adapter position while changes are pending.
                listener.onItemClick(recyclerView, itemView, getLayoutPosition());
            }
        }
    }
}
