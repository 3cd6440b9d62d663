/*
 * Runs a VPN service that reads packets from a local tunnel and passes them to a PacketForwarder,
 * which gets the redirect address and relies on host rules held in VpnManager. Start and stop
 * requests both arrive through onStartCommand as intents built by createIntent and stop. An
 * accepted start spawns a thread running run(), which refreshes or loads the filter data, builds
 * the tunnel with its routes and excluded apps, then relays packets until interrupted. State is
 * shared with the VpnManager singleton (status 0 after destroy, 1 once a start is accepted, 3 once
 * packets flow, plus the ad and phishing flags), with VpnMonitor (a back-reference to this service
 * and the DNS list) and with the "block_sp" preferences. stopVpn tears down the worker threads and
 * caches, and onDestroy resets the shared state and may broadcast a restart.
 */
package jp.velberia.adblock.vpn;

import app.elrorix.actions.ApiCompat;

import app.view.WorkerThreads;

import app.receiver.AppBroadcastReceiver;
import app.receiver.PacketForwarder;
import app.receiver.VpnActionTask;
import app.receiver.VpnManager;

import app.settings.helper.BlockSettingsHelper;

import app.resources.DrawableResIds;
import app.resources.StringResourceIds;

import session.SessionCache;

import config.AppConfig;

import app.filter.FilterUpdater;

import app.keyevent.EventLogger;

import app.queue.QueueHolder;

import vpn.status.VpnMonitor;

import dialogs.DialogUtils;

import flavor.FlavorMapper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.velberia.adblock.BootReceiver;
import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;

import notification.ChannelHelper;

import channel.ChannelFactory;

import builder.NotificationBuilder;

import style.ColumnSlot;

public class BlockService extends VpnService implements Runnable {
    public static final int INITIAL_MODE = 0;
    /**
     * Set by run() from builder.establish() and handed to c_2.r in stopVpn; it stays null if
     * establish fails.
     */
    public ParcelFileDescriptor vpnInterface;
    /**
     * Built in run() before the tunnel exists; its replyWriter and tunnelSender threads are
     * started only after establish succeeds and are interrupted by stopVpn.
     */
    public PacketForwarder packetLoop;
    /**
     * Read from preferences on each accepted start and passed to the PacketForwarder constructor.
     */
    public String redirectUrl;
    /**
     * Chooses which rule set loadRules and updateDnsFilter use, and when false also excludes the
     * apps in source 3 from the tunnel.
     */
    public boolean whiteSwitch = false;
    public boolean wifiSwitch = false;
    /**
     * Index from BlockSettingsHelper.getPeriodUpdate, mapped to a period by isUpdateDue; values
     * outside 0 to 3 mean one hour.
     */
    public int updateInterval = 0;
    public Handler mainHandler;
    /**
     * Set from the "restart" extra on a stop while running; onDestroy reads it to decide whether
     * to send the restart broadcast, then clears it.
     */
    public boolean restartOnStop = false;
    public long lastUpdate = 0;
    /**
     * Remembered from the start intent so run() can post the widget failure task and suppress the
     * error notification; run() clears it in its finally block.
     */
    public boolean fromWidget = false;

    /**
     * Written by onStartCommand and cleared by stopVpn; the relay loop in run() ends once it sees
     * this null or interrupted.
     */
    public Thread vpnThread;
    /**
     * Registered in onCreate and unregistered in onDestroy; each unregister needs the matching
     * register or Android throws IllegalArgumentException.
     */
    public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 0);
    public FileInputStream inputStream;
    public FileOutputStream outputStream;

    public final List<InetAddress> getDnsServers() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        LinkProperties lp = cm.getLinkProperties(cm.getActiveNetwork());
        if (lp == null) {
            // With no active network or link properties the list is empty, so the tunnel gets no
            // DNS servers and, outside debug mode, no routes.
            return Collections.emptyList();
        } else {
            List<InetAddress> dnsServers = lp.getDnsServers();
            List<InetAddress> ipv4DnsServers = new ArrayList<>();
            for (InetAddress server : dnsServers) {
                if (server instanceof Inet4Address && !server.getHostName().startsWith("192.168")) {
                    ipv4DnsServers.add(server);
                }
            }
            // If filtering removed everything, two fixed public resolvers are used instead; a
            // resolution failure leaves the list empty or partial.
            if (ipv4DnsServers.isEmpty()) {
                try {
                    ipv4DnsServers.add(InetAddress.getByName("8.8.8.8"));
                    ipv4DnsServers.add(InetAddress.getByName("8.8.4.4"));
                } catch (UnknownHostException unknownHostException) {
                    unknownHostException.printStackTrace();
                }
            }
            return ipv4DnsServers;
        }
    }

    /**
     * The same three extras are read by onStartCommand on a start; "block_fishing" carries the
     * scanWidget argument.
     */
    public static Intent createIntent(Context context, boolean fromWidget, boolean scanAd, boolean scanWidget) {
        Intent intent = new Intent(context, BlockService.class);
        intent.putExtra("from_widget", fromWidget);
        intent.putExtra("block_ad", scanAd);
        intent.putExtra("block_fishing", scanWidget);
        return intent;
    }

    /**
     * Always starts with from_widget false, so no toast is shown and a failed establish posts no
     * widget task.
     */
    public static void start2(ContextWrapper context, boolean scanAd, boolean scanWidget) {
        context.startService(createIntent(context, false, scanAd, scanWidget));
    }

    /**
     * Stopping is also a start command, carrying the stop_vpn flag that onStartCommand checks
     * first; reason is only written to the debug log.
     */
    public static void stop(Context context, int reason) {
        if (BlockSettingsHelper.isDebugLog(context)) {
            VpnMonitor.getInstance().postTask("Stop VPN reason: " + reason);
        }
        Intent killIntent = new Intent(context, BlockService.class);
        killIntent.putExtra("stop_vpn", true);
        context.startService(killIntent);
    }

    /**
     * Compares the age of the stored timestamp with the interval period: case 2 gives 48 * 3600 *
     * 1000 = 172,800,000 ms, so an update made 50 hours ago is due. The largest product,
     * 259,200,000, fits in an int.
     */
    public final boolean isUpdateDue(boolean fishing) {
        long millis;
        switch (updateInterval) {
            case 0: {
                millis = 24 * 3600 * 1000;
                break;
            }
            case 1: {
                millis = 36 * 3600 * 1000;
                break;
            }
            case 2: {
                millis = 48 * 3600 * 1000;
                break;
            }
            case 3: {
                millis = 72 * 3600 * 1000;
                break;
            }
            default: {
                millis = 3600 * 1000;
            }
        }
        // A missing timestamp reads as 0, which makes the update due on first run; fishing selects
        // the phishing timestamp that only the flavor 1 path in run() writes.
        long lastUpdate = fishing ? getSharedPreferences("block_sp", MODE_PRIVATE).getLong("update_timestamp_fishing", 0)
                : getSharedPreferences("block_sp", MODE_PRIVATE).getLong("update_timestamp", 0);
        return System.currentTimeMillis() - lastUpdate > millis;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (BlockSettingsHelper.isDebugLog(this)) {
            VpnMonitor.getInstance().postTask("BlockService onCreate");
        }
        // Connectivity changes and the app's phishing toast action both go to the shared receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("jp.velberia.adblock.vpn.fishing_toast");
        // From API 33 registration goes through ApiCompat, which gets the receiver and filter
        // unchanged.
        if (Build.VERSION.SDK_INT >= 33) {
            ApiCompat.registerBlockServiceReceiver(this, receiver, intentFilter);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("block_sp", MODE_PRIVATE);
        // Marks the VPN as running in preferences; a stop request writes false to the same key.
        sharedPreferences.edit().putBoolean("vpn_is_running", true).apply();
        VpnMonitor monitor = VpnMonitor.getInstance();
        // Gives VpnMonitor a reference to this service and zeroes its mbp and pbp fields;
        // onDestroy clears both again.
        monitor.service = this;
        monitor.mbp = 0;
        monitor.pbp = 0;
        // Created here because onStartCommand and run() both post to it and Android calls onCreate
        // before either.
        mainHandler = new Handler(Looper.getMainLooper());
        EventLogger.logEvent(this, 3, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (BlockSettingsHelper.isDebugLog(this)) {
            VpnMonitor.getInstance().postTask("BlockService onDestroy");
        }
        VpnMonitor monitor = VpnMonitor.getInstance();
        monitor.service = null;
        monitor.mbp = 0;
        monitor.pbp = 0;
        unregisterReceiver(receiver);
        // The restart broadcast copies the current ad and phishing flags, so it must be sent
        // before those flags are reset below.
        if (restartOnStop) {
            restartOnStop = false;
            Intent broadcastIntent = new Intent("jp.velberia.adblock.vpn.restart");
            broadcastIntent.setPackage(getPackageName());
            broadcastIntent.putExtra("block_ad", VpnManager.instance.useSuffixList);
            broadcastIntent.putExtra("block_fishing", VpnManager.instance.useHostMap);
            sendBroadcast(broadcastIntent);
        }
        // Resets the shared status to 0, which is the only status in which onStartCommand accepts
        // a new start.
        VpnManager.instance.setStatus(0);
        VpnManager.instance.useSuffixList = false;
        VpnManager.instance.useHostMap = false;
    }

    @Override
    public final void onRevoke() {
        super.onRevoke();
        if (BlockSettingsHelper.isDebugLog(this)) {
            VpnMonitor.getInstance().postTask("BlockService onRevoke");
        }
        stopVpn();
        if (AppConfig.flavor != 3) {
            showNotification(StringResourceIds.notification_vpn_error_system);
        }
    }

    /**
     * Posts a single error notification whose tapping opens the main activity; on API 33 and above
     * it does nothing without the notification permission.
     */
    public final void showNotification(int stringResId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            // Below Android O no channel is made and the builder receives this empty id.
            String channelId = "";
            int appId = AppConfig.flavor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // FlavorMapper.ordinal turns the flavor into 0, 1 or 2, each with its own error
                // channel; any other value throws IncompatibleClassChangeError.
                switch (FlavorMapper.ordinal(appId)) {
                    case 0:
                        channelId = "AD_CLEANER_ERROR_CHANNEL";
                        break;
                    case 1:
                        channelId = "AD_CLEANER_PLUS_ERROR_CHANNEL";
                        break;
                    case 2:
                        channelId = "ELRORIX_ERROR_CHANNEL";
                        break;
                    default:
                        throw new IncompatibleClassChangeError();
                }
                // The channel is created on every call; Android keeps an existing channel with the
                // same id rather than duplicating it.
                ChannelHelper.prepare();
                NotificationChannel channel = ChannelFactory.create(channelId,
                        getString(StringResourceIds.notification_channel_error));
                ChannelHelper.configure(channel);
                ApiCompat.setChannelImportance(channel);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
            Intent intent = new Intent(this, appId == 3 ? ElroRixMainActivity.class : MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            NotificationBuilder builder = new NotificationBuilder(this, channelId);
            builder.notification.icon = appId == 3 ? DrawableResIds.elrorix_small_icon : DrawableResIds.ic_small;
            // The same limited message is both the title and the text of the expanded style.
            builder.contentTitle = NotificationBuilder.limitLength(getString(stringResId));
            ColumnSlot style = new ColumnSlot(9, false);
            style.value = NotificationBuilder.limitLength(getString(stringResId));
            builder.setStyle(style);
            builder.contentIntent = pendingIntent;
            builder.priority = 0;
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id means a later error notification replaces the earlier one instead of
            // stacking.
            int NOTIFICATION_ID = 200;
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * Teardown runs only when both the run thread and the packet forwarder exist; if run()
     * returned before building packetLoop, this does nothing and vpnThread stays set.
     */
    public final void stopVpn() {
        if (vpnThread != null && packetLoop != null) {
            // Interrupts the relay thread first, then the reply writer, dropping its pending
            // items, then the tunnel sender.
            vpnThread.interrupt();
            WorkerThreads workers = packetLoop.replyWriter;
            ((Thread) workers.thread).interrupt();
            ((ArrayList) workers.pending).clear();
            packetLoop.tunnelSender.thread.interrupt();
            com.bumptech.glide.c_2.r(vpnInterface);

            // Clears the static queue and session cache shared with the forwarder so a later start
            // begins empty.
            QueueHolder.queue.clear();
            SessionCache.sessions.clear();

            // Clearing this field is what ends the relay loop in run() even if the interrupt is
            // missed.
            vpnThread = null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            boolean stopService = intent.getBooleanExtra("stop_vpn", false);
            // flavor 3 selects the ElroRix strings, icons and activity throughout this class.
            int appId = AppConfig.flavor;
            // A stop request is handled according to the current status, whatever the other extras
            // say.
            if (stopService) {
                int status = VpnManager.instance.status;
                if (BlockSettingsHelper.isDebugLog(this)) {
                    VpnMonitor.getInstance().postTask("STR_STOP_VPN: Current status is " + status);
                }
                SharedPreferences sharedPreferences = getSharedPreferences("block_sp", MODE_PRIVATE);
                // The running flag is cleared as soon as a stop is requested, before the service
                // actually stops.
                sharedPreferences.edit().putBoolean("vpn_is_running", false).apply();
                switch (VpnManager.instance.status) {
                    case 1: {
                        // Status 1 means a start is under way and the tunnel is not up yet, so the
                        // stop is retried through VpnActionTask after 500 ms instead of acting
                        // now.
                        mainHandler.postDelayed(new VpnActionTask(this, 1), 500);
                        break;
                    }
                    case 3: {
                        boolean widget = intent.getBooleanExtra("from_widget", false);
                        if (widget) {
                            DialogUtils.showToast(this, appId == 3 ? StringResourceIds.elrorix_widget_off : StringResourceIds.widget_off);
                        }
                        // stopVpn makes run() leave its loop and call stopSelf, so onDestroy then
                        // sees this flag and broadcasts the restart.
                        restartOnStop = intent.getBooleanExtra("restart", false);
                        stopVpn();
                        break;
                    }
                    default:
                        // When no tunnel is running, the BootReceiver flags may call for disabling
                        // blocking, announced through VpnManager and a status_changed broadcast,
                        // before the service simply stops.
                        if (BootReceiver.kmsBlockRequested && BootReceiver.kmsAdOn && BootReceiver.vpnStatus == 3) {
                            BootReceiver.kmsAdOn = false;
                            VpnManager.instance.broadcastToGuards(this, "jp.velberia.disable_block_from_kad", true);
                            Intent broadcastIntent = new Intent("jp.velberia.adblock.vpn.status_changed");
                            broadcastIntent.setPackage(getPackageName());
                            sendBroadcast(broadcastIntent);
                        }
                        stopSelf();
                        break;
                }
            } else {
                // A start is accepted only at status 0; while starting or running, repeated starts
                // are ignored.
                switch (VpnManager.instance.status) {
                    case 0: {
                        fromWidget = intent.getBooleanExtra("from_widget", false);
                        if (fromWidget) {
                            DialogUtils.showToast(this, appId == 3 ? StringResourceIds.elrorix_widget_on : StringResourceIds.widget_on);
                        }
                        // Status 1 is set at once so a second start arriving before run() finishes
                        // is dropped.
                        VpnManager.instance.setStatus(1);
                        SharedPreferences sp = getSharedPreferences("block_sp", MODE_PRIVATE);
                        whiteSwitch = sp.getBoolean("white_switch", false);
                        wifiSwitch = sp.getBoolean("wifi_switch", false);
                        updateInterval = BlockSettingsHelper.getPeriodUpdate(this);
                        redirectUrl = sp.getString("redirect_url", "203.0.113.10");
                        // A missing extra keeps the flag already held by VpnManager, so a start
                        // intent without extras reuses the previous choice.
                        VpnManager.instance.useSuffixList = intent.getBooleanExtra("block_ad", VpnManager.instance.useSuffixList);
                        VpnManager.instance.useHostMap = intent.getBooleanExtra("block_fishing", VpnManager.instance.useHostMap);
                        VpnManager.instance.running = BlockSettingsHelper.isShowFishingToast(this);
                        // Clears any earlier thread and caches before the new run thread is
                        // created.
                        stopVpn();
                        vpnThread = new Thread(this, BlockService.class.getSimpleName());
                        vpnThread.start();
                        break;
                    }
                }
            }
        }
        // START_STICKY lets Android recreate the service with a null intent, which the null check
        // above ignores.
        return START_STICKY;
    }

    @Override
    public final void run() {
        int appId = AppConfig.flavor;

        // Flavor 1 asks each matching installed app's content provider for a serial and takes the
        // phishing switch from bit value 2: a result of 3 gives 3 & 2 = 2 and turns it on, a
        // result of 1 turns it off. When several such apps are installed, the last one listed
        // decides.
        if (appId == 1) {
            final String _91SERIAL = "content://jp.velberia.kms9.share/serial";
            final String _52SERIAL = "content://jp.velberia.kms.share/serial";
            final String _51SERIAL = "content://jp.velberia.kms51.share/serial";
            final String _51_3SERIAL = "content://jp.velberia.kms5.share/serial";
            final String _SILVERADOSERIAL = "content://jp.velberia.monster.share/serial";
            final String _51_kms53SERIAL = "content://jp.velberia.kms53.share/serial";
            for (PackageInfo info : getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
                String packageName = info.packageName;
                Uri uri = null;
                switch (packageName) {
                    case "com.ikingsoftjp.mguard":
                        uri = Uri.parse(_52SERIAL);
                        break;
                    case "com.ikingsoftjp.mguardprooem9":
                        uri = Uri.parse(_91SERIAL);
                        break;
                    case "com.ikingsoftjp.mguardprooem5_kms":
                        uri = Uri.parse(_51_3SERIAL);
                        break;
                    case "com.ikingsoftjp.mguardprooem51":
                        uri = Uri.parse(_51SERIAL);
                        break;
                    case "com.ikingsoftjp.mguardprooem53":
                        uri = Uri.parse(_51_kms53SERIAL);
                        break;
                    case "com.ikingsoftjp.security_monster":
                        uri = Uri.parse(_SILVERADOSERIAL);
                        break;
                }

                if (uri != null) {
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int result = cursor.getInt(0);
                            VpnManager.instance.useHostMap = (result & 2) == 2; // 第2个bit
                        }
                        cursor.close();
                    }
                }
            }
        }
        try {
            // Flavors other than 1 refresh ad and phishing data together when forced by wifiSwitch
            // with c_2.O(), when the period has passed, or when the update_ad_database flag is
            // still set.
            if (appId != 1) {
                if ((wifiSwitch && com.bumptech.glide.c_2.O()) ||
                        isUpdateDue(false) ||
                        getSharedPreferences("block_sp", MODE_PRIVATE).getBoolean("update_ad_database", true)) {
                    // The phishing list is fetched only if the DNS filter update succeeded, and on
                    // success only the ad timestamp is stored.
                    if (FilterUpdater.getInstance().updateDnsFilter(whiteSwitch) &&
                            FilterUpdater.getInstance().updatePhishingHosts()) {
                        getSharedPreferences("block_sp", MODE_PRIVATE).edit().putBoolean("update_ad_database", false).apply();
                        getSharedPreferences("block_sp", MODE_PRIVATE).edit().putLong("update_timestamp",
                                System.currentTimeMillis()).apply();
                    } else {
                        // A failed download falls back to the stored ad rules and host map; if
                        // either fails to load, the error is reported and the service stops.
                        if (!VpnManager.instance.loadRules(whiteSwitch) ||
                                !VpnManager.instance.loadHostMap()) {
                            VpnManager.instance.broadcastError(1);
                            // With no activity in the foreground, the failure is saved as a
                            // setting and a task is posted to the main thread; otherwise the
                            // server_error broadcast tells the open screen.
                            if (MainApplication.instance.activeCount == 0) {
                                BlockSettingsHelper.setFishingServerError(this, true);
                                mainHandler.post(new VpnActionTask(this, 0));
                            } else {
                                sendBroadcast(new Intent("jp.velberia.adblock.vpn.server_error"));
                            }
                            stopSelf();
                            return;
                        }
                    }
                } else {
                    if (!VpnManager.instance.loadRules(whiteSwitch) ||
                            !VpnManager.instance.loadHostMap()) {
                        VpnManager.instance.broadcastError(1);
                        stopSelf();
                        return;
                    }
                }
            } else {
                // Flavor 1 handles the ad filter alone here, falling back to stored rules when the
                // download fails.
                if ((wifiSwitch && com.bumptech.glide.c_2.O()) ||
                        isUpdateDue(false) ||
                        getSharedPreferences("block_sp", MODE_PRIVATE).getBoolean("update_ad_database", true)) {
                    if (FilterUpdater.getInstance().updateDnsFilter(whiteSwitch)) {
                        getSharedPreferences("block_sp", MODE_PRIVATE).edit().putBoolean("update_ad_database", false).apply();
                        getSharedPreferences("block_sp", MODE_PRIVATE).edit().putLong("update_timestamp",
                                System.currentTimeMillis()).apply();
                    } else if (!VpnManager.instance.loadRules(whiteSwitch)) {
                        VpnManager.instance.broadcastError(1);
                        stopSelf();
                        return;
                    }
                } else if (!VpnManager.instance.loadRules(whiteSwitch)) {
                    VpnManager.instance.broadcastError(1);
                    stopSelf();
                    return;
                }
                // The phishing list has its own timestamp and pending flag and is refreshed only
                // when phishing blocking is on.
                if (VpnManager.instance.useHostMap &&
                        ((wifiSwitch && com.bumptech.glide.c_2.O()) ||
                                isUpdateDue(true) ||
                                getSharedPreferences("block_sp", MODE_PRIVATE).getBoolean("update_fishing_database", true))) {
                    if (FilterUpdater.getInstance().updatePhishingHosts()) {
                        getSharedPreferences("block_sp", MODE_PRIVATE).edit().putBoolean("update_fishing_database", false).apply();
                        getSharedPreferences("block_sp", MODE_PRIVATE).edit().putLong("update_timestamp_fishing",
                                System.currentTimeMillis()).apply();
                    } else {
                        if (!VpnManager.instance.loadHostMap()) {
                            VpnManager.instance.broadcastError(1);
                            stopSelf();
                            return;
                        }
                    }
                }
            }
            VpnMonitor.getInstance().logLine("Ad count: " + VpnManager.instance.suffixes.size());

            // Any IOException thrown while updating or loading filters, or while building the
            // forwarder, ends in error code 2 and a stop.
            packetLoop = new PacketForwarder(this, redirectUrl, BlockSettingsHelper.isDebugTcp(this));
        } catch (IOException e) {
            e.printStackTrace();
            VpnManager.instance.broadcastError(2);
            stopSelf();
            return;
        }


        Intent i = new Intent(this, appId == 3 ? ElroRixMainActivity.class : MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Non-blocking mode means reads from the tunnel return at once when no packet is waiting;
        // allowBypass lets apps choose to leave the VPN.
        Builder builder = new Builder();
        builder.setBlocking(false).allowBypass().setSession(
                        getString(
                                switch (FlavorMapper.ordinal(appId)) {
                                    case 0 -> StringResourceIds.app_name;
                                    case 1 -> StringResourceIds.app_name_plus;
                                    case 2 -> StringResourceIds.app_name_elrorix;
                                    default -> throw new IncompatibleClassChangeError();
                                }))
                .setMtu(4096)
                .addAddress("10.1.10.1", 32)
                .setConfigureIntent(pendingIntent);
        // In debug TCP mode all IPv4 traffic is routed into the tunnel; otherwise only the DNS
        // server routes added below enter it, and the interface also gets an IPv6 address.
        if (BlockSettingsHelper.isDebugTcp(this)) {
            builder.addRoute("0.0.0.0", 0);
        } else {
            builder.addAddress("fd00:1:fd00:1:fd00:1:fd00:1", 128);
        }

        // VpnMonitor's list is rebuilt with the text form of each server added to the tunnel.
        List<InetAddress> dnsList = getDnsServers();
        ((ArrayList) VpnMonitor.getInstance().dnsServers).clear();
        for (InetAddress addr : dnsList) {
            if (addr instanceof Inet4Address) {
                builder.addDnsServer(addr);
                // Outside debug mode each IPv4 server gets a /32 route, so only DNS traffic to
                // those servers passes through the tunnel.
                if (!BlockSettingsHelper.isDebugTcp(this))
                    builder.addRoute(addr, 32);
                ((ArrayList) VpnMonitor.getInstance().dnsServers).add(addr.getHostAddress());
            } else if (addr instanceof Inet6Address) {
                // IPv6 servers are used only outside debug mode, with a /128 route each.
                if (!BlockSettingsHelper.isDebugTcp(this)) {
                    builder.addDnsServer(addr);
                    builder.addRoute(addr, 128);
                    ((ArrayList) VpnMonitor.getInstance().dnsServers).add(addr.getHostAddress());
                }
            }
        }
        try {
            // The app's own traffic is kept out of the tunnel except in debug TCP mode.
            if (!BlockSettingsHelper.isDebugTcp(this))
                builder.addDisallowedApplication(getPackageName());

            // Source 6 is a newline-separated list of package names; when empty, it is fetched
            // once and read again.
            String whiteList = DaoManager.instance.fetchSourceData(6L);
            if (TextUtils.isEmpty(whiteList)) {
                FilterUpdater.getInstance().fetchWhiteList();
                whiteList = DaoManager.instance.fetchSourceData(6L);
            }

            // Entries with this prefix are skipped because the six packages below are always
            // excluded anyway.
            for (String v : whiteList.split("\n")) {
                if (!v.startsWith("com.ikingsoftjp"))
                    disallow(builder, v);
            }
            // Each exclusion goes through disallow so a package that is not installed does not
            // stop the rest from being added.
            disallow(builder, "com.ikingsoftjp.mguard");
            disallow(builder, "com.ikingsoftjp.mguardprooem5_kms");
            disallow(builder, "com.ikingsoftjp.mguardprooem51");
            disallow(builder, "com.ikingsoftjp.mguardprooem52");
            disallow(builder, "com.ikingsoftjp.mguardprooem9");
            disallow(builder, "com.ikingsoftjp.security_monster");

            if (!whiteSwitch) {
                // Source 3 is read and excluded only when whiteSwitch is off; an empty value adds
                // nothing.
                String blackList = DaoManager.instance.fetchSourceData(3L);

                if (!TextUtils.isEmpty(blackList)) {
                    for (String v : blackList.split("\n")) {
                        disallow(builder, v);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // establish returns null when the app lacks VPN permission, in which case a widget start
        // posts task 2 and the service stops without a tunnel.
        vpnInterface = builder.establish();
        if (vpnInterface == null) {
            if (fromWidget) {
                mainHandler.post(new VpnActionTask(this, 2));
            }
            stopVpn();
            stopSelf();
            return;
        }

        // Both streams share the tunnel descriptor: packets are read from it and replies written
        // back to it.
        FileDescriptor fd = vpnInterface.getFileDescriptor();
        inputStream = new FileInputStream(fd);
        outputStream = new FileOutputStream(fd);
        ((Thread) packetLoop.replyWriter.thread).start();
        packetLoop.tunnelSender.thread.start();

        try {
            // Status 3 marks the tunnel as running, which is the status a stop request needs to
            // tear it down.
            VpnManager.instance.setStatus(3);
            VpnMonitor.getInstance().logLine("Ad enabled: " + VpnManager.instance.useSuffixList);
            // Relays one step per pass until stopVpn clears or interrupts the thread.
            do {
                if (vpnThread == null || vpnThread.isInterrupted())
                    break;
                packetLoop.relayPacket(inputStream, outputStream);
            } while (true);
        } catch (IOException | InterruptedException e2) {
            if (BlockSettingsHelper.isDebugLog(this)) {
                VpnMonitor.getInstance().logException(e2);
            } else {
                e2.printStackTrace();
            }
            stopVpn();
            if (!fromWidget && e2 instanceof IOException && appId != 3) {
                showNotification(StringResourceIds.notification_vpn_error);
            }
        } finally {
            // Always resets fromWidget and stops the service, whether the loop ended by request or
            // by error.
            fromWidget = false;
            stopSelf();
        }
    }

    /** Keeps one app out of the tunnel; an app that is not installed is skipped alone. */
    private static void disallow(VpnService.Builder builder, String packageName) {
        try {
            builder.addDisallowedApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
