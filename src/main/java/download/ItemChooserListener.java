/*
 * Shows download progress as a percentage on a bar and a text label, posting every update to the
 * UI thread.
 */
package download;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.filter.ProgressListener;
import jp.velberia.adblock.ui.main.MainActivity;

/**
 * Kind 8: progress of the update download, shown in the download dialog's bar and percent text.
 */
public final class ItemChooserListener implements ProgressListener {
    public final MainActivity activity;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final int kind;

    public ItemChooserListener(MainActivity activity, ProgressBar progressBar, TextView progressText, int kind) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.kind = kind;
    }

    @Override
    public void onProgress(int currentProgress, int totalSize) {
        // Computed in long so large byte counts cannot overflow; e.g. 512 of 2048 gives 25, and a
        // zero or negative total shows 0.
        int percent = totalSize <= 0 ? 0 : (int) (currentProgress * 100L / totalSize);
        // The views are changed on the UI thread whichever thread reports progress.
        activity.runOnUiThread(() -> {
            progressBar.setProgress(percent);
            progressText.setText(percent + "%");
        });
    }
}
