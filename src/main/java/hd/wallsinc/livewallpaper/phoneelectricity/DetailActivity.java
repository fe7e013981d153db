/*
 * Shows four preset electricity clips as a two-column grid and, on a tap, opens the system
 * live-wallpaper picker for VideoLiveWallPaper after passing the tapped clip's file name to
 * UtilsApp.IntentLink. onCreate binds the views, fills listDetail and attaches the adapter and
 * touch listener through initData, then starts the ad SDK. Unity Ads calls back into the activity:
 * each ready placement, and each onResume, reloads a bottom banner through showads, and the loaded
 * banner view is placed into the bannerAdLayout container. Back finishes the screen and the rate
 * button hands off to UtilsApp.goToApp.
 */
package hd.wallsinc.livewallpaper.phoneelectricity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;
import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.webview.WebView;

import hd.wallsinc.livewallpaper.phoneelectricity.adapter.DetailAdapter;
import hd.wallsinc.livewallpaper.phoneelectricity.model.DetailModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity implements IUnityAdsListener, IUnityBannerListener {

    /**
     * The adapter and the tap handler share this one list, so a clicked position is looked up in
     * the same list the adapter was given.
     */
    private List<DetailModel> listDetail = new ArrayList<>();
    private RecyclerView recyclerDetail;
    private DetailAdapter detailAdapter;
    private Button btnBack;
    private Button btnRate;
    public WallpaperManager wallpaperManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        btnBack = findViewById(R.id.btnBack);
        btnRate = findViewById(R.id.btnRateApp);
        recyclerDetail = findViewById(R.id.recyclerDetail);

        // initData sets listeners and the adapter on the three views found just above, so it must
        // come after them.
        initData();

        // Assigned after initData, which works because wallpaperManager is only read inside the
        // tap handler, after onCreate has returned.
        wallpaperManager = WallpaperManager.getInstance(this);

        WebView.setWebContentsDebuggingEnabled(true);
        UnityAds.addListener(this);
        loadADS();
    }

    protected void initData() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsApp.goToApp(DetailActivity.this);
            }
        });

        // Fills the list before the adapter is built on it.
        getListLive();
        detailAdapter = new DetailAdapter(this, listDetail);
        recyclerDetail.setAdapter(detailAdapter);
        recyclerDetail.setHasFixedSize(true);
        // Two columns, so the four items form two rows.
        recyclerDetail.setLayoutManager(new GridLayoutManager(this, 2));

        recyclerDetail.addOnItemTouchListener(new DetailAdapter.RecyclerTouchListener(getApplicationContext(), recyclerDetail, new DetailAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The live-wallpaper picker action and its component extra exist from API 16 on;
                // on older devices a tap does nothing, not even the ad.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    UnityAds.show(DetailActivity.this, UtilsApp.INTERSTITIAL_ADS);

                    try {
                        // Resets the current wallpaper; an IOException is only printed and the
                        // picker still opens.
                        wallpaperManager.clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The extra names this app's VideoLiveWallPaper service, so the system shows
                    // that wallpaper directly rather than a list to choose from.
                    final Intent intent = new Intent(
                            WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(DetailActivity.this, VideoLiveWallPaper.class));
                    // Passes the tapped item's video name, for example "video3.mp4" for position
                    // 2, before the picker starts.
                    UtilsApp.IntentLink(DetailActivity.this, listDetail.get(position).getLinkvideo());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Clearing first means a second call still leaves four items rather than eight; each entry
     * pairs an id, a preview drawable and a video file name.
     */
    public void getListLive() {
        listDetail.clear();
        DetailModel detail1 = new DetailModel(1, R.drawable.screen1, "video1.mp4");
        DetailModel detail2 = new DetailModel(2, R.drawable.screen2, "video2.mp4");
        DetailModel detail3 = new DetailModel(3, R.drawable.screen3, "video3.mp4");
        DetailModel detail4 = new DetailModel(4, R.drawable.screen4, "video4.mp4");
        listDetail.add(detail1);
        listDetail.add(detail2);
        listDetail.add(detail3);
        listDetail.add(detail4);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the SDK stops calling back into an activity that is being destroyed.
        UnityAds.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onUnityAdsReady(String s) {
        // SDK callbacks may arrive off the main thread while banner loading works with views, so
        // the work is posted to the UI thread; this runs for every placement that becomes ready.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showads();
            }
        });

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    /**
     * Removing first keeps this harmless when bannerAdLayout already holds the same view, since
     * ViewGroup.addView throws for a child that already has a parent.
     */
    @Override
    public void onUnityBannerLoaded(String s, View view) {
        ((ViewGroup) findViewById(R.id.bannerAdLayout)).removeView(view);
        ((ViewGroup) findViewById(R.id.bannerAdLayout)).addView(view);
    }

    @Override
    public void onUnityBannerUnloaded(String s) {
    }

    @Override
    public void onUnityBannerShow(String s) {
    }

    @Override
    public void onUnityBannerClick(String s) {

    }

    @Override
    public void onUnityBannerHide(String s) {

    }

    @Override
    public void onUnityBannerError(String s) {

    }

    /**
     * The initialization callbacks do nothing, so banners appear through onUnityAdsReady and
     * onResume rather than on completion of initialization.
     */
    public void loadADS() {
        UnityAds.addListener(this);
        IUnityAdsInitializationListener unityAdsInitializationListener = new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {

            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

            }
        };

        UnityAds.initialize(this, UtilsApp.GAME_ID, UtilsApp.TEST_MODE_ADS, unityAdsInitializationListener);
    }

    /**
     * Destroys the previous banner before loading a new one, so each call from onResume or
     * onUnityAdsReady replaces the banner instead of adding another.
     */
    private void showads() {
        UnityBanners.destroy();
        UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
        UnityBanners.setBannerListener(this);
        UnityBanners.loadBanner(this, UtilsApp.BANNER_ADS);
    }

    @Override
    public void onResume() {
        // Reloads the banner each time the screen comes back to the foreground.
        showads();
        super.onResume();
    }
}
