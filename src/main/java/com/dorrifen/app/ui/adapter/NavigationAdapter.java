/*
 * Holds the main screen's navigation entries, each a title and an icon, and shows them as
 * ItemHolders. The owner adds entries with addItem, sets selectedPosition to mark the entry shown
 * selected, and sets listener to hear of taps. A tap does not change selectedPosition; it only
 * passes the tapped position to listener. The owner must update selectedPosition and rebind for
 * the highlight to move.
 */
package com.dorrifen.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.BaseAdapter;
import com.dorrifen.app.R;
import com.dorrifen.app.base.AppAdapter;

/**
 * Navigation items of the main screen; the item at selectedPosition is shown selected and a tap
 * selects that page through listener.
 */
public final class NavigationAdapter extends AppAdapter<NavigationAdapter.MenuItem> {

    /**
     * Compared against each position as it is bound, so a change shows only on rows bound after
     * it.
     */
    public int selectedPosition;
    public OnNavigationListener listener;

    public NavigationAdapter(Context context) {
        super(context);
    }

    public void addItem(MenuItem item) {
        add(item);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder();
    }

    public final class ItemHolder extends ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView titleView;

        public ItemHolder() {
            super(R.layout.navigation_item);
            iconView = findViewById(R.id.iv_navigation_icon);
            titleView = findViewById(R.id.tv_navigation_title);
            // Set once per holder; the position is read when the tap happens, not captured at bind
            // time.
            getItemView().setOnClickListener(this);
        }

        @Override
        public void onBindView(int position) {
            MenuItem item = items.get(position);
            iconView.setImageDrawable(item.drawable);
            titleView.setText(item.title);
            // Selection reaches the icon's selector through the item view's children.
            getItemView().setSelected(position == selectedPosition);
        }

        @Override
        public void onClick(View view) {
            // listener must be set before the first tap, as it is not null-checked.
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the item is being removed
            // or rebound.
            listener.selectFragment(getAdapterPosition());
        }
    }

    public static class MenuItem {
        public final String title;
        public final Drawable drawable;

        public MenuItem(String title, Drawable drawable) {
            this.title = title;
            this.drawable = drawable;
        }
    }

    /**
     * Told which page an item tap selects.
     */
    public interface OnNavigationListener {
        void selectFragment(int position);
    }
}
