/*
 * Base adapter for filterable RecyclerView lists. Its holders forward clicks and long clicks on
 * the item view to AdapterView-style listeners, passing a null parent, the adapter position and
 * the item id; each forward is skipped while its listener is null.
 */
package com.app.temp.features.home.livewallpaper.heros.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filterable;

public abstract class ItemClickAdapter extends RecyclerView.Adapter<ItemClickAdapter.ItemViewHolder> implements Filterable {

    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        public ItemViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, this.itemView, getAdapterPosition(), getItemId());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(null, this.itemView, getAdapterPosition(), getItemId());
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        }
    }

}
