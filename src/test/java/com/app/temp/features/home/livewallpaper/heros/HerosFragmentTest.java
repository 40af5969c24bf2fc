/*
 * Checks the hero grid that the home screen shows first: its layout, the names and icons bound
 * from the backend's categories, the search box that filters it, and the error dialog when the
 * backend fails. Tests reach the grid through Launch.list, which takes the RecyclerView of the top
 * fragment. They drive filtering by setting text on the EditText and idling the main looper, so
 * the filter's results are published before items are counted.
 */
package com.app.temp.features.home.livewallpaper.heros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;
import com.app.temp.Launch;
import com.app.temp.features.home.HomeActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HerosFragmentTest extends Launch {

    @Test
    public void heroesShowInFourColumnsWithNameAndIcon() {
        HomeActivity home = Launch.home();
        RecyclerView list = Launch.list(home);

        assertEquals(4, list.getAdapter().getItemCount());
        // Four heroes in four spans fill a single row; position 3 is the last hero.
        assertEquals(4, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("Knight", Launch.text(list, 0, R.id.name));
        assertEquals("Healer", Launch.text(list, 3, R.id.name));
        SimpleDraweeView icon = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivItemGridImage);
        // The controller's string form is searched for the image path. This shows the fourth
        // hero's icon is requested from category_4.png on the backend.
        assertTrue(icon.getController().toString(), icon.getController().toString().contains("/images/category_4.png"));
    }

    @Test
    public void typingFiltersHeroesByNameIgnoringCase() throws Exception {
        HomeActivity home = Launch.home();
        RecyclerView list = Launch.list(home);
        EditText search = home.findViewById(R.id.edt_search);

        // The filtering step runs on a worker thread: it must leave the shown list to publishResults.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        // performFiltering is called directly by reflection with "ER". The count staying at 4
        // shows that computing a result alone does not change what the adapter shows.
        filtering.invoke(((Filterable) list.getAdapter()).getFilter(), "ER");
        assertEquals(4, list.getAdapter().getItemCount());
        search.setText("ER");
        ShadowLooper.idleMainLooper();
        // "ER" matches two names regardless of case, Archer and Healer, kept in list order. "zz"
        // matches none, and an empty query restores all four.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Archer", Launch.text(list, 0, R.id.name));
        assertEquals("Healer", Launch.text(list, 1, R.id.name));
        search.setText("zz");
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("");
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void searchIconTogglesTheEmptyBoxOrClearsTypedText() {
        HomeActivity home = Launch.home();
        RecyclerView list = Launch.list(home);
        EditText search = home.findViewById(R.id.edt_search);
        View icon = home.findViewById(R.id.img_search);

        // With the box empty, the first click hides it and the second shows it again.
        icon.performClick();
        assertEquals(View.GONE, search.getVisibility());
        icon.performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("mage");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        // With text typed, "mage" matching one hero, the click clears the text and leaves the box
        // visible. Clearing the query brings back all four heroes.
        icon.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void serverErrorShowsTheNoInternetMessage() {
        // The down flag makes the server fail requests, and Launch's reset() clears it after each
        // test. homeScreen is used rather than home because home would wait for an adapter that
        // never comes.
        Launch.backend.down = true;
        HomeActivity home = Launch.homeScreen();

        Launch.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) instanceof TextView
                && ShadowDialog.getLatestDialog().isShowing()
                && home.getString(R.string.message_no_internet).equals(
                        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString()));
        // After the failure the grid is left without an adapter.
        assertEquals(null, Launch.list(home).getAdapter());
    }
}
