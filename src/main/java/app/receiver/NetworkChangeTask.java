/*
 * Detects DNS server changes and restarts the VPN after they settle. A run of kind 0 compares the
 * BlockService's current DNS servers with those recorded by VpnMonitor. On any difference it
 * stamps the service's lastUpdate and posts a kind-1 task 600 ms later on the service's main
 * handler. A kind-1 run sends the stop-and-restart intent only if no newer change has moved
 * lastUpdate within those 600 ms.
 */
package app.receiver;

import app.settings.helper.BlockSettingsHelper;

import vpn.status.VpnMonitor;

import android.content.Context;
import android.content.Intent;

import java.net.InetAddress;
import java.util.List;

import jp.velberia.adblock.vpn.BlockService;

public final class NetworkChangeTask implements Runnable {

    public final int kind;
    public final AppBroadcastReceiver holder;
    public final Context context;

    public NetworkChangeTask(AppBroadcastReceiver holder, Context context, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        AppBroadcastReceiver holder = this.holder;
        final int type = this.kind;
        switch (type) {
            case 0:
                // holder.target must be a BlockService, or the cast throws.
                BlockService service = (BlockService)holder.target;
                List servers = service.getDnsServers();
                // A size difference alone counts as a change, so no address comparison is needed.
                if (((List) VpnMonitor.getInstance().dnsServers).size() != servers.size()) {
                    service.lastUpdate = System.currentTimeMillis();
                    service.mainHandler.postDelayed(new NetworkChangeTask(holder, context, 1), 600L);
                    break;
                }
                for (Object inetAddr : servers) {
                    // The recorded list holds host-address strings, so each InetAddress is
                    // compared by getHostAddress().
                    if (((List) VpnMonitor.getInstance().dnsServers).contains(((InetAddress)inetAddr).getHostAddress())) continue;
                    service.lastUpdate = System.currentTimeMillis();
                    service.mainHandler.postDelayed(new NetworkChangeTask(holder, context, 1), 600L);
                    // Leaves the loop after the first unmatched address, so one change schedules
                    // only one restart task.
                    break;
                }
                break;
            default:
                // Debounce: with changes at t=0 and t=300, the task at t=600 sees 300 ms elapsed
                // and skips. The task at t=900 sees 600 ms and restarts once.
                if ((System.currentTimeMillis() - ((BlockService)holder.target).lastUpdate) < 600L) break;
                if (BlockSettingsHelper.isDebugLog(context)) {
                    VpnMonitor.getInstance().postTask("Restart VPN because of network changing");
                }
                Intent intent = new Intent(context, BlockService.class);
                intent.putExtra("stop_vpn", true);
                intent.putExtra("restart", true);
                ((BlockService)holder.target).startService(intent);
        }
    }
}
