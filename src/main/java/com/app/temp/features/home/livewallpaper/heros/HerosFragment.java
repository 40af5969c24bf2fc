/*
 * Shows heroes from the API service in a four-column staggered grid with a search box, and opens a
 * hero's wallpaper list when that hero is tapped. The request starts in onCreate, but its
 * main-thread onNext builds the grid, so the bound views must exist by the time the response
 * arrives. Until then adapter is null, and the search watcher checks for that before filtering.
 * Tapping a hero logs an analytics event and asks the host HomeActivity to show a
 * ListWallpaperFragment for it. The search icon hides, shows or clears the field, and every text
 * change filters the adapter again.
 */
package com.app.temp.features.home.livewallpaper.heros;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.app.new_live_wallpaper.R;
import com.app.temp.fragment.BaseFragment;
import com.app.temp.features.home.HomeActivity;
import com.app.temp.features.home.livewallpaper.heros.adapter.HeroAdapter;
import com.app.temp.features.home.livewallpaper.list.ListWallpaperFragment;
import com.app.temp.helper.AdBannerLoader;
import com.app.temp.model.hero.Hero;
import com.app.temp.model.hero.HeroResponse;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

public class HerosFragment extends BaseFragment {

    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerViewMain;

    @BindView(R.id.edt_search)
    EditText edtSearchContent;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    /**
     * Null until the hero list arrives in onNext, and replaced if onNext runs again.
     */
    HeroAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_heros, container, false);
    }

    public static HerosFragment newInstance() {
        return new HerosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading indicator stays up until onNext hides it.
        showLoading();
        if (getApiService() != null) {
            // The call runs on the io scheduler and delivers on the main thread, so the callbacks
            // below may touch views directly.
            getApiService().getCategories(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<HeroResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            // The response can arrive after the fragment is detached; getString
                            // and the views need an attached fragment, so the callback returns
                            // early.
                            if (!HerosFragment.this.isAdded() || HerosFragment.this.getActivity() == null) return;
                            showMessage(HerosFragment.this.getString(R.string.message_no_internet));
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(HeroResponse heroResponse) {
                            if (!HerosFragment.this.isAdded() || HerosFragment.this.getActivity() == null) return;
                            hideLoading();
                            recyclerViewMain.setHasFixedSize(true);
                            // The layout manager must be set before the adapter is built, because
                            // HeroAdapter reads it from the RecyclerView in its constructor to
                            // watch scrolling.
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                            recyclerViewMain.setLayoutManager(layoutManager);

                            adapter = new HeroAdapter(
                                    Objects.requireNonNull(HerosFragment.this.getActivity()),
                                    heroResponse.heroes,
                                    recyclerViewMain,
                                    item -> onHeroSelected(item),
                                    () -> onLoadMore()
                            );
                            recyclerViewMain.setAdapter(adapter);
                        }
                    });
        }
    }

    /**
     * Logs lwp_select_hero with the hero's id and its name under four keys. It then has the host,
     * cast to HomeActivity, show a ListWallpaperFragment with listType 1 and sort created_at,
     * which loads only this hero's videos.
     */
    private void onHeroSelected(Hero hero) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_id", hero.heroId.toString());
        bundle.putString("item_name", hero.heroName);

        bundle.putString("content", hero.heroName);
        bundle.putString("content_type", hero.heroName);
        bundle.putString("value", hero.heroName);
        logEvent("lwp_select_hero", bundle);
        ((HomeActivity) getActivity()).showFragment(ListWallpaperFragment.newInstance(1, "created_at", hero));
    }

    private static void onLoadMore() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ads SDK is initialized with the app id before the banner is loaded into mAdView
        // inside bannerContainer.
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));
        AdBannerLoader.loadBanner(Objects.requireNonNull(getActivity()), mAdView, bannerContainer);
        imgSearch.setOnClickListener(v -> onSearchIconClick(v));
        edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text typed before the heroes arrive filters nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * With an empty field the icon toggles the field between visible and gone; with text it only
     * clears the field. Clearing fires the text watcher with an empty query, so the adapter's
     * filter shows every hero again.
     */
    private void onSearchIconClick(View v) {
        if (TextUtils.isEmpty(edtSearchContent.getText())) {
            if(edtSearchContent.getVisibility() == View.VISIBLE) {
                edtSearchContent.setVisibility(View.GONE);
            }
            else {
                edtSearchContent.setVisibility(View.VISIBLE);
            }
        } else {
            edtSearchContent.setText("");
        }
    }
}
