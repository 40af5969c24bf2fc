/*
 * Checks the paged wallpaper lists: a hero's own list and the drawer's Newest list. Tests count
 * the query strings the backend served, to show that pages of size 10 are requested once each from
 * page 1 and that no page past the last is asked for. One test swaps Picasso's singleton to record
 * the requests made for thumbnails. It then binds a card with an empty thumbnail on its own.
 */
package com.app.temp.features.home.livewallpaper.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;
import com.app.temp.Launch;
import com.app.temp.features.home.HomeActivity;
import com.app.temp.features.home.livewallpaper.list.adapter.ClickableAdapter;
import com.app.temp.features.home.livewallpaper.list.adapter.WallpaperAdapter;
import com.app.temp.model.wallpaper.Wallpaper;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListWallpaperFragmentTest extends Launch {

    /** Scrolls to the end as a reader would until the list holds all items, then looks once more. */
    private static void scrollToEnd(RecyclerView list, int all) throws InterruptedException {
        // Each pass of the await scrolls to the last loaded item, which lets the list ask for the
        // next page, and stops once the count equals all. await fails the test after 10 s if the
        // count never gets there.
        Launch.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == all;
        });
        // Ten more scrolls to the end, each with the looper idled and a 50 ms pause, give any
        // extra page request time to reach the backend before the later served() checks.
        for (int i = 0; i < 10; i++) {
            list.scrollToPosition(all - 1);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void aHeroOpensItsWallpapersTitledWithItsNameAndPagesToTheLastPage() throws Exception {
        HomeActivity home = Launch.home();
        // Position 2 is Mage, the third hero; its category id in the queries is 3.
        Launch.tapItem(Launch.list(home), 2);
        Launch.await(() -> Launch.list(home).getAdapter() != null);
        RecyclerView list = Launch.list(home);

        assertEquals("Wallpapers of Mage", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, Launch.served("/api/videos?category=3&size=10&sort=created_at&page=1"));
        // Eleven wallpapers at 10 a page fill page 1 and leave one for page 2. Page 2 is served
        // once and page 3 never, so paging stops after page 2.
        scrollToEnd(list, 11);
        assertEquals(1, Launch.served("/api/videos?category=3&size=10&sort=created_at&page=2"));
        assertEquals(0, Launch.served("/api/videos?category=3&size=10&sort=created_at&page=3"));
    }

    @Test
    public void aHeroWithoutWallpapersShowsTheMessage() {
        HomeActivity home = Launch.home();
        // Position 3, Healer, has no wallpapers: the message view becomes visible and the list
        // gets no adapter.
        Launch.tapItem(Launch.list(home), 3);
        Launch.await(() -> home.findViewById(R.id.tv_message) != null
                && home.findViewById(R.id.tv_message).getVisibility() == View.VISIBLE);

        assertEquals("Wallpapers of Healer", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(null, Launch.list(home).getAdapter());
    }

    @Test
    public void newestListsEveryVideoNewestFirstWithItsCardAndPages() throws Exception {
        HomeActivity home = Launch.home();
        RecyclerView list = Launch.openNewest(home);

        // The Newest queries carry no category filter, so every video is listed.
        assertEquals(1, Launch.served("/api/videos?size=10&sort=created_at&page=1"));
        // The first card is the newest video. It shows its name, its category's parent, its
        // category and a download count of 540.
        assertEquals("frost_sage_hail", Launch.text(list, 0, R.id.name));
        assertEquals("Mage", Launch.text(list, 0, R.id.big_category));
        assertEquals("Frost Sage", Launch.text(list, 0, R.id.medium_category));
        assertEquals("540", Launch.text(list, 0, R.id.tv_download));
        // Thirteen items make two pages of 10, so page 3 must never be requested.
        scrollToEnd(list, 13);
        assertEquals(0, Launch.served("/api/videos?size=10&sort=created_at&page=3"));
    }

    @Test
    public void thumbnailsLoadThroughPicassoAtHalfTheScreenCentreCropped() throws Exception {
        List<Request> requests = new CopyOnWriteArrayList<>();
        // The private static singleton is set by reflection to an instance whose
        // requestTransformer records each Request and returns it unchanged. The copy-on-write list
        // lets image threads add while the test reads.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(Launch.app()).requestTransformer(request -> {
            requests.add(request);
            return request;
        }).build());
        HomeActivity home = Launch.home();
        Launch.openNewest(home);

        Point screen = new Point();
        home.getWindowManager().getDefaultDisplay().getSize(screen);
        Request first = requests.get(0);
        assertEquals(Launch.backend.base() + "images/frost_sage_hail.png", first.uri.toString());
        // Target size is half the display in each dimension by integer division, e.g. a 480×800
        // display gives 240×400. Centre crop is on and centre inside is off.
        assertEquals(screen.x / 2, first.targetWidth);
        assertEquals(screen.y / 2, first.targetHeight);
        assertTrue(first.centerCrop);
        assertFalse(first.centerInside);
        // The load only counts once the backend has actually served the image path.
        Launch.await(() -> Launch.backend.requests.contains("/images/frost_sage_hail.png"));

        // A card without a thumbnail url is still shown, with no image to load.
        Wallpaper plain = new Gson().fromJson("{name:'plain',category:{name:'Frost Sage',parent:{name:'Mage'}},thumbnail:{}}", Wallpaper.class);
        // The adapter is built directly around a one-item list, with null for its last two
        // arguments, and bound at position 0 outside any screen.
        WallpaperAdapter adapter = new WallpaperAdapter(home, new ArrayList<>(List.of(plain)), new RecyclerView(home), null, null);
        ClickableAdapter.ClickHolder holder = adapter.onCreateViewHolder(Launch.list(home), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("plain", ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
    }
}
