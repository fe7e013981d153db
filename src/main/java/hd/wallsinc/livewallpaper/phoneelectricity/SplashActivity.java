/*
 * Full-screen splash that raises the stored counter by one, plays an entrance animation on the
 * text block, and after about three seconds on a background thread finishes itself and opens
 * MainActivity without a transition animation. onDestroy interrupts that thread, so a splash
 * closed early does not launch the next screen.
 */
package hd.wallsinc.livewallpaper.phoneelectricity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    private LinearLayout textsplash;
    private Animation frombottom;
    private int rate = 0;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    private Thread mThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView, which is why it precedes the
        // layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        pre = getSharedPreferences(Constant.SHAREPREFERENCES, Context.MODE_PRIVATE);
        // One editor is kept for the life of the screen and reused by updateRate, so it must exist
        // before updateRate is called below.
        editor = pre.edit();
        rate = checkRate();
        // The stored counter starts at 0, so the first launch writes 1 and MainActivity sees 1.
        // A screen recreated after a rotation is the same launch and does not count again.
        if (savedInstanceState == null) {
            updateRate(rate + 1);
        }
        // The animation plays on the text container while the background thread below waits.
        frombottom = AnimationUtils.loadAnimation(this, R.anim.frombottom);
        textsplash = findViewById(R.id.textsplash);
        textsplash.startAnimation(frombottom);


         mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Wait about three seconds in 100 ms steps; an interrupt from onDestroy ends the
                // wait without opening MainActivity
                for (int waited = 0; waited < 3000; waited += 100) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Finishing before MainActivity starts keeps the splash off the back stack, so
                // Back from the home screen does not show it again.
                finish();
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        };
        mThread.start();
    }

    @Override
    protected void onDestroy() {
        // Also runs after the thread has already ended, in which case the interrupt has no effect.
        mThread.interrupt();
        super.onDestroy();
    }

    public void updateRate(int i) {
        editor.putInt(Constant.KEY_RATE, i);
        editor.commit();
    }

    public int checkRate() {
        // Returns 0 when the key is missing, whereas MainActivity reads the same key with a
        // default of 1.
        return pre.getInt(Constant.KEY_RATE, 0);
    }

}
