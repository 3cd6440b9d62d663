/*
 * Drives the standard-size control widget: the flavor's app name and round icon, a VPN status
 * text, and a switch icon whose tap starts or stops the VPN. onReceive reacts only to the
 * status_changed broadcast, refreshing vpnConnected from VpnManager and redrawing all instances.
 * onUpdate redraws the ids the system passes. Both rely on createRemoteViews, which reads
 * AppConfig.flavor and the vpnConnected field and shows no counter text.
 */
package jp.velberia.adblock.widget;

import app.receiver.VpnManager;

import app.resources.DrawableResIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.DrawableIds;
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

import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;
import jp.velberia.adblock.vpn.BlockService;

public class ControlWidget extends AppWidgetProvider {

  /**
   * Holds the connection state seen when the object is built, false if VpnManager.instance is
   * null, and is reassigned only on status_changed.
   */
  public boolean vpnConnected = VpnManager.instance != null && VpnManager.instance.status == 3;

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Lets the superclass route standard widget broadcasts to onUpdate before the custom action
    // check.
    super.onReceive(context, intent);
    if ("jp.velberia.adblock.vpn.status_changed".equals(intent.getAction())) {
      vpnConnected = VpnManager.instance.status == 3;
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      ComponentName componentName = new ComponentName(context, ControlWidget.class);
      // Builds one RemoteViews and applies it to every placed instance of this provider.
      appWidgetManager.updateAppWidget(componentName, createRemoteViews(context));
    }
  }

  @Override
  public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    int opened = appWidgetIds.length;
    int closed = 0;
    // Each id gets its own freshly built views; an empty array skips straight to the superclass
    // call.
    while (closed != opened) {
      int appWidgetId = appWidgetIds[closed];
      appWidgetManager.updateAppWidget(appWidgetId, createRemoteViews(context));
      ++closed;
    }
    super.onUpdate(context, appWidgetManager, appWidgetIds);
  }

  public final RemoteViews createRemoteViews(Context context) {
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget);
    int type = AppConfig.flavor;
    int stringId;
    // Two switches on the same ordinal pick the title and small icon together. Only ordinals 0, 1
    // and 2 are accepted; anything else throws IncompatibleClassChangeError.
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
    int imageId;
    switch (FlavorMapper.ordinal(type)) {
      case 0 : {
        imageId = DrawableIds.ic_round;
        break;
      }
      case 1 : {
        imageId = DrawableIds.adcplus_icon_round;
        break;
      }
      case 2 : {
        imageId = DrawableResIds.widget_elrorix_icon;
        break;
      }
      default:
        throw new IncompatibleClassChangeError();
    }
    remoteViews.setImageViewResource(ViewIds.small_icon, imageId);
    remoteViews.setTextViewText(ViewIds.title, context.getString(stringId));
    // Raw flavor 3, not the ordinal, selects the block_ status texts and elrorix switch drawables;
    // every other flavor uses the status_ texts and the generic switch art.
    if (type == 3) {
      int id = StringResourceIds.block_idle;
      if (vpnConnected) {
        id = StringResourceIds.block_connected;
      }
      remoteViews.setTextViewText(ViewIds.vpn_status, context.getString(id));
      int idSwitch = DrawableResIds.widget_elrorix_off;
      // c_2.L(context) true selects the dark pair, on or off by vpnConnected; false keeps the
      // light off icon unless connected.
      if (c_2.L(context)) {
        if (vpnConnected) {
          idSwitch = DrawableResIds.widget_elrorix_on_dark;
        } else {
          idSwitch = DrawableResIds.widget_elrorix_off_dark;
        }
      } else if (vpnConnected) {
        idSwitch = DrawableResIds.widget_elrorix_on;
      }
      remoteViews.setImageViewResource(ViewIds.vpn_switch, idSwitch);
    } else {
      int id = StringResourceIds.status_idle;
      if (vpnConnected) {
        id = StringResourceIds.status_connected;
      }
      remoteViews.setTextViewText(ViewIds.vpn_status, context.getString(id));
      int idSwitch = DrawableResIds.widget_switch_off;
      if (c_2.L(context)) {
        if (vpnConnected) {
          idSwitch = DrawableResIds.widget_switch_on_dark;
        } else {
          idSwitch = DrawableResIds.widget_switch_off_dark;
        }
      } else {
        if (vpnConnected) {
          idSwitch = DrawableResIds.widget_switch_on;
        }
      }
      remoteViews.setImageViewResource(ViewIds.vpn_switch, idSwitch);
    }
    PendingIntent pendingIntent = null;
    // Disconnected with permission granted, where prepare returns null, the tap starts
    // BlockService. Without permission, it opens the main activity with start_vpn, because the
    // consent intent from prepare needs an activity. Connected, it sends stop_vpn and from_widget
    // to BlockService.
    if (!vpnConnected) {
      Intent intent = VpnService.prepare(context);
      if (intent == null) {
        // Request code 100 is shared with the stop intent and 101 is used for the activity.
        // FLAG_IMMUTABLE stops holders of the PendingIntent from filling in or altering the
        // intent.
        pendingIntent = PendingIntent.getService(context, 100,
            BlockService.createIntent(context, true, true, type != 1),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      } else {
        Intent mainIntent = new Intent(context,
            type == 3 ? ElroRixMainActivity.class : MainActivity.class);
        mainIntent.putExtra("start_vpn", true);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(context, 101, mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      }
    } else {
      Intent intentStop = new Intent(context, BlockService.class);
      intentStop.putExtra("stop_vpn", true);
      intentStop.putExtra("from_widget", true);
      pendingIntent = PendingIntent.getService(context, 100, intentStop,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    remoteViews.setOnClickPendingIntent(ViewIds.vpn_switch, pendingIntent);
    return remoteViews;
  }
}
