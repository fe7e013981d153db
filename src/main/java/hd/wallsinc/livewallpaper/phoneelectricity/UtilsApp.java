package hd.wallsinc.livewallpaper.phoneelectricity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Ad ids, store links and the hand-over of the chosen video to VideoLiveWallPaper.
 */
public class UtilsApp {
    // Unity Ads game id (a placeholder: the stand-in in stubs/ takes any), test mode and placements.
    public static final String GAME_ID = "0000000";
    public static final boolean TEST_MODE_ADS = false;
    public static final String BANNER_ADS = "banner";
    public static final String INTERSTITIAL_ADS = "video";

    private static final String MARKET_LINK = "market://details?id=";
    private static final String WEB_LINK = "https://play.google.com/store/apps/details?id=";

    public static void goToApp(Context context) {
        goToAppinStore(context, context.getPackageName());
    }

    /**
     * Opens the store app's page for the package, or its web page where no store app is installed.
     */
    public static void goToAppinStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_LINK + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LINK + packageName)));
        }
    }

    public static void shareLinkGP(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, WEB_LINK + context.getPackageName());
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share_via)));
    }

    /**
     * Stores the asset file name that VideoLiveWallPaper plays.
     */
    public static void IntentLink(Context context, String linkVideo) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SHAREPREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(Constant.KEY_VIDEO, linkVideo);
        // commit, so the name is stored before the preview starts the wallpaper.
        editor.commit();
    }
}
