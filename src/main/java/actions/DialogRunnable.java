/*
 * Runs blocked-list work by kind. Kind 0 fetches packets off the UI thread and posts a kind 1
 * instance carrying them, so packets is set only on that second instance. Kind 1 dismisses the
 * progress dialog and replaces the adapter's items. Any other kind dismisses the dialog and hands
 * the activity to DialogUtils.refresh.
 */
package actions;

import android.app.ProgressDialog;

import java.util.List;

import dialogs.DialogUtils;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.bypass.BlockListActivity;
import jp.velberia.adblock.vpn.model.PacketData;

/**
 * Blocked-domain list steps. Kind 0 (off the UI thread) reads the blocked packets, which kind 1
 * shows. Kind 2 follows adding a domain to the allow list: the running VPN picks the list up.
 */
public final class DialogRunnable implements Runnable {
    public final BlockListActivity activity;
    public final ProgressDialog dialog;
    public final int kind;
    /**
     * Null until a kind 0 run sets it on the instance it posts; kind 1 reads it.
     */
    public List<PacketData> packets;

    public DialogRunnable(BlockListActivity activity, ProgressDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                DialogRunnable show = new DialogRunnable(activity, dialog, 1);
                show.packets = DaoManager.instance.fetchBlockListData();
                activity.runOnUiThread(show);
                return;
            case 1:
                dialog.dismiss();
                activity.adapter.items.clear();
                // The items are replaced, not merged, so a repeated load shows no duplicates.
                activity.adapter.items.addAll(packets);
                activity.adapter.notifyDataSetChanged();
                return;
            default:
                dialog.dismiss();
                DialogUtils.refresh(activity);
        }
    }
}
