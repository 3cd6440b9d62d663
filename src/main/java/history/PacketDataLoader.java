/*
 * The two kinds chain. Kind 0 fills activity.packets on the calling thread, then posts a new kind
 * 1 loader with the same activity and dialog to the UI thread, so the chart is drawn only after
 * the list is set.
 */
package history;

import android.app.ProgressDialog;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.data.PacketDataActivity;

/**
 * Kind 0 reads the stored packets off the UI thread; kind 1 draws the chart from them.
 */
public final class PacketDataLoader implements Runnable {
    public final PacketDataActivity activity;
    public final ProgressDialog dialog;
    public final int kind;

    public PacketDataLoader(PacketDataActivity activity, ProgressDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.packets = DaoManager.instance.fetchAllPacketData();
            activity.runOnUiThread(new PacketDataLoader(activity, dialog, 1));
        } else if (!activity.isDestroyed()) {
            dialog.dismiss();
            activity.updateChart();
        }
    }
}
