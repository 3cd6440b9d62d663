/*
 * Drives the large widget: the flavor's app name, a formatted count from MainApplication's
 * pagerData, a VPN switch, and three shortcut buttons. The buttons open the in-app browser, the
 * browser at a fixed video page, and YoutubeTaskActivity. onReceive redraws every instance on the
 * packet broadcast, and on status_changed it first refreshes vpnConnected. onUpdate redraws the
 * given ids. Every path rebuilds the full view in createRemoteViews, so all click targets are
 * registered again on each redraw.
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
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;
import jp.velberia.adblock.vpn.BlockService;

public class LargeWidget extends AppWidgetProvider {

  /**
   * Captured when the object is created, and false if VpnManager.instance is null. Only
   * status_changed reassigns it; packet redraws reuse the held value.
   */
  public boolean vpnConnected = VpnManager.instance != null && VpnManager.instance.status == 3;

  @Override
  public final void onReceive(Context context, Intent intent) {
    // The superclass converts standard widget broadcasts into onUpdate calls before the custom
    // actions below.
    super.onReceive(context, intent);
    String intentAction = intent.getAction();
    switch (intentAction) {
      case "jp.velberia.adblock.vpn.packet" :{
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, LargeWidget.class);
        // Redrawn so the count text reflects pagerData's current value.
        appWidgetManager.updateAppWidget(componentName, createRemoteViews(context));
        break;
      }
      case "jp.velberia.adblock.vpn.status_changed" : {
        vpnConnected = VpnManager.instance.status == 3;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, LargeWidget.class);
        appWidgetManager.updateAppWidget(componentName, createRemoteViews(context));
        break;
      }
      default :
        break;
    }
  }

  @Override
  public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    int opened = appWidgetIds.length;
    int closed = 0;
    // Each listed id receives its own newly built views; an empty array updates nothing.
    while (closed != opened) {
      int appWidgetId = appWidgetIds[closed];
      appWidgetManager.updateAppWidget(appWidgetId, createRemoteViews(context));
      ++closed;
    }
    super.onUpdate(context, appWidgetManager, appWidgetIds);
  }

  public final RemoteViews createRemoteViews(Context context) {
    RemoteViews rv = new RemoteViews(context.getPackageName(), LayoutIds.widget_large);
    int type = AppConfig.flavor;
    int stringId;
    // Only ordinals 0, 1 and 2 of FlavorMapper are accepted for the title; anything else throws
    // IncompatibleClassChangeError.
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
      default:
        throw new IncompatibleClassChangeError();
    }
    rv.setTextViewText(ViewIds.title, context.getString(stringId));
    // unit_count_extend is formatted with pagerData.count as a decimal string, so a count of 42 is
    // passed as "42".
    rv.setTextViewText(ViewIds.count, context.getString(
        StringResourceIds.unit_count_extend,
        String.valueOf(MainApplication.instance.pagerData.count)));
    // Unlike the other widgets, the switch art here does not vary by flavor. When c_2.L(context)
    // is true, the dark on or off icon is picked; otherwise the light off icon stays unless
    // connected.
    int idSwitch = DrawableResIds.widget_off;
    if (c_2.L(context)) {
      if (vpnConnected) {
        idSwitch = DrawableResIds.widget_on_dark;
      } else {
        idSwitch = DrawableResIds.widget_off_dark;
      }
    } else if (vpnConnected) {
      idSwitch = DrawableResIds.widget_on;
    }
    rv.setImageViewResource(ViewIds.vpn_switch, idSwitch);
    PendingIntent pendingIntentVpn = null;
    // Disconnected with VPN permission granted, where prepare returns null, the tap starts
    // BlockService directly. Disconnected without permission, it opens the main activity with
    // start_vpn, because the consent intent needs an activity. Connected, it sends stop_vpn and
    // from_widget to BlockService.
    if (!vpnConnected) {
      Intent intent = VpnService.prepare(context);
      if (intent == null) {
        pendingIntentVpn = PendingIntent.getService(context,
            100, BlockService.createIntent(context, true, true, type != 1),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      } else {
        Intent mainIntent = new Intent(context,
            type == 3 ? ElroRixMainActivity.class : MainActivity.class);
        mainIntent.putExtra("start_vpn", true);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntentVpn = PendingIntent.getActivity(context,
            101, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      }
    } else {
      Intent vpnIntent = new Intent(context, BlockService.class);
      vpnIntent.putExtra("stop_vpn", true);
      vpnIntent.putExtra("from_widget", true);
      pendingIntentVpn = PendingIntent.getService(context,
          100, vpnIntent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    rv.setOnClickPendingIntent(ViewIds.vpn_switch, pendingIntentVpn);
    // Request codes 102, 103 and 104 keep the shortcut PendingIntents apart from each other and
    // from the switch's 100 and 101. Both browser intents target BrowserActivity and differ only
    // in extras. With a shared code, FLAG_UPDATE_CURRENT would let one button's extras overwrite
    // the other's.
    Intent browserIntent = new Intent(context, BrowserActivity.class);
    PendingIntent pendingIntentBrowser = PendingIntent
        .getActivity(context, 102, browserIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    rv.setOnClickPendingIntent(ViewIds.browser, pendingIntentBrowser);
    Intent browser2Intent = new Intent(context, BrowserActivity.class);
    // This button sets a fixed url plus the new flag; the plain browser button passes no extras.
    browser2Intent.putExtra("url", "https://m.youtube.com");
    browser2Intent.putExtra("new", true);
    PendingIntent pendingIntentBrowser2 = PendingIntent
        .getActivity(context, 103, browser2Intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    rv.setOnClickPendingIntent(ViewIds.browser_player, pendingIntentBrowser2);
    Intent playerIntent = new Intent(context, YoutubeTaskActivity.class);
    playerIntent.putExtra("is_player", false);
    PendingIntent pendingIntentPlayer = PendingIntent
        .getActivity(context, 104, playerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    rv.setOnClickPendingIntent(ViewIds.player, pendingIntentPlayer);
    return rv;
  }
}
