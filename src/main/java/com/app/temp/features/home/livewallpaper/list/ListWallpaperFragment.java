/*
 * Shows video wallpapers in a two-column paged grid, either all videos or one hero category's
 * videos, loading ten per page with the chosen sort. The first non-empty response builds the
 * adapter, and when the adapter asks for more, the next page is requested and appended to the same
 * list. Tapping a wallpaper logs an event and downloads its video from Firebase Storage into the
 * app's files directory, unless a file with that name is already there. It then opens a live
 * wallpaper picker for VideoWallpaper. On the next onResume, an interstitial ad preloaded in
 * onViewCreated is shown if it is ready.
 */
package com.app.temp.features.home.livewallpaper.list;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.app.new_live_wallpaper.R;
import com.app.temp.activity.BaseActivity;
import com.app.temp.fragment.BaseFragment;
import com.app.temp.features.home.HomeActivity;
import com.app.temp.features.home.livewallpaper.list.adapter.WallpaperAdapter;
import com.app.temp.helper.AdBannerLoader;
import com.app.temp.model.hero.Hero;
import com.app.temp.model.wallpaper.Wallpaper;
import com.app.temp.model.wallpaper.WallpaperResponse;
import com.dingmouren.videowallpaper.VideoWallpaper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

public class ListWallpaperFragment extends BaseFragment {

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerViewMain;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    @BindView(R.id.adView)
    AdView mAdView;
    private WallpaperAdapter adapter;
    private Wallpaper selectedItem;
    /**
     * Null until the first page arrives; applyResponse creates it and appendResponse adds later
     * pages to it.
     */
    private ArrayList<Wallpaper> wallpapers;
    /**
     * The page requested next, starting at 1; onLoadMore increments it before each request.
     */
    private int page = 1;
    private int totalPages = 1;
    private String sortBy = "created_at";

    private int listType = 0; // 0: all videos, 1: videos of the category
    private Hero category = new Hero();

    InterstitialAd interstitialAd;
    /**
     * Set when a wallpaper picker is opened, so that returning to this fragment shows the
     * interstitial once.
     */
    private boolean pendingAd = false;
    /**
     * Names of the plain files in the files directory from the latest scan; a wallpaper whose name
     * is listed skips the download.
     */
    private Vector<String> cachedFiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_wallpaper, container, false);
    }

    /**
     * Rescanned on every selection, so videos downloaded earlier in the session count as cached.
     * The directory is created if it is missing.
     */
    private void loadCachedFileList()
    {
        String path = Objects.requireNonNull(getActivity()).getFilesDir().getPath();
        Log.d("FileUtil", "scanListFileOnDirectory = " + path);
        Vector<String> files = new Vector<>();

        File directory = new File(path);
        if (!directory.exists()) directory.mkdir();

        for (File child : directory.listFiles()) {
            if (child.isFile()) files.add(child.getName());
        }

        cachedFiles = files;
    }

    private void loadVideos() {
        showLoading();
        // Requests ten items of the current page with sortBy; the new subscription is stored in
        // disposable, replacing the previous one.
        disposable = getApiService().getVideos(10, sortBy, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        wallpaperResponse -> onVideosLoaded(wallpaperResponse),
                        throwable -> onLoadError(throwable)
                );
    }

    private void loadVideosByCategory() {
        showLoading();
        disposable = getApiService().getVideosByCategory(category.heroId, 10, sortBy, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        wallpaperResponse -> onCategoryVideosLoaded(wallpaperResponse),
                        throwable -> onNetworkError(throwable)
                );
    }

    /**
     * Builds the two-column grid and the adapter over wallpapers and passes the adapter the paging
     * state. After a first response with lastPage 5, loadedCount is 1 and pageLimit is 5.
     * bindAdapter attaches the adapter in a separate step.
     */
    private void setupAdapter() {
        recyclerViewMain.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewMain.setLayoutManager(layoutManager);

        adapter = new WallpaperAdapter(
                Objects.requireNonNull(getActivity()),
                wallpapers,
                recyclerViewMain,
                item -> onWallpaperSelected(item),
                () -> onLoadMore()
        );

        adapter.loadedCount = page;
        adapter.pageLimit = totalPages;
    }

    private void bindAdapter() {
        recyclerViewMain.setAdapter(adapter);
    }

    /**
     * Moves to the next page and reloads for the same list type: from page 1 this sets page and
     * loadedCount to 2 and requests page 2. A listType other than 0 or 1 requests nothing.
     */
    private void onLoadMore() {
        page = page + 1;
        adapter.loadedCount = page;
        if (listType == 0) loadVideos();
        else if (listType == 1) {
            loadVideosByCategory();
        }
    }

    public static ListWallpaperFragment newInstance(int listType, String sortBy, Hero category) {
        ListWallpaperFragment fragment=new ListWallpaperFragment();
        fragment.listType = listType;
        fragment.sortBy = sortBy;
        fragment.category = category;
        return fragment;
    }

    private void onWallpaperSelected(Wallpaper item) {
        selectedItem = item;
        final Bundle bundle = new Bundle();
        bundle.putString("item_id", selectedItem.id.toString());
        bundle.putString("item_name", selectedItem.name);

        bundle.putString("content", selectedItem.name);
        bundle.putString("content_type", selectedItem.name);
        bundle.putString("value", selectedItem.name);
        logEvent("lwp_select_wallpaper", bundle);
        showLoading();
        // The cache is the files directory, keyed by wallpaper name: the download below saves to
        // filesDir/name and reads the Storage object data/name.mp4.
        loadCachedFileList();
        String fileName = selectedItem.name;
        if (!cachedFiles.contains(fileName)) {
            StorageReference videoRef = ((BaseActivity) Objects.requireNonNull(getActivity())).storageReference.child("data/" + selectedItem.name + ".mp4");

            // The catch only covers errors while starting the download; a failed transfer reaches
            // onDownloadFailed instead.
            try {
                final File localFile = new File(Objects.requireNonNull(getActivity()).getFilesDir().getPath(), item.name);
                Uri downloadUri = Uri.fromFile(localFile);
                final FileDownloadTask fileDownload = videoRef.getFile(downloadUri);
                fileDownload.addOnSuccessListener(taskSnapshot -> onDownloadComplete(localFile, taskSnapshot))
                        .addOnFailureListener(e -> onDownloadFailed(e));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // A cached video skips both the download and the success event and goes straight to
            // the picker.
            hideLoading();
            setLiveWallpaper(new File(Objects.requireNonNull(getActivity()).getFilesDir() + "/" + selectedItem.name));
        }
    }

    /**
     * Replaces the list with the first page's items, which setupAdapter then hands to a new
     * adapter, and records the page count.
     */
    private void applyResponse(WallpaperResponse response) {
        wallpapers = new ArrayList<>();
        wallpapers.addAll(response.wallpaperPage.items);

        totalPages = response.wallpaperPage.lastPage;
    }

    /**
     * Marks the ad as pending and clears the current wallpaper, logging any IOException, before
     * opening a picker. Three intents are tried in turn: the live wallpaper change screen with
     * VideoWallpaper preselected, then the general live wallpaper chooser, then a third custom
     * action. If none of them resolves, the last ActivityNotFoundException propagates to the
     * caller.
     */
    private void setLiveWallpaper(File file) {
        if (getActivity() == null) return;
        pendingAd = true;
        Context context = getActivity();
        String filePath = file.getAbsolutePath();
        try {
            WallpaperManager.getInstance(context).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }

        VideoWallpaper.a = filePath;
        try {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context, VideoWallpaper.class));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
            } catch (ActivityNotFoundException e1) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    throw e2;
                }
            }
        }
    }

    /**
     * Drops the result if the fragment was detached during the download; otherwise it logs
     * lwp_set_wallpaper_success and applies the file.
     */
    private void onDownloadComplete(File file, FileDownloadTask.TaskSnapshot taskSnapshot) {
        if (!isAdded() || getActivity() == null) return;
        final Bundle bundle = new Bundle();
        bundle.putString("item_id", selectedItem.id.toString());
        bundle.putString("item_name", selectedItem.name);

        bundle.putString("content", selectedItem.name);
        bundle.putString("content_type", selectedItem.name);
        bundle.putString("value", selectedItem.name);
        logEvent("lwp_set_wallpaper_success", bundle);

        hideLoading();
        setLiveWallpaper(file);
    }

    /**
     * Logs lwp_set_wallpaper_failed for the selected item and shows the maintenance message rather
     * than the network one.
     */
    private void onDownloadFailed(Exception e) {
        if (!isAdded() || getActivity() == null) return;
        final Bundle bundle = new Bundle();
        bundle.putString("item_id", selectedItem.id.toString());
        bundle.putString("item_name", selectedItem.name);

        bundle.putString("content", selectedItem.name);
        bundle.putString("content_type", selectedItem.name);
        bundle.putString("value", selectedItem.name);
        logEvent("lwp_set_wallpaper_failed", bundle);
        hideLoading();
        showMessage(getString(R.string.message_maintenance));
    }

    private void onNetworkError(Throwable e) throws Exception {
        showMessage(getString(R.string.message_no_internet));
    }

    /**
     * Adds the next page's items to wallpapers and notifies the adapter.
     */
    private void appendResponse(WallpaperResponse response) {
        if (!isAdded() || getActivity() == null) return;
        wallpapers.addAll(response.wallpaperPage.items);

        adapter.notifyDataSetChanged();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        showMessage(getString(R.string.message_no_internet));
    }

    /**
     * The empty message shows when the page has no item list, or when the page is empty and
     * nothing was loaded before. An empty later page still goes through appendResponse and adds
     * nothing. The first non-empty page builds and attaches the adapter.
     */
    private void onCategoryVideosLoaded(WallpaperResponse wallpaperResponse) throws Exception {
        if (!isAdded() || getActivity() == null) return;
        hideLoading();
        if (wallpaperResponse.wallpaperPage.items == null || (wallpaperResponse.wallpaperPage.items.size() == 0 && (wallpapers == null || wallpapers.size() == 0))) {
            tvMessage.setVisibility(View.VISIBLE);
            return;
        }
        tvMessage.setVisibility(View.GONE);
        if (wallpapers == null || wallpapers.size() == 0) {
            applyResponse(wallpaperResponse);
            setupAdapter();
            bindAdapter();
        } else {
            appendResponse(wallpaperResponse);
            // Clearing the adapter's flag lets it ask for the next page again.
            adapter.loadingMore = false;
        }
    }

    /**
     * Unlike the category handler, this one shows no empty-list message. A null response is
     * ignored, and an empty first page still builds an adapter over an empty list.
     */
    private void onVideosLoaded(WallpaperResponse wallpaperResponse) throws Exception {
        hideLoading();

        if (wallpaperResponse != null) {
            if (wallpapers == null || wallpapers.size() == 0) {
                applyResponse(wallpaperResponse);
                setupAdapter();
                bindAdapter();
            } else {
                appendResponse(wallpaperResponse);
                adapter.loadingMore = false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));
        if(category !=null && !TextUtils.isEmpty(category.heroName) && listType == 1) {
            ((HomeActivity)  Objects.requireNonNull(getActivity())).setToolbarTitle(getString(R.string.fragment_name_list_wallpaper).replace("@name@", category.heroName));
        }
        else {
            if(listType == 0) {
                ((HomeActivity) Objects.requireNonNull(getActivity())).setToolbarTitle(getString(R.string.fragment_name_list_hero));
            }
        }
    }

    /**
     * Starts the first page load and the banner, and preloads the interstitial so it can be ready
     * when the user comes back from the picker.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listType == 0) {
            loadVideos();
        }
        else if (listType == 1) {
            loadVideosByCategory();
        }
        AdBannerLoader.loadBanner(Objects.requireNonNull(getActivity()), mAdView, bannerContainer);
        Activity activity = getActivity();
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the check, so an ad that is not yet loaded is not retried on
        // later resumes.
        if (pendingAd) {
            pendingAd = false;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
