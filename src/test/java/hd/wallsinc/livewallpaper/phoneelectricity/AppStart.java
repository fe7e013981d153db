/*
 * Runs under Robolectric on a 360x640dp xhdpi screen with native graphics, so the windows are
 * really rendered. main runs the single test through JUnit, prints each failure's trace and exits
 * with status 0 on success or 1 otherwise. The test takes the launcher intent from the package
 * manager and shows it through show, then waits for the intent that the splash starts and shows
 * that one too.
 */
package hd.wallsinc.livewallpaper.phoneelectricity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start (mvn -q test-compile exec:exec), not a test: launches the manifest's launcher activity,
 * follows the splash into the screen that it opens, and saves a PNG of each into target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(AppStart.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // A script can check the exit status alone.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = null;
        // The wait uses real time, 100 ms per sleep for at most 10 s (100 polls). Each poll
        // removes the intent it reads, so the first non-null result is kept.
        for (int waited = 0; next == null && waited < 10000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash opened no screen");
        }
        show(next);
    }

    private static Activity show(Intent intent) throws Exception {
        // The intent must name an explicit component, because its class name is loaded directly.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Two seconds of main-looper time let posted work and animations run before the window is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        // After setup, the decor view has the screen size: 360x640dp at xhdpi's density of 2 gives
        // a 720x1280 px bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, for example target/SplashActivity.png.
        File png = new File("target", type.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("showed " + type.getSimpleName() + ", saved " + png);
        return activity;
    }
}
