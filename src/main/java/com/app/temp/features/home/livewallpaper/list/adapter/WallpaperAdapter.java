/*
 * Fills a staggered grid with Wallpaper rows that show the name, two category names, the download
 * count and a Picasso thumbnail sized to half the screen. The constructor measures the display
 * once and adds a scroll listener. That listener calls the load-more callback when the last item
 * comes into view and loadedCount is below pageLimit. Nothing here sets loadingMore back to false,
 * so another request fires only after the caller clears it. Thumbnail taps go to
 * OnItemSelectedListener; taps elsewhere on the row use the ClickableAdapter listeners.
 */
package com.app.temp.features.home.livewallpaper.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;
import com.app.temp.model.wallpaper.Wallpaper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class WallpaperAdapter extends ClickableAdapter {

    /**
     * Set to true right after onLoadMore is called, so further scroll events during the same load
     * do not ask again.
     */
    public boolean loadingMore = false;
    /**
     * Both start at 0, so no page is requested until the caller raises pageLimit above
     * loadedCount.
     */
    public int loadedCount, pageLimit;
    OnLoadMoreListener loadMoreListener;
    /**
     * Overwritten on every scroll event and read only inside the scroll listener.
     */
    int itemCount, lastPositions[];

    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    private Activity activity;
    private ArrayList<Wallpaper> wallpapers;
    private OnItemSelectedListener listener;

    /**
     * Pixel size of the default display, read once. Each thumbnail is resized to half of each
     * side, so a 1080x1920 screen gives 540x960.
     */
    private int screenWidth, screenHeight;

    public WallpaperAdapter(final Activity activity,
                            ArrayList<Wallpaper> wallpapers,
                            RecyclerView recyclerView,
                            OnItemSelectedListener listener, OnLoadMoreListener loadMoreListener) {
        this.activity = activity;
        this.wallpapers = wallpapers;
        this.listener = listener;
        this.loadMoreListener = loadMoreListener;

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;

        // The cast needs the RecyclerView to have a StaggeredGridLayoutManager already attached.
        // With no manager it is null, and the scroll listener then does nothing.
        final StaggeredGridLayoutManager layoutManager  = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener () {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(layoutManager != null) {
                    itemCount = layoutManager.getItemCount();
                    // Passing null makes the manager allocate the array itself, with one entry per
                    // span.
                    lastPositions = layoutManager.findLastVisibleItemPositions(null);
                    // Index 1 is the last visible item of the second span, so the grid needs at
                    // least two spans. With 20 items, loading starts when that entry equals 19.
                    if(!loadingMore && lastPositions[1] == itemCount - 1 && (loadedCount < pageLimit)) {
                        WallpaperAdapter.this.loadMoreListener.onLoadMore();
                        loadingMore = true;
                    }
                }
            }
        });


    }

    public interface OnItemSelectedListener {
        void onItemSelected(Wallpaper item);
    }

    private void onItemClick(int position, View view){
        // The position comes from the bind-time lambda, not from the holder's current position.
        listener.onItemSelected(wallpapers.get(position));
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public ClickableAdapter.ClickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_wallpaper, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClickableAdapter.ClickHolder holder, int position) {
        WallpaperAdapter.WallpaperViewHolder wallpaperHolder = (WallpaperAdapter.WallpaperViewHolder) holder;
        wallpaperHolder.nameView.setText(wallpapers.get(position).name);
        wallpaperHolder.bigCategoryView.setText(wallpapers.get(position).category.bigCategory.name);
        wallpaperHolder.mediumCategoryView.setText(wallpapers.get(position).category.name);
        wallpaperHolder.downloadCountView.setText(String.valueOf(wallpapers.get(position).totalDownload));

        Picasso imageLoader = Picasso.with(activity);
        String url = wallpapers.get(position).thumbnail.url;
        // Spaces are encoded before parsing, so "a b.jpg" becomes "a%20b.jpg". A null url stays
        // null and is passed to Picasso as a null Uri.
        String path = url == null ? null : url.replaceAll(" ", "%20");
        RequestCreator request;
        if (path == null) {
            request = imageLoader.load((Uri) null);
        } else {
            // Spaces have already become %20, so this throw is reached only by an empty url or one
            // made of other whitespace. It happens during binding.
            if (path.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            request = imageLoader.load(Uri.parse(path));
        }
        RequestCreator resized = request.resize(screenWidth/2,screenHeight/2);
        // center crop the resized thumbnail, not allowed once centerInside is set
        resized.centerCrop().into(wallpaperHolder.thumbnailView, null);

        // A listener on the thumbnail takes its taps, so they reach onItemSelected instead of the
        // row's ClickHolder listener. The lambda keeps the position it was bound with.
        wallpaperHolder.thumbnailView.setOnClickListener((View view) -> onItemClick(position,view));
    }

    /**
     * Looks up the five views of item_wallpaper once per created holder, and each later bind
     * reuses them.
     */
    public final class WallpaperViewHolder extends ClickableAdapter.ClickHolder {

        private ImageView thumbnailView;
        private TextView nameView;
        private TextView bigCategoryView;
        private TextView mediumCategoryView;
        private TextView downloadCountView;

        WallpaperViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.ivItemGridImage);
            nameView = view.findViewById(R.id.name);
            bigCategoryView = view.findViewById(R.id.big_category);
            mediumCategoryView = view.findViewById(R.id.medium_category);
            downloadCountView = view.findViewById(R.id.tv_download);
        }
    }
}
