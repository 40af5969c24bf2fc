package com.app.temp;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;
import com.app.temp.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app from its launcher against the backend stand-in and prints the home screen.
 * Not part of the test command: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends Launch {

    @Test
    public void printHomeScreen() {
        System.out.println("Backend stand-in at " + Launch.backend.base());
        HomeActivity home = Launch.home();
        System.out.println("Title: " + ((TextView) home.findViewById(R.id.tv_title)).getText());
        ListView menu = home.findViewById(R.id.lv_menu);
        for (int i = 0; i < menu.getCount(); i++) {
            TextView description = menu.getAdapter().getView(i, null, menu).findViewById(R.id.tv_description);
            System.out.println("Menu: " + menu.getItemAtPosition(i) + " - " + description.getText());
        }
        RecyclerView heroes = Launch.list(home);
        for (int i = 0; i < heroes.getAdapter().getItemCount(); i++) {
            System.out.println("Hero: " + Launch.text(heroes, i, R.id.name));
        }
    }
}
