/*
 * Robolectric tests of the screens, side menu, rate prompt, ad calls and wallpaper service. They
 * read effects through shadows: started intents from ShadowActivity, dialogs from ShadowDialog,
 * and ad calls from the lines UnityAds writes to the log under the tag UnityAds. They also read
 * the shared preferences that the splash and UtilsApp.IntentLink write. The helpers at the top
 * serve every test: start builds an activity through its full setup, and started removes and
 * returns that activity's next started intent.
 */
package hd.wallsinc.livewallpaper.phoneelectricity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.*;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hd.wallsinc.livewallpaper.phoneelectricity.adapter.HomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String PKG = "hd.wallsinc.livewallpaper.phoneelectricity";
    /**
     * These repeat UtilsApp's private link prefixes, so a change there has to be made here too.
     */
    private static final String STORE = "market://details?id=";
    private static final String WEB = "https://play.google.com/store/apps/details?id=";

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return app.getSharedPreferences(Constant.SHAREPREFERENCES, Context.MODE_PRIVATE);
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static Intent started(Activity activity) {
        // Each call consumes one intent, so a second call returns the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean interstitialShown() {
        // An interstitial counts as shown when the log has the line "show " plus the
        // INTERSTITIAL_ADS placement, which is the line UnityAds.show writes.
        return ShadowLog.getLogsForTag("UnityAds").stream().anyMatch(l -> l.msg.equals("show " + UtilsApp.INTERSTITIAL_ADS));
    }

    /** The live-wallpaper preview for VideoLiveWallPaper, with the video that it will play. */
    private void assertPreviewOf(Activity activity, String video) {
        // Checks the preview intent's action and wallpaper component, then the file name that
        // IntentLink stored, then the ad.
        Intent preview = started(activity);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        ComponentName wallpaper = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoLiveWallPaper.class.getName(), wallpaper.getClassName());
        assertEquals(video, prefs().getString(Constant.KEY_VIDEO, null));
        assertTrue(interstitialShown());
    }

    @Test
    public void splashCountsTheLaunchAndOpensHomeAfterThreeSeconds() throws Exception {
        long begin = System.currentTimeMillis();
        // Checked before the screen is drawn, which ends the animation under Robolectric.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        assertNotNull(controller.get().findViewById(R.id.textsplash).getAnimation());
        // A rotation during the wait neither counts the launch again nor opens home twice.
        SplashActivity splash = controller.recreate().get();
        // One launch counts once, even across the recreate.
        assertEquals(1, prefs().getInt(Constant.KEY_RATE, 0));
        Intent next = null;
        // Polls the real clock for up to 6 s. The 2900 ms lower bound leaves about 100 ms of timer
        // slack on the three-second delay.
        while (next == null && System.currentTimeMillis() - begin < 6000) {
            Thread.sleep(50);
            next = started(splash);
        }
        assertTrue(System.currentTimeMillis() - begin >= 2900);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Comparing the whole flags value means FLAG_ACTIVITY_NO_ANIMATION is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        assertTrue(splash.isFinishing());
        // After 200 ms more, no second home screen has been started.
        Thread.sleep(200);
        assertNull(started(splash));
    }

    @Test
    public void ratePromptShowsOnLaterLaunchesOnlyAndResetsTheCounter() {
        // A counter of 1 means this is the first launch, so no prompt appears.
        prefs().edit().putInt(Constant.KEY_RATE, 1).commit();
        start(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        for (int button : new int[] {R.id.btnLater, R.id.btnRate}) {
            // A stored 2 brings the prompt, and the launch leaves the counter at 1, as asserted
            // below.
            prefs().edit().putInt(Constant.KEY_RATE, 2).commit();
            MainActivity main = start(MainActivity.class);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(1, prefs().getInt(Constant.KEY_RATE, 0));
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            Intent store = started(main);
            // Only btnRate starts the store intent; btnLater leaves nothing started, so the
            // comparison is null against null.
            assertEquals(button == R.id.btnRate ? STORE + PKG : null, store == null ? null : store.getDataString());
        }
    }

    /**
     * The drawer's slide moves only through computeScroll, so each of the 20 steps advances the
     * looper 50 ms and calls it, 1 s in all.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void sideMenuOpensClosesAndRunsItsEntries() {
        MainActivity main = start(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout_fragment);
        View sideBar = main.findViewById(R.id.side_bar);
        main.findViewById(R.id.btnLeftMenu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(sideBar));
        main.findViewById(R.id.btnLeftMenu).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(sideBar));

        // lil2 rates, lil3 shares the web link through a chooser, and lil4 opens the about screen.
        main.findViewById(R.id.lil2).performClick();
        assertEquals(STORE + PKG, started(main).getDataString());
        main.findViewById(R.id.lil3).performClick();
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(WEB + PKG, share.getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.lil4).performClick();
        Intent about = started(main);
        assertEquals(AboutDisclaimeActivity.class.getName(), about.getComponent().getClassName());
        Activity aboutScreen = Robolectric.buildActivity(AboutDisclaimeActivity.class, about).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view on the about screen shows the about_text string.
        aboutScreen.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void rateButtonsOpenTheStorePageOrTheWebPageWithoutAStoreApp() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnRateApp).performClick();
        assertEquals(STORE + PKG, started(main).getDataString());

        DetailActivity detail = start(DetailActivity.class);
        // With checks on, startActivity throws ActivityNotFoundException for intents that nothing
        // resolves. Only the web intent is registered, so the market intent fails and the web
        // fallback runs.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB + PKG)), browser);
        detail.findViewById(R.id.btnRateApp).performClick();
        assertEquals(WEB + PKG, started(detail).getDataString());
    }

    @Test
    public void oneTapWallpaperPreviewsVideoOne() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnLive1).performClick();
        assertPreviewOf(main, "video1.mp4");
    }

    @Test
    public void chooseVideoOpensTheVideoScreenAndLeavesHome() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnChoise).performClick();
        assertTrue(interstitialShown());
        assertEquals(DetailActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreAppsGridHoldsEachAppOnceInEveryOrderAndOpensItsStorePage() {
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.recyclerHome);
        // Three columns hold eight apps at first.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(8, grid.getAdapter().getItemCount());
        // Each call of getListApp appends one more randomly picked order of the eight apps.
        for (int i = 0; i < 40; i++) {
            main.getListApp();
        }
        HomeAdapter adapter = (HomeAdapter) grid.getAdapter();
        // After 40 calls the adapter holds 8 + 40 × 8 = 328 items, which are checked as 41 blocks
        // of 8. Eight distinct links in a block mean that block is an ordering of all eight apps.
        for (int block = 0; block < adapter.getItemCount(); block += 8) {
            Set<String> links = new HashSet<>();
            for (int position = block; position < block + 8; position++) {
                // Fresh holders are bound by hand so that positions far off screen can be clicked
                // too.
                HomeAdapter.ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
                adapter.onBindViewHolder(holder, position);
                holder.itemView.findViewById(R.id.llApp).performClick();
                links.add(started(main).getDataString());
            }
            assertEquals(8, links.size());
        }
    }

    @Test
    public void videoGridTapPreviewsThatVideoAndBackCloses() {
        DetailActivity detail = start(DetailActivity.class);
        RecyclerView grid = detail.findViewById(R.id.recyclerDetail);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        // The third item, at position 2, was laid out by setup, so it has a place to touch.
        View third = grid.getLayoutManager().findViewByPosition(2);
        float x = third.getX() + third.getWidth() / 2f;
        float y = third.getY() + third.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A real down and up pair 50 ms apart goes through RecyclerTouchListener as a tap, far
        // shorter than a long press. Position 2 maps to video3.mp4.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertPreviewOf(detail, "video3.mp4");

        detail.findViewById(R.id.btnBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void wallpaperLoopsTheStoredVideoFromAssetsAndFreesThePlayer() throws Exception {
        // The transform turns the descriptor into a key made from the offset, so the data source
        // check proves that the player got the asset's offset within the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
        // Every source reports a 1000 ms length with no preparation delay, so prepare succeeds at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The name is stored before the engine exists, because the engine reads it on surface
        // creation.
        UtilsApp.IntentLink(app, "video2.mp4");
        WallpaperService.Engine engine = Robolectric.setupService(VideoLiveWallPaper.class).onCreateEngine();
        engine.onSurfaceCreated(new SurfaceView(app).getHolder());
        // The player is read through its private field by name, so renaming mediaPlayer breaks
        // this test.
        Field field = engine.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(engine);
        ShadowMediaPlayer shadow = shadowOf(player);
        try (android.content.res.AssetFileDescriptor video = app.getAssets().openFd("video2.mp4")) {
            assertEquals(DataSource.toDataSource("at " + video.getStartOffset()), shadow.getDataSource());
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertTrue(player.isLooping());

        // Passing a null holder works because the engine's own code does not use the holder.
        engine.onSurfaceDestroyed(null);
        // END is the state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }

    @Test
    public void adsInitialiseAndKeepOneBannerThroughResumesAndReadyEvents() {
        MainActivity main = start(MainActivity.class);
        // Starting MainActivity initialises ads with GAME_ID.
        assertTrue(ShadowLog.getLogsForTag("UnityAds").stream().anyMatch(l -> l.msg.startsWith("initialize " + UtilsApp.GAME_ID)));
        ViewGroup banner = main.findViewById(R.id.bannerAdLayout);
        assertEquals(1, banner.getChildCount());
        View first = banner.getChildAt(0);
        // A ready event for the banner placement reloads the banner. Runnables passed to
        // Utilities.runOnUiThread are posted to the main looper, so idling runs them.
        main.onUnityAdsReady(UtilsApp.BANNER_ADS);
        shadowOf(getMainLooper()).idle();
        // Still one child, but a new view: the old banner is replaced, not stacked.
        assertEquals(1, banner.getChildCount());
        assertNotSame(first, banner.getChildAt(0));

        DetailActivity detail = start(DetailActivity.class);
        // DetailActivity also holds exactly one banner.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.bannerAdLayout)).getChildCount());
    }
}
