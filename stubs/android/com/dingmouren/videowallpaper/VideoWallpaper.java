/*
 * Stand-in for the video live-wallpaper library, which no registry serves: a WallpaperService
 * whose engine plays the file at the static path "a" on the wallpaper surface with MediaPlayer,
 * looping while the app's saved "aov_pref_key_loop" is on.
 */
package com.dingmouren.videowallpaper;

import android.content.Context;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

public class VideoWallpaper extends WallpaperService {

    public static String a;

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {

        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(getSharedPreferences("aov_pref_file", Context.MODE_PRIVATE)
                    .getBoolean("aov_pref_key_loop", false));
            try {
                player.setDataSource(a);
                player.prepare();
                player.start();
            } catch (IOException e) {
                Log.e("VideoWallpaper", "Cannot play " + a, e);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) return;
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
