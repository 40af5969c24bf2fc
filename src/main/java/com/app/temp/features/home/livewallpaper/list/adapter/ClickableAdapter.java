/*
 * Routes taps and long presses on each row's root view to optional AdapterView-style listeners
 * stored in package-visible fields. Every ClickHolder registers itself for both events in its
 * constructor, so subclasses get this wiring by creating holders through it.
 */
package com.app.temp.features.home.livewallpaper.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

public abstract class ClickableAdapter extends RecyclerView.Adapter<ClickableAdapter.ClickHolder> {

    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;

    public class ClickHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        public ClickHolder (View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The AdapterView argument is always null, and the position is read at click time, so
            // it reflects any moves since binding.
            if(onItemClickListener != null) onItemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
        }

        @Override
        public boolean onLongClick(View v) {
            if(onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(null, itemView, getAdapterPosition(), getItemId());
            // Returning true consumes the long press even when no listener is set, so a plain
            // click does not follow it.
            return true;
        }
    }
}
