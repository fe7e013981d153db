/*
 * Home screen with a side drawer holding rate, share and about entries, a button that opens the
 * live-wallpaper picker for the first clip, a button that moves on to DetailActivity, and a
 * three-column grid of eight app entries in a randomly chosen order. onCreate starts the ad SDK,
 * reads the counter that SplashActivity raises on each launch, shows a rate dialog when it is
 * above 1 and writes it back to 1, then wires every view in initData. getListApp builds the fixed
 * entry list and createApp appends a reordered copy to the list the grid adapter shows. Banner
 * handling mirrors DetailActivity: each ready placement and each onResume reload a bottom banner
 * into bannerAdLayout.
 */
package hd.wallsinc.livewallpaper.phoneelectricity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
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

import hd.wallsinc.livewallpaper.phoneelectricity.adapter.HomeAdapter;
import hd.wallsinc.livewallpaper.phoneelectricity.adapter.ViewDialog;
import hd.wallsinc.livewallpaper.phoneelectricity.model.HDWallsInc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements IUnityAdsListener, IUnityBannerListener {

    /**
     * Holds the counter value read in onCreate; it keeps its initial 1 until then.
     */
    private int checkrate = 1;
    private SharedPreferences.Editor editor;
    /**
     * Opened in onCreate before checkRate and updateRateApp run, and both read it, so neither may
     * be called earlier.
     */
    private SharedPreferences pre;

    private DrawerLayout mDrawerLayout;
    private LinearLayout mLeftMenu;
    private Button buttonShowMenu, btnLive1, btnChoise, btnRateApp;
    private RecyclerView recyclerHome;
    private LinearLayout lilRate;
    private LinearLayout lilShare;
    private LinearLayout lilAbout;
    private HomeAdapter homeAdapter;
    /**
     * The eight fixed entries in id order; createApp reads them by position, so entry id n sits at
     * index n - 1.
     */
    private List<HDWallsInc> listHDWallsInc = new ArrayList<>();
    /**
     * The reordered copy handed to HomeAdapter; the grid shows this list, not listHDWallsInc.
     */
    private List<HDWallsInc> listHDWallsIncRandom = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDrawerLayout = findViewById(R.id.drawer_layout_fragment);
        mLeftMenu = findViewById(R.id.side_bar);
        buttonShowMenu = findViewById(R.id.btnLeftMenu);
        lilRate = findViewById(R.id.lil2);
        lilShare = findViewById(R.id.lil3);
        lilAbout = findViewById(R.id.lil4);

        btnLive1 = findViewById(R.id.btnLive1);
        btnChoise = findViewById(R.id.btnChoise);
        recyclerHome = findViewById(R.id.recyclerHome);
        btnRateApp = findViewById(R.id.btnRateApp);

        WebView.setWebContentsDebuggingEnabled(true);
        UnityAds.addListener(this);
        loadADS();

        // Must be assigned before checkRate on the next line, which reads from it.
        pre = getSharedPreferences(Constant.SHAREPREFERENCES, Context.MODE_PRIVATE);
        checkrate = checkRate();
        // SplashActivity writes 1 on the first launch, so no dialog appears; the next launch
        // writes 2, the dialog shows and the counter drops back to 1, which the following launch
        // raises to 2 again.
        if (checkrate > 1) {
            ViewDialog dialog = new ViewDialog();
            dialog.showDialog(this);
            updateRateApp(1);
        }

        // Runs after the counter check, so the dialog is requested before the grid and buttons are
        // set up.
        initData();
    }

    protected void initData() {
        buttonShowMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeftMenu();
            }
        });
        lilRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsApp.goToApp(MainActivity.this);
            }
        });
        lilShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsApp.shareLinkGP(MainActivity.this);
            }
        });
        lilAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent aboutIntent = new Intent(MainActivity.this, AboutDisclaimeActivity.class);
                MainActivity.this.startActivity(aboutIntent);
            }
        });
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsApp.goToApp(MainActivity.this);
            }
        });
        btnLive1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same API 16 check as in DetailActivity; below it the button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    UnityAds.show(MainActivity.this, UtilsApp.INTERSTITIAL_ADS);
                    // Unlike the detail screen, the current wallpaper is not cleared before the
                    // picker opens.
                    final Intent intent = new Intent(
                            WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(MainActivity.this, VideoLiveWallPaper.class));
                    // Always passes "video1.mp4", the same name as the first item in
                    // DetailActivity.
                    UtilsApp.IntentLink(MainActivity.this, "video1.mp4");
                    startActivity(intent);
                }
            }
        });
        btnChoise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnityAds.show(MainActivity.this, UtilsApp.INTERSTITIAL_ADS);
                startActivity(new Intent(MainActivity.this, DetailActivity.class));
                // Finishing takes this screen off the back stack, so leaving DetailActivity does
                // not return here.
                finish();
            }
        });

        // Builds listHDWallsIncRandom, so it must run before the adapter is created on that list.
        getListApp();
        homeAdapter = new HomeAdapter(listHDWallsIncRandom, this);
        recyclerHome.setAdapter(homeAdapter);
        recyclerHome.setHasFixedSize(true);
        // Three columns, so eight entries fill two full rows and a third row of two.
        recyclerHome.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Returns 1 when nothing is stored, so a missing counter never triggers the rate dialog.
     */
    public int checkRate() {
        return pre.getInt(Constant.KEY_RATE, 1);
    }

    public void updateRateApp(int i) {
        editor = pre.edit();
        editor.putInt(Constant.KEY_RATE, i);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    /**
     * Builds the eight fixed entries, each from an id, a label, an icon and a package-style name,
     * then derives the reordered list from them.
     */
    public void getListApp() {
        listHDWallsInc.clear();
        HDWallsInc app1 = new HDWallsInc(1, "HD", R.drawable.ic_eletricity, "hd.wallsinc.livewallpaper.electricity");
        HDWallsInc app2 = new HDWallsInc(2, "HD", R.drawable.ic_fish, "hd.wallsinc.livewallpaper.water.fish");
        HDWallsInc app3 = new HDWallsInc(3, "HD", R.drawable.ic_firework, "hd.wallsinc.livewallpaper.fireworks");
        HDWallsInc app4 = new HDWallsInc(4, "HD", R.drawable.ic_autumn, "hd.wallsinc.livewallpaper.water");
        HDWallsInc app5 = new HDWallsInc(5, "HD", R.drawable.ic_stone, "hd.wallsinc.livewallpaper.water.stones");
        HDWallsInc app6 = new HDWallsInc(6, "HD", R.drawable.ic_rose, "hd.wallsinc.livewallpaper.rosepetals");
        HDWallsInc app7 = new HDWallsInc(7, "HD", R.drawable.ic_rain, "hd.wallsinc.livewallpaper.rain");
        HDWallsInc app8 = new HDWallsInc(8, "HD", R.drawable.icon_mechanical, "hd.wallsinc.livewallpaper.mechanical");
        listHDWallsInc.add(app1);
        listHDWallsInc.add(app2);
        listHDWallsInc.add(app3);
        listHDWallsInc.add(app4);
        listHDWallsInc.add(app5);
        listHDWallsInc.add(app6);
        listHDWallsInc.add(app7);
        listHDWallsInc.add(app8);
        createApp();
    }

    private void showLeftMenu() {
        // Toggles the drawer: closes it when open, opens it otherwise.
        if (mDrawerLayout.isDrawerOpen(mLeftMenu)) {
            mDrawerLayout.closeDrawer(mLeftMenu);
        } else {
            mDrawerLayout.openDrawer(mLeftMenu);
        }
    }

    /**
     * Picks one of eight fixed orders at random and appends all eight apps in that order to
     * listHDWallsIncRandom. The list is never cleared here, so each call adds eight more entries.
     */
    public void createApp() {
        Random random = new Random();
        // nextInt(8) returns a value from 0 to 7, selecting one of the eight order arrays below.
        int position = random.nextInt(8);
        // Each array holds the ids 1 to 8 exactly once, so every entry appears once per call; the
        // values are 1-based ids, hence the - 1 when indexing listHDWallsInc.
        int index[] = {8, 1, 7, 5, 3, 4, 6, 2};
        int index2[] = {8, 1, 3, 2, 5, 7, 4, 6};
        int index3[] = {8, 7, 4, 5, 3, 1, 2, 6};
        int index4[] = {8, 6, 7, 5, 4, 3, 2, 1};
        int index5[] = {8, 6, 5, 4, 1, 2, 3, 7};
        int index6[] = {1, 7, 8, 5, 6, 4, 3, 2};
        int index7[] = {1, 8, 7, 3, 2, 6, 5, 4};
        int index8[] = {1, 2, 8, 4, 6, 7, 5, 3};

        // Requires listHDWallsInc to hold at least eight entries, which getListApp ensures; with
        // fewer, get would throw IndexOutOfBoundsException.
        if (position == 0) {
            for (int i = 0; i < 8; i++) {
                // For example, with position 0 the first id is 8, read as listHDWallsInc.get(7),
                // the app8 entry, followed by id 1 at get(0).
                listHDWallsIncRandom.add(listHDWallsInc.get(index[i] - 1));
            }
        } else if (position == 1) {
            for (int i = 0; i < 8; i++) {
                listHDWallsIncRandom.add(listHDWallsInc.get(index2[i] - 1));
            }
        } else if (position == 2) {
            for (int i = 0; i < 8; i++) {
                listHDWallsIncRandom.add(listHDWallsInc.get(index3[i] - 1));
            }
        } else if (position == 3) {
            for (int i = 0; i < 8; i++) {
                listHDWallsIncRandom.add(listHDWallsInc.get(index4[i] - 1));
            }
        } else if (position == 4) {
            for (int i = 0; i < 8; i++) {
                listHDWallsIncRandom.add(listHDWallsInc.get(index5[i] - 1));
            }
        } else if (position == 5) {
            for (int i = 0; i < 8; i++) {
                listHDWallsIncRandom.add(listHDWallsInc.get(index6[i] - 1));
            }
        } else if (position == 6) {
            for (int i = 0; i < 8; i++) {
                listHDWallsIncRandom.add(listHDWallsInc.get(index7[i] - 1));
            }
        } else if (position == 7) {
            for (int i = 0; i < 8; i++) {
                listHDWallsIncRandom.add(listHDWallsInc.get(index8[i] - 1));
            }
        } else {
            for (int i = 0; i < 8; i++) {
                listHDWallsIncRandom.add(listHDWallsInc.get(index8[i] - 1));
            }
        }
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
        // Posted to the UI thread because banner loading works with views and the callback may
        // arrive on another thread.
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
     * The initialization callbacks do nothing, so banners appear only through onUnityAdsReady and
     * onResume.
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
     * Drops the previous banner before loading a new one, so repeated calls replace it rather than
     * add another.
     */
    private void showads() {
        UnityBanners.destroy();
        UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
        UnityBanners.setBannerListener(this);
        UnityBanners.loadBanner(this, UtilsApp.BANNER_ADS);
    }

    @Override
    public void onResume() {
        // Reloads the banner each time the screen returns to the foreground.
        showads();
        super.onResume();
    }
}
