/*
 * Writes one progress value to a progress bar and its percent label as a Runnable, and does
 * nothing once the activity is destroyed.
 */
package app.adblock.tasks;

import app.resources.StringResourceIds;

import android.widget.ProgressBar;
import android.widget.TextView;

import jp.velberia.adblock.ui.main.MainActivity;

public final class ProgressUpdater implements Runnable {

	public final TextView textView;

    public final ProgressBar progressBar;

    public final int progress;

    public final int max;
    
    public final MainActivity activity;

    public ProgressUpdater(MainActivity act, int num, int mx, ProgressBar pb, TextView tv) {
        this.activity = act;
        this.progress = num;
        this.max = mx;
        this.progressBar = pb;
        this.textView = tv;
    }

	@Override
    public void run() {
		if (activity.isDestroyed()) {
            return;
        }
        // Progress is shown in tenths of a percent
        int progress = (int) (((float) (this.progress)) / ((float) (this.max)) * 1000);
        progressBar.setProgress(progress);
        final int percent = progress / 10;
        textView.setText(
        		activity.getString(StringResourceIds.update_progress, String.valueOf(percent)));
    }
}
