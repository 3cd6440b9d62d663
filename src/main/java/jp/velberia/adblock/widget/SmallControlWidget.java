/*
 * Drives the smallest widget, which holds only a VPN switch icon and its tap action. onReceive
 * refreshes vpnConnected from VpnManager and redraws all instances on the status_changed
 * broadcast. onUpdate redraws the ids it is given, and both go through createRemoteViews. There is
 * no title, counter or dark-theme check, and AppConfig.flavor is read only to choose the elrorix
 * art and the activity to open.
 */
package jp.velberia.adblock.widget;

import app.receiver.VpnManager;

import app.resources.DrawableResIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;

import config.AppConfig;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.widget.RemoteViews;

import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;
import jp.velberia.adblock.vpn.BlockService;

public class SmallControlWidget extends AppWidgetProvider {

  /**
   * Taken when the object is built, false if VpnManager.instance is null, and reassigned only on
   * status_changed.
   */
  public boolean vpnConnected = VpnManager.instance != null && VpnManager.instance.status == 3;

  @Override
  public final void onReceive(Context context, Intent intent) {
    // The superclass routes standard widget broadcasts to onUpdate before the custom action check.
    super.onReceive(context, intent);
    if ("jp.velberia.adblock.vpn.status_changed".equals(intent.getAction())) {
      vpnConnected = VpnManager.instance.status == 3;
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      ComponentName componentName = new ComponentName(context, SmallControlWidget.class);
      appWidgetManager.updateAppWidget(componentName, createRemoteViews(context));
    }
  }

  @Override
  public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    int opened = appWidgetIds.length;
    int closed = 0;
    // Each id gets its own newly built views; an empty array goes straight to the superclass call.
    while (closed != opened) {
      int appWidgetId = appWidgetIds[closed];
      appWidgetManager.updateAppWidget(appWidgetId, createRemoteViews(context));
      ++closed;
    }
    super.onUpdate(context, appWidgetManager, appWidgetIds);
  }

  public final RemoteViews createRemoteViews(Context context) {
    RemoteViews rv = new RemoteViews(context.getPackageName(), LayoutIds.widget_small);
    int type = AppConfig.flavor;
    // Raw flavor 3 takes the elrorix on/off pair and every other flavor the widget_small pair,
    // chosen by vpnConnected alone.
    if (type == 3) {
      int idSwitch;
      if (vpnConnected) {
        idSwitch = DrawableResIds.elrorix_widget_on;
      } else {
        idSwitch = DrawableResIds.elrorix_widget_off;
      }
      rv.setImageViewResource(ViewIds.vpn_switch, idSwitch);
    } else {
      int idSwitch;
      if (vpnConnected) {
        idSwitch = DrawableResIds.widget_small_on;
      } else {
        idSwitch = DrawableResIds.widget_small_off;
      }
      rv.setImageViewResource(ViewIds.vpn_switch, idSwitch);
    }
    PendingIntent pendingIntent;
    // Disconnected and already permitted, where prepare returns null, the tap starts BlockService
    // at request code 100. Disconnected without permission, it opens the main activity at 101 with
    // start_vpn, since the consent intent needs an activity. Connected, it reuses code 100 to send
    // stop_vpn and from_widget.
    if (!vpnConnected) {
      Intent intent = VpnService.prepare(context);
      if (intent == null) {
        pendingIntent = PendingIntent
            .getService(context, 100, BlockService
                    .createIntent(context, true, true, type != 1),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      } else {
        Intent mainIntent = new Intent(context, type == 3 ?
            ElroRixMainActivity.class : MainActivity.class);
        mainIntent.putExtra("start_vpn", true);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(context, 101,
            mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      }
    } else {
      Intent stopVpnIntent = new Intent(context, BlockService.class);
      stopVpnIntent.putExtra("stop_vpn", true);
      stopVpnIntent.putExtra("from_widget", true);
      pendingIntent = PendingIntent.getService(context, 100, stopVpnIntent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    rv.setOnClickPendingIntent(ViewIds.vpn_switch, pendingIntent);
    return rv;
  }
}
