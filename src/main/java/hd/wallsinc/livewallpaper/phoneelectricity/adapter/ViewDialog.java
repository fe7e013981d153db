/*
 * Each call builds and shows a new Dialog, and nothing tracks whether a prompt is already open.
 * The buttons close over that dialog and the activity, so the store page opens with the activity
 * as its context.
 */
package hd.wallsinc.livewallpaper.phoneelectricity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import hd.wallsinc.livewallpaper.phoneelectricity.R;
import hd.wallsinc.livewallpaper.phoneelectricity.UtilsApp;

/**
 * The rate prompt: rating opens this app's store page; both buttons close the dialog.
 */
public class ViewDialog {

    public void showDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);

        dialog.findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page opens before the dismiss, so the dialog closes even if the store
                // is shown at once.
                UtilsApp.goToApp(activity);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
