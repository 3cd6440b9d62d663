/*
 * Runs one of three actions on a BlockService, chosen by the action code. Code 0 shows the
 * fishing-server error toast. Code 1 asks the service to stop and restart the VPN. Any other code
 * shows the widget error toast.
 */
package app.receiver;

import app.resources.StringResourceIds;

import app.settings.helper.BlockSettingsHelper;

import dialogs.DialogUtils;

import vpn.status.VpnMonitor;

import android.content.Intent;

import jp.velberia.adblock.vpn.BlockService;

public final class VpnActionTask implements Runnable {

    public final int action;
    public final BlockService service;

    public VpnActionTask(BlockService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        BlockService ctx = service;
        switch (action) {
            case 0:
                DialogUtils.showToast(ctx, StringResourceIds.fishing_server_error_toast);
                break;
            case 1:
                if (BlockSettingsHelper.isDebugLog(ctx)) {
                    VpnMonitor.getInstance().postTask("Wait 500ms to stop VPN");
                }
                // Same stop_vpn plus restart extras that NetworkChangeTask sends, so the service
                // handles both requests alike.
                Intent intent = new Intent(ctx, BlockService.class);
                intent.putExtra("stop_vpn", true);
                intent.putExtra("restart", true);
                ctx.startService(intent);
                break;
            default:
                DialogUtils.showToast(ctx, StringResourceIds.widget_error);
        }
    }
}
