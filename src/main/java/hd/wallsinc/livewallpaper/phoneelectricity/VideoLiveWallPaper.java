/*
 * Loops a video from the app's assets as the live wallpaper. Each engine reads the stored file
 * name when its surface is created, so a name saved through UtilsApp.IntentLink takes effect on
 * the next surface. The player lives from surface creation to surface destruction, where it is
 * stopped and released.
 */
package hd.wallsinc.livewallpaper.phoneelectricity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Live wallpaper that loops the video chosen through UtilsApp.IntentLink, from the app's assets.
 */
public class VideoLiveWallPaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {

        private MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // With no name ever stored, video1.mp4 plays.
            String linkVideo = getSharedPreferences(Constant.SHAREPREFERENCES, Context.MODE_PRIVATE)
                    .getString(Constant.KEY_VIDEO, "video1.mp4");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                // A missing asset, or one stored compressed, makes openFd throw IOException; that
                // is only printed, and the new player stays unstarted.
                AssetFileDescriptor afd = getAssets().openFd(linkVideo);
                // The offset and length pick the asset's bytes out of the package file that the
                // descriptor covers.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor may be closed once setDataSource returns, because the player
                // holds its own reference to the file.
                afd.close();
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The null check makes a second destroy call a no-op, because the field is cleared
            // after release.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
