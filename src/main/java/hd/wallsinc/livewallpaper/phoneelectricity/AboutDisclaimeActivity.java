package hd.wallsinc.livewallpaper.phoneelectricity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's about and disclaimer text, opened from the side menu.
 */
public class AboutDisclaimeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
