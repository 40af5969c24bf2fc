/*
 * Backs a list of menu rows, each showing a title and a description taken from two parallel lists
 * at the same position. The row count comes from titles alone, so descriptions must hold at least
 * as many entries or getView throws an index error. Rows are recycled through a ViewHolder kept in
 * each view's tag, so findViewById runs only when a row is first inflated.
 */
package com.app.temp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;

import java.util.List;

public final class MenuAdapter extends BaseAdapter {

    private List<String> titles;
    private List<String> descriptions;
    private LayoutInflater inflater;

    public MenuAdapter(Context context, List<String> titles, List<String> descriptions) {
        this.titles = titles;
        this.descriptions = descriptions;
        inflater = LayoutInflater.from(context);
    }

    public final String getTitle(int position) {
        return titles.get(position);
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final Object getItem(int position) {
        return getTitle(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the list adds the returned row itself.
            convertView = inflater.inflate(R.layout.item_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so only the texts are replaced below.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(titles.get(position));
        holder.descriptionView.setText(descriptions.get(position));
        return convertView;
    }

    final class ViewHolder {
        TextView titleView;
        TextView descriptionView;

        ViewHolder(View view) {
            titleView = view.findViewById(R.id.tv_title);
            descriptionView = view.findViewById(R.id.tv_description);
        }
    }
}
