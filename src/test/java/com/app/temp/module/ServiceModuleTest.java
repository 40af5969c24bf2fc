/*
 * Checks that the Gson from ServiceModule reads a videos page into WallpaperResponse, mapping
 * snake_case keys onto the model fields, down to the nested category, parent and thumbnail.
 */
package com.app.temp.module;

import static org.junit.Assert.assertEquals;

import com.app.temp.model.wallpaper.Wallpaper;
import com.app.temp.model.wallpaper.WallpaperResponse;
import com.google.gson.Gson;

import java.io.StringReader;

import org.junit.Test;

public class ServiceModuleTest {

    @Test
    public void gsonMapsTheVideoPageLenientlyAsRetrofitReadsIt() throws Exception {
        Gson gson = ServiceModule.provideGson();
        // The input uses unquoted keys and single-quoted strings, which a JsonReader accepts only
        // when lenient, so this passes only if the provided Gson is lenient.
        WallpaperResponse response = gson.getAdapter(WallpaperResponse.class).read(gson.newJsonReader(new StringReader("{data: {last_page: 3, data: [{id: 7, name: 'a b',"
                + " total_download: 12, category: {name: 'Frost', parent: {name: 'Mage'}},"
                + " thumbnail: {storage_url: 'http://host/a.png'}}]}}")));

        assertEquals(3, (int) response.wallpaperPage.lastPage);
        Wallpaper wallpaper = response.wallpaperPage.items.get(0);
        assertEquals("a b", wallpaper.name);
        assertEquals(12, (int) wallpaper.totalDownload);
        assertEquals("Mage", wallpaper.category.bigCategory.name);
        assertEquals("Frost", wallpaper.category.name);
        assertEquals("http://host/a.png", wallpaper.thumbnail.url);
    }
}
