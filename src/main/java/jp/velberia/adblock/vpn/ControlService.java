/*
 * Keeps a foreground notification, built from a custom RemoteViews layout, that shows the blocked
 * count, saved traffic and saved time from MainApplication's pagerData, plus a switch icon whose
 * tap goes either to BlockService or to the main activity. onCreate applies the chosen language,
 * registers statusReceiver and reads whether the VPN was running, and onStartCommand then shows or
 * removes the notification. showNotification must run first, because refreshNotification and
 * updateConnectionState return at once while remoteViews is null. After that, both edit the shared
 * views and repost notification 1, and the 100th edit rebuilds everything.
 */
package jp.velberia.adblock.vpn;

import app.elrorix.actions.ApiCompat;

import app.receiver.VpnManager;
import app.receiver.AppBroadcastReceiver;

import app.resources.DrawableResIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.DrawableIds;
import app.resources.StringResourceIds;

import config.AppConfig;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.VpnService;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.util.Locale;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;

import app.settings.helper.BlockSettingsHelper;

import flavor.FlavorMapper;

import notification.ChannelHelper;

import channel.ChannelFactory;

import builder.NotificationBuilder;

public class ControlService extends Service {

	/**
	 * Request code of the content PendingIntent. It differs from the 1 used by the start_vpn
	 * intent to the same activity because PendingIntents that match on component and request code
	 * are shared. FLAG_UPDATE_CURRENT would then let one intent's extras overwrite the other's.
	 */
	public static final int DEFAULT_MODE = 0;
	public RemoteViews remoteViews;
	/**
	 * Set in onCreate from the saved vpn_is_running preference. The next showNotification consumes
	 * it and clears it, whether or not the VPN is restarted.
	 */
	public boolean wasVpnRunning = false;
	/**
	 * Counts view edits since the notification was last built. The edit that brings it to 100
	 * forces a rebuild, and a failed post sets it to 100 so the next edit rebuilds.
	 */
	public int updateCount = 0;

	/**
	 * While null, view edits still update remoteViews but nothing is posted. showNotification sets
	 * it, and removing the foreground notification clears it.
	 */
	public NotificationBuilder notificationBuilder;

	/**
	 * Registered in onCreate for the status_changed and packet actions, and unregistered in
	 * onDestroy.
	 */
	public final AppBroadcastReceiver statusReceiver = new AppBroadcastReceiver( this, 1 );

	public final void showNotification( boolean autoStart ) {
		// A new layout is made on each call. The builder keeps this same object as its content
		// views, so later setText calls on the field appear on the next build and notify.
		remoteViews = new RemoteViews( getPackageName(), LayoutIds.item_notification );

		// appType 3 opens ElroRixMainActivity, and any other value opens MainActivity. The same rule
		// picks the icons and strings below.
		Class<?> mainActivityClass = AppConfig.flavor == 3
				? ElroRixMainActivity.class
				: MainActivity.class;

		Intent intent = new Intent( this, mainActivityClass );
		PendingIntent pendingIntent = PendingIntent.getActivity(
				this, DEFAULT_MODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
		String channelId = "";

		// Channels exist only from Android O, and recreating a channel with an existing id on each
		// rebuild does not add a second one. A flavor ordinal outside 0 to 2 throws
		// IncompatibleClassChangeError here and in the app-name switch below.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
			switch ( FlavorMapper.ordinal( AppConfig.flavor ) ) {
				case 0:
					channelId = "AD_CLEANER_CHANNEL";
					break;
				case 1:
					channelId = "AD_CLEANER_PLUS_CHANNEL";
					break;
				case 2:
					channelId = "ELRORIX_CHANNEL";
					break;
				default:
					throw new IncompatibleClassChangeError();
			}

			ChannelHelper.beginSetup();
			NotificationChannel channel = ChannelFactory.create( channelId,
					getString( StringResourceIds.notification_channel_name ) );
			ChannelHelper.applyDefaults( channel );
			ChannelHelper.applyOptions( channel );
			( (NotificationManager) getSystemService( NOTIFICATION_SERVICE ) )
					.createNotificationChannel( channel );
		}

		NotificationBuilder notificationBuilder = new NotificationBuilder( this, channelId );
		int i = AppConfig.flavor == 3
				? DrawableResIds.elrorix_small_icon
				: DrawableResIds.ic_small;
		notificationBuilder.notification.icon = i;
		notificationBuilder.setFlag( 2 );
		notificationBuilder.showWhen = false;
		notificationBuilder.setFlag( 8 );
		notificationBuilder.contentTitle = NotificationBuilder.limitLength(
				getString( StringResourceIds.app_name ) );
		notificationBuilder.bigContentView = notificationBuilder.contentView = remoteViews;
		notificationBuilder.contentIntent = pendingIntent;
		this.notificationBuilder = notificationBuilder;
		Notification notification = notificationBuilder.build();

		// Posted before the views are filled in. refreshNotification below posts the filled views
		// again under the same id 1, replacing this one.
		startForeground( 1, notification );

		int appNameResId;
		switch ( FlavorMapper.ordinal( AppConfig.flavor ) ) {
			case 0:
				appNameResId = StringResourceIds.app_name;
				break;
			case 1:
				appNameResId = StringResourceIds.app_name_plus;
				break;
			case 2:
				appNameResId = StringResourceIds.app_name_elrorix;
				break;
			default:
				throw new IncompatibleClassChangeError();
		}
		remoteViews.setImageViewResource( ViewIds.small_icon,
				AppConfig.flavor == 3
						? DrawableResIds.elrorix_small
						: DrawableResIds.ic_small );
		remoteViews.setTextViewText( ViewIds.title, getString( appNameResId ) );
		remoteViews.setTextViewText( ViewIds.status_text, getString(
				AppConfig.flavor == 3
				? StringResourceIds.block_idle
				: StringResourceIds.status_idle ) );
		remoteViews.setImageViewResource( ViewIds.vpn_switch,
				AppConfig.flavor == 3
				? DrawableResIds.elrorix_notification_off
				: DrawableIds.notification_off );
		remoteViews.setTextViewText( ViewIds.detail_text, getString(
				AppConfig.flavor == 3
				? StringResourceIds.notification_data_block
				: StringResourceIds.notification_data,
				MainApplication.instance.pagerData.getCountString(),
				MainApplication.instance.pagerData.getSavedTrafficString( this ),
				MainApplication.instance.pagerData.getSavedTimeString( this ) ) );

		Intent stopIntent = new Intent( this, BlockService.class );
		stopIntent.putExtra( "stop_vpn", true );
		PendingIntent stopPendingIntent = PendingIntent.getService(
				this, 1, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

		Class<?> mainActivityClass2 = AppConfig.flavor == 3
				? ElroRixMainActivity.class
				: MainActivity.class;

		Intent startIntent = new Intent( this, mainActivityClass2 );
		startIntent.putExtra( "start_vpn", true );
		startIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		PendingIntent startPendingIntent = PendingIntent.getActivity(
				this, 1, startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

		// Status 3 is handled as running, so the switch then stops BlockService; otherwise it
		// opens the main activity with start_vpn. updateConnectionState(true) below sets the
		// matching icon and text.
		remoteViews.setOnClickPendingIntent( ViewIds.vpn_switch,
				VpnManager.instance.status == 3
				? stopPendingIntent
				: startPendingIntent );

		if ( VpnManager.instance.status == 3 ) {
			updateConnectionState( true );
		}

		refreshNotification();

		// Restart the VPN if it was running before the service was recreated
		if ( wasVpnRunning ) {
			wasVpnRunning = false;
			// Restarts only when autoStart is true, VpnService.prepare returns null because VPN
			// consent was already granted, and the VpnManager status is 0. The flag was cleared
			// just before, so this is tried once per service creation.
			if ( autoStart && VpnService.prepare( this ) == null
					&& VpnManager.instance.status == 0 ) {
				BlockService.start2( this, true,
						AppConfig.flavor != 1 );
			}
		}
	}

	public final void refreshNotification() {
		if ( remoteViews == null ) return;
		// Rebuild the whole notification after every 100 updates
		++updateCount;
		// Example: the 100th edit resets the count, removes the foreground notification, drops the
		// builder and calls showNotification(true). That call makes new views and a new builder
		// and counts its own refresh as 1. This call then writes its text into the new views.
		if ( updateCount >= 100 ) {
			updateCount = 0;
			stopForeground( true );
			notificationBuilder = null;
			updateCount = 0;
			showNotification( true );
		}

		// Any failure in formatting or posting sets updateCount to 100. The next edit's increment
		// then reaches 101 and rebuilds the notification.
		try {
			remoteViews.setTextViewText( ViewIds.detail_text, getString(
					AppConfig.flavor == 3
							? StringResourceIds.notification_data_block
							: StringResourceIds.notification_data,
					MainApplication.instance.pagerData.getCountString(),
					MainApplication.instance.pagerData.getSavedTrafficString( this ),
					MainApplication.instance.pagerData.getSavedTimeString( this ) ) );
			if ( notificationBuilder != null ) {
				( (NotificationManager)
						getSystemService( NOTIFICATION_SERVICE ) ).notify(
						1, notificationBuilder.build() );
			}
		} catch ( Exception e ) {
			// Force a rebuild on the next update
			updateCount = 100;
		}
	}

	/**
	 * Switches the icon, status text and tap target between running and idle. It uses the same
	 * 100-edit rebuild rule as refreshNotification.
	 */
	public final void updateConnectionState( boolean isConnected ) {
		if ( remoteViews == null ) return;

		++updateCount;
		if ( updateCount >= 100 ) {
			updateCount = 0;
			stopForeground( true );
			notificationBuilder = null;
			updateCount = 0;
			showNotification( true );
		}

		int mode = AppConfig.flavor;

		if ( mode == 3 ) {
			remoteViews.setImageViewResource( ViewIds.vpn_switch,
					isConnected
							? DrawableResIds.elrorix_notification_on
							: DrawableResIds.elrorix_notification_off );
			remoteViews.setTextViewText( ViewIds.status_text,
					getString( isConnected
							? StringResourceIds.block_connected
							: StringResourceIds.block_idle ) );
		} else {
			remoteViews.setImageViewResource( ViewIds.vpn_switch,
					isConnected
							? DrawableIds.notification_on
							: DrawableIds.notification_off );
			remoteViews.setTextViewText( ViewIds.status_text,
					getString( isConnected
							? StringResourceIds.status_connected
							: StringResourceIds.status_idle ) );
		}

		Intent stopIntent = new Intent( this, BlockService.class );
		stopIntent.putExtra( "stop_vpn", true );
		PendingIntent stopPendingIntent = PendingIntent.getService(
				this, 1, stopIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

		Class<?> cls = mode == 3
				? ElroRixMainActivity.class
				: MainActivity.class;
		Intent startIntent = new Intent( this, cls );
		startIntent.putExtra( "start_vpn", true );
		startIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		PendingIntent startPendingIntent = PendingIntent.getActivity(
				this, 1, startIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

		// In the running state, a tap stops BlockService through getService. In the idle state, a
		// tap opens the main activity with start_vpn and FLAG_ACTIVITY_NEW_TASK, which is needed
		// to start an activity from a service.
		remoteViews.setOnClickPendingIntent( ViewIds.vpn_switch,
				isConnected
				? stopPendingIntent
				: startPendingIntent );

		if ( notificationBuilder != null ) {
			( (NotificationManager)
					getSystemService( NOTIFICATION_SERVICE ) ).notify(
					1, notificationBuilder.build() );
		}
	}

	@Override
	public final IBinder onBind( Intent intent ) { return null; }

	@Override
	public final void onCreate() {
		super.onCreate();
		int lang = BlockSettingsHelper.getLang( this );
		// Language setting 0 follows the system's first locale, 1 forces English and any other
		// value forces Japanese. The resources are then updated so every getString in this service
		// uses that locale.
		java.util.Locale locale = lang == 0
				? Resources.getSystem().getConfiguration().getLocales().get( 0 )
				: new java.util.Locale( lang == 1 ? "en" : "ja" );
		java.util.Locale.setDefault( locale );
		android.content.res.Configuration config =
				getResources().getConfiguration();
		config.setLocale( locale );
		getResources().updateConfiguration( config,
				getResources().getDisplayMetrics() );
		IntentFilter filter = new IntentFilter();
		filter.addAction( "jp.velberia.adblock.vpn.status_changed" );
		filter.addAction( "jp.velberia.adblock.vpn.packet" );
		if ( Build.VERSION.SDK_INT >= 33 ) {
			ApiCompat.registerControlServiceReceiver( this, statusReceiver, filter );
		} else {
			registerReceiver( statusReceiver, filter );
		}
		SharedPreferences prefs = getSharedPreferences( "block_sp", MODE_PRIVATE );
		if ( prefs.getBoolean( "vpn_is_running", false ) ) {
			wasVpnRunning = true;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		unregisterReceiver( statusReceiver );
	}

	@Override
	public final int onStartCommand( Intent intent, int flags, int startId ) {
		// A null intent arrives when the system restarts this sticky service, and it is ignored.
		// With show_notification false, the notification is removed, remoteViews is kept and the
		// counter is reset.
		if ( intent != null ) {
			if ( intent.getBooleanExtra( "show_notification", false ) ) {
				showNotification( BlockSettingsHelper.isPremium( this ) );
			} else {
				stopForeground( true );
				notificationBuilder = null;
				updateCount = 0;
			}
		}
		return START_STICKY;
	}
}
