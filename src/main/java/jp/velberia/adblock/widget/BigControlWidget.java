/*
 * Drives a large home-screen widget showing the flavor's app name, three counter strings from
 * MainApplication's pagerData, a VPN status line and a switch icon whose tap starts or stops the
 * VPN. onUpdate and the two custom broadcasts in onReceive all end in createRemoteViews. That
 * method rebuilds the whole view from AppConfig.flavor, the vpnConnected field and pagerData, then
 * hands it to AppWidgetManager. The status_changed action refreshes vpnConnected before redrawing,
 * while the packet action only redraws, so counters can change without the state being re-read.
 */
package jp.velberia.adblock.widget;

import app.receiver.VpnManager;

import app.resources.DrawableResIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import config.AppConfig;

import flavor.FlavorMapper;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.widget.RemoteViews;

import com.bumptech.glide.c_2;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;
import jp.velberia.adblock.vpn.BlockService;

public class BigControlWidget extends AppWidgetProvider {

  /**
   * Evaluated when the receiver object is built, and false when VpnManager.instance is null.
   * Status 3 is the only value this class treats as connected.
   */
  public boolean vpnConnected = VpnManager.instance != null && VpnManager.instance.status == 3;

  @Override
  public final void onReceive(Context context, Intent intent) {
    // The superclass turns standard widget broadcasts such as update into onUpdate calls, so only
    // the two custom actions are handled here.
    super.onReceive(context, intent);
    String intentAction = intent.getAction();
    switch (intentAction) {
      case "jp.velberia.adblock.vpn.packet" : {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName =
            new ComponentName(context, BigControlWidget.class);
        // The ComponentName overload replaces the views of every placed instance of this widget at
        // once.
        appWidgetManager.updateAppWidget(componentName, createRemoteViews(context));
        break;
      }
      case "jp.velberia.adblock.vpn.status_changed" : {
        vpnConnected = VpnManager.instance.status == 3;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName =
            new ComponentName(context, BigControlWidget.class);
        appWidgetManager.updateAppWidget(componentName, createRemoteViews(context));
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // Gives each id the same freshly built views in turn; an empty array updates nothing before
    // the superclass call.
    int opened = appWidgetIds.length;
    int closed = 0;
    while (closed != opened) {
      int appWidgetId = appWidgetIds[closed];
      appWidgetManager.updateAppWidget(appWidgetId, createRemoteViews(context));
      ++closed;
    }
    super.onUpdate(context, appWidgetManager, appWidgetIds);
  }

  public final RemoteViews createRemoteViews(Context context) {
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
        LayoutIds.widget_big);
    int type = AppConfig.flavor;
    int stringId = StringResourceIds.app_name;
    // FlavorMapper.ordinal picks the title from 0, 1 or 2, and any other ordinal throws
    // IncompatibleClassChangeError. Later branches test the raw type value instead of the ordinal.
    switch (FlavorMapper.ordinal(type)) {
      case 0 : {
        stringId = StringResourceIds.app_name;
        break;
      }
      case 1 : {
        stringId = StringResourceIds.app_name_plus;
        break;
      }
      case 2 : {
        stringId = StringResourceIds.app_name_elrorix;
        break;
      }
      default :{
        throw new IncompatibleClassChangeError();
      }
    }
    remoteViews.setTextViewText(ViewIds.title, context.getString(stringId));
    // notification_data_2 is formatted with the count, saved-traffic and saved-time strings, in
    // that order.
    remoteViews.setTextViewText(ViewIds.detail_text, context.getString(StringResourceIds.notification_data_2,
        MainApplication.instance.pagerData.getCountString(),
        MainApplication.instance.pagerData.getSavedTrafficString(context),
        MainApplication.instance.pagerData.getSavedTimeString(context)));
    // Raw flavor 3 gets the block_ status strings plus the elrorix switch and small icon; other
    // flavors keep the layout's own small icon.
    if (type == 3) {
      stringId = StringResourceIds.block_idle;
      if (vpnConnected) {
        stringId = StringResourceIds.block_connected;
      }
      remoteViews.setTextViewText(ViewIds.status_text, context.getString(stringId));
      remoteViews.setImageViewResource(ViewIds.small_icon, DrawableResIds.elrorix_small);
      int iconId = DrawableResIds.widget_elrorix_off;
      // When c_2.L(context) is true, vpnConnected picks the dark on or off icon. Otherwise the
      // light off icon stays unless connected.
      if (c_2.L(context)) {
        if (vpnConnected) {
          iconId = DrawableResIds.widget_elrorix_on_dark;
        } else {
          iconId = DrawableResIds.widget_elrorix_off_dark;
        }
      } else if (vpnConnected) {
        iconId = DrawableResIds.widget_elrorix_on;
      }
      remoteViews.setImageViewResource(ViewIds.vpn_switch, iconId);
    } else {
      stringId = StringResourceIds.status_idle;
      if (vpnConnected) {
        stringId = StringResourceIds.status_connected;
      }
      remoteViews.setTextViewText(ViewIds.status_text, context.getString(stringId));
      int iconId = DrawableResIds.widget_switch_off;
      if (c_2.L(context)) {
        if (vpnConnected) {
          iconId = DrawableResIds.widget_switch_on_dark;
        } else {
          iconId = DrawableResIds.widget_switch_off_dark;
        }
      } else if (vpnConnected) {
        iconId = DrawableResIds.widget_switch_on;
      }
      remoteViews.setImageViewResource(ViewIds.vpn_switch, iconId);
    }
    PendingIntent pendingIntent;
    // The tap has three targets. Disconnected with VPN permission already granted, where prepare
    // returns null, it starts BlockService directly. Disconnected without permission, it opens the
    // main activity with start_vpn, since the consent intent from prepare needs an activity.
    // Connected, it sends stop_vpn with from_widget to BlockService.
    if (!vpnConnected) {
      Intent vpnIntent = VpnService.prepare(context);
      if (vpnIntent == null) {
        // Start and stop share request code 100 and FLAG_UPDATE_CURRENT, so an existing matching
        // PendingIntent gets its extras refreshed rather than keeping old ones.
        pendingIntent = PendingIntent
            .getService(context, 100, BlockService
                    .createIntent(context, true, true, type != 1),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      } else {
        Intent mainActivityIntent = new Intent(context, type == 3 ?
            ElroRixMainActivity.class : MainActivity.class);
        mainActivityIntent.putExtra("start_vpn", true);
        // NEW_TASK is required because the activity is started from a widget, outside any activity
        // task.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(context, 101,
            mainActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      }
    } else {
      Intent vpnIntent = new Intent(context, BlockService.class);
      vpnIntent.putExtra("stop_vpn", true);
      vpnIntent.putExtra("from_widget", true);
      pendingIntent = PendingIntent.getService(context, 100, vpnIntent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    remoteViews.setOnClickPendingIntent(ViewIds.vpn_switch, pendingIntent);
    return remoteViews;
  }
}
