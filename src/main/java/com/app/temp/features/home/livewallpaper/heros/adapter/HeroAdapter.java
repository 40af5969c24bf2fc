/*
 * Backs the hero grid. It keeps the full hero list and the list currently shown, binds each hero's
 * name and icon, sends thumbnail taps to the select listener, and calls the load-more listener
 * when scrolling reaches the end. Both lists start as the same list; the filter from getFilter
 * builds a new list on a worker thread, and publishResults swaps it in. Counting, binding and
 * clicks all index into displayedItems, so positions always refer to the filtered view.
 */
package com.app.temp.features.home.livewallpaper.heros.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;
import com.app.temp.model.hero.Hero;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public final class HeroAdapter extends ItemClickAdapter {

    private Activity context;
    /**
     * Becomes true after the first load-more call and is never set back within this class, so the
     * listener fires at most once per adapter.
     */
    private boolean loadingMore = false;
    private LoadMoreListener loadMoreListener;
    private ItemSelectListener selectListener;
    private List<Hero> allItems;
    private List<Hero> displayedItems;
    private int itemCount;
    private int[] spanPositions;

    public HeroAdapter(
            Activity context,
            List<Hero> objects,
            RecyclerView recyclerView,
            ItemSelectListener selectListener,
            LoadMoreListener loadMoreListener) {

        this.context = context;
        this.allItems = objects;
        this.displayedItems = allItems;
        this.selectListener = selectListener;
        this.loadMoreListener = loadMoreListener;
        // Read only once, here, so the RecyclerView needs its StaggeredGridLayoutManager before
        // this constructor runs. Another layout manager type makes the cast throw, and a null one
        // turns the load-more check off.
        final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    itemCount = layoutManager.getItemCount();
                    // Passing null makes the layout manager allocate an array with one
                    // last-visible position per span; with 12 items, the check fires when index 1
                    // holds 11.
                    spanPositions = layoutManager.findLastVisibleItemPositions(null);
                    // asks for more items once, when the second span reaches the last item
                    if (!loadingMore && spanPositions[1] == itemCount - 1) {
                        HeroAdapter.this.loadMoreListener.onLoadMore();
                        loadingMore = true;
                    }
                }
            }
        });

    }

    private void onItemClicked(int index, View view) {
        selectListener.onItemSelected(displayedItems.get(index) );
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_hero, parent, false);
        return new HeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        HeroViewHolder gridHolder = (HeroViewHolder)holder;
        gridHolder.nameText.setText(displayedItems.get(position).heroName);
        Uri uri = Uri.parse(displayedItems.get(position).heroIconImageUrl);
        gridHolder.thumbnail.setImageURI(uri);
        // The listener keeps the bind-time position; notifyDataSetChanged after filtering rebinds
        // the visible holders, so the position keeps matching displayedItems.
        gridHolder.thumbnail.setOnClickListener(v -> onItemClicked(position, v));

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query shows every hero. Otherwise a hero matches when its name contains
                // the query, ignoring case. For example, "man" matches both "Batman" and "MANDO".
                // A hero with a null name throws.
                // This runs on a worker thread, so the result goes into a local list; only
                // publishResults, on the UI thread, changes the displayed list.
                String charString = charSequence.toString();
                List<Hero> filteredItems;
                if (charString.isEmpty()) {
                    filteredItems = allItems;
                } else {
                    List<Hero> newList = new ArrayList<>();
                    for (Hero hero:allItems) {
                        if (hero.heroName.toLowerCase().contains(charString.toLowerCase()) || hero.heroName.contains(charSequence)) {
                            newList.add(hero);
                        }
                    }
                    filteredItems = newList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                displayedItems = (ArrayList<Hero>) filterResults.values;
                // A full notifyDataSetChanged is used because the new list may differ at any
                // position.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Called from the scroll listener, on the main thread, when the end of the grid is reached.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Receives the hero at the tapped position in the displayed list.
     */
    public interface ItemSelectListener {
        void onItemSelected(Hero hero);
    }

    /**
     * Looks up the thumbnail and name views once per inflated item view; the base ItemViewHolder
     * also registers click and long-click handlers on the whole item view.
     */
    public final class HeroViewHolder extends ItemViewHolder {
        private SimpleDraweeView thumbnail;
        private TextView nameText;

        HeroViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.ivItemGridImage);
            this.nameText = view.findViewById(R.id.name);
        }
    }

}
